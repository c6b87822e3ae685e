/*
 * Checks that building a project from a template copies the template into a project and creates
 * one requisition per requisition linked to the template. A template is set up with two linked
 * requisitions, one with no product and one with another product, plus an unlinked requisition
 * that must not be copied. The test then reads back the project row, its responsible-user link and
 * the requisitions tied to the project.
 */
package director.manager.impl.requisicao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Usuario;
import director.BancoTeste;
import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.TemplateProjeto;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** a project made from a template gets its responsible user and one requisition per template requisition. */
class ProjetoManagerImplTemplateTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void geraProjetoDoTemplate() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 TEMPLATE");
		int outroProduto = BancoTeste.inserir("insert into tb_produto (nome, status, id_org) values ('H11 TEMPLATE outro', 'ATIVO', 1)");
		int responsavel = DadosRequisicaoTeste.usuario("h11template");
		int setor = BancoTeste.inserir("insert into tb_setor (descricao, id_org) values ('H11 TEMPLATE setor', 1)");
		int template = BancoTeste.inserir("insert into tb_template_projeto (descricao, id_setor, id_org) values ('H11 TEMPLATE implantação', " + setor + ", 1)");
		// The slots fill the title, the client-visible flag, the product (a literal SQL null or an
		// id) and the planned hours. All three template requisitions use status 1.
		String req = "insert into tb_template_requisicao (titulo, tipo_chamado, visivel_cliente, id_prioridade, id_tipo_requisicao, id_status_requisicao,"
				+ " id_produto, horas_previstas, id_org) values ('%s', 'PROJETO', %d, " + d.prioridade + ", " + d.tipo + ", 1, %s, %d, 1)";
		int tr1 = BancoTeste.inserir(String.format(req, "H11 TPL instalar", 1, "null", 8));
		int tr2 = BancoTeste.inserir(String.format(req, "H11 TPL treinar", 0, "" + outroProduto, 4));
		// This requisition is never linked to the template, so the count of 2 below shows it was
		// not copied.
		BancoTeste.inserir(String.format(req, "H11 TPL fora do template", 1, "null", 2));
		for (int tr : new int[] { tr1, tr2 }) {
			BancoTeste.executar("insert into tb_template_projeto_requisicao (id_template_projeto, id_template_requisicao, id_org) values (" + template + ", " + tr + ", 1)");
		}
		TemplateProjeto tp = new TemplateProjeto();
		tp.setIdTemplateProjeto(template);
		ClienteFuncionario cf = new ClienteFuncionario();
		cf.setIdClienteFuncionario(d.clienteFuncionario);
		// Loads the full responsible user by primary key instead of passing a bare id.
		Usuario u = new ObjectManagerImpl().findByPrimaryKey(new Usuario(responsavel), null);
		Produto p = new Produto();
		p.setIdProduto(d.produto);

		// The two dates are the project's start and end. The end date, 2027-02-26, later appears
		// as each requisition's due date.
		Projeto projeto = FacadeFactoryLocal.with(ProjetoManager.class).gerarProjetoFromTemplate(tp, Date.valueOf("2027-01-04"), Date.valueOf("2027-02-26"),
				cf, u, p, null, "H11TPL", "0,128,255");

		// status AGUARDANDO set by the manager becomes CORRENTE through the project insert event
		assertEquals("H11 TEMPLATE implantação|CORRENTE|" + d.produto + "|" + setor + "|" + responsavel + "|0", DadosRequisicaoTeste.valor(
				"select concat_ws('|', titulo, status, id_produto, id_setor, id_usuario_responsavel, permite_atualizar_release) from tb_projeto where id_projeto = "
						+ projeto.getIdProjeto()));
		// The responsible user is also linked once as a member of the new project.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_projeto_usuario where id_projeto = " + projeto.getIdProjeto() + " and id_usuario = " + responsavel));
		// Requisitions are tied to the project through tb_atualizacao_requisicao, not through a
		// column of their own.
		String reqs = "tb_requisicao r join tb_atualizacao_requisicao ar on ar.id_requisicao = r.id_requisicao where ar.id_projeto = " + projeto.getIdProjeto();
		assertEquals(2, DadosRequisicaoTeste.contar(reqs));
		// A template requisition with no product takes the project's product. It also gets the end
		// date as its due date, the responsible user as developer and the given client employee.
		assertEquals(1, DadosRequisicaoTeste.contar(reqs + " and r.titulo = 'H11 TPL instalar' and r.id_produto = " + d.produto + " and r.visivel_cliente = 1"
				+ " and r.horas_previstas = 8 and r.data_prevista_conclusao = '2027-02-26' and r.id_usuario_desenvolvedor = " + responsavel
				+ " and r.id_cliente_funcionario = " + d.clienteFuncionario + " and r.tipo_chamado = 'PROJETO'"));
		// A template requisition with its own product keeps that product and its
		// hidden-from-client flag.
		assertEquals(1, DadosRequisicaoTeste.contar(reqs + " and r.titulo = 'H11 TPL treinar' and r.id_produto = " + outroProduto + " and r.visivel_cliente = 0"));
	}
}
