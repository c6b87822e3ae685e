package director.gui.cadastros.painelgestor.desenvolvimento;

import static director.TelaTeste.campo;
import static director.TelaTeste.edt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.persistencia.tables.bi.ChartDataLine;
import base.server.tarefa.agendada.TarefaBIProcessamentoRotinas;
import director.BancoTeste;
import director.persistencia.tables.basicos.Requisicao;
import jdaap.gui.components.chart.AbstractChart;
import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.table.TableBase;

/**
 * Manager's panel as the ribbon opens the screens, on requisitions and forwardings of a product of its own
 * (named h16) that the server's BI task has processed.
 */
public class PainelGestorTest {

	/**
	 * All dates are relative to the day of the run, so the accumulated share depends on the month.
	 */
	static final LocalDate HOJE = LocalDate.now();

	static int produto, a, b, c, correcao;

	@BeforeAll
	static void dados() throws Exception {
		BancoTeste.preparar();
		produto = BancoTeste.inserir("insert into tb_produto(nome, status, id_org) values ('Produto painel h16', 'ATIVO', 1)");
		// The bug flag decides which hours go to the Bug slice.
		int bug = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, bug, id_org) values ('Bug h16', 1, 1)");
		int melhoria = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, bug, id_org) values ('Melhoria h16', 0, 1)");
		String status = "insert into tb_status_requisicao(descricao, permite_encaminhar, contabiliza_horas, correcao, id_org) values ";
		int dev = BancoTeste.inserir(status + "('Dev h16', 1, 1, 0, 1)");
		// The correction flag marks rework. It is kept in a field for the test that logs a
		// correction of its own.
		correcao = BancoTeste.inserir(status + "('Correção h16', 1, 1, 1, 1)");
		int concluido = BancoTeste.inserir(status + "('Concluído h16', 0, 0, 0, 1)");
		// all three created last month and concluded today: A and C on or before the due date, B late; planned hours A 200, B 50
		String req = "insert into tb_requisicao(titulo, id_tipo_requisicao, id_produto, id_status_requisicao, data_insercao, data_ultimo_encaminhamento, "
				+ "data_prevista_conclusao, horas_previstas, id_org) values ('Req painel h16 ";
		// The shared middle of the three inserts: concluded status, inserted a month ago, last
		// forwarding today. The due date follows: A is due today, B two months ago, C in three
		// days.
		String datas = ", " + concluido + ", '" + HOJE.minusMonths(1) + "', '" + HOJE + "', '";
		a = BancoTeste.inserir(req + "A', " + bug + ", " + produto + datas + HOJE + "', 200, 1)");
		b = BancoTeste.inserir(req + "B', " + melhoria + ", " + produto + datas + HOJE.minusMonths(2) + "', 50, 1)");
		c = BancoTeste.inserir(req + "C', " + melhoria + ", " + produto + datas + HOJE.plusDays(3) + "', 0, 1)");
		// two users, each with an employee of his own (the second one's monthly base is 240 minutes)
		int[] func = new int[2], usu = new int[2];
		for (int i = 0; i < 2; i++) {
			func[i] = BancoTeste.inserir("insert into tb_funcionario(nome, id_perfil, base_calculo_horas_mes, id_org) values ('Func h16', 1, 240, 1)");
			usu[i] = BancoTeste.inserir("insert into tb_usuario(nome, status, id_funcionario, id_org) values ('Usuario h16', 'A', " + func[i] + ", 1)");
		}
		// this month: the first user logs 30 min on the bug and 90 correcting B (rework), the other user 120 on C; last month 60 + 60
		Object[][] encs = { { a, dev, usu[0], 30, HOJE }, { b, correcao, usu[0], 90, HOJE }, { c, dev, usu[1], 120, HOJE },
				{ a, dev, usu[0], 60, HOJE.minusMonths(1) }, { b, dev, usu[0], 60, HOJE.minusMonths(1) } };
		// This month sums to 240 minutes (30 + 90 + 120) and last month to 120. These are the
		// denominators of the shares asserted below.
		for (Object[] e : encs)
			BancoTeste.executar("insert into tb_encaminhamento(id_requisicao, id_status_novo, id_usuario_novo, horas, data_encaminhamento, id_org) values ("
					+ e[0] + ", " + e[1] + ", " + e[2] + ", " + e[3] + ", '" + e[4] + "', 1)");
		// time clock today: the first user 480 min; the other user 0, so his employee's monthly base counts
		BancoTeste.executar("insert into tb_registro_ponto_dia(data_ponto, id_funcionario, total_horas_dia) values ('" + HOJE + "', " + func[0] + ", 480), ('"
				+ HOJE + "', " + func[1] + ", 0)");
		// The screens read what this task has processed, so it runs after every insert.
		new TarefaBIProcessamentoRotinas().executaTarefa(null);
	}

	static List<IChartItem> itens(Object tela, String grafico) throws Exception {
		return ((AbstractChart) campo(tela, grafico)).getBase().getValues();
	}

	// share of hours on bugs in the period (pie), per month (last 6) and accumulated since January
	@Test
	void indiceDeBug() throws Exception {
		edt(() -> {
			FrameGraficoDevBug tela = new FrameGraficoDevBug(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> pizza = itens(tela, "chart");
			assertEquals("Bug", pizza.get(0).categoria());
			assertEquals(12.5, pizza.get(0).valor(), "30 of 240 minutes");
			assertEquals(87.5, pizza.get(1).valor());

			List<IChartItem> mensal = itens(tela, "chartLineMensal");
			// Last month 60 of 120 minutes went to the bug, which is 50. This month 30 of 240 is
			// 12.5.
			assertEquals(List.of(50.0, 12.5), List.of(mensal.get(0).valor(), mensal.get(1).valor()));
			List<IChartItem> acumulado = itens(tela, "chartLineAcumulado");
			// In January only this month counts: 30 of 240.
			assertEquals(HOJE.getMonthValue() > 1 ? 25.0 : 12.5, acumulado.get(acumulado.size() - 1).valor(), "(60 + 30) of 360 since January");

			tela.tfData.setDataInicio(null);
			tela.btCarregar.doClick();
			// Clearing the start date makes the load do nothing, so the chart keeps its two
			// slices.
			assertEquals(2, itens(tela, "chart").size(), "no period: nothing reloaded");
			tela.dispose();
		});
	}

	// share of hours in corrections (rework) vs development
	@Test
	void indiceDeRetrabalho() throws Exception {
		edt(() -> {
			FrameGraficoDevRetrabalho tela = new FrameGraficoDevRetrabalho(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> pizza = itens(tela, "chart");
			// 90 of 240 minutes were logged in the correction status, which is 37.5. Last month
			// had none, hence the 0.0 below.
			assertEquals(List.of("Retrabalho 37.5", "Desenvolvimento 62.5"),
					List.of(pizza.get(0).categoria() + " " + pizza.get(0).valor(), pizza.get(1).categoria() + " " + pizza.get(1).valor()));
			List<IChartItem> mensal = itens(tela, "chartLineMensal");
			assertEquals(List.of(0.0, 37.5), List.of(mensal.get(0).valor(), mensal.get(1).valor()));
			tela.dispose();
		});
	}

	// a correction logged today, after midnight, counts in a period ending today (a product of its own)
	@Test
	void retrabalhoDeHojeNoPeriodoAteHoje() throws Exception {
		// A product of its own, so these hours do not mix with the shared product's.
		int outro = BancoTeste.inserir("insert into tb_produto(nome, status, id_org) values ('Produto hoje h16', 'ATIVO', 1)");
		int req = BancoTeste.inserir("insert into tb_requisicao(titulo, id_produto, data_insercao, id_org) values ('Req hoje h16', " + outro + ", now(), 1)");
		BancoTeste.executar("insert into tb_encaminhamento(id_requisicao, id_status_novo, horas, data_encaminhamento, id_org) values (" + req + ", "
				+ correcao + ", 30, now(), 1)");
		// Processes the new forwarding before the screen reads it.
		new TarefaBIProcessamentoRotinas().executaTarefa(null);
		edt(() -> {
			FrameGraficoDevRetrabalho tela = new FrameGraficoDevRetrabalho(null, true);
			tela.tfProduto.setValue(outro);
			// The end date has no time of day, while the forwarding was stamped with now(); it
			// must still count.
			tela.tfData.setDataFim(java.sql.Date.valueOf(HOJE));
			tela.btCarregar.doClick();
			// The only hours on this product are the 30 correction minutes, so rework is 100%.
			assertEquals(100.0, itens(tela, "chart").get(0).valor());
			tela.dispose();
		});
	}

	// requisitions concluded by their due date, of those with hours logged on the product
	@Test
	void entregasNoPrazo() throws Exception {
		edt(() -> {
			FrameGraficoDevEntregaPrazo tela = new FrameGraficoDevEntregaPrazo(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> pizza = itens(tela, "chart");
			// A and C were concluded by their due date and B was not: 2 of 3 is 66.7.
			assertEquals(List.of("Dentro do Prazo 66.7", "Em Atraso 33.3"),
					List.of(pizza.get(0).categoria() + " " + pizza.get(0).valor(), pizza.get(1).categoria() + " " + pizza.get(1).valor()));
			tela.dispose();
		});
	}

	// concluded requisitions whose effective hours stayed within the planned ones (A: 90 of 200; B: 150 of 50; C none planned: left out)
	@Test
	void previsaoDeHoras() throws Exception {
		edt(() -> {
			FrameGraficoDevPrevisaoHoras tela = new FrameGraficoDevPrevisaoHoras(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> pizza = itens(tela, "chart");
			// A logged 30 + 60 = 90 of 200 planned, and B 90 + 60 = 150 of 50. C has no planned
			// hours and is left out, which leaves one of two on each side.
			assertEquals(List.of("Fora do Previsto 50.0", "Dentro do Previsto 50.0"),
					List.of(pizza.get(0).categoria() + " " + pizza.get(0).valor(), pizza.get(1).categoria() + " " + pizza.get(1).valor()));
			tela.dispose();
		});
	}

	// share of this month's hours logged on concluded requisitions per requisition type
	@Test
	void horasPorTipoDeRequisicao() throws Exception {
		edt(() -> {
			FrameGraficoDevTipoDeRequicao tela = new FrameGraficoDevTipoDeRequicao(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<String> fatias = new ArrayList<>();
			for (IChartItem i : itens(tela, "chart"))
				fatias.add(i.categoria() + " " + i.valor());
			// Bug is 30 of 240. Improvement is 90 + 120 = 210 of 240.
			assertEquals(List.of("Bug h16 12.5", "Melhoria h16 87.5"), fatias);
			tela.dispose();
		});
	}

	// hours logged on requisitions over time-clock hours, per month (the employee's monthly base when the clock is empty)
	@Test
	void apontamentoDeHorasSobrePonto() throws Exception {
		edt(() -> {
			FrameGraficoDevApontamentoHoras tela = new FrameGraficoDevApontamentoHoras(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> meses = itens(tela, "chartLineMensal");
			// Only the current month appears, the one with time-clock rows.
			assertEquals(1, meses.size());
			assertEquals(String.format("%d/%02d", HOJE.getYear(), HOJE.getMonthValue()), meses.get(0).lineValue());
			assertEquals(33.3, meses.get(0).valor(), "(120 + 120) * 100 / (480 + 240)");
			assertEquals(1, tela.table.getDados().size());
			assertTrue(tela.table.getDados().get(0) instanceof ChartDataLine);
			tela.dispose();
		});
	}

	// the manager's ticket query: open/finished and overdue/on-time filters
	@Test
	void chamadosPorSituacaoEPrazo() throws Exception {
		int prioridade = BancoTeste.inserir("insert into tb_prioridade(descricao, id_org) values ('Normal h16', 1)");
		int perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('Cliente painel h16', 1)");
		int cliente = BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, id_perfil, id_org) values ('Cliente painel h16', " + perfil + ", 1)");
		int funcionario = BancoTeste.inserir("insert into tb_cliente_funcionario(id_cliente_empresa, id_perfil, nome, id_org) values (" + cliente + ", "
				+ perfil + ", 'Func h16', 1)");
		int aberto = BancoTeste.inserir("insert into tb_status_requisicao(descricao, permite_encaminhar, id_org) values ('Aberto painel h16', 1, 1)");
		int fechado = BancoTeste.inserir("insert into tb_status_requisicao(descricao, permite_encaminhar, id_org) values ('Fechado painel h16', 0, 1)");
		int tipo = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, id_org) values ('Tipo painel h16', 1)");
		Object[][] reqs = { // status, due date, last forwarding
				{ aberto, "'" + HOJE.minusDays(3) + "'", "null" }, // open, overdue
				{ aberto, "'" + HOJE.plusDays(5) + "'", "null" }, // open, on time
				{ fechado, "'" + HOJE.minusDays(10) + "'", "'" + HOJE.minusDays(2) + "'" }, // finished late
				{ fechado, "'" + HOJE.minusDays(1) + "'", "'" + HOJE.minusDays(4) + "'" }, // finished on time
		};
		int[] id = new int[reqs.length];
		for (int i = 0; i < reqs.length; i++)
			id[i] = BancoTeste.inserir("insert into tb_requisicao(titulo, id_status_requisicao, tipo_chamado, data_insercao, data_prevista_conclusao, "
					+ "data_ultimo_encaminhamento, id_cliente_funcionario, id_usuario_cadastro, id_usuario_desenvolvedor, id_prioridade, id_tipo_requisicao, "
					+ "id_produto, id_org) values ('Chamado h16', " + reqs[i][0] + ", 'CHAMADO', now(), " + reqs[i][1] + ", " + reqs[i][2] + ", "
					+ funcionario + ", 1, 1, " + prioridade + ", " + tipo + ", " + produto + ", 1)");
		edt(() -> {
			FrameConsultaRequisicaoGestao tela = new FrameConsultaRequisicaoGestao(null, true);
			tela.tfProduto.setValue(produto);
			// Open ones by due date: id[0], due 3 days ago, comes before id[1], due in 5.
			assertEquals(List.of(id[0], id[1]), ids(tela, "ABERTO", "TODOS"), "open, by due date");
			assertEquals(List.of(id[0]), ids(tela, "ABERTO", "ATRASO"));
			// Finished late: its last forwarding was 2 days ago, after its due date 10 days ago.
			assertEquals(List.of(id[2]), ids(tela, "FINALIZADOS", "ATRASO"));
			// On time across both situations, by due date: id[3], due yesterday and finished 4
			// days ago, then the open id[1].
			assertEquals(List.of(id[3], id[1]), ids(tela, "TODOS", "NO_PRAZO"));
			tela.dispose();
		});
	}

	/**
	 * Sets both filters, searches and returns the table's ids in the order shown.
	 */
	static List<Integer> ids(FrameConsultaRequisicaoGestao tela, String situacao, String prazo) throws Exception {
		tela.tfSituacao.setValue(situacao);
		tela.tfPrazo.setValue(prazo);
		tela.pesquisar();
		List<Integer> ids = new ArrayList<>();
		for (Object o : ((TableBase<?>) campo(tela, "table")).getDados())
			ids.add(((Requisicao) o).getIdRequisicao());
		return ids;
	}
}
