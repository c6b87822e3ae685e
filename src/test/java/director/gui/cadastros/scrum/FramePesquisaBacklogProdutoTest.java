/*
 * Tests the product backlog search: tickets with different backlog flags, scores and planned hours
 * are seeded for one product, together with two planning-poker values and two votes on the first
 * ticket. The list must hold only the flagged tickets of the chosen product, in the expected
 * order, and the pending-hours check narrows it to the ticket without hours. The multiplier and
 * the two vote averages are then applied to that ticket through menu items, and its stored columns
 * are checked after the event-thread block.
 */
package director.gui.cadastros.scrum;

import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.components.combo.ComboBoxProduto;
import director.persistencia.tables.basicos.Requisicao;
import jdaap.gui.components.checkbox.Check;

/** the product backlog (open backlog items by score, pending-hours filter), multiplier and the vote averages applied. */
class FramePesquisaBacklogProdutoTest {

	/**
	 * Name passed to the ChamadoTeste helpers so the product and its tickets belong together.
	 */
	private static final String P = "H12_BACKLOG";

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * Reruns the search on each call and returns the titles in table order, so the assertions also
	 * check the ordering.
	 */
	private static List<String> titulos(FramePesquisaBacklogProduto tela) {
		tela.pesquisar();
		List<String> r = new ArrayList<>();
		for (Object o : tela.getTable().getDados()) {
			r.add(((Requisicao) o).getTitulo());
		}
		return r;
	}

	/**
	 * Selects the row whose title matches; if none matches, the selection is left as it was.
	 */
	private static void selecionar(FramePesquisaBacklogProduto tela, String titulo) {
		for (int i = 0; i < tela.getTable().getDados().size(); i++) {
			if (titulo.equals(((Requisicao) tela.getTable().getDados().get(i)).getTitulo())) {
				tela.getTable().setRowSelectionInterval(i, i);
			}
		}
	}

	@Test
	void backlogMultiplicadorEVotacao() throws Exception {
		int produto = ChamadoTeste.base(P);
		BancoTeste.executar("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values ('BKL_H12_PJ', " + produto + ", 'CORRENTE', 1, 1)");
		// Backlog ticket with score 10 and 0 planned hours, the only one that passes the
		// pending-hours filter and the one the actions target.
		int r1 = ChamadoTeste.novo(P, "BK_H12_1", 1, "backlog, score, horas_previstas", "1, 10, 0");
		// Backlog ticket with score 30 and 300 planned hours: listed first by default, dropped by
		// the pending-hours filter.
		ChamadoTeste.novo(P, "BK_H12_2", 1, "backlog, score, horas_previstas", "1, 30, 300");
		// backlog 0, so this ticket never appears despite having the highest score.
		ChamadoTeste.novo(P, "BK_H12_3", 1, "backlog, score", "0, 50");
		ChamadoTeste.novo(P, "BK_H12_4", 2, "backlog, score", "1, 40");
		// Two planning-poker values, A worth 120 hours and B worth 240; the two votes below use
		// one each.
		BancoTeste.executar("insert into tb_planning_poker (descricao, valor, horas, status, id_org) values ('PP_H12_A', 3, 120, 'ATIVO', 1), ('PP_H12_B', 5, 240, 'ATIVO', 1)");
		// Two votes on r1: importance 3 and 5, relevance 4 and 2, coverage 1 and 2, one tied to A
		// and one to B.
		BancoTeste.executar("insert into tb_votacao_ira_requisicao (id_requisicao, importancia, relevancia, abrangencia, id_planning_poker, id_org) "
				+ "select " + r1 + ", 3, 4, 1, (select id_planning_poker from tb_planning_poker where descricao = 'PP_H12_A'), 1 union all "
				+ "select " + r1 + ", 5, 2, 2, (select id_planning_poker from tb_planning_poker where descricao = 'PP_H12_B'), 1");

		TelaTeste.edt(() -> {
			FramePesquisaBacklogProduto tela = new FramePesquisaBacklogProduto(null, true);
			((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
			// The order follows score, 30 before 10; BK_H12_3 is not in the backlog, and BK_H12_4
			// must be left out as well.
			assertEquals(List.of("BK_H12_2", "BK_H12_1"), titulos(tela));
			((Check) campo(tela, "tfPendenteHoras")).setSelected(true);
			// With pending hours on, only BK_H12_1 remains, because it has 0 planned hours and
			// BK_H12_2 has 300.
			assertEquals(List.of("BK_H12_1"), titulos(tela));

			// The row is selected again before each menu action so every action targets BK_H12_1.
			selecionar(tela, "BK_H12_1");
			TelaTeste.menu(tela, "btAplicarMultiplicador", "Add Multiplicador (+1)");
			selecionar(tela, "BK_H12_1");
			TelaTeste.menu(tela, "btAplicarVotacao", "Aplicar IRA");
			selecionar(tela, "BK_H12_1");
			TelaTeste.menu(tela, "btAplicarVotacao", "Aplicar Planning Poker");
			// r1 now has 180 planned hours, so the still-active pending-hours filter drops it and
			// the list is empty.
			assertEquals(List.of(), titulos(tela));
			tela.dispose();
		});
		assertEquals(1, ChamadoTeste.inteiro("select multiplicador from tb_requisicao where id_requisicao = " + r1));
		// The averages are applied: importance (3+5)/2 = 4 and relevance (4+2)/2 = 3.
		assertEquals(4, ChamadoTeste.inteiro("select importancia from tb_requisicao where id_requisicao = " + r1));
		assertEquals(3, ChamadoTeste.inteiro("select relevancia from tb_requisicao where id_requisicao = " + r1));
		// Coverage (1+2)/2 = 1.5 must be stored as 2.
		assertEquals(2, ChamadoTeste.inteiro("select abrangencia from tb_requisicao where id_requisicao = " + r1));
		// Planned hours are the mean of the two poker values, (120+240)/2 = 180.
		assertEquals(180, ChamadoTeste.inteiro("select horas_previstas from tb_requisicao where id_requisicao = " + r1));
	}
}
