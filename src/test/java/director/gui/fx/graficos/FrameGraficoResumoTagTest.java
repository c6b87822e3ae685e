/*
 * The test creates a product with two tags and two statuses that count hours, one of them marked
 * as a correction status. It adds four tagged requisitions, each with one routing entry per
 * status, runs the BI processing task and then loads the tag summary for the product. The table
 * rows give requisition count and planned hours per tag. The chart holds three hour bars per tag.
 */
package director.gui.fx.graficos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.server.tarefa.agendada.TarefaBIProcessamentoRotinas;
import director.BancoTeste;
import director.persistencia.tables.bi.BITagResumo;
import jdaap.gui.components.chart.IChartItem;

/** Tag summary ("Tags"), on tagged requisitions of a product of its own (rows named h16) that the BI task has processed. */
public class FrameGraficoResumoTagTest {

	@Test
	void resumoDeHorasPorTag() throws Exception {
		BancoTeste.preparar();
		LocalDate hoje = LocalDate.now();
		int produto = BancoTeste.inserir("insert into tb_produto(nome, status, id_org) values ('Produto tag h16', 'ATIVO', 1)");
		int tagA = BancoTeste.inserir("insert into tb_tag(descricao, id_produto, id_org) values ('Tag h16 A', " + produto + ", 1)");
		int tagB = BancoTeste.inserir("insert into tb_tag(descricao, id_produto, id_org) values ('Tag h16 B', " + produto + ", 1)");
		// Both statuses count hours; the second one is flagged as correction.
		String status = "insert into tb_status_requisicao(descricao, contabiliza_horas, correcao, id_org) values ";
		int dev = BancoTeste.inserir(status + "('Dev tag h16', 1, 0, 1)"), correcao = BancoTeste.inserir(status + "('Correção tag h16', 1, 1, 1)");
		// A: two requisitions created this month; B: one this month and one 13 months ago (out of the default 12-month period);
		// planned minutes, then minutes logged in development and in correction
		int[][] reqs = { { tagA, 120, 60, 30 }, { tagA, 60, 60, 0 }, { tagB, 90, 30, 0 }, { tagB, 600, 0, 600 } };
		for (int[] r : reqs) {
			// r[3] == 600 is true only for the fourth row, so that requisition and its entries are
			// dated 13 months back.
			String criada = "'" + (r[3] == 600 ? hoje.minusMonths(13) : hoje) + "'";
			int req = BancoTeste.inserir("insert into tb_requisicao(titulo, id_produto, horas_previstas, data_insercao, id_org) values ('Req tag h16', "
					+ produto + ", " + r[1] + ", " + criada + ", 1)");
			// Two entries per requisition, both dated on the day it was created: development
			// minutes, then correction minutes.
			BancoTeste.executar("insert into tb_encaminhamento(id_requisicao, id_status_novo, horas, data_encaminhamento, id_org) values (" + req + ", "
					+ dev + ", " + r[2] + ", " + criada + ", 1), (" + req + ", " + correcao + ", " + r[3] + ", " + criada + ", 1)");
			BancoTeste.executar("insert into tb_requisicao_tag(id_requisicao, id_tag, id_org) values (" + req + ", " + r[0] + ", 1)");
		}
		// The BI task must run before the screen is loaded, since the summary is built from its
		// processed data.
		new TarefaBIProcessamentoRotinas().executaTarefa(null);
		SwingUtilities.invokeAndWait(() -> {
			FrameGraficoResumoTag tela = new FrameGraficoResumoTag(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<String> tags = new ArrayList<>();
			for (Object o : tela.table.getDados())
				tags.add(((BITagResumo) o).getTag() + " " + ((BITagResumo) o).getQtdeRequisicoes() + " " + ((BITagResumo) o).getHorasPrevistas());
			// A: 2 requisitions, 120 + 60 = 180 planned minutes; B counts only its in-period
			// requisition, with 90 minutes.
			assertEquals(List.of("Tag h16 A 2 180", "Tag h16 B 1 90"), tags, "most requisitions first, period only");

			List<String> barras = new ArrayList<>();
			for (IChartItem i : tela.chart.getBase().getValues())
				barras.add(i.categoriaColumn() + " " + i.categoria() + " " + i.valor());
			// A: 180 min = 3.0 h planned, 60 + 30 + 60 + 0 = 150 min = 2.5 h effective, so
			// correction minutes count as effective too, and 30 min = 0.5 h correction; B: 90 →
			// 1.5, 30 → 0.5, 0 → 0.0.
			assertEquals(List.of("Tag h16 A (2) Horas Previstas 3.0", "Tag h16 A (2) Horas Efetivas 2.5", "Tag h16 A (2) Horas de Correção 0.5",
					"Tag h16 B (1) Horas Previstas 1.5", "Tag h16 B (1) Horas Efetivas 0.5", "Tag h16 B (1) Horas de Correção 0.0"), barras,
					"minutes shown as hours");
			tela.dispose();
		});
	}
}
