/*
 * Exercises the two template-driven generators. The first creates a new project and its
 * requisitions from a project template; the second adds a template's requisitions to a project
 * that already exists. Each test builds a template and its linked template requisitions through
 * SQL, reloads it by primary key so the screen receives the stored TemplateProjeto, and fills the
 * screen inside invokeAndWait. The database is queried only after invokeAndWait returns, so the
 * screen's work has finished by then.
 */
package director.gui.cadastros.templates;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.gui.components.lov.UsuarioLov;
import base.security.Session;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.components.lov.ClienteFuncionarioProjetoLov;
import director.gui.components.lov.ProdutoLov;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.TemplateProjeto;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.text.TextField;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** "Gerar Projeto" / "Gerar Requisições" from a template: required fields, then one requisition per template requisition in the project. */
class FrameCadastroGerarProjetoFromTemplateTest {

	@Test
	void geraProjetoDoTemplate() throws Exception {
		BancoTeste.preparar();
		// criar supplies the product, client employee, priority and type ids that the inserts and
		// screen fields below refer to.
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14P4");
		int template = BancoTeste.inserir("insert into tb_template_projeto (descricao, id_org) values ('H14P4 template', 1)");
		// Two template requisitions with 5 and 8 planned hours are linked to the template; the
		// last assertion expects one generated requisition for each, carrying those hours.
		for (int horas : new int[] { 5, 8 }) {
			int tr = BancoTeste.inserir("insert into tb_template_requisicao (titulo, tipo_chamado, visivel_cliente, id_prioridade, id_tipo_requisicao,"
					+ " id_status_requisicao, horas_previstas, id_org) values ('H14P4 req " + horas + "', 'CHAMADO', 1, " + d.prioridade + ", " + d.tipo + ", 1, " + horas + ", 1)");
			BancoTeste.executar("insert into tb_template_projeto_requisicao (id_template_projeto, id_template_requisicao, id_org) values (" + template + ", " + tr + ", 1)");
		}
		TemplateProjeto tp = new TemplateProjeto();
		tp.setIdTemplateProjeto(template);
		// The template is read back by primary key so the screen gets the stored object rather
		// than one holding only the id.
		TemplateProjeto carregado = new ObjectManagerImpl().findByPrimaryKey(tp, Session.getUsuario());

		// The log is opened before the screen and closed in finally; its list is kept in a local
		// so assertions after the screen closes can still read it.
		TelaTeste.Mensagens log = new TelaTeste.Mensagens();
		List<String> mensagens = log.lista;
		try {
			// invokeAndWait runs the screen on the event thread and blocks until it ends;
			// exceptions inside are wrapped in RuntimeException because the Runnable cannot throw
			// checked ones.
			SwingUtilities.invokeAndWait(() -> {
				FrameCadastroGerarProjetoFromTemplate tela = new FrameCadastroGerarProjetoFromTemplate(null, true, carregado);
				try {
					((TextField) campo(tela, "tfTitulo")).setValue("H14P4 projeto");
					((ColorComponent) campo(tela, "tfCor")).setValue("0,128,255");
					((SQLData) campo(tela, "tfDataInicio")).setValue(Date.valueOf("2031-01-10"));
					((SQLData) campo(tela, "tfDataTermino")).setValue(Date.valueOf("2031-02-20"));
					((UsuarioLov) campo(tela, "tfResponsavel")).setObject(Session.getUsuario());
					AbstractButton salvar = (AbstractButton) campo(tela, "btSalvar");
					// First save without product and client employee: the product-required message
					// must appear.
					salvar.doClick();
					assertTrue(mensagens.stream().anyMatch(m -> m.contains("Produto é obrigátorio")), mensagens.toString());
					((ProdutoLov) campo(tela, "tfProduto")).setValue(d.produto);
					((ClienteFuncionarioProjetoLov) campo(tela, "tfClienteFuncionario")).setValue(d.clienteFuncionario);
					// Second save, with product and client employee now filled, is expected to
					// create the project.
					salvar.doClick();
				} catch (Exception e) {
					throw new RuntimeException(e);
				} finally {
					// Disposing in finally releases the dialog even when an assertion inside has
					// failed.
					tela.dispose();
				}
			});
		} finally {
			log.close();
		}
		Object projeto = DadosRequisicaoTeste.valor("select id_projeto from tb_projeto where titulo = 'H14P4 projeto'");
		// The success message must carry the new project's id after "Código: ".
		assertTrue(mensagens.stream().anyMatch(m -> m.contains("Código: " + projeto)), mensagens.toString());
		// the manager sets AGUARDANDO, then ProjetoEvent (BEFORE_INSERT) makes every new project CORRENTE
		assertEquals("CORRENTE|1|" + d.produto, DadosRequisicaoTeste.valor("select concat(status, '|', id_usuario_responsavel, '|', id_produto) from tb_projeto where id_projeto = " + projeto));
		// The session user, whose id is 1 as the previous check shows, must be linked to the
		// project.
		assertEquals(1L, DadosRequisicaoTeste.contar("tb_projeto_usuario where id_usuario = 1 and id_projeto = " + projeto));
		// Generated requisitions are found through tb_atualizacao_requisicao rows pointing at the
		// project and sorted by title; each keeps its template hours and takes the project end
		// date 2031-02-20 as planned conclusion.
		assertEquals("H14P4 req 5 5 2031-02-20,H14P4 req 8 8 2031-02-20", DadosRequisicaoTeste.valor("select group_concat(concat_ws(' ', r.titulo, r.horas_previstas,"
				+ " r.data_prevista_conclusao) order by r.titulo) from tb_requisicao r join tb_atualizacao_requisicao ar on ar.id_requisicao = r.id_requisicao"
				+ " where r.id_cliente_funcionario = " + d.clienteFuncionario + " and ar.id_projeto = " + projeto));
	}

	@Test
	void geraRequisicoesParaProjetoExistente() throws Exception {
		// Preparation runs again and the H14P4e label keeps this test's rows apart from the first
		// test's.
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14P4e");
		int template = BancoTeste.inserir("insert into tb_template_projeto (descricao, id_org) values ('H14P4e template', 1)");
		int tr = BancoTeste.inserir("insert into tb_template_requisicao (titulo, tipo_chamado, id_prioridade, id_tipo_requisicao, id_status_requisicao,"
				+ " horas_previstas, id_org) values ('H14P4e req', 'CHAMADO', " + d.prioridade + ", " + d.tipo + ", 1, 3, 1)");
		BancoTeste.executar("insert into tb_template_projeto_requisicao (id_template_projeto, id_template_requisicao, id_org) values (" + template + ", " + tr + ", 1)");
		// The project is inserted directly with end date 2031-07-01 and status CORRENTE; the
		// screen only picks it, so no project is created here.
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_usuario, data_termino, id_org) values ('H14P4e projeto', "
				+ d.produto + ", 'CORRENTE', 1, '2031-07-01', 1)");
		TemplateProjeto tp = new TemplateProjeto();
		tp.setIdTemplateProjeto(template);
		TemplateProjeto carregado = new ObjectManagerImpl().findByPrimaryKey(tp, Session.getUsuario());

		SwingUtilities.invokeAndWait(() -> {
			FrameCadastroGerarRequisicoesForProjeto tela = new FrameCadastroGerarRequisicoesForProjeto(null, true, carregado);
			try {
				((director.gui.components.lov.ProjetoLov) campo(tela, "tfProjeto")).setValue(projeto);
				((UsuarioLov) campo(tela, "tfResponsavel")).setObject(Session.getUsuario());
				((ClienteFuncionarioProjetoLov) campo(tela, "tfClienteFuncionario")).setValue(d.clienteFuncionario);
				((AbstractButton) campo(tela, "btSalvar")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				tela.dispose();
			}
		});
		// The single generated requisition takes its 3 hours from the template, and its planned
		// conclusion and product (2031-07-01, d.produto) from the chosen project, since the screen
		// was given neither.
		assertEquals("H14P4e req 3 2031-07-01 " + d.produto, DadosRequisicaoTeste.valor("select group_concat(concat_ws(' ', r.titulo, r.horas_previstas,"
				+ " r.data_prevista_conclusao, r.id_produto)) from tb_requisicao r join tb_atualizacao_requisicao ar on ar.id_requisicao = r.id_requisicao where ar.id_projeto = " + projeto));
	}
}
