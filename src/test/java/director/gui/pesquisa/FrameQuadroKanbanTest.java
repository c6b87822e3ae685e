/*
 * Tests the kanban board screen on rows built with ChamadoTeste: a board with an older waiting
 * sprint, a sprint in development, tickets in each, and a project whose tickets form the backlog.
 * The first test picks the board and checks the sprint shown and the card count on each phase
 * panel. It then checks the ticket list by status, removal from the sprint, and backlog loading
 * with the hours editor; the database checks run after the event-thread work ends. The second test
 * opens the Resumo Sprint report from the menu and checks the text that TelaTeste.relatorio
 * returns. titulo reads a panel's title label, and titulos gives a table's sorted titles.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.cadastros.scrum.FrameCadastroEditarHorasRequisicao;
import director.gui.components.lov.QuadroKanbanLov;
import director.persistencia.tables.basicos.Requisicao;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.table.TableBase;

/** the board picks the sprint in development, shows its cards by kanban phase, lists and removes sprint tickets, edits backlog hours. */
class FrameQuadroKanbanTest {

	/**
	 * Prefix passed to ChamadoTeste for the first test's product and tickets.
	 */
	private static final String P = "H12_KANBAN";

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * Finds the named panel on the screen, then that panel's lbTitle label, whose text holds the
	 * phase name and card count.
	 */
	private static String titulo(FrameQuadroKanban tela, String painel) throws Exception {
		return ((JLabel) campo(campo(tela, painel), "lbTitle")).getText();
	}

	@Test
	void quadroDaSprintEmDesenvolvimento() throws Exception {
		int produto = ChamadoTeste.base(P);
		// A status whose kanban phase is DESENVOLVENDO, so the ticket given this status lands on
		// that panel.
		BancoTeste.executar("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, fase_kanban, id_org) values ('ST_H12_DEV', 'NAO_INFORMADO', 'ATIVO', 1, 'DESENVOLVENDO', 1)");
		int dev = ChamadoTeste.inteiro("select id_status_requisicao from tb_status_requisicao where descricao = 'ST_H12_DEV'");
		BancoTeste.executar("insert into tb_quadro_kanban (nome, status, id_produto, id_org) values ('QK_H12_KANBAN', 'ATIVO', " + produto + ", 1)");
		int quadro = ChamadoTeste.inteiro("select id_quadro_kanban from tb_quadro_kanban where nome = 'QK_H12_KANBAN'");
		// Both sprints go in one insert; only SP_H12_K is in DESENVOLVIMENTO, and that is the
		// sprint the board is expected to pick.
		BancoTeste.executar("insert into tb_sprint (nome, status, data_inicio, data_termino, id_quadro_kanban, id_org) values "
				+ "('SP_H12_K_OLD', 'AGUARDANDO', '2024-01-01', '2024-01-10', " + quadro + ", 1), ('SP_H12_K', 'DESENVOLVIMENTO', '2024-02-01', '2024-02-10', " + quadro + ", 1)");
		int sprint = ChamadoTeste.inteiro("select id_sprint from tb_sprint where nome = 'SP_H12_K'");
		int old = ChamadoTeste.inteiro("select id_sprint from tb_sprint where nome = 'SP_H12_K_OLD'");
		// Given the counts asserted below, the tickets at status 1 show as AGUARDANDO and the one
		// at status 2 as CONCLUIDO.
		ChamadoTeste.novo(P, "REQ_H12_K1", 1, "id_sprint", "" + sprint);
		ChamadoTeste.novo(P, "REQ_H12_K2", 1, "id_sprint", "" + sprint);
		int emDev = ChamadoTeste.novo(P, "REQ_H12_K3", dev, "id_sprint", "" + sprint);
		ChamadoTeste.novo(P, "REQ_H12_K4", 2, "id_sprint", "" + sprint);
		ChamadoTeste.novo(P, "REQ_H12_K5", 1, "id_sprint", "" + old);

		SwingUtilities.invokeAndWait(() -> {
			FrameQuadroKanban tela = new FrameQuadroKanban(null, true);
			try {
				((QuadroKanbanLov) campo(tela, "tfQuadro")).setValue(quadro);
				assertEquals("SP_H12_K", ((jdaap.gui.components.text.TextField) campo(tela, "tfSprint")).getValue());
				// Counts come from the chosen sprint only: K1 and K2 waiting, K3 developing, K4
				// concluded; K5 belongs to the old sprint and is not counted.
				assertEquals("AGUARDANDO (2)", titulo(tela, "panelAguardando"));
				assertEquals("DESENVOLVENDO (1)", titulo(tela, "panelDesenvolvendo"));
				assertEquals("CONCLUIDO (1)", titulo(tela, "panelConcluido"));

				// Chamados tab: open tickets of the sprint; remove one from the sprint
				((jdaap.gui.components.tabbed.Tabbed) campo(tela, "tabs")).setSelectedIndex(1);
				TableBase<?> tabela = (TableBase<?>) campo(tela, "tableChamados");
				// The default filter lists the open tickets, so the concluded K4 is left out.
				assertEquals(List.of("REQ_H12_K1", "REQ_H12_K2", "REQ_H12_K3"), titulos(tabela));
				((Combo) campo(tela, "tfStatusChamados")).setValue("CONCLUIDOS");
				assertEquals(List.of("REQ_H12_K4"), titulos(tabela));
				((Combo) campo(tela, "tfStatusChamados")).setValue("ABERTOS");
				// emDev's row is found by id, because titulos sorts its list while the table keeps
				// its own order.
				for (int i = 0; i < tabela.getDados().size(); i++) {
					if (((Requisicao) tabela.getDados().get(i)).getIdRequisicao() == emDev) {
						tabela.setRowSelectionInterval(i, i);
					}
				}
				((javax.swing.AbstractButton) campo(tela, "btRemoverSprint")).doClick();
				// emDev leaves both the sprint and the list; the cleared column is checked after
				// the screen closes.
				assertEquals(List.of("REQ_H12_K1", "REQ_H12_K2"), titulos(tabela));

				// backlog of the board's project: the hours editor closed without saving leaves the planned hours alone
				int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, id_usuario, id_org) values ('PROJ_H12_K', " + produto + ", 1, 1)");
				BancoTeste.executar("insert into tb_quadro_kanban_projeto (id_quadro_kanban, id_projeto, id_org) values (" + quadro + ", " + projeto + ", 1)");
				// Two backlog tickets with 90 and 150 planned hours, each linked to the board's
				// project through tb_atualizacao_requisicao.
				for (int horas : new int[] { 90, 150 }) {
					BancoTeste.executar("insert into tb_atualizacao_requisicao (id_projeto, id_requisicao, id_org) values (" + projeto + ", "
							+ ChamadoTeste.novo(P, "REQ_H12_B" + horas, 1, "horas_previstas", "" + horas) + ", 1)");
				}
				tela.carregarBacklog();
				TableBase<?> backlog = (TableBase<?>) campo(tela, "tableBacklog");
				// titulos sorts as text, so B150 comes before B90.
				assertEquals(List.of("REQ_H12_B150", "REQ_H12_B90"), titulos(backlog));
				backlog.setRowSelectionInterval(0, 1);
				tela.editarHorasPrev();
				// The editor is closed without saving; the final count checks that both tickets
				// still carry the hours written in their titles.
				TelaTeste.janela(FrameCadastroEditarHorasRequisicao.class).dispose();
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				tela.dispose();
			}
		});
		// count ignores nulls, so a result of 0 proves emDev's id_sprint was cleared.
		assertEquals(0, ChamadoTeste.inteiro("select count(id_sprint) from tb_requisicao where id_requisicao = " + emDev));
		// K1, K2 and K4 remain in the sprint, three in all.
		assertEquals(3, ChamadoTeste.inteiro("select count(*) from tb_requisicao where id_sprint = " + sprint));
		// Each title ends in its ticket's planned hours, so matching both rows shows neither value
		// changed.
		assertEquals(2, ChamadoTeste.inteiro("select count(*) from tb_requisicao where titulo = concat('REQ_H12_B', horas_previstas)"));
	}

	/** "Resumo Sprint": the items of the board's sprint with status, developer, planned and spent hours (hh:mm). */
	@Test
	void relatorioResumoSprint() throws Exception {
		int produto = ChamadoTeste.base("R12_KANBAN");
		int quadro = BancoTeste.inserir("insert into tb_quadro_kanban (nome, status, id_produto, id_org) values ('QK_R12', 'ATIVO', " + produto + ", 1)");
		int sprint = BancoTeste.inserir("insert into tb_sprint (nome, status, data_inicio, data_termino, id_quadro_kanban, id_org) values ('SP_R12', 'DESENVOLVIMENTO', '2024-02-01', '2024-02-10', " + quadro + ", 1)");
		// Status 2 with 150 planned, which the report shows as Concluído and 02:30 (150 = 2 × 60 +
		// 30).
		int req = ChamadoTeste.novo("R12_KANBAN", "REQ_R12_K1", 2, "id_sprint, horas_previstas", sprint + ", 150");
		ChamadoTeste.novo("R12_KANBAN", "REQ_R12_FORA", 1, "", "");
		// 4 spent, shown by the report as 00:04.
		BancoTeste.executar("insert into tb_encaminhamento (id_requisicao, horas, id_org) values (" + req + ", 4, 1)");
		TelaTeste.edt(() -> {
			FrameQuadroKanban tela = new FrameQuadroKanban(null, true);
			((QuadroKanbanLov) campo(tela, "tfQuadro")).setValue(quadro);
			TelaTeste.itemMenu(tela, "Resumo Sprint");
			tela.dispose();
		});
		String relatorio = TelaTeste.relatorio();
		assertTrue(relatorio.startsWith("Resumo da Sprint|Sprint: SP_R12 | |"), relatorio);
		// The developer column holds user 1's name, read from the database instead of being
		// written into the test.
		assertTrue(relatorio.endsWith("|" + req + "|REQ_R12_K1|Concluído|" + BancoTeste.texto("select nome from tb_usuario where id_usuario = 1") + "|02:30|00:04|"), relatorio);
	}

	/**
	 * sort(null) uses the natural String order, so the assertions do not depend on the table's row
	 * order.
	 */
	private static List<String> titulos(TableBase<?> tabela) {
		List<String> r = new ArrayList<>();
		for (Object o : tabela.getDados()) {
			r.add(((Requisicao) o).getTitulo());
		}
		r.sort(null);
		return r;
	}
}
