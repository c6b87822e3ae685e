/*
 * Tests the ORM round trip on Director entities and the entity events that enforce requisition
 * rules. It covers insert, lookup, like versus exact matching, update, delete, transaction
 * rollback and the joined lookup columns of a requisition. It also covers score calculation and
 * change messages, delete refusals for dependent rows, the rules and side effects of forwardings,
 * and subscriber notifications. All tests share one set of base rows created once, so every test
 * gives its rows distinct h10p names and asserts on its own ids.
 */
package director.persistencia.tables.basicos;

import static director.persistencia.tables.basicos.DadosRequisicaoTeste.contar;
import static director.BancoTeste.inserir;
import static director.persistencia.tables.basicos.DadosRequisicaoTeste.valor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import director.persistencia.tables.basicos.tags.Tag;
import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** Director entities through the ORM on MariaDB, and the entity events that hold the ticket rules. */
class RequisicaoPersistenciaTest {

	/**
	 * Created once in preparar and shared by every test; the tests only add rows tied to it, so
	 * test order does not matter.
	 */
	private static DadosRequisicaoTeste dados;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		dados = DadosRequisicaoTeste.criar("h10p");
	}

	@Test
	void idaEVoltaDeEntidades() throws Exception {
		ObjectManager om = new ObjectManagerImpl();
		Tag tag = new Tag();
		tag.setDescricao("h10p tag alfa");
		tag.setIdProduto(dados.produto);
		om.insert(tag, Session.getUsuario());
		// Insert writes the generated key back into the passed object.
		assertNotNull(tag.getIdTag());

		Tag chave = new Tag();
		chave.setIdTag(tag.getIdTag());
		Tag lida = om.findByPrimaryKey(chave, Session.getUsuario());
		assertEquals("h10p tag alfa", lida.getDescricao());
		// The product name comes from the product lookup joined on read, not from a stored column
		// of the tag.
		assertEquals("h10p produto", lida.get_produto());

		Tag outra = new Tag();
		outra.setDescricao("h10p tag beta");
		outra.setIdProduto(dados.produto);
		om.insert(outra, Session.getUsuario());
		Tag filtro = new Tag();
		filtro.setDescricao("h10p tag");
		// The description filter is a like match, so h10p tag matches both alfa and beta.
		assertEquals(2, om.findByOthersFields(filtro, Session.getUsuario()).size());

		// Produto.status is MatchMode.EXACT: 'ATIVO' does not match 'INATIVO' (nome stays a like match)
		inserir("insert into tb_produto (nome, status, id_org) values ('h10p exato', 'INATIVO', 1)");
		Produto produto = new Produto();
		produto.setNome("h10p");
		produto.setStatus("ATIVO");
		ArrayList<?> ativos = om.findByOthersFields(produto, Session.getUsuario());
		// The name h10p matches both h10p produto and h10p exato; the exact status filter drops
		// the INATIVO one, leaving 1.
		assertEquals(1, ativos.size());
		assertEquals("h10p produto", ((Produto) ativos.get(0)).getNome());

		lida.setDescricao("h10p tag gama");
		om.update(lida, Session.getUsuario());
		assertEquals("h10p tag gama", valor("select descricao from tb_tag where id_tag = " + tag.getIdTag()));
		om.delete(lida, Session.getUsuario());
		// After the delete, the lookup by key returns null rather than throwing.
		assertNull(om.findByPrimaryKey(chave, Session.getUsuario()));

		Transaction trx = DataModulo.newTransaction();
		Tag desfeita = new Tag();
		desfeita.setDescricao("h10p tag desfeita");
		desfeita.setIdProduto(dados.produto);
		try {
			trx.startTransaction();
			trx.insert(desfeita, Session.getUsuario());
			// The key is already assigned inside the open transaction.
			assertNotNull(desfeita.getIdTag());
			trx.rollbackTransaction();
		} finally {
			// The connection is closed in finally, so it is released even when an assertion inside
			// the try fails.
			trx.closeConnection();
		}
		// After the rollback the row is gone even though it had received a key.
		assertEquals(0, contar("tb_tag where descricao = 'h10p tag desfeita'"));

		// a requisition with its @QueryDefault joins filled in the @Lookup columns
		int id = dados.requisicao("h10p requisicao joins", "CHAMADO", 1);
		Requisicao r = new Requisicao();
		r.setTitulo("h10p requisicao joins");
		// This lookup goes through the facade, while the earlier ones used ObjectManagerImpl
		// directly.
		ArrayList<?> achadas = FacadeFactoryLocal.with(ObjectManager.class).findByOthersFields(r, Session.getUsuario());
		assertEquals(1, achadas.size());
		r = (Requisicao) achadas.get(0);
		assertEquals(id, r.getIdRequisicao());
		assertEquals("h10p cliente", r.get_cliente());
		assertEquals("h10p contato", r.get_clienteFuncionario());
		assertEquals("h10p produto", r.get_produto());
		assertEquals("h10p prioridade", r.get_prioridade());
		assertEquals("h10p tipo", r.get_tipoRequisicao());
		// Status 1, given by requisicao above, shows as Aberto.
		assertEquals("Aberto", r.get_status());
		assertEquals("Administrador", r.get_usuarioCadastro());
		assertEquals(1, r.get_permiteEncaminhamento());
	}

	/**
	 * Reloads the requisition by key so each update starts from the stored row.
	 */
	private static Requisicao carregar(int id) throws Exception {
		Requisicao r = new Requisicao();
		r.setIdRequisicao(id);
		return new ObjectManagerImpl().findByPrimaryKey(r, Session.getUsuario());
	}

	@Test
	void alteracaoDaRequisicaoCalculaScoreERegistraAlteracoes() throws Exception {
		ObjectManager om = new ObjectManagerImpl();
		int id = dados.requisicao("h10p score", "CHAMADO", 1);
		Requisicao r = carregar(id);
		r.setImportancia(2);
		r.setRelevancia(3);
		r.setAbrangencia(4);
		r.setMultiplicador(1);
		r.setTitulo("h10p score novo");
		om.update(r, Session.getUsuario());
		// The test expects score 48 for importance 2, relevance 3, reach 4 and multiplier 1.
		assertEquals(48, valor("select score from tb_requisicao where id_requisicao = " + id));
		// The title change is recorded as a message that contains the new title.
		assertEquals(1, contar("tb_mensagem where id_requisicao = " + id + " and mensagem like '%h10p score novo%'"));

		r = carregar(id);
		r.setImportancia(5);
		r.setRelevancia(5);
		r.setAbrangencia(5);
		r.setMultiplicador(1);
		om.update(r, Session.getUsuario());
		// With the three factors at 5 and multiplier 1, the expected score is 125.
		assertEquals(125, valor("select score from tb_requisicao where id_requisicao = " + id));

		// a requisition of a concluded sprint cannot be changed
		int sprint = inserir("insert into tb_sprint (nome, status, id_produto, id_org) values ('h10p sprint', 'CONCLUIDO', " + dados.produto + ", 1)");
		BancoTeste.executar("update tb_requisicao set id_sprint = " + sprint + " where id_requisicao = " + id);
		Requisicao naSprint = carregar(id);
		naSprint.setTitulo("h10p score recusado");
		// The update of a requisition in a concluded sprint is refused, and the title stays as it
		// was before.
		GenericException e = assertThrows(GenericException.class, () -> om.update(naSprint, Session.getUsuario()));
		assertTrue(e.getMessage().contains("SPRINT CONCLU"), e.getMessage());
		assertEquals("h10p score novo", valor("select titulo from tb_requisicao where id_requisicao = " + id));
	}

	@Test
	void sqlDeRequisicaoConcluidaNaoPodeSerRemovido() throws Exception {
		ObjectManager om = new ObjectManagerImpl();
		int aberta = dados.requisicao("h10p sql aberta", "CHAMADO", 1);
		// Status 2 is the state this test treats as concluded, which the delete refusal below
		// depends on.
		int concluida = dados.requisicao("h10p sql concluida", "CHAMADO", 2);
		SqlRequisicao sqlAberta = new SqlRequisicao();
		sqlAberta.setIdRequisicao(aberta);
		sqlAberta.setDescricao("select 1");
		om.insert(sqlAberta, Session.getUsuario());
		// The insert fills the author with the session user's id (1) and stamps the date.
		assertEquals(1, sqlAberta.getIdUsuario());
		assertNotNull(valor("select data from tb_sql_requisicao where id_sql_requisicao = " + sqlAberta.getIdSqlRequisicao()));
		om.delete(sqlAberta, Session.getUsuario());
		assertEquals(0, contar("tb_sql_requisicao where id_requisicao = " + aberta));

		SqlRequisicao sqlConcluida = new SqlRequisicao();
		sqlConcluida.setIdRequisicao(concluida);
		sqlConcluida.setDescricao("select 2");
		om.insert(sqlConcluida, Session.getUsuario());
		// Inserting SQL into a concluded requisition is allowed; only its delete is refused.
		GenericException e = assertThrows(GenericException.class, () -> om.delete(sqlConcluida, Session.getUsuario()));
		assertTrue(e.getMessage().contains("concluídos"), e.getMessage());
		assertEquals(1, contar("tb_sql_requisicao where id_requisicao = " + concluida));
	}

	@Test
	void exclusaoRecusadaComRegistrosDependentes() throws Exception {
		ObjectManager om = new ObjectManagerImpl();
		int status = inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, id_org) values ('h10p status', 'NAO_INFORMADO', 'ATIVO', 1, 1)");
		dados.requisicao("h10p status usado", "CHAMADO", status);
		StatusRequisicao sr = new StatusRequisicao();
		sr.setIdStatusRequisicao(status);
		GenericException e = assertThrows(GenericException.class, () -> om.delete(sr, Session.getUsuario()));
		// The status is used by a requisition, so deleting it is refused with this exact message
		// and the row stays.
		assertEquals("Este Status possui alguma Requisição associada!", e.getMessage());
		assertEquals(1, contar("tb_status_requisicao where id_status_requisicao = " + status));

		ClienteEmpresa ce = new ClienteEmpresa();
		ce.setIdClienteEmpresa(dados.clienteEmpresa);
		// The shared company has the employee created by criar, which blocks its delete.
		e = assertThrows(GenericException.class, () -> om.delete(ce, Session.getUsuario()));
		assertEquals("Esta empresa possui funcionários e não pode ser removida.", e.getMessage());

		int livre = inserir("insert into tb_status_requisicao (descricao, tipo, status, id_org) values ('h10p status livre', 'NAO_INFORMADO', 'ATIVO', 1)");
		StatusRequisicao srLivre = new StatusRequisicao();
		srLivre.setIdStatusRequisicao(livre);
		// A status that no requisition uses is deleted.
		om.delete(srLivre, Session.getUsuario());
		assertEquals(0, contar("tb_status_requisicao where id_status_requisicao = " + livre));
	}

	/**
	 * Builds a forwarding to a new status and user; the previous values are left empty for the
	 * insert events to fill.
	 */
	private static Encaminhamento encaminhamento(int idRequisicao, int idStatus, int idUsuario) {
		Encaminhamento enc = new Encaminhamento();
		enc.setIdRequisicao(idRequisicao);
		enc.setIdStatusNovo(idStatus);
		enc.setIdUsuarioNovo(idUsuario);
		enc.setObservacao("h10p encaminhamento");
		return enc;
	}

	@Test
	void encaminhamentoAplicaRegrasEAtualizaRequisicao() throws Exception {
		ObjectManager om = new ObjectManagerImpl();
		int soChamado = inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, utilizavel_apenas_requisicao_tipo_chamado, id_org)"
				+ " values ('h10p so chamado', 'NAO_INFORMADO', 'ATIVO', 1, 1, 1)");
		int ticket = dados.requisicao("h10p ticket", "TICKET", 1);
		// The status is marked for CHAMADO requisitions only, so forwarding a TICKET to it is
		// refused and no row is written.
		GenericException e = assertThrows(GenericException.class, () -> om.insert(encaminhamento(ticket, soChamado, 1), Session.getUsuario()));
		assertTrue(e.getMessage().contains("só pode ser utilizado por requisições do tipo 'CHAMADO'"), e.getMessage());
		assertEquals(0, contar("tb_encaminhamento where id_requisicao = " + ticket));

		int quadro = inserir("insert into tb_quadro_kanban (nome, status, id_produto, id_org) values ('h10p quadro', 'ATIVO', " + dados.produto + ", 1)");
		int sprint = inserir("insert into tb_sprint (nome, status, bloquear_reabertura_chamado, id_quadro_kanban, id_produto, id_org)"
				+ " values ('h10p bloqueada', 'ABERTA', 1, " + quadro + ", " + dados.produto + ", 1)");
		int concluida = dados.requisicao("h10p reabrir", "CHAMADO", 2);
		BancoTeste.executar("update tb_requisicao set id_sprint = " + sprint + " where id_requisicao = " + concluida);
		// Forwarding a requisition in status 2 back to status 1 reopens it, which the sprint's
		// bloquear_reabertura_chamado flag refuses; the status stays 2.
		e = assertThrows(GenericException.class, () -> om.insert(encaminhamento(concluida, 1, 1), Session.getUsuario()));
		assertTrue(e.getMessage().contains("bloqueada para reabertura"), e.getMessage());
		assertEquals(2, valor("select id_status_requisicao from tb_requisicao where id_requisicao = " + concluida));

		// a valid forwarding, by a user whose person is 'h10p Encaminhador': previous user/status kept, requisition updated,
		// new responsible notified under that name, conclusion warning added
		int dev = DadosRequisicaoTeste.usuario("h10p_dev");
		// The profile is inserted first and its key becomes the new user's profile, so the user's
		// person name is h10p Encaminhador.
		Usuario encaminhador = om.findByOnlyPrimaryKey(new Usuario(inserir("insert into tb_usuario (login, status, id_perfil, id_org) values ('h10p_enc', 'A', "
				+ inserir("insert into tb_perfil (nome) values ('h10p Encaminhador')") + ", 1)")), null);
		int avisa = inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, concluir_ticket_automaticamente,"
				+ " dias_para_concluir_ticket_automaticamente, id_org) values ('h10p avisa', 'NAO_INFORMADO', 'ATIVO', 1, 1, 7, 1)");
		// The product's warning template has the TAG_DIAS placeholder; with the status's 7 days it
		// must become h10p conclui em 7 dias.
		inserir("insert into tb_suporte_configuracao (id_produto, mensagem_aviso_conclusao_ticket, id_org) values (" + dados.produto
				+ ", 'h10p conclui em TAG_DIAS dias', 1)");
		Encaminhamento enc = encaminhamento(ticket, avisa, dev);
		// The new status's name is set on the forwarding and appears in the notification text
		// checked below.
		enc.set_statusNovo("h10p avisa");
		om.insert(enc, encaminhador);
		// The insert fills the previous user and status from the requisition (both 1) and the
		// forwarding user from the acting user.
		assertEquals(1, enc.getIdUsuarioAterior());
		assertEquals(1, enc.getIdStatusAterior());
		assertEquals(encaminhador.getIdUsuario(), enc.getIdUsuarioEncaminhamento());
		assertEquals(dev, valor("select id_usuario_desenvolvedor from tb_requisicao where id_requisicao = " + ticket));
		assertEquals(avisa, valor("select id_status_requisicao from tb_requisicao where id_requisicao = " + ticket));
		// The requisition's last-forwarding date must equal this forwarding's date.
		assertEquals(1, contar("tb_requisicao r join tb_encaminhamento e on e.id_requisicao = r.id_requisicao"
				+ " where r.id_requisicao = " + ticket + " and r.data_ultimo_encaminhamento = e.data_encaminhamento"));
		assertEquals(1, contar("tb_notificacao_usuario nu join tb_notificacao_sistema ns on ns.id_notificacao = nu.id_notificacao"
				+ " where nu.id_usuario = " + dev + " and ns.descricao = 'h10p Encaminhador lhe encaminhou o chamado " + ticket + " em h10p avisa'"));
		assertEquals(1, contar("tb_mensagem where id_requisicao = " + ticket + " and mensagem = 'h10p conclui em 7 dias' and visivel_cliente = 1"));
	}

	@Test
	void mensagemEAnexoNotificamAssinantes() throws Exception {
		ObjectManager om = new ObjectManagerImpl();
		int id = dados.requisicao("h10p assinada", "CHAMADO", 1);
		int assinante = DadosRequisicaoTeste.usuario("h10p_assinante");
		inserir("insert into tb_requisicao_assinante (id_requisicao, id_usuario, id_org) values (" + id + ", " + assinante + ", 1)");
		// The subscriber's preference turns on notices for messages and off for attachments.
		int preferencia = inserir("insert into tb_usuario_notificacao_director (id_usuario, requisicao_assinatura_mensagem, requisicao_assinatura_anexo, id_org)"
				+ " values (" + assinante + ", 1, 0, 1)");
		String notificacoes = "tb_notificacao_usuario nu join tb_notificacao_sistema ns on ns.id_notificacao = nu.id_notificacao where nu.id_usuario = " + assinante;

		Mensagem m = new Mensagem();
		m.setIdRequisicao(id);
		m.setMensagem("h10p ola");
		om.insert(m, Session.getUsuario());
		assertEquals(1, m.getIdUsuario());
		assertNotNull(m.getData());
		// The message is notified, and the notification text names the type, id and title.
		assertEquals(1, contar(notificacoes + " and ns.descricao = 'Nova MENSAGEM registrada no CHAMADO #" + id + " - h10p assinada'"));

		ArquivoRequisicao a = new ArquivoRequisicao();
		a.setIdRequisicao(id);
		a.setDescricao("h10p anexo");
		om.insert(a, Session.getUsuario());
		// With attachment notices off, the first attachment produces no notification.
		assertEquals(0, contar(notificacoes + " and ns.descricao like 'Novo ANEXO%'"));
		BancoTeste.executar("update tb_usuario_notificacao_director set requisicao_assinatura_anexo = 1 where id_usuario_notificacao_director = " + preferencia);
		ArquivoRequisicao b = new ArquivoRequisicao();
		b.setIdRequisicao(id);
		b.setDescricao("h10p anexo 2");
		om.insert(b, Session.getUsuario());
		// After the preference is switched on, the second attachment is notified.
		assertEquals(1, contar(notificacoes + " and ns.descricao = 'Novo ANEXO adicionado no CHAMADO #" + id + " - h10p assinada'"));
	}
}
