/*
 * Checks the chat history search and the attendance rating search as seen by a support agent.
 * Setup creates two agents, each with one chat for the same support user, and one rating per chat
 * with grades 2 and 5. Before each test the session user is switched to the first agent's user and
 * restored afterwards, so the "my" buttons filter by that agent. Each test then clears the agent
 * filter and searches by status or grade range, reading rows through linhas.
 */
package director.gui.consultas.suporte;

import static director.BancoTeste.inserir;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.AtendimentoAvaliacao;
import base.persistencia.tables.suporte.chat.AtendimentoChat;
import base.security.Session;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.components.lov.SuporteAtendenteLov;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.table.TableBase;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** chat history of the month ("meus atendimentos", status filter) and attendance ratings ("minhas avaliações", grade range). */
class FrameConsultaHistoricoChatTest {

	/**
	 * Ids of rows created once in preparar and shared by both tests.
	 */
	static int usuario, meu, outro, chatMeu, chatOutro, avaliacaoMinha, avaliacaoOutra;
	/**
	 * Session user in place before each test, put back in sair.
	 */
	Usuario admin;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		usuario = inserir("insert into tb_usuario (nome, login, status, id_grupo_usuario, id_org) values ('USR_H15_HIST', 'usr.h15.hist', 'A', 1, 1)");
		int outroUsuario = inserir("insert into tb_usuario (nome, login, status, id_grupo_usuario, id_org) values ('USR_H15_HIST2', 'usr.h15.hist2', 'A', 1, 1)");
		// meu is the agent bound to the user the tests log in as; outro belongs to a second user.
		meu = inserir("insert into tb_suporte_atendente (id_usuario, status, id_org) values (" + usuario + ", 'ATIVO', 1)");
		outro = inserir("insert into tb_suporte_atendente (id_usuario, status, id_org) values (" + outroUsuario + ", 'ATIVO', 1)");
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('CLI_H15_HIST', 'JURIDICA')");
		int empresa = inserir("insert into tb_cliente_empresa (razao_social, id_perfil, id_org) values ('CLI_H15_HIST', " + perfil + ", 1)");
		int su = inserir("insert into tb_suporte_usuario (id_cliente_empresa, login, status, id_org) values (" + empresa + ", 'su.h15.hist', 'ATIVO', 1)");
		// Both chats start now(), so they fall in the current period listed by the history.
		chatMeu = inserir("insert into tb_atendimento_chat (id_suporte_usuario, id_suporte_atendente, status, data_hora_inicio, id_org) values (" + su + ", " + meu + ", 'FINALIZADA', now(), 1)");
		chatOutro = inserir("insert into tb_atendimento_chat (id_suporte_usuario, id_suporte_atendente, status, data_hora_inicio, id_org) values (" + su + ", " + outro + ", 'EM_ANDAMENTO', now(), 1)");
		// Grade 2 for the first agent's chat and 5 for the other give one rating inside and one
		// outside the 1 to 3 range used later.
		avaliacaoMinha = inserir("insert into tb_atendimento_avaliacao (id_suporte_usuario, referencia, id_referencia, nota, id_org) values (" + su + ", 'ATENDIMENTO_CHAT', " + chatMeu + ", 2, 1)");
		avaliacaoOutra = inserir("insert into tb_atendimento_avaliacao (id_suporte_usuario, referencia, id_referencia, nota, id_org) values (" + su + ", 'ATENDIMENTO_CHAT', " + chatOutro + ", 5, 1)");
	}

	@BeforeEach
	void entrar() throws Exception {
		admin = Session.getUsuario();
		// The session switches to the agent's user, loaded by primary key, so the "my" filters
		// select agent meu.
		Session.setUsuario(new ObjectManagerImpl().findByPrimaryKey(new Usuario(usuario), null));
	}

	@AfterEach
	void sair() {
		Session.setUsuario(admin);
	}

	/**
	 * Copies the rows of the screen's "table" component in display order; used by both screens.
	 */
	static List<Object> linhas(Object tela) throws Exception {
		TableBase<?> t = (TableBase<?>) campo(tela, "table");
		List<Object> l = new ArrayList<>();
		for (int i = 0; i < t.getRowCount(); i++) {
			l.add(t.getObjectAtRow(i));
		}
		return l;
	}

	@Test
	void historicoChat() throws Exception {
		TelaTeste.edt(() -> {
			FrameConsultaHistoricoChat tela = new FrameConsultaHistoricoChat(null, true);
			((Botao) campo(tela, "btMeusAtendimentos")).doClick();
			List<Object> l = linhas(tela);
			// Only chatMeu belongs to the session user's agent, so exactly one row is listed.
			assertEquals(1, l.size());
			assertEquals(chatMeu, ((AtendimentoChat) l.get(0)).getIdAtendimentoChat());
			// any agent's chats still running
			((SuporteAtendenteLov) campo(tela, "atendente")).setValue(null);
			((Combo) campo(tela, "sbStatus")).setValue("EM_ANDAMENTO");
			// With no agent and status EM_ANDAMENTO, the other agent's running chat must be listed
			// and every row must have that status, which leaves out the finished chatMeu.
			tela.pesquisar();
			l = linhas(tela);
			assertTrue(l.stream().anyMatch(o -> ((AtendimentoChat) o).getIdAtendimentoChat() == chatOutro));
			assertTrue(l.stream().allMatch(o -> "EM_ANDAMENTO".equals(((AtendimentoChat) o).getStatus())));
			tela.dispose();
		});
	}

	@Test
	void avaliacoes() throws Exception {
		TelaTeste.edt(() -> {
			FrameConsultaAtendimentoAvaliacao tela = new FrameConsultaAtendimentoAvaliacao(null, true);
			((Botao) campo(tela, "btMinhasAvaliacoes")).doClick();
			List<Object> l = linhas(tela);
			// Only the rating of the session agent's chat is listed.
			assertEquals(1, l.size());
			assertEquals(avaliacaoMinha, ((AtendimentoAvaliacao) l.get(0)).getIdAtendimentoAvaliacao());
			// any agent's ratings up to "Mediano"
			((SuporteAtendenteLov) campo(tela, "atendente")).setValue(null);
			((Combo) campo(tela, "cbNivelSatisfacao1")).setValue("1");
			((Combo) campo(tela, "cbNivelSatisfacao2")).setValue("3");
			// Grades 1 to 3 with no agent: avaliacaoMinha (2) is in, avaliacaoOutra (5) is out,
			// and no listed rating is above 3.
			tela.pesquisar();
			l = linhas(tela);
			assertTrue(l.stream().anyMatch(o -> ((AtendimentoAvaliacao) o).getIdAtendimentoAvaliacao() == avaliacaoMinha));
			assertTrue(l.stream().noneMatch(o -> ((AtendimentoAvaliacao) o).getIdAtendimentoAvaliacao() == avaliacaoOutra));
			assertTrue(l.stream().allMatch(o -> ((AtendimentoAvaliacao) o).getNota() <= 3));
			tela.dispose();
		});
	}
}
