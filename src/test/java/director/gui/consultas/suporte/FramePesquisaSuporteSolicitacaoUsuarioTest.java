/*
 * The tests cover support-user requests from the search screen through to their release or their
 * conversion into a new profile. preparar creates two client companies, each with one active
 * employee whose profile has a distinct name and e-mail, plus two open requests for company A. The
 * first test searches by client name and refuses one request. It then opens the release window for
 * the other request, tries company B's profile first and gets a rejection, and finishes with
 * company A's profile. It checks the stored request, the support user that was created, and that
 * the manager refuses a second release. The second test creates a profile from a new request. Both
 * tests share the static ids and one message collector, which is closed after all tests.
 */
package director.gui.consultas.suporte;

import static director.TelaTeste.selecionar;
import static director.TelaTeste.janela;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.cadastros.suporte.FrameSolicitarUsuarioVerificaDadosPerfil;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.suporte.SuporteSolicitacaoUsuario;
import base.security.Session;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.cadastros.suporte.FrameSuporteLiberarUsuario;
import director.manager.suporte.SuporteDirectorManager;
import director.persistencia.tables.suporte.SuportePerfilPesquisa;
import base.gui.Botao;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/** support-user requests: search, refuse, release a request to the client employee found by e-mail/name, or make a new profile from it. */
class FramePesquisaSuporteSolicitacaoUsuarioTest {

	/**
	 * Ids created in preparar and read by both tests.
	 */
	static int empresaA, empresaB, funcA, solLiberar, solRecusar;
	/**
	 * Collects the messages shown during the tests; it is created once for the class and closed in
	 * fim.
	 */
	static final TelaTeste.Mensagens mensagens = new TelaTeste.Mensagens();

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		empresaA = inserir("insert into tb_cliente_empresa (razao_social, id_org) values ('CLI_H15_SOL_A', 1)");
		empresaB = inserir("insert into tb_cliente_empresa (razao_social, id_org) values ('CLI_H15_SOL_B', 1)");
		int perfilA = inserir("insert into tb_perfil (nome, email, tipo_pessoa) values ('PERF_H15_SOL', 'h15sol@x.test', 'FISICA')");
		int perfilB = inserir("insert into tb_perfil (nome, email, tipo_pessoa) values ('PERF_H15_SOL OUTRO', 'h15outro@x.test', 'FISICA')");
		funcA = inserir("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, status, id_org) values (" + empresaA + ", " + perfilA + ", 'ATIVO', 1)");
		inserir("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, status, id_org) values (" + empresaB + ", " + perfilB + ", 'ATIVO', 1)");
		solLiberar = inserir("insert into tb_suporte_solicitacao_usuario (id_cliente_empresa, id_usuario_integracao, nome, nome_usuario, email, login_usuario, tipo, status_solicitacao, id_org) values ("
				+ empresaA + ", 77, 'Fulano H15', 'PERF_H15_SOL', 'h15sol@x.test', 'login.h15', 'ALUNO', 'ABERTA', 1)");
		solRecusar = inserir("insert into tb_suporte_solicitacao_usuario (id_cliente_empresa, nome, nome_usuario, email, status_solicitacao, id_org) values ("
				+ empresaA + ", 'SOL_H15_RECUSAR', 'xx', 'h15rec@x.test', 'ABERTA', 1)");
	}

	@AfterAll
	static void fim() {
		mensagens.close();
	}

	@Test
	void recusaELiberaSolicitacao() throws Exception {
		// A one-element array lets the lambda store the screen so that the last block can dispose
		// it.
		FramePesquisaSuporteSolicitacaoUsuario[] tela = new FramePesquisaSuporteSolicitacaoUsuario[1];
		TelaTeste.edt(() -> {
			tela[0] = new FramePesquisaSuporteSolicitacaoUsuario(null, true);
			// open requests of the client, found by the client's name
			((TextField) campo(tela[0], "tfSearch")).setValue("CLI_H15_SOL_A");
			tela[0].pesquisar();
			TableBase<?> t = (TableBase<?>) campo(tela[0], "table");
			// Both open requests of company A are listed.
			assertEquals(2, t.getRowCount());
			selecionar(t, o -> ((SuporteSolicitacaoUsuario) o).getIdSuporteSolicitacaoUsuario() == solRecusar);
			// The selected request is refused, and it leaves the list because the list shows only
			// open requests.
			tela[0].updateStatusSolicitacao("RECUSADA");
			assertEquals(1, t.getRowCount());
			selecionar(t, o -> ((SuporteSolicitacaoUsuario) o).getIdSuporteSolicitacaoUsuario() == solLiberar);
			((Botao) campo(tela[0], "btLiberarUsuario")).doClick();
		});
		// The refusal is checked in the database after the first Swing block has ended.
		assertEquals("RECUSADA", texto("select status_solicitacao from tb_suporte_solicitacao_usuario where id_suporte_solicitacao_usuario = " + solRecusar));
		FrameSuporteLiberarUsuario[] liberar = { janela(FrameSuporteLiberarUsuario.class) };
		TelaTeste.edt(() -> {
			TableBase<?> t = (TableBase<?>) campo(liberar[0], "table");
			// the profiles found by e-mail or name: one of this client, one of another
			assertEquals(2, t.getRowCount());
			// Company B's profile is picked first: saving must fail because it belongs to a
			// different company from the request.
			selecionar(t, o -> ((SuportePerfilPesquisa) o).getIdClienteEmpresa() == empresaB);
			((Botao) campo(liberar[0], "btSalvar")).doClick();
			// The collected messages become the failure text, so a failing run shows what was
			// actually displayed.
			assertTrue(mensagens.contem("Não pertence a mesma empresa"), mensagens.lista.toString());
			selecionar(t, o -> ((SuportePerfilPesquisa) o).getIdClienteEmpresa() == empresaA);
			((Botao) campo(liberar[0], "btSalvar")).doClick();
		});
		assertTrue(mensagens.contem("Usuário Liberado!"), mensagens.lista.toString());
		// After the release, the request status is LIBERADA.
		assertEquals("LIBERADA", texto("select status_solicitacao from tb_suporte_solicitacao_usuario where id_suporte_solicitacao_usuario = " + solLiberar));
		// The support user is tied to company A's employee and carries the request's login, type,
		// integration id and company, with status ATIVO.
		assertEquals("login.h15|ATIVO|ALUNO|77|" + empresaA, texto("select concat_ws('|', login, status, tipo, id_usuario_integracao, id_cliente_empresa) from tb_suporte_usuario where id_cliente_funcionario = " + funcA));
		// a request no longer open is not released again
		GenericException e = assertThrows(GenericException.class, () -> FacadeFactoryLocal.with(SuporteDirectorManager.class).liberarUsuarioSuporte(solLiberar, funcA, Session.getUsuario()));
		assertTrue(e.getMessage().contains("não está aberta"), e.getMessage());
		// Both windows are disposed on the Swing event thread once every check has passed.
		SwingUtilities.invokeAndWait(() -> {
			liberar[0].dispose();
			tela[0].dispose();
		});
	}

	/** "Novo Perfil": the request's data shown as a new person profile and saved. */
	@Test
	void criaPerfilDaSolicitacao() throws Exception {
		// Only the id is set; findByOnlyPrimaryKey then loads the full request row for the window.
		SuporteSolicitacaoUsuario sol = new SuporteSolicitacaoUsuario();
		sol.setIdSuporteSolicitacaoUsuario(inserir("insert into tb_suporte_solicitacao_usuario (id_cliente_empresa, nome, nome_usuario, email, cpf,"
				+ " cargo, status_solicitacao, id_org) values (" + empresaA + ", 'Novo H15', 'NOVO_H15', 'h15novo@x.test', '123.456.789-00', 'Secretária', 'ABERTA', 1)"));
		TelaTeste.edt(() -> {
			FrameSuporteLiberarUsuario liberar = new FrameSuporteLiberarUsuario(null, true, FacadeFactoryLocal.with(ObjectManager.class).findByOnlyPrimaryKey(sol, Session.getUsuario()));
			((Botao) campo(liberar, "btCriarPerfil")).doClick();
			// btCriarPerfil opens the profile window, which is found by its class.
			FrameSolicitarUsuarioVerificaDadosPerfil perfil = janela(FrameSolicitarUsuarioVerificaDadosPerfil.class);
			// The e-mail field is filled from the request.
			assertEquals("h15novo@x.test", ((TextField) campo(perfil, "tfEmail")).getValue());
			((Botao) campo(perfil, "btSalvar")).doClick();
			// After saving, the profile window is no longer displayable, which means it has been
			// closed.
			assertFalse(perfil.isDisplayable());
			liberar.dispose();
		});
		// Exactly one profile carries the request's name, e-mail, CPF and job title, with person
		// type FISICA.
		assertEquals("1", texto("select count(*) from tb_perfil where nome = 'Novo H15' and email = 'h15novo@x.test' and cpf = '123.456.789-00' and cargo = 'Secretária' and tipo_pessoa = 'FISICA'"));
	}
}
