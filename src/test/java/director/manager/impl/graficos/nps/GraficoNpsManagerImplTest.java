/*
 * Checks the NPS chart manager on one set of rows inserted before all tests: score bands of one
 * evaluation, the NPS and percentage formulas, participant totals, a group's joined figures, the
 * previous evaluation of a group, and the per-category summary. Two groups and four evaluations
 * are created: in the main group 2018, 2019 and 2020, and one mid-2019 evaluation in the other
 * group. Most participants go to the 2020 evaluation and one to 2019. The tests only read these
 * rows, so they can run in any order.
 */
package director.manager.impl.graficos.nps;

import static director.BancoTeste.inserir;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.nps.NpsAvaliacao;
import base.security.Session;
import director.BancoTeste;
import director.manager.graficos.nps.GraficoNpsManager;
import director.persistencia.tables.graficos.nps.GraficoResultadoNps;

/** N2/N3: NPS figures (detractors 0-6, neutrals 7-8, promoters 9-10 of those who answered) for rows inserted here. */
class GraficoNpsManagerImplTest {

	/**
	 * Ids set in preparar and shared by every test; no test changes the rows behind them.
	 */
	static int grupo, anterior, atual, outroGrupo;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		// An insert with no columns fills every column with its default and only yields a new
		// group id.
		grupo = inserir("insert into tb_nps_grupo_avaliacao values ()");
		outroGrupo = inserir("insert into tb_nps_grupo_avaliacao values ()");
		// This 2019 evaluation is the one findAvaliacaoAnterior must pick for 2020, since it is
		// the closest earlier evaluation in the same group.
		anterior = inserir("insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org) values ("
				+ grupo + ", 'NPS_H15_M_2019', '2019-01-01', '2019-01-31', 1)");
		inserir("insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org) values ("
				+ grupo + ", 'NPS_H15_M_2018', '2018-01-01', '2018-01-31', 1)");
		inserir("insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org) values ("
				+ outroGrupo + ", 'NPS_H15_M_OUTRO', '2019-06-01', '2019-06-30', 1)");
		atual = inserir("insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org) values ("
				+ grupo + ", 'NPS_H15_M_2020', '2020-01-01', '2020-01-31', 1)");
		int catA = inserir("insert into tb_nps_categoria (descricao, descricao_nps_categoria) values ('CAT_H15_M_A', 'CAT_H15_M_A')");
		int catB = inserir("insert into tb_nps_categoria (descricao, descricao_nps_categoria) values ('CAT_H15_M_B', 'CAT_H15_M_B')");
		// current: answered 0,6 (D) 7,8 (N) 9,10,10 (P); a 10 that chose not to answer; one not answered yet
		int[] notas = { 0, 6, 7, 8, 9, 10, 10 };
		// The first four answers (0, 6, 7, 8) go to category A, and the last three (9, 10, 10) to
		// category B.
		for (int i = 0; i < notas.length; i++) {
			participante(atual, notas[i], "SIM", i < 4 ? catA : catB);
		}
		// The opt-out participant is put in category B, which brings B to 4 in the category
		// summary.
		participante(atual, 10, "NAO", catB);
		// No note, no opt-out flag and no category: this participant counts only in the
		// all-participants total.
		participante(atual, null, null, null);
		// A single detractor in the 2019 evaluation, which shows up only in the group's joined
		// figures.
		participante(anterior, 3, "SIM", catA);
	}

	/**
	 * Inserts one participant. A null Integer concatenates as the SQL literal null, and the
	 * opt-out flag is quoted only when present.
	 */
	static void participante(int avaliacao, Integer nota, String optou, Integer categoria) throws Exception {
		inserir("insert into tb_nps_participante (id_nps_avaliacao, nota, optou_nao_avaliar, id_nps_categoria, nome, id_org) values ("
				+ avaliacao + ", " + nota + ", " + (optou == null ? "null" : "'" + optou + "'") + ", " + categoria + ", 'PART_H15', 1)");
	}
	static GraficoNpsManager manager() throws Exception {
		return FacadeFactoryLocal.with(GraficoNpsManager.class);
	}

	@Test
	void resultadoPorFaixaDeNota() throws Exception {
		ArrayList<GraficoResultadoNps> r = manager().findByIdNpsAvaliacao(Session.getUsuario(), atual);
		// Three bands in the order detractors, neutrals, promoters.
		assertEquals(3, r.size());
		assertEquals("Detratores", r.get(0).getDescricao());
		assertEquals(2, r.get(0).getQtd());
		assertEquals("Neutros", r.get(1).getDescricao());
		assertEquals(2, r.get(1).getQtd());
		assertEquals("Promotores", r.get(2).getDescricao());
		assertEquals(3, r.get(2).getQtd());
		// NPS = (P - D) x 100 / total; percentages of the total; nothing answered gives 0
		assertEquals(14.29, manager().calcularResultado(3, 2, 2), 0.001);
		// The first call, (3, 2, 2), gives (3 - 2) × 100 / 7 ≈ 14.29, so the arguments read as
		// promoters, detractors, neutrals. This call gives (1 - 3) × 100 / 4 = -50.
		assertEquals(-50.0, manager().calcularResultado(1, 3, 0), 0.001);
		assertEquals(0.0, manager().calcularResultado(0, 0, 0), 0.001);
		// 2 of 7 gives 28.57. A total of 0 gives 0 instead of a division error.
		assertEquals(28.57, manager().calcularPercentual(2, 7), 0.001);
		assertEquals(0.0, manager().calcularPercentual(2, 0), 0.001);
		// participants: all of the evaluation, and those who answered
		assertEquals(9, manager().findTotais(false, atual, Session.getUsuario()));
		// All participants number 9: seven answered, the opt-out and the unanswered one. Passing
		// true keeps only the seven who answered.
		assertEquals(7, manager().findTotais(true, atual, Session.getUsuario()));
		// the group's figures join all its evaluations
		ArrayList<GraficoResultadoNps> g = manager().findByIdNpsGrupoAvaliacao(Session.getUsuario(), grupo);
		assertEquals(3, g.get(0).getQtd());
		assertEquals(3, g.get(2).getQtd());
		// A null evaluation id gives null rather than empty bands.
		assertNull(manager().findByIdNpsAvaliacao(Session.getUsuario(), null));
	}

	@Test
	void avaliacaoAnteriorDoMesmoGrupo() throws Exception {
		NpsAvaliacao a = new NpsAvaliacao();
		a.setIdNpsAvaliacao(atual);
		a.setIdNpsGrupoAvaliacao(grupo);
		// For 2020 the result is 2019, not 2018, so the nearest earlier evaluation is chosen.
		assertEquals(anterior, manager().findAvaliacaoAnterior(a, Session.getUsuario()).getIdNpsAvaliacao());
		a.setIdNpsAvaliacao(anterior);
		assertEquals("NPS_H15_M_2018", manager().findAvaliacaoAnterior(a, Session.getUsuario()).getDescricaoNpsAvaliacao());
		// The other group holds only a mid-2019 evaluation, which starts after the January 2019
		// one, so nothing earlier exists and the result is null.
		a.setIdNpsGrupoAvaliacao(outroGrupo);
		assertNull(manager().findAvaliacaoAnterior(a, Session.getUsuario()));
	}

	@Test
	void resumoPorCategoria() throws Exception {
		Map<String, Integer> porCategoria = new TreeMap<>();
		// Each item is read through the chart-item interface as a category and a value.
		for (Object o : manager().findGraficoResumoPorCategoria(Session.getUsuario(), atual)) {
			porCategoria.put(((jdaap.gui.components.chart.IChartItem) o).categoria(), ((jdaap.gui.components.chart.IChartItem) o).valor().intValue());
		}
		// A counts notes 0, 6, 7 and 8; B counts 9, 10, 10 and the opt-out 10. The participant
		// without a category is left out.
		assertEquals(Map.of("CAT_H15_M_A", 4, "CAT_H15_M_B", 4), porCategoria);
	}
}
