/*
 * Checks the SQL history search and the project consultation on rows built by
 * DadosRequisicaoTeste: one open and one concluded requisition, each with a single script. listar
 * runs the search and returns the listed script ids. The test changes the status and requisition
 * filters between searches, compares the lists, and then deletes scripts through the screen. The
 * screen is built and driven through SwingUtilities.invokeAndWait and is disposed in a finally
 * block, even when an assertion fails.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.gui.consultas.requisicao.FrameConsultaProjeto;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.SqlRequisicao;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.IntTextField;

/** the SQL history lists the scripts of open requisitions (or of all, or of one), and refuses to delete those of concluded ones; its project lookup filters by status. */
class FramePesquisaSQLTest {

	/**
	 * Runs the search with the screen's current filters and returns the SqlRequisicao ids in table
	 * order.
	 */
	static List<Integer> listar(FramePesquisaSQL tela) {
		tela.pesquisar();
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : tela.getTable().getDados()) {
			ids.add(((SqlRequisicao) o).getIdSqlRequisicao());
		}
		return ids;
	}

	@Test
	void listaPorSituacaoERequisicaoEExclui() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14R10");
		// The last argument sets the requisition's state; the assertions below treat 1 as open and
		// 2 as concluded.
		int aberta = d.requisicao("H14R10 aberta", "CHAMADO", 1);
		int concluida = d.requisicao("H14R10 concluida", "CHAMADO", 2);
		int sqlAberta = BancoTeste.inserir("insert into tb_sql_requisicao (id_requisicao, descricao, data, id_usuario, id_org) values ("
				+ aberta + ", 'update h14r10', now(), 1, 1)");
		int sqlConcluida = BancoTeste.inserir("insert into tb_sql_requisicao (id_requisicao, descricao, data, id_usuario, id_org) values ("
				+ concluida + ", 'delete h14r10', now(), 1, 1)");

		// A one-element array lets the lambda run on the event thread hand the screen back for the
		// finally block.
		FramePesquisaSQL[] tela = new FramePesquisaSQL[1];
		SwingUtilities.invokeAndWait(() -> tela[0] = new FramePesquisaSQL(null, true));
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					tela[0].getTfSearch().setText("h14r10");
					// The text matches both scripts, but the status filter the screen starts with
					// lists only the open requisition's script.
					assertEquals(List.of(sqlAberta), listar(tela[0]));
					((Combo) campo(tela[0], "tfStatus")).setValue("");
					assertEquals(List.of(sqlAberta, sqlConcluida), listar(tela[0]));
					((Combo) campo(tela[0], "tfStatus")).setValue("ABERTO");
					((IntTextField) campo(tela[0], "tfIdRequisicao")).setValue(concluida);
					// With the id filter set, the concluded requisition's script is listed even
					// though the status is ABERTO.
					assertEquals(List.of(sqlConcluida), listar(tela[0]));

					tela[0].getTable().setRowSelectionInterval(0, 0);
					tela[0].excluirSql();
					// Deleting the concluded requisition's script is refused, so its row is still
					// counted.
					assertEquals(1L, DadosRequisicaoTeste.contar("tb_sql_requisicao where id_sql_requisicao = " + sqlConcluida));
					((IntTextField) campo(tela[0], "tfIdRequisicao")).setValue(aberta);
					listar(tela[0]);
					tela[0].getTable().setRowSelectionInterval(0, 0);
					tela[0].excluirSql();
					// The open requisition's script is deleted.
					assertEquals(0L, DadosRequisicaoTeste.contar("tb_sql_requisicao where id_sql_requisicao = " + sqlAberta));

					// the project lookup lists the projects with scripts of the status chosen
					int[] projetos = new int[2];
					for (int i = 0; i < 2; i++) {
						projetos[i] = BancoTeste.inserir("insert into tb_projeto (titulo, status, id_usuario, id_produto, id_org) values ('H14R10 projeto', '"
								+ (i == 0 ? "CORRENTE" : "FINALIZADA") + "', 1, " + d.produto + ", 1)");
						// Both projects link to the concluded requisition, so only the project
						// status tells them apart.
						BancoTeste.inserir("insert into tb_atualizacao_requisicao (id_projeto, id_requisicao, id_org) values (" + projetos[i] + ", " + concluida + ", 1)");
					}
					FrameConsultaProjeto consulta = new FrameConsultaProjeto(null, true);
					((Combo) campo(consulta, "tfStatus")).setValue("FINALIZADA");
					consulta.getFramePesquisa().getTfSearch().setValue("H14R10 projeto");
					consulta.pesquisar();
					assertEquals(List.of(projetos[1]), consulta.getTable().getDados().stream().map(p -> ((Projeto) p).getIdProjeto()).toList());
					consulta.dispose();
				} catch (Exception e) {
					// Checked exceptions are wrapped so that the lambda fits Runnable;
					// invokeAndWait rethrows them on the test thread inside an
					// InvocationTargetException.
					throw new RuntimeException(e);
				}
			});
		} finally {
			SwingUtilities.invokeAndWait(tela[0]::dispose);
		}
	}
}
