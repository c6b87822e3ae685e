/*
 * Tests the support agent forms. Messages and browser-open requests from two loggers are captured
 * in one shared list through a static handler added in preparar and removed in fim. The first test
 * saves an agent, checks that its FreshDesk job is queued, and adds and removes a module
 * competence through the module lookup. The second switches the session to another user and opens
 * the agent chat. It expects a refusal while that user is not an agent, and afterwards a token
 * plus a browser URL. Opening the chat again must reuse the token.
 */
package director.gui.cadastros.suporte;

import static director.TelaTeste.janela;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.consultas.basicos.FrameConsultaProdutoModulo;
import jdaap.gui.components.table.TableBase;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** support agents (save queues the FreshDesk agent job; module competences) and agent chat (token, browser URL). */
class FrameSuporteCadastroAtendenteTest {

	/**
	 * Ids created in preparar: the user who becomes an agent, the user used for the chat, and the
	 * product and module the competence refers to.
	 */
	static int usuario, usuarioChat, produto, modulo;
	// held here: a logger nobody holds may be collected, and the handler with it
	static final Logger MENSAGENS = Logger.getLogger("jdaap.messages");
	/**
	 * Browser-open requests are logged here, which is how the chat URL is captured without opening
	 * a browser.
	 */
	static final Logger NAVEGADOR = Logger.getLogger("jdaap.browser");
	/**
	 * Shared by both tests and filled by the handler, so the chat test clears it before checks
	 * that need fresh messages.
	 */
	static final List<String> mensagens = new ArrayList<>();
	/**
	 * Stores only each record's message text; flush and close have nothing to do.
	 */
	static final Handler handler = new Handler() {
		public void publish(LogRecord r) {
			mensagens.add(r.getMessage());
		}
		public void flush() {
		}
		public void close() {
		}
	};

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		usuario = inserir("insert into tb_usuario (nome, login, status, id_grupo_usuario, id_org) values ('USR_H15_ATENDENTE', 'usr.h15.atendente', 'A', 1, 1)");
		usuarioChat = inserir("insert into tb_usuario (nome, login, status, id_grupo_usuario, id_org) values ('USR_H15_CHAT', 'usr.h15.chat', 'A', 1, 1)");
		produto = inserir("insert into tb_produto (nome, status, id_org) values ('PROD_H15_ATENDENTE', 'ATIVO', 1)");
		modulo = inserir("insert into tb_modulo_produto (descricao, id_produto, id_org) values ('MOD_H15_ATENDENTE', " + produto + ", 1)");
		MENSAGENS.addHandler(handler);
		NAVEGADOR.addHandler(handler);
	}

	@AfterAll
	static void fim() {
		MENSAGENS.removeHandler(handler);
		NAVEGADOR.removeHandler(handler);
	}

	@Test
	void cadastraAtendenteECompetencias() throws Exception {
		// Holds the form so later event-thread blocks reach the same instance.
		FrameSuporteCadastroAtendente[] tela = new FrameSuporteCadastroAtendente[1];
		TelaTeste.edt(() -> {
			tela[0] = new FrameSuporteCadastroAtendente(null, true);
			((Botao) campo(tela[0], "btNovo")).doClick();
			((UsuarioDirectorLov) campo(tela[0], "tfIdUsuario")).setValue(usuario);
			((ProdutoLov) campo(tela[0], "idProduto")).setValue(produto);
			((jdaap.gui.components.combo.Combo) campo(tela[0], "tfStatus")).setValue("ATIVO");
			((Botao) campo(tela[0], "btSalvar")).doClick();
		});
		// Read after the event-thread block; the agent's id comes from its user, as text.
		String id = texto("select id_suporte_atendente from tb_suporte_atendente where id_usuario = " + usuario);
		// A missing row fails the test with every captured message in the failure text.
		assertNotNull(id, mensagens.toString());
		// The saved row must have status ATIVO and the chosen product.
		assertEquals("ATIVO|" + produto, texto("select concat_ws('|', status, id_produto) from tb_suporte_atendente where id_suporte_atendente = " + id));
		// the FreshDesk agent job is queued for it
		assertEquals("1", texto("select count(*) from tb_fila_processamento where rotina = 'FRESH_DESK_AGENTE_CADASTRO' and id_referencia = " + id));

		// a module competence chosen in the module lookup, then removed
		SwingUtilities.invokeAndWait(() -> {
			// addCompetencia opens the module lookup; the module whose id matches is selected, and
			// the "selecionar" action adds it.
			tela[0].addCompetencia();
			FrameConsultaProdutoModulo c = janela(FrameConsultaProdutoModulo.class);
			c.getFramePesquisa().pesquisar();
			TableBase<?> t = c.getTable();
			for (int i = 0; i < t.getRowCount(); i++) {
				if (((director.persistencia.tables.basicos.ModuloProduto) t.getObjectAtRow(i)).getIdModuloProduto() == modulo) {
					t.setRowSelectionInterval(i, i);
				}
			}
			t.getActionMap().get("selecionar").actionPerformed(null);
		});
		// Exactly one competence row links this module to the agent.
		assertEquals("1", texto("select count(*) from tb_suporte_atendente_competencia where id_modulo_produto = " + modulo + " and id_suporte_atendente = " + id));
		TelaTeste.edt(() -> {
			// listarCompetencias is private, so it is called by reflection to reload the
			// competence table from the database.
			java.lang.reflect.Method m = FrameSuporteCadastroAtendente.class.getDeclaredMethod("listarCompetencias");
			m.setAccessible(true);
			m.invoke(tela[0]);
		});
		SwingUtilities.invokeAndWait(() -> {
			try {
				TableBase<?> t = (TableBase<?>) campo(tela[0], "tbCompetencias");
				// The table must show the one saved competence before it is selected and removed.
				assertEquals(1, t.getRowCount());
				t.setRowSelectionInterval(0, 0);
				tela[0].removerCompetencia();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			tela[0].dispose();
		});
		// No competence rows remain for the agent after the removal.
		assertEquals("0", texto("select count(*) from tb_suporte_atendente_competencia where id_suporte_atendente = " + id));
	}

	@Test
	void chatDoAtendente() throws Exception {
		// The signed-in user is kept so the finally block can restore it for later tests.
		Usuario admin = Session.getUsuario();
		try {
			// The session is switched to the chat user, who has no agent row yet.
			Session.setUsuario(new ObjectManagerImpl().findByPrimaryKey(new Usuario(usuarioChat), null));
			// not an agent: told so, nothing opened
			SwingUtilities.invokeAndWait(() -> new FrameAcessoSuporteChatDirector(null, true).dispose());
			assertTrue(mensagens.stream().anyMatch(m -> m.contains("Você não está cadastrado como Atendente de Suporte.")), mensagens.toString());
			// The chat user becomes an agent for the product, so the next opening is allowed.
			int atendente = inserir("insert into tb_suporte_atendente (id_usuario, status, id_produto, id_org) values (" + usuarioChat + ", 'ATIVO', " + produto + ", 1)");
			mensagens.clear();
			SwingUtilities.invokeAndWait(() -> new FrameAcessoSuporteChatDirector(null, true).dispose());
			// The active token stored for that agent must exist.
			String token = texto("select access_token from tb_chat_autenticacao_token_suporte_atendente where ativo = 1 and id_suporte_atendente = " + atendente);
			assertNotNull(token);
			// The logged URL must end with the token and the agent id, as
			// suporte-chat/auth/token/id.
			assertTrue(mensagens.stream().anyMatch(m -> m.startsWith("Abrir no navegador: ") && m.endsWith("suporte-chat/auth/" + token + "/" + atendente)), mensagens.toString());
			// the same valid token is used again
			SwingUtilities.invokeAndWait(() -> new FrameAcessoSuporteChatDirector(null, true).dispose());
			// A third opening must leave one token row, meaning the valid token was reused.
			assertEquals("1", texto("select count(*) from tb_chat_autenticacao_token_suporte_atendente where id_suporte_atendente = " + atendente));
		} finally {
			Session.setUsuario(admin);
		}
	}
}
