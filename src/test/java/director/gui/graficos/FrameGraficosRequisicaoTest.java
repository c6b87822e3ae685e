/*
 * dados builds one shared data set before any test runs. It contains a product, an open and a
 * closed status, two requisition types, three clients with one employee each, seven requisitions
 * dated relative to HOJE, and routing minutes on three of them. Each test opens a chart frame,
 * sets its filters, clicks btCarregar and reads the chart items, mostly through porCategoria. The
 * last test adds its own product and runs the BI task, because its charts read the summary that
 * task builds.
 */
package director.gui.graficos;

import static director.TelaTeste.campo;
import static director.TelaTeste.edt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.server.tarefa.agendada.TarefaBIProcessamentoRotinas;
import director.BancoTeste;
import jdaap.gui.components.chart.AbstractChart;
import jdaap.gui.components.chart.IChartItem;

/**
 * Requisition charts as the ribbon opens them, on rows of a product of its own (named h16).
 */
public class FrameGraficosRequisicaoTest {

	/**
	 * Pinning the day to 10 keeps minusMonths from being clamped at the end of a month, and keeps
	 * m1.plusDays(10) inside the same month.
	 */
	static final LocalDate HOJE = LocalDate.now().withDayOfMonth(10);

	static int produto, bug, melhoria, aberto, fechado;
	/**
	 * Ids of the seven requisitions, in the order listed in the comment above.
	 */
	static int[] req = new int[7];

	@BeforeAll
	static void dados() throws Exception {
		BancoTeste.preparar();
		produto = BancoTeste.inserir("insert into tb_produto(nome, status, id_org) values ('Produto h16', 'ATIVO', 1)");
		String statusSql = "insert into tb_status_requisicao(descricao, permite_encaminhar, id_org) values ";
		aberto = BancoTeste.inserir(statusSql + "('Aberto h16', 1, 1)");
		fechado = BancoTeste.inserir(statusSql + "('Fechado h16', 0, 1)");
		bug = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, id_org) values ('Bug h16', 1)");
		melhoria = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, id_org) values ('Melhoria h16', 1)");
		// Size 4 so that func[i] matches client number i; index 0 stays 0.
		int[] func = new int[4];
		for (int i = 1; i <= 3; i++) {
			int perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('Cliente h16 " + i + "', 1)");
			int cliente = BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, id_perfil, id_org) values ('Cliente h16 " + i + "', " + perfil + ", 1)");
			func[i] = BancoTeste.inserir("insert into tb_cliente_funcionario(id_cliente_empresa, nome, id_org) values (" + cliente + ", 'Func h16', 1)");
		}
		// two months ago: 3 open (clients 1,1,2); last month: 1 open (client 3), 2 finished (client 1) and one suggestion
		req[0] = requisicao(func[1], aberto, bug, "CHAMADO", 2, null);
		req[1] = requisicao(func[1], aberto, bug, "CHAMADO", 2, null);
		req[2] = requisicao(func[2], aberto, melhoria, "CHAMADO", 2, null);
		req[3] = requisicao(func[3], aberto, bug, "CHAMADO", 1, null);
		req[4] = requisicao(func[1], fechado, bug, "CHAMADO", 1, 1);
		req[5] = requisicao(func[1], fechado, melhoria, "CHAMADO", 1, 1);
		req[6] = requisicao(func[2], aberto, bug, "SUGESTAO_MELHORIA", 1, null);
		// Minutes dated now(): bug 90 + 30 and improvement 150.
		BancoTeste.executar("insert into tb_encaminhamento(id_requisicao, horas, data_encaminhamento, id_org) values "
				+ "(" + req[0] + ", 90, now(), 1), (" + req[2] + ", 150, now(), 1), (" + req[3] + ", 30, now(), 1)");
	}

	/**
	 * Inserts a requisition created mesesAtras months before HOJE; data_ultimo_encaminhamento is
	 * null when mesesFim is null and otherwise mesesFim months before HOJE. Returns the new id.
	 */
	static int requisicao(int funcionario, int status, int tipo, String tipoChamado, int mesesAtras, Integer mesesFim) throws Exception {
		return BancoTeste.inserir("insert into tb_requisicao(titulo, id_status_requisicao, tipo_chamado, data_insercao, "
				+ "data_ultimo_encaminhamento, id_cliente_funcionario, id_tipo_requisicao, id_produto, id_org) values ('Req h16', "
				+ status + ", '" + tipoChamado + "', '" + HOJE.minusMonths(mesesAtras) + "', "
				+ (mesesFim == null ? "null" : "'" + HOJE.minusMonths(mesesFim) + "'") + ", " + funcionario + ", " + tipo + ", " + produto + ", 1)");
	}

	/**
	 * Looks up the chart field by name and returns the items of its data.
	 */
	static List<IChartItem> itens(Object tela, String grafico) throws Exception {
		return ((AbstractChart) campo(tela, grafico)).getBase().getValues();
	}

	/** category -> value of the items (last one wins). */
	static Map<String, Double> porCategoria(List<IChartItem> itens) {
		// Insertion order is kept; a repeated category keeps its first position but takes the last
		// value.
		Map<String, Double> m = new LinkedHashMap<>();
		for (IChartItem i : itens)
			m.put(i.categoria(), i.valor());
		return m;
	}

	// new vs finished per month and the running balance, suggestions left out
	@Test
	void saldoMensalContaNovosFinalizadosESaldo() throws Exception {
		edt(() -> {
			FrameGraficoResumoRequisicoesMensal tela = new FrameGraficoResumoRequisicoesMensal(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			// The month label as "MM/yyyy": month 3 of year Y gives "03/Y".
			String mes2 = String.format("%02d/%d", HOJE.minusMonths(2).getMonthValue(), HOJE.minusMonths(2).getYear());
			String mes1 = String.format("%02d/%d", HOJE.minusMonths(1).getMonthValue(), HOJE.minusMonths(1).getYear());
			Map<String, Double> valores = new LinkedHashMap<>();
			for (IChartItem i : itens(tela, "chart"))
				valores.put(i.lineValue() + " " + i.categoria(), i.valor());
			assertEquals(3.0, valores.get(mes2 + " Novos"));
			assertEquals(3.0, valores.get(mes2 + " Saldo"));
			assertEquals(3.0, valores.get(mes1 + " Novos"), "the suggestion is not counted");
			assertEquals(2.0, valores.get(mes1 + " Finalizados"));
			// Two months ago, requisitions 0–2 are new and the balance is 3. Last month,
			// requisitions 3–5 are new (the suggestion is left out) and requisitions 4 and 5 are
			// finished. That gives a balance of 3 + 3 − 2 = 4.
			assertEquals(4.0, valores.get(mes1 + " Saldo"));
			tela.dispose();
		});
	}

	// hours (minutes / 60) per requisition type of the product; a product is required
	@Test
	void horasPorTipoDoProduto() throws Exception {
		edt(() -> {
			FrameGraficoRequisicoesRegistroHorasPorTipo tela = new FrameGraficoRequisicoesRegistroHorasPorTipo(null, true);
			// With no product, the load must leave the chart empty.
			tela.tfProduto.setValue(null);
			tela.btCarregar.doClick();
			assertTrue(itens(tela, "chart").isEmpty(), "no product: nothing loaded");
			tela.tfProduto.setValue(produto);
			// The current year is used because the routing entries are dated now().
			tela.tfAno.setValue(LocalDate.now().getYear());
			tela.btCarregar.doClick();
			Map<String, Double> horas = porCategoria(itens(tela, "chart"));
			// Bug: 90 + 30 = 120 minutes = 2.0 hours; improvement: 150 minutes = 2.5, shown as
			// 3.0.
			assertEquals(2.0, horas.get("Bug h16"), "90 + 30 minutes");
			assertEquals(3.0, horas.get("Melhoria h16"), "150 minutes = 2.5, rounded");
			tela.dispose();
		});
	}

	// pending requisitions per client (first N, the rest summed in "Outros"), per type and per status: only open ones
	@Test
	void pendentesPorClienteTipoEStatus() throws Exception {
		edt(() -> {
			FrameGraficoRequisicoesPendentesPorCliente tela = new FrameGraficoRequisicoesPendentesPorCliente(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			Map<String, Double> porCliente = porCategoria(itens(tela, "chart"));
			// Open non-suggestion requisitions: client 1 has 0 and 1, client 2 has 2, client 3 has
			// 3; client 2's suggestion is left out, for 4 in total.
			assertEquals(Map.of("Cliente h16 1", 2.0, "Cliente h16 2", 1.0, "Cliente h16 3", 1.0), porCliente);
			assertEquals(4, tela.tfTotal.getValue());
			assertEquals("Cliente h16 1", itens(tela, "chart").get(0).categoria(), "most requisitions first");

			// Showing 1 keeps the top client, and the other two clients' 1 + 1 go into "Outros".
			tela.tfMostrar.setValue(1);
			tela.btCarregar.doClick();
			porCliente = porCategoria(itens(tela, "chart"));
			assertEquals(Map.of("Cliente h16 1", 2.0, "Outros", 2.0), porCliente);
			tela.dispose();

			FrameGraficoRequisicoesPendentesPorTipo porTipo = new FrameGraficoRequisicoesPendentesPorTipo(null, true);
			porTipo.tfProduto.setValue(produto);
			porTipo.btCarregar.doClick();
			// Bug: requisitions 0, 1 and 3; improvement: requisition 2.
			assertEquals(Map.of("Bug h16", 3.0, "Melhoria h16", 1.0), porCategoria(itens(porTipo, "chart")));
			assertEquals(4, porTipo.tfTotal.getValue());
			porTipo.dispose();

			FrameGraficoRequisicoesPendentesPorStatus porStatus = new FrameGraficoRequisicoesPendentesPorStatus(null, true);
			// This chart is loaded with no product filter set.
			porStatus.btCarregar.doClick();
			Map<String, Double> status = porCategoria(itens(porStatus, "chart"));
			assertEquals(4.0, status.get("Aberto h16"));
			assertFalse(status.containsKey("Fechado h16"), "finished statuses are not pending");
			porStatus.dispose();
		});
	}

	// mean resolution time and running stock (entries - conclusions) per month, from the BI task's summary
	@Test
	void estoqueETempoMedioPorMes() throws Exception {
		// A separate product keeps these rows out of the counts of the other tests.
		int outroProduto = BancoTeste.inserir("insert into tb_produto(nome, status, id_org) values ('Produto estoque h16', 'ATIVO', 1)");
		// bugs: three created two months ago (two finished last month, 10 days apart), one last month; an improvement last month
		LocalDate m2 = HOJE.minusMonths(2), m1 = HOJE.minusMonths(1);
		// Each row is type, creation date and finish date (null for open ones); finished rows get
		// the closed status.
		Object[][] reqs = { { bug, m2, null }, { bug, m2, m1 }, { bug, m2, m1.plusDays(10) }, { bug, m1, null }, { melhoria, m1, null } };
		for (Object[] r : reqs)
			BancoTeste.executar("insert into tb_requisicao(titulo, id_tipo_requisicao, id_produto, id_status_requisicao, data_insercao, "
					+ "data_ultimo_encaminhamento, id_org) values ('Req estoque h16', " + r[0] + ", " + outroProduto + ", " + (r[2] == null ? aberto : fechado)
					+ ", '" + r[1] + "', " + (r[2] == null ? "null" : "'" + r[2] + "'") + ", 1)");
		// The stock and mean-time charts read the BI summary, so the task runs after the inserts.
		new TarefaBIProcessamentoRotinas().executaTarefa(null);
		// The two bugs created at m2 finish D and D + 10 days later, D being the days from m2 to
		// m1, so their mean is D + 5; for example, a 30-day month gives 35.
		double dias = java.time.temporal.ChronoUnit.DAYS.between(m2, m1) + 5;
		edt(() -> {
			FrameGraficoEstoqueRequisicoesPorTipo tela = new FrameGraficoEstoqueRequisicoesPorTipo(null, true);
			tela.tfProduto.setValue(outroProduto);
			tela.tfTipo.setValue(bug);
			tela.btCarregar.doClick();
			List<IChartItem> estoque = itens(tela, "chart");
			int n = estoque.size();
			// Last three stock points for bugs: 3 created at m2; then +1 − 2 = 2 at m1; still 2 in
			// the current month. The improvement is left out by the type filter.
			assertEquals(List.of(3.0, 2.0, 2.0), List.of(estoque.get(n - 3).valor(), estoque.get(n - 2).valor(), estoque.get(n - 1).valor()),
					"3 in, then 1 in and 2 out, then nothing");
			List<IChartItem> movimento = itens(tela, "chartMovimento");
			int k = movimento.size();
			// With two items per month, k-4 and k-3 are last month's entries and conclusions, and
			// the last two belong to the current month.
			assertEquals(List.of(1.0, 2.0), List.of(movimento.get(k - 4).valor(), movimento.get(k - 3).valor()), "last month: in, out");
			tela.dispose();

			FrameGraficoTempoMedioRequisicoesPorTipo tempo = new FrameGraficoTempoMedioRequisicoesPorTipo(null, true);
			tempo.tfProduto.setValue(outroProduto);
			tempo.tfTipo.setValue(bug);
			tempo.btCarregar.doClick();
			List<IChartItem> medias = itens(tempo, "chart");
			// Both conclusions fall in month m1, so a single mean is plotted.
			assertEquals(1, medias.size(), "only months with conclusions");
			assertEquals(dias, medias.get(0).valor(), "mean of the two, in days");
			tempo.dispose();
		});
	}
}
