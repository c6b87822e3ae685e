/*
 * Tests two groups of requisition entity events through the ObjectManager. Updating a CHAMADO
 * copies its new type and due date to the TICKET associated with it. Linking a requisition to a
 * project that filters its users is refused to a user who is not a member. For a member the link
 * is recorded as an update row and a message, and deleting the link removes that row and adds a
 * removal message.
 */
package director.persistencia.tables.basicos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;

import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** a CHAMADO's type/due date go to its TICKET; linking to a restricted project is refused to non-members and logged as a message. */
class RequisicaoEventosTicketEProjetoRestritoTest {

	@Test
	void chamadoAlteradoAtualizaTicketAssociado() throws Exception {
		// Each test prepares the database itself, as the class has no @BeforeAll.
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14R16 ticket");
		int chamado = d.requisicao("H14R16 chamado", "CHAMADO", 1);
		int ticket = d.requisicao("H14R16 ticket", "TICKET", 1);
		int novoTipo = BancoTeste.inserir("insert into tb_tipo_requisicao (descricao, tipo, id_org) values ('H14R16 novo tipo', 'MELHORIA', 1)");
		// The association row has the CHAMADO as owner and the TICKET as associated requisition,
		// with type TICKET.
		BancoTeste.executar("insert into tb_requisicao_associacao (id_requisicao, id_requisicao_associada, tipo, id_org) values (" + chamado + ", " + ticket + ", 'TICKET', 1)");

		ObjectManager om = FacadeFactoryLocal.with(ObjectManager.class);
		Requisicao r = new Requisicao();
		r.setIdRequisicao(chamado);
		r = om.findByPrimaryKey(r, Session.getUsuario());
		r.setIdTipoRequisicao(novoTipo);
		r.setDataPrevistaConclusao(Date.valueOf("2031-03-04"));
		om.update(r, Session.getUsuario());

		// The ticket, not the updated CHAMADO, is read back: it must now hold the new type and the
		// same due date.
		assertEquals(novoTipo + "|2031-03-04", DadosRequisicaoTeste.valor("select concat(id_tipo_requisicao, '|', data_prevista_conclusao) from tb_requisicao where id_requisicao = " + ticket));
	}

	@Test
	void vinculoAProjetoRestritoSoParaMembros() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14R16 projeto");
		int req = d.requisicao("H14R16 req projeto", "CHAMADO", 1);
		// filtrar_usuarios_vincular_projeto = 1 marks the project as restricted to its listed
		// users.
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_usuario_responsavel, filtrar_usuarios_vincular_projeto, id_org)"
				+ " values ('H14R16 restrito', " + d.produto + ", 'CORRENTE', 1, 1, 1, 1)");
		// The new user is loaded straight through ObjectManagerImpl with a null session user, and
		// becomes the acting user of the inserts below.
		Usuario outro = new ObjectManagerImpl().findByPrimaryKey(new Usuario(DadosRequisicaoTeste.usuario("h14r16")), null);
		ObjectManager om = FacadeFactoryLocal.with(ObjectManager.class);
		ProjetoRequisicao pr = new ProjetoRequisicao();
		pr.setIdProjeto(projeto);
		pr.setIdRequisicao(req);
		pr.setId_org(1);

		GenericException e = assertThrows(GenericException.class, () -> om.insert(pr, outro));
		assertTrue(e.getMessage().contains("não possui permissão para vincular"), e.getMessage());
		// The refused link leaves neither an update row nor a message behind.
		assertEquals(0L, DadosRequisicaoTeste.contar("tb_atualizacao_requisicao where id_requisicao = " + req));
		assertEquals(0L, DadosRequisicaoTeste.contar("tb_mensagem where id_requisicao = " + req));

		BancoTeste.executar("insert into tb_projeto_usuario (id_projeto, id_usuario, id_org) values (" + projeto + ", " + outro.getIdUsuario() + ", 1)");
		// Once the user is a member of the project, the same link is accepted.
		ProjetoRequisicao vinculo = om.insert(pr, outro);
		assertEquals(1L, DadosRequisicaoTeste.contar("tb_atualizacao_requisicao where id_requisicao = " + req + " and id_projeto = " + projeto));
		// valor reads the first row, which is safe here because the addition is the only message
		// of the requisition so far.
		assertEquals("ADICIONADO ao Projeto: H14R16 restrito", DadosRequisicaoTeste.valor("select mensagem from tb_mensagem where id_requisicao = " + req));

		om.delete(vinculo, Session.getUsuario());
		// Deleting the link removes its update row and adds a second message, so the requisition
		// then has the addition and the removal messages.
		assertEquals(0L, DadosRequisicaoTeste.contar("tb_atualizacao_requisicao where id_requisicao = " + req));
		assertEquals(1L, DadosRequisicaoTeste.contar("tb_mensagem where id_requisicao = " + req + " and mensagem = 'REMOVIDO do Projeto: H14R16 restrito'"));
	}
}
