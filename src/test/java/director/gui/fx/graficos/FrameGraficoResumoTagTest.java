package director.gui.fx.graficos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.persistencia.tables.bi.BITagResumo;
import jdaap.gui.components.chart.IChartItem;

/** M9 Tag summary ("Tags"), on tags of a product of its own (rows named h16). */
public class FrameGraficoResumoTagTest {

	@Test
	void resumoDeHorasPorTag() throws Exception {
		BancoTeste.preparar();
		LocalDate hoje = LocalDate.now();
		int produto = BancoTeste.inserir("insert into tb_produto(nome, status, id_org) values ('Produto tag h16', 'ATIVO', 1)");
		int tagA = BancoTeste.inserir("insert into tb_tag(descricao, id_produto, id_org) values ('Tag h16 A', " + produto + ", 1)");
		int tagB = BancoTeste.inserir("insert into tb_tag(descricao, id_produto, id_org) values ('Tag h16 B', " + produto + ", 1)");
		// A: two requisitions this month; B: one this month and one 13 months ago (out of the default 12-month period)
		String[] resumos = { "120, 90, 30, '" + hoje + "'", "60, 60, 0, '" + hoje + "'", "90, 30, 0, '" + hoje + "'",
				"600, 600, 600, '" + hoje.minusMonths(13) + "'" };
		int[] tagDe = { tagA, tagA, tagB, tagB };
		for (int i = 0; i < resumos.length; i++) {
			int req = BancoTeste.inserir("insert into tb_requisicao(titulo, id_org) values ('Req tag h16', 1)");
			BancoTeste.executar("insert into bi_requisicao_resumo(id_requisicao, horas_previstas, horas_efetivas, horas_correcao, data_referencia, id_org) "
					+ "values (" + req + ", " + resumos[i] + ", 1)");
			BancoTeste.executar("insert into tb_requisicao_tag(id_requisicao, id_tag, id_org) values (" + req + ", " + tagDe[i] + ", 1)");
		}
		SwingUtilities.invokeAndWait(() -> {
			FrameGraficoResumoTag tela = new FrameGraficoResumoTag(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<String> tags = new ArrayList<>();
			for (Object o : tela.table.getDados())
				tags.add(((BITagResumo) o).getTag() + " " + ((BITagResumo) o).getQtdeRequisicoes() + " " + ((BITagResumo) o).getHorasPrevistas());
			assertEquals(List.of("Tag h16 A 2 180", "Tag h16 B 1 90"), tags, "most requisitions first, period only");

			List<String> barras = new ArrayList<>();
			for (IChartItem i : tela.chart.getBase().getValues())
				barras.add(i.categoriaColumn() + " " + i.categoria() + " " + i.valor());
			assertEquals(List.of("Tag h16 A (2) Horas Previstas 3.0", "Tag h16 A (2) Horas Efetivas 2.5", "Tag h16 A (2) Horas de Correção 0.5",
					"Tag h16 B (1) Horas Previstas 1.5", "Tag h16 B (1) Horas Efetivas 0.5", "Tag h16 B (1) Horas de Correção 0.0"), barras,
					"minutes shown as hours");
			tela.dispose();
		});
	}
}
