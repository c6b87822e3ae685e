/*
 * Starts the desktop client once for the whole class against the test database. Through the single
 * main window it checks the ribbon, screens opened from the ribbon and from notifications, the
 * contact-return alert, the reports centre, the web shortcut and the permission catalogue.
 * iniciarCliente seeds statuses and requisitions before ClientMain.main, because the alert reads
 * them after sign-in. It also attaches one handler to two loggers, so user messages and browser
 * requests land in a shared buffer that the tests read. The tests share principal, dados,
 * idUsuario and reqContato and close what they open; fechar detaches the handler, clears the
 * sign-in property and disposes every window.
 */
package director;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.Application;
import base.gui.FramePrincipalController;
import base.gui.consultas.notificacao.FramePesquisaNotificacao;
import base.gui.principal.office.RibbonButton;
import base.gui.reports.FrameControleRelatorios;
import base.gui.security.SecurityRepositoryController;
import base.gui.thread.alert.SystemAlertController;
import base.persistencia.tables.notificacao.NotificacaoSistema;
import base.persistencia.tables.permissoes.ItemPermissao;
import base.persistencia.tables.permissoes.Org;
import base.security.Session;
import director.gui.alert.AgendaContatoAlert;
import director.gui.cadastros.requisicao.FrameVisualizacaoRequisicao2;
import director.gui.frame.principal.office.FramePrincipalOfficeDirector;
import director.gui.fx.FrameVotacaoIRAePP;
import director.gui.pesquisa.FramePesquisaRequisicao;
import director.gui.reports.requisicao.FrameReportsDemonstrativoClientes;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.tarefa.agendada.TarefaAgendadaVotacaoIRA;
import financeiro.gui.cadastros.FrameCadastroBanco;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** the desktop client started as the README says (director.ClientMain), signed in as a user of the test base. */
class ClientMainTest {

	/**
	 * Held in static fields so the two loggers, and the handler attached to them, stay alive while
	 * the class runs; java.util.logging keeps loggers only weakly referenced.
	 */
	static final Logger LOG_MENSAGENS = Logger.getLogger("jdaap.messages");
	static final Logger LOG_NAVEGADOR = Logger.getLogger("jdaap.browser");
	/**
	 * StringBuffer synchronizes each append, since records arrive from the alert thread as well as
	 * from the event thread.
	 */
	static final StringBuffer mensagens = new StringBuffer();
	static final Handler captura = new Handler() {
		public void publish(LogRecord r) {
			// Only the message text is kept, one per line, so assertions search for the exact
			// wording.
			mensagens.append(r.getMessage()).append('\n');
		}

		public void flush() {
		}

		public void close() {
		}
	};

	static DadosRequisicaoTeste dados;
	static int idUsuario;
	static int reqContato;
	static FramePrincipalOfficeDirector principal;

	@BeforeAll
	static void iniciarCliente() throws Exception {
		BancoTeste.preparar();
		dados = DadosRequisicaoTeste.criar("h13c");
		idUsuario = DadosRequisicaoTeste.usuario("h13cliente");
		// contacts to call back, before the start (the alert reads them 10 s after the sign-in)
		int agenda = BancoTeste.inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, agendamento_contato, id_org)"
				+ " values ('h13c agenda', 'NAO_INFORMADO', 'ATIVO', 1, 1, 1)");
		int semAgenda = BancoTeste.inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, agendamento_contato, id_org)"
				+ " values ('h13c sem agenda', 'NAO_INFORMADO', 'ATIVO', 1, 0, 1)");
		// Six requisitions get a call-back date, but only the first two match: a status with
		// scheduling, this user and today. Tomorrow, yesterday, the status without scheduling and
		// user 1 do not count, so the alert must report 2.
		reqContato = contato(agenda, idUsuario, "curdate()");
		contato(agenda, idUsuario, "curdate()");
		contato(agenda, idUsuario, "curdate() + interval 1 day");
		contato(agenda, idUsuario, "curdate() - interval 1 day");
		contato(semAgenda, idUsuario, "curdate()");
		contato(agenda, 1, "curdate()");
		// Handlers are attached before the start so that messages logged during sign-in and by the
		// alert are captured.
		LOG_MENSAGENS.addHandler(captura);
		LOG_NAVEGADOR.addHandler(captura);

		// Passes the seeded user's login as a -D argument; the cast below expects the office-style
		// main window.
		ClientMain.main(new String[] { "-Dlogin.usuario=h13cliente" });
		principal = (FramePrincipalOfficeDirector) Application.getFramePrincipal();
	}

	/**
	 * Creates a requisition through dados, then sets its developer and call-back date; retorno is
	 * SQL text pasted into the update, such as "curdate() + interval 1 day".
	 */
	static int contato(int status, int responsavel, String retorno) throws Exception {
		int id = dados.requisicao("h13c contato", "CHAMADO", status);
		BancoTeste.executar("update tb_requisicao set id_usuario_desenvolvedor = " + responsavel + ", data_retorno_contato = " + retorno
				+ " where id_requisicao = " + id);
		return id;
	}

	@AfterAll
	static void fechar() throws Exception {
		LOG_MENSAGENS.removeHandler(captura);
		LOG_NAVEGADOR.removeHandler(captura);
		// Clears the sign-in property so it does not carry into other test classes in the same
		// JVM.
		System.clearProperty("login.usuario");
		Application.setFramePrincipal(null);
		// Disposal runs on the event thread and the test thread waits for it, so no window
		// outlives the class.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/**
	 * Returns the first on-screen window of the class, or null; used after clicks to see which
	 * screen opened.
	 */
	static Window aberta(Class<?> classe) {
		for (Window w : Window.getWindows()) {
			if (classe.isInstance(w) && w.isShowing()) {
				return w;
			}
		}
		return null;
	}

	/** the main window of the named user, its title, the ribbon tabs and start menu the director menu builds. */
	@Test
	void abreJanelaPrincipalComMenu() throws Exception {
		assertTrue(principal.isShowing());
		assertEquals(idUsuario, Session.getUsuario().getIdUsuario());
		assertEquals("Director Proj " + AppVersion.DIRECTOR_VERSION + " - Director - h13cliente", principal.getTitle());

		JTabbedPane abas = principal.getOfficeMenu().getAbas();
		List<String> titulos = new ArrayList<>();
		for (int i = 0; i < abas.getTabCount(); i++) {
			titulos.add(abas.getTitleAt(i));
		}
		// List equality is order-sensitive, so this also fixes the order of the ribbon tabs.
		assertEquals(List.of("Cadastro", "Chamados", "Financeiro", "Gestão", "Gráficos e Relatórios", "Preferências", "BI/Dashboard", "NPS",
				"Suporte", "Infra", "Painel do Gestor"), titulos);
		List<String> inicio = new ArrayList<>();
		for (Component c : principal.getOfficeMenu().getMenuStart().getComponents()) {
			inicio.add(((JMenuItem) c).getText());
		}
		assertEquals(List.of("Trocar de Organização", "Atualizar", "Logoff", "Director Web", "Sair"), inicio);
		// the organisation without a special name keeps the ribbon's base colour
		assertEquals(new Color(17, 138, 177), principal.getOfficeMenu().getBackground());
	}

	/** a director ribbon item and a finance item open what they name, over the main window. */
	@Test
	void botoesDoMenuAbremTelas() throws Exception {
		RibbonButton requisicoes = principal.getOfficeMenu().getButtonByClasse(FramePesquisaRequisicao.class.getName());
		assertTrue(requisicoes.getText().contains("Requisições"));
		RibbonButton contas = principal.getOfficeMenu().getButtonByClasse(FrameCadastroBanco.class.getName());
		// Both clicks run on the event thread and finish before the asserts read the window each
		// button opened.
		SwingUtilities.invokeAndWait(() -> {
			requisicoes.doClick();
			contas.doClick();
		});
		Window tela = requisicoes.getInstancedWindow();
		assertTrue(tela instanceof FramePesquisaRequisicao && tela.isShowing());
		assertSame(principal, tela.getOwner());
		Window financeiro = contas.getInstancedWindow();
		assertTrue(financeiro.isShowing());
		assertEquals("Financeiro - Contas", ((java.awt.Dialog) financeiro).getTitle());
		// Closed here because every test shares the main window, and aberta would otherwise find
		// these screens in later tests.
		SwingUtilities.invokeAndWait(() -> {
			tela.dispose();
			financeiro.dispose();
		});
	}

	/** 10 s after the sign-in the alert counts the user's requisitions to call back today (status with contact scheduling). */
	@Test
	void alertaAgendaContatoContaRetornosDeHoje() throws Exception {
		Thread alerta = (Thread) SystemAlertController.getInstance().getAlertas().stream().filter(a -> a instanceof AgendaContatoAlert).findFirst().get();
		// Waits up to 30 s for the alert thread to end before reading the buffer; isAlive being
		// false shows that the join returned because the thread finished, not because of the
		// timeout.
		alerta.join(30000);
		assertFalse(alerta.isAlive());
		// The whole log is the failure message, so a mismatch shows what was actually logged.
		assertTrue(mensagens.toString().contains("Hoje, 2 clientes estão aguardando seu retorno de contato."), mensagens.toString());
	}

	/** the notification corner lists the user's notifications: the IRA voting reminder opens the IRA voting screen itself, another one
	 * goes to the director's handler, which opens the ribbon screen it names with its requisition; the ribbon colour follows the organisation name. */
	@Test
	void notificacaoAbreTelaNomeada() throws Exception {
		// The backlog flag and the voting row are set before TarefaAgendadaVotacaoIRA runs; its
		// reminder is one of the two rows the list must show, and the other is the notification
		// inserted next.
		BancoTeste.executar("update tb_requisicao set backlog = 1 where id_requisicao = " + reqContato);
		BancoTeste.executar("insert into tb_votacao_ira_usuario (id_usuario, ira, pp, id_produto, id_org) values (" + idUsuario + ", 1, 1, " + dados.produto + ", 1)");
		new TarefaAgendadaVotacaoIRA().execute(null);
		// Parameters are "name,value" text: idRequisicao with reqContato, which the opened view is
		// checked against below.
		int n = BancoTeste.inserir("insert into tb_notificacao_sistema (descricao, frame, parameters, data_notificacao) values ('h13c requisição', '"
				+ FramePesquisaRequisicao.class.getName() + "', 'idRequisicao," + reqContato + "', now())");
		BancoTeste.executar("insert into tb_notificacao_usuario (id_notificacao, id_usuario) values (" + n + ", " + idUsuario + ")");
		// Even with this extra link of the same notification to user 1, the list is still expected
		// to hold 2 rows.
		BancoTeste.executar("insert into tb_notificacao_usuario (id_notificacao, id_usuario) values (" + n + ", 1)");
		SwingUtilities.invokeAndWait(() -> {
			JLabel canto = (JLabel) principal.getOfficeMenu().getPnlNotificacao().getComponent(0);
			// A synthetic single click on the first component of the notification corner opens the
			// notification list.
			canto.dispatchEvent(new MouseEvent(canto, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		FramePesquisaNotificacao lista = TelaTeste.janela(FramePesquisaNotificacao.class);
		// Selections and clicks run together on the event thread; the first click opens the IRA
		// voting screen, and the second opens the requisition search and its view.
		TelaTeste.edt(() -> {
			assertEquals(2, lista.getTable().getRowCount());
			TelaTeste.selecionar(lista.getTable(), o -> ((NotificacaoSistema) o).getDescricao().startsWith("Existem chamados para avaliação"));
			TelaTeste.clicar(lista, "btAbrir");
			assertNotNull(aberta(FrameVotacaoIRAePP.class));
			TelaTeste.selecionar(lista.getTable(), o -> ((NotificacaoSistema) o).getIdNotificacao() == n);
			TelaTeste.clicar(lista, "btAbrir");
		});
		assertNotNull(aberta(FramePesquisaRequisicao.class));
		FrameVisualizacaoRequisicao2 visualizacao = (FrameVisualizacaoRequisicao2) aberta(FrameVisualizacaoRequisicao2.class);
		// The view must belong to the requisition named in the notification parameters.
		assertEquals(reqContato, visualizacao.getRequisicao().getIdRequisicao());

		Org original = Session.getOrganizacao();
		Org neocred = new Org();
		// A new organisation whose name the ribbon colour and the title are expected to follow;
		// the generated key becomes its id.
		neocred.setId_org(BancoTeste.inserir("insert into tb_org (descricao) values ('h13 NeoCred Filial')"));
		Session.setOrganizacao(new ObjectManagerImpl().findByPrimaryKey(neocred, null));
		try {
			// organizacaoAlterada refreshes the main window for the session's new organisation;
			// the colour and title are checked after it runs.
			SwingUtilities.invokeAndWait(() -> FramePrincipalController.getInstance().organizacaoAlterada());
			assertEquals(new Color(4, 167, 119), principal.getOfficeMenu().getBackground());
			assertTrue(principal.getTitle().contains("h13 NeoCred Filial"));
		} finally {
			Session.setOrganizacao(original);
			SwingUtilities.invokeAndWait(() -> {
				FramePrincipalController.getInstance().organizacaoAlterada();
				for (Window w : Window.getWindows()) {
					if (w != principal) {
						w.dispose();
					}
				}
			});
		}
	}

	/** "Central Relatórios" lists the reports registered by category and opens the chosen report's screen. */
	@Test
	void centralRelatoriosAbreTelaDoRelatorio() throws Exception {
		RibbonButton central = principal.getOfficeMenu().getButtonByClasse(FrameControleRelatorios.class.getName());
		SwingUtilities.invokeAndWait(central::doClick);
		Window tela = central.getInstancedWindow();
		JTree arvore = TelaTeste.campo(tela, "arvore");
		List<String> linhas = new ArrayList<>();
		for (int i = 0; i < arvore.getRowCount(); i++) {
			linhas.add(arvore.getPathForRow(i).getLastPathComponent().toString());
		}
		// Only the first two and the last two rows are fixed, so reports added in between do not
		// break the check.
		assertEquals(List.of("Requisições", "R03 - Demonstrativo Clientes"), linhas.subList(0, 2));
		assertEquals(List.of("BI/Dashboard", "BI01 - Dashboard Desenvolvimento"), linhas.subList(linhas.size() - 2, linhas.size()));
		// Row 1 is the R03 report under Requisições.
		arvore.setSelectionRow(1);
		JButton abrir = TelaTeste.campo(tela, "btAbrir");
		// The click is queued rather than waited on, and the loop polls up to 100 times at 100 ms,
		// about 10 s in all, for the report screen.
		SwingUtilities.invokeLater(abrir::doClick);
		for (int i = 0; i < 100 && aberta(FrameReportsDemonstrativoClientes.class) == null; i++) {
			Thread.sleep(100);
		}
		Window relatorio = aberta(FrameReportsDemonstrativoClientes.class);
		assertNotNull(relatorio);
		SwingUtilities.invokeAndWait(() -> {
			relatorio.dispose();
			tela.dispose();
		});
	}

	/** the start menu's "Director Web" asks, then opens the web app's address for the user in the browser. */
	@Test
	void directorWebAbreEnderecoDoUsuario() throws Exception {
		for (Component c : principal.getOfficeMenu().getMenuStart().getComponents()) {
			if ("Director Web".equals(((JMenuItem) c).getText())) {
				// Runs the item's action on the event thread; its question and the browser address
				// come back through the captured loggers.
				SwingUtilities.invokeAndWait(((JMenuItem) c)::doClick);
			}
		}
		String log = mensagens.toString();
		assertTrue(log.contains("Deseja acessar a aplicação WEB?"), log);
		// The expected address carries the signed-in user's id, the module and an encoded redirect
		// path.
		assertTrue(log.contains("Abrir no navegador: http://localhost:8080/directorWeb/auth?usuario=" + idUsuario
				+ "&modulo=GESTAO_PROJETOS&redirect=%2Fprojetos%2Frequisicao%2Fminha-requisicao"), log);
	}

	/** the permission catalogue the client registers holds the director keys, filled once. */
	@Test
	void catalogoDePermissoesTemChavesDoDirector() {
		Map<String, ItemPermissao> catalogo = SecurityRepositoryController.getInstance().getRepository();
		int tamanho = catalogo.size();
		// Only a lower bound, so adding keys does not break the check.
		assertTrue(tamanho >= 237, "chaves: " + tamanho);
		ItemPermissao pesquisa = catalogo.get("pesquisa.requisicao");
		assertEquals("Pesquisa de Requisição", pesquisa.getDescricao());
		assertEquals("Requisição", pesquisa.getGrupo());
		assertEquals("Scrum", catalogo.get("sprint.pesquisa").getGrupo());
		// a key added twice keeps the later label
		assertEquals("Painel do Gestor - Configurações", catalogo.get("bi.configuracao").getDescricao());
		// A second read has the same size, so asking for the catalogue again neither refills nor
		// grows it.
		assertEquals(tamanho, SecurityRepositoryController.getInstance().getRepository().size());
	}
}
