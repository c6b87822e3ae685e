/*
 * Builds two client companies with one and two requisitions dated today, then opens
 * GraficoRequisicoesClientePorMesAction through FrameDaapAction on the event thread. It selects
 * the current month in the action's month table, clicks the chart button and collects the bars for
 * these two clients only, so other rows in the database do not change the result.
 */
package director.gui.actions.grafico;

import static director.BancoTeste.inserir;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;
import director.persistencia.tables.graficos.MesesFiltro;
import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.constructor.FrameDaapAction;

/** a chart action opened by the declarative-screen host: its inicialize lists the months, its button charts the month's requisitions per client. */
class GraficoRequisicoesClientePorMesActionTest {

	@Test
	void g6_graficoDoMesPeloHost() throws Exception {
		BancoTeste.preparar();
		LocalDate hoje = LocalDate.now();
		for (int i = 0; i < 2; i++) {
			String nome = "Cli G6 " + i;
			int perfil = inserir("insert into tb_perfil(nome, id_org) values ('" + nome + "', 1)");
			int cliente = inserir("insert into tb_cliente_empresa(razao_social, id_perfil, id_org) values ('" + nome + "', " + perfil + ", 1)");
			int func = inserir("insert into tb_cliente_funcionario(id_cliente_empresa, id_org) values (" + cliente + ", 1)");
			// r runs from 0 to i, so client i gets i+1 requisitions: "Cli G6 0" gets 1 and "Cli G6
			// 1" gets 2, matching 1.0 and 2.0 below.
			for (int r = 0; r <= i; r++) {
				inserir("insert into tb_requisicao(id_cliente_funcionario, tipo_chamado, data_insercao, id_org) values (" + func + ", 'CHAMADO', '" + hoje + "', 1)");
			}
		}
		List<String> barras = new ArrayList<>();
		TelaTeste.edt(() -> {
			FrameDaapAction tela = new FrameDaapAction(GraficoRequisicoesClientePorMesAction.class);
			Object acao = campo(tela, "acao");
			// The month row is found by today's year and month value, not by position.
			TelaTeste.selecionar(campo(acao, "table"), o -> ((MesesFiltro) o).getAno() == hoje.getYear() && ((MesesFiltro) o).getMes() == hoje.getMonthValue());
			((Map<String, JButton>) campo(tela, "botoes")).get("carregarGrafico").doClick();
			for (IChartItem item : ((SimpleBarChart) campo(acao, "chart")).getBase().getValues()) {
				if (String.valueOf(item.categoria()).startsWith("Cli G6")) {
					barras.add(item.categoria() + " " + item.valor());
				}
			}
			tela.dispose();
		});
		// List equality also checks order: client 0's bar must come before client 1's.
		assertEquals(List.of("Cli G6 0 1.0", "Cli G6 1 2.0"), barras);
	}
}
