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
import director.BancoTeste;
import director.persistencia.tables.basicos.Requisicao;
import jdaap.gui.components.chart.AbstractChart;
import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.table.TableBase;

/**
 * Manager's panel (jobs M1-M5, M7, M8) as the ribbon opens the screens, on BI rows of a product of its own (named h16).
 */
public class PainelGestorTest {

	static final LocalDate HOJE = LocalDate.now();

	static int produto, a, b, c;

	@BeforeAll
	static void dados() throws Exception {
		BancoTeste.preparar();
		produto = BancoTeste.inserir("insert into tb_produto(nome, status, id_org) values ('Produto painel h16', 'ATIVO', 1)");
		a = BancoTeste.inserir("insert into tb_requisicao(titulo, id_org) values ('Req painel h16 A', 1)");
		b = BancoTeste.inserir("insert into tb_requisicao(titulo, id_org) values ('Req painel h16 B', 1)");
		c = BancoTeste.inserir("insert into tb_requisicao(titulo, id_org) values ('Req painel h16 C', 1)");
		// the second user: an employee whose id also stands as his user id in the BI rows
		int outro = BancoTeste.inserir("insert into tb_funcionario(nome, base_calculo_horas_mes, id_org) values ('Func h16', 240, 1)");
		LocalDate mes1 = HOJE.minusMonths(1);
		String hoje = "'" + HOJE + "', " + HOJE.getYear() + ", " + HOJE.getMonthValue();
		String antes = "'" + mes1 + "', " + mes1.getYear() + ", " + mes1.getMonthValue();
		// this month: user 1 logs 30 min on bugs and 90 on development, the other user 120 on development; last month 60 + 60
		// (the 90 minutes are a correction: rework)
		BancoTeste.executar("insert into bi_encaminhamento(id_requisicao, id_usuario, id_produto, id_status_requisicao, data_encaminhamento, ano, mes, "
				+ "horas, bug, correcao, id_org) values "
				+ "(" + a + ", 1, " + produto + ", 1, " + hoje + ", 30, 1, 0, 1), (" + b + ", 1, " + produto + ", 1, " + hoje + ", 90, 0, 1, 1), "
				+ "(" + c + ", " + outro + ", " + produto + ", 1, " + hoje + ", 120, null, null, 1), "
				+ "(" + a + ", 1, " + produto + ", 1, " + antes + ", 60, 1, 0, 1), (" + b + ", 1, " + produto + ", 1, " + antes + ", 60, 0, 0, 1)");
		// conclusions this month: A and C on or before the due date, B late
		BancoTeste.executar("insert into bi_requisicao_resumo(id_requisicao, titulo, data_prevista_conclusao, data_conclusao, id_org) values "
				+ "(" + a + ", 'A', '" + HOJE + "', '" + HOJE + "', 1), (" + b + ", 'B', '" + HOJE.minusMonths(2) + "', '" + HOJE + "', 1), "
				+ "(" + c + ", 'C', '" + HOJE.plusDays(3) + "', '" + HOJE + "', 1)");
		// time clock this month: user 1 480 min; the other user none, so his employee's monthly base (240) counts
		BancoTeste.executar("insert into bi_registro_ponto_mes(ano, mes, horas, id_usuario, id_funcionario, data_referencia, id_org) values "
				+ "(" + HOJE.getYear() + ", " + HOJE.getMonthValue() + ", 480, 1, 1, '" + HOJE.withDayOfMonth(1) + "', 1), "
				+ "(" + HOJE.getYear() + ", " + HOJE.getMonthValue() + ", 0, " + outro + ", " + outro + ", '" + HOJE.withDayOfMonth(1) + "', 1)");
	}

	static List<IChartItem> itens(Object tela, String grafico) throws Exception {
		return ((AbstractChart) campo(tela, grafico)).getBase().getValues();
	}

	// M2: share of hours on bugs in the period (pie), per month (last 6) and accumulated since January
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
			assertEquals(List.of(50.0, 12.5), List.of(mensal.get(0).valor(), mensal.get(1).valor()));
			List<IChartItem> acumulado = itens(tela, "chartLineAcumulado");
			assertEquals(HOJE.getMonthValue() > 1 ? 25.0 : 12.5, acumulado.get(acumulado.size() - 1).valor(), "(60 + 30) of 360 since January");

			tela.tfData.setDataInicio(null);
			tela.btCarregar.doClick();
			assertEquals(2, itens(tela, "chart").size(), "no period: nothing reloaded");
			tela.dispose();
		});
	}

	// M1: share of hours in corrections (rework) vs development
	@Test
	void indiceDeRetrabalho() throws Exception {
		edt(() -> {
			FrameGraficoDevRetrabalho tela = new FrameGraficoDevRetrabalho(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> pizza = itens(tela, "chart");
			assertEquals(List.of("Retrabalho 37.5", "Desenvolvimento 62.5"),
					List.of(pizza.get(0).categoria() + " " + pizza.get(0).valor(), pizza.get(1).categoria() + " " + pizza.get(1).valor()));
			List<IChartItem> mensal = itens(tela, "chartLineMensal");
			assertEquals(List.of(0.0, 37.5), List.of(mensal.get(0).valor(), mensal.get(1).valor()));
			tela.dispose();
		});
	}

	// M3: requisitions concluded by their due date, of those with hours logged on the product
	@Test
	void entregasNoPrazo() throws Exception {
		edt(() -> {
			FrameGraficoDevEntregaPrazo tela = new FrameGraficoDevEntregaPrazo(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> pizza = itens(tela, "chart");
			assertEquals(List.of("Dentro do Prazo 66.7", "Em Atraso 33.3"),
					List.of(pizza.get(0).categoria() + " " + pizza.get(0).valor(), pizza.get(1).categoria() + " " + pizza.get(1).valor()));
			tela.dispose();
		});
	}

	// M5: concluded requisitions whose effective hours stayed within the planned ones (none planned: left out)
	@Test
	void previsaoDeHoras() throws Exception {
		BancoTeste.executar("update bi_requisicao_resumo set horas_previstas = case id_requisicao when " + a + " then 200 when " + b + " then 50 else 0 end, "
				+ "horas_efetivas = 100 where id_requisicao in (" + a + ", " + b + ", " + c + ")");
		edt(() -> {
			FrameGraficoDevPrevisaoHoras tela = new FrameGraficoDevPrevisaoHoras(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> pizza = itens(tela, "chart");
			assertEquals(List.of("Fora do Previsto 50.0", "Dentro do Previsto 50.0"),
					List.of(pizza.get(0).categoria() + " " + pizza.get(0).valor(), pizza.get(1).categoria() + " " + pizza.get(1).valor()));
			tela.dispose();
		});
	}

	// M7: share of the hours logged on concluded requisitions per requisition type
	@Test
	void horasPorTipoDeRequisicao() throws Exception {
		int tipoA = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, id_org) values ('Tipo A h16', 1)");
		int tipoB = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, id_org) values ('Tipo B h16', 1)");
		int reqA = BancoTeste.inserir("insert into tb_requisicao(titulo, id_tipo_requisicao, id_produto, id_org) values ('Req tipo A h16', " + tipoA + ", "
				+ produto + ", 1)");
		int reqB = BancoTeste.inserir("insert into tb_requisicao(titulo, id_tipo_requisicao, id_produto, id_org) values ('Req tipo B h16', " + tipoB + ", "
				+ produto + ", 1)");
		BancoTeste.executar("insert into bi_requisicao_resumo(id_requisicao, id_tipo_requisicao, id_produto, data_conclusao, id_org) values "
				+ "(" + reqA + ", " + tipoA + ", " + produto + ", '" + HOJE + "', 1), (" + reqB + ", " + tipoB + ", " + produto + ", '" + HOJE + "', 1)");
		BancoTeste.executar("insert into tb_encaminhamento(id_requisicao, horas, data_encaminhamento, id_org) values "
				+ "(" + reqA + ", 60, now(), 1), (" + reqA + ", 30, now(), 1), (" + reqB + ", 30, now(), 1)");
		edt(() -> {
			FrameGraficoDevTipoDeRequicao tela = new FrameGraficoDevTipoDeRequicao(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<String> fatias = new ArrayList<>();
			for (IChartItem i : itens(tela, "chart"))
				fatias.add(i.categoria() + " " + i.valor());
			assertEquals(List.of("Tipo A h16 75.0", "Tipo B h16 25.0"), fatias);
			tela.dispose();
		});
	}

	// M4: hours logged on requisitions over time-clock hours, per month (the employee's monthly base when the clock is empty)
	@Test
	void apontamentoDeHorasSobrePonto() throws Exception {
		edt(() -> {
			FrameGraficoDevApontamentoHoras tela = new FrameGraficoDevApontamentoHoras(null, true);
			tela.tfProduto.setValue(produto);
			tela.btCarregar.doClick();
			List<IChartItem> meses = itens(tela, "chartLineMensal");
			assertEquals(1, meses.size());
			assertEquals(String.format("%d/%02d", HOJE.getYear(), HOJE.getMonthValue()), meses.get(0).lineValue());
			assertEquals(33.3, meses.get(0).valor(), "(120 + 120) * 100 / (480 + 240)");
			assertEquals(1, tela.table.getDados().size());
			assertTrue(tela.table.getDados().get(0) instanceof ChartDataLine);
			tela.dispose();
		});
	}

	// M8: the manager's ticket query: open/finished and overdue/on-time filters
	@Test
	void chamadosPorSituacaoEPrazo() throws Exception {
		int prioridade = BancoTeste.inserir("insert into tb_prioridade(descricao, id_org) values ('Normal h16', 1)");
		int perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('Cliente painel h16', 1)");
		int cliente = BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, nome, id_perfil, id_org) values ('Cliente painel h16', "
				+ "'Cliente painel h16', " + perfil + ", 1)");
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
			assertEquals(List.of(id[0], id[1]), ids(tela, "ABERTO", "TODOS"), "open, by due date");
			assertEquals(List.of(id[0]), ids(tela, "ABERTO", "ATRASO"));
			assertEquals(List.of(id[2]), ids(tela, "FINALIZADOS", "ATRASO"));
			assertEquals(List.of(id[3], id[1]), ids(tela, "TODOS", "NO_PRAZO"));
			tela.dispose();
		});
	}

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
