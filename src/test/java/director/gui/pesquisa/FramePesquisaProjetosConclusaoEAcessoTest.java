/*
 * Tests three things on the project search: ordering by completion percentage, the finish/reopen
 * button, and the access check when a non-member edits a restricted project. projeto inserts a
 * project and one linked requisition for each status value given. listar runs the search and
 * renders each row as title plus percentage. The frame is created and used on the Swing event
 * thread through invokeAndWait. The finally block restores the session user, closes the message
 * capture and disposes the frame.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import director.TelaTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.pesquisa.PesquisaProjeto;
import jdaap.gui.components.combo.Combo;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** projects ordered by % conclusion; finish/reopen; a restricted project cannot be edited by a non-member. */
class FramePesquisaProjetosConclusaoEAcessoTest {

	/**
	 * restrito fills filtrar_usuarios_vincular_projeto. Each varargs status creates a CHAMADO
	 * requisition with that status and links it to the project through tb_atualizacao_requisicao.
	 */
	static int projeto(DadosRequisicaoTeste d, String titulo, int restrito, int... status) throws Exception {
		int p = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_usuario_responsavel,"
				+ " filtrar_usuarios_vincular_projeto, id_org) values ('" + titulo + "', " + d.produto + ", 'CORRENTE', 1, 1, " + restrito + ", 1)");
		for (int s : status) {
			BancoTeste.executar("insert into tb_atualizacao_requisicao (id_projeto, id_requisicao, id_org) values (" + p + ", "
					+ d.requisicao(titulo + " req", "CHAMADO", s) + ", 1)");
		}
		return p;
	}

	static List<String> listar(FramePesquisaProjetos tela) {
		tela.pesquisar();
		List<String> linhas = new ArrayList<String>();
		for (Object o : tela.getTable().getDados()) {
			PesquisaProjeto p = (PesquisaProjeto) o;
			linhas.add(p.getTitulo() + " " + p.getPercentualConclusao());
		}
		return linhas;
	}

	@Test
	void ordenaFinalizaEValidaAcesso() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14P1");
		// By the percentages asserted below, status 2 counts as concluded: b has 2 of 2 (100.0), a
		// has 1 of 2 (50.0) and c has 0 of 1 (0.0).
		int a = projeto(d, "H14P1 a", 0, 1, 2);
		projeto(d, "H14P1 b", 0, 2, 2);
		// c is the only restricted project and has no members added, so the other user is refused
		// on it.
		projeto(d, "H14P1 c", 1, 1);
		Usuario outro = new ObjectManagerImpl().findByPrimaryKey(new Usuario(DadosRequisicaoTeste.usuario("h14p1")), null);
		TelaTeste.Mensagens log = new TelaTeste.Mensagens();
		List<String> mensagens = log.lista;
		Usuario admin = Session.getUsuario();
		// A one-element array lets the lambda store the frame it builds on the event thread.
		FramePesquisaProjetos[] tela = new FramePesquisaProjetos[1];
		SwingUtilities.invokeAndWait(() -> tela[0] = new FramePesquisaProjetos(null, true));
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					tela[0].getTfSearch().setText("H14P1");
					((Combo) campo(tela[0], "tfOrdem")).setValue("PERCENTUAL");
					assertEquals(List.of("H14P1 b 100.0", "H14P1 a 50.0", "H14P1 c 0.0"), listar(tela[0]));

					// Under percentage order, row 1 is project a, which gets finished.
					tela[0].getTable().setRowSelectionInterval(1, 1);
					((AbstractButton) campo(tela[0], "btFinalizarAbrir")).doClick();
					assertEquals("FINALIZADA", DadosRequisicaoTeste.valor("select status from tb_projeto where id_projeto = " + a));
					// The list drops to two rows, so the finished project falls out under the
					// status filter in force.
					assertEquals(2, tela[0].getTable().getDados().size());
					((Combo) campo(tela[0], "tfStatus")).setValue("");
					((Combo) campo(tela[0], "tfOrdem")).setValue("TITULO");
					listar(tela[0]);
					tela[0].getTable().setRowSelectionInterval(0, 0);
					((AbstractButton) campo(tela[0], "btFinalizarAbrir")).doClick();
					assertEquals("CORRENTE", DadosRequisicaoTeste.valor("select status from tb_projeto where id_projeto = " + a));

					// The session user becomes the non-member before trying to edit c in row 2.
					Session.setUsuario(outro);
					tela[0].getTable().setRowSelectionInterval(2, 2);
					tela[0].editarProjeto();
				} catch (Exception e) {
					// Runnable cannot throw checked exceptions, so they are wrapped; invokeAndWait
					// then rethrows them to the test as an InvocationTargetException.
					throw new RuntimeException(e);
				}
			});
			// Checked after the event-thread block has finished, since the refusal message is
			// recorded while it runs.
			assertTrue(mensagens.stream().anyMatch(m -> m.contains("não possui permissão de acesso aos dados deste projeto")), mensagens.toString());
		} finally {
			Session.setUsuario(admin);
			log.close();
			SwingUtilities.invokeAndWait(tela[0]::dispose);
		}
	}
}
