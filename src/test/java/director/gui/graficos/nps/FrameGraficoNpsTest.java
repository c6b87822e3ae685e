/*
 * Seeds one NPS group with two evaluations, one category and their participants once for the whole
 * class, then opens three chart screens and checks the figures each one draws. Because preparar is
 * @BeforeAll, all three tests read the same rows. escolher selects the group and evaluation on the
 * screens that offer those combos. valores turns a chart's items into a label-to-value map so a
 * whole chart can be compared with one Map.of.
 */
package director.gui.graficos.nps;

import static director.BancoTeste.inserir;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.components.combo.ComboBoxNpsAvaliacao;
import base.gui.components.combo.ComboBoxNpsGrupoAvaliacao;
import director.BancoTeste;
import director.TelaTeste;
import director.persistencia.tables.graficos.nps.GraficoIndiceGeralNps;
import jdaap.gui.components.chart.AbstractChart;
import jdaap.gui.components.chart.IChartItem;

/** N2 result pie, N3 summary by category, N4 evolution line: the figures the screens show for rows inserted here. */
class FrameGraficoNpsTest {

	/**
	 * Generated ids of the seeded group and its two evaluations, set in preparar and read by every
	 * test.
	 */
	static int grupo, anterior, atual;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		// An empty values list inserts a row with only column defaults; the returned int is used
		// as the group id for both evaluations.
		grupo = inserir("insert into tb_nps_grupo_avaliacao values ()");
		anterior = inserir("insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org) values ("
				+ grupo + ", 'NPS_H15_T_ANTERIOR', '2021-01-01', '2021-02-10', 1)");
		atual = inserir("insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org) values ("
				+ grupo + ", 'NPS_H15_T_ATUAL', '2021-03-01', '2021-03-31', 1)");
		int cat = inserir("insert into tb_nps_categoria (descricao, descricao_nps_categoria) values ('CAT_H15_T', 'CAT_H15_T')");
		// current: 1 detractor, 1 neutral, 2 promoters, 1 did not answer -> NPS 25.0, "4 de 5"
		for (int nota : new int[] { 5, 8, 9, 10 }) {
			// Each of the four rows has a score and the 'SIM' flag. Traced on the usual NPS bands:
			// 5 is a detractor, 8 is neutral, 9 and 10 are promoters, so (2 − 1) / 4 × 100 = 25.
			inserir("insert into tb_nps_participante (id_nps_avaliacao, nota, optou_nao_avaliar, id_nps_categoria, id_org) values (" + atual + ", " + nota + ", 'SIM', " + cat + ", 1)");
		}
		// This row has neither a score nor the flag. It is left out of the four answers that form
		// the NPS denominator, but it is still counted in the total of 5 and in the category bar.
		inserir("insert into tb_nps_participante (id_nps_avaliacao, id_nps_categoria, id_org) values (" + atual + ", " + cat + ", 1)");
		// The earlier evaluation has a single score of 2 and no category. That makes it one
		// detractor out of one answer, so its result is (0 − 1) / 1 × 100 = −100.
		inserir("insert into tb_nps_participante (id_nps_avaliacao, nota, optou_nao_avaliar, id_org) values (" + anterior + ", 2, 'SIM', 1)");
	}

	/**
	 * The group is set before the evaluation, so the evaluation value is chosen within the already
	 * selected group.
	 */
	static void escolher(Object tela) throws Exception {
		((ComboBoxNpsGrupoAvaliacao) campo(tela, "tfGrupoAvaliacao")).setValue(grupo);
		((ComboBoxNpsAvaliacao) campo(tela, "tfAvaliacao")).setValue(atual);
	}

	/**
	 * Each item's category label becomes a key. If two items share a label, the later value
	 * overwrites the earlier one. The TreeMap keeps failure messages sorted, and Map equality
	 * ignores order.
	 */
	static Map<String, Double> valores(AbstractChart chart) {
		Map<String, Double> m = new TreeMap<>();
		for (IChartItem i : chart.getBase().getValues()) {
			m.put(i.categoria(), i.valor());
		}
		return m;
	}

	@Test
	void resultadoNpsPizza() throws Exception {
		TelaTeste.edt(() -> {
			FrameGraficoResultadoNpsPizza tela = new FrameGraficoResultadoNpsPizza(null, true);
			escolher(tela);
			// The pie screen has no explicit load call here, so setting the combos alone produces
			// these labels.
			assertEquals("Resultado: 25.0%", ((JLabel) campo(tela, "lbResultado")).getText());
			assertEquals("Participantes 4 de 5", ((JLabel) campo(tela, "lbTotalParticipantes")).getText());
			AbstractChart chart = (AbstractChart) campo(tela, "chart");
			assertEquals(Map.of("Detratores", 1.0, "Neutros", 1.0, "Promotores", 2.0), valores(chart));
			assertEquals("NPS_H15_T_ATUAL", chart.getChart().getTitle().getText());
			// the previous evaluation of the same group, beside it
			AbstractChart anteriorChart = (AbstractChart) campo(tela, "chartAnterior");
			assertEquals("NPS_H15_T_ANTERIOR", anteriorChart.getChart().getTitle().getText());
			// Empty bands still appear as 0.0 entries, so the map must list all three bands.
			assertEquals(Map.of("Detratores", 1.0, "Neutros", 0.0, "Promotores", 0.0), valores(anteriorChart));
			tela.dispose();
		});
	}

	@Test
	void resumoPorCategoriaBarra() throws Exception {
		TelaTeste.edt(() -> {
			FrameGraficoResumoPorCategoriaNpsBarra tela = new FrameGraficoResumoPorCategoriaNpsBarra(null, true);
			escolher(tela);
			// Unlike the pie screen, this screen is filled only after carregarGrafico is called.
			tela.carregarGrafico();
			// 5.0 counts all five current participants, including the one who did not answer. The
			// earlier evaluation's participant has no category, so it adds nothing here.
			assertEquals(Map.of("CAT_H15_T", 5.0), valores((AbstractChart) campo(tela, "chart")));
			tela.dispose();
		});
	}

	@Test
	void indiceGeralNpsLinha() throws Exception {
		TelaTeste.edt(() -> {
			FrameGraficoIndiceGeralNpsLinha tela = new FrameGraficoIndiceGeralNpsLinha(null, true);
			// No group is chosen, so the chart may hold items for other evaluations already in the
			// database. The checks below consider only the two seeded ids.
			tela.carregarGrafico();
			Map<String, Double> atualPorTipo = new TreeMap<>();
			for (IChartItem i : ((AbstractChart) campo(tela, "chart")).getBase().getValues()) {
				GraficoIndiceGeralNps g = (GraficoIndiceGeralNps) i;
				// Each series of the current evaluation is collected by its type label, and every
				// one of its points must fall in the current evaluation's month column.
				if (g.getIdNpsAvaliacao() == atual) {
					atualPorTipo.put(g.categoria(), g.valor());
					assertEquals("MAR/2021", g.categoriaColumn());
				} else if (g.getIdNpsAvaliacao() == anterior && g.categoria().startsWith("Resultado")) {
					assertEquals(-100.0, g.valor(), 0.001);
					assertEquals("FEV/2021", g.categoriaColumn());
				}
			}
			// The shares use the four answers as denominator: 1/4 = 25 detractors, 1/4 = 25
			// neutral, 2/4 = 50 promoters. The result is 50 − 25 = 25.
			assertEquals(Map.of("Detrator %", 25.0, "Neutro %", 25.0, "Promotor %", 50.0, "Resultado %", 25.0), atualPorTipo);
			tela.dispose();
		});
	}
}
