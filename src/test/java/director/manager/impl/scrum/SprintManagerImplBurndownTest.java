/*
 * Checks the burndown chart that SprintManager builds for one sprint. The test inserts a two-day
 * sprint with one tb_sprint_data row per working day. It then adds four tickets, each tied to the
 * sprint and given the date of its last forwarding. The chart comes back as ChartDataLine items,
 * which the test reduces to text lines and compares in order.
 */
package director.manager.impl.scrum;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import base.persistencia.tables.bi.ChartDataLine;

/** the sprint burndown: planned line over the sprint's working days, done line by the day tickets reached a concluded phase. */
class SprintManagerImplBurndownTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void burndownDaSprint() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 SPRINT");
		// The sprint's two working days are the only days the chart may show, so nr_dias_uteis and
		// the tb_sprint_data rows below must agree.
		int sprint = BancoTeste.inserir("insert into tb_sprint (nome, data_inicio, data_termino, nr_dias_uteis, status, id_produto, id_org)"
				+ " values ('H11 SPRINT', '2026-11-02', '2026-11-03', 2, 'ABERTA', " + d.produto + ", 1)");
		for (String dia : new String[] { "2026-11-02", "2026-11-03" }) {
			BancoTeste.executar("insert into tb_sprint_data (id_sprint, dia_util, id_org) values (" + sprint + ", '" + dia + "', 1)");
		}
		// four tickets: two concluded on the first day, two still open on the second
		Object[][] chamados = { { 2, "2026-11-02 10:00" }, { 2, "2026-11-02 15:00" }, { 1, "2026-11-03 09:00" }, { 1, "2026-11-03 11:00" } };
		for (Object[] c : chamados) {
			// The third argument is the ticket's status id. Per the comment above, status 2 counts
			// as concluded and status 1 does not.
			int r = d.requisicao("H11 SPRINT chamado", "CHAMADO", (Integer) c[0]);
			// Binding the ticket to the sprint and setting its last forwarding time gives the
			// chart the day on which a concluded ticket is counted as done.
			BancoTeste.executar("update tb_requisicao set id_sprint = " + sprint + ", data_ultimo_encaminhamento = '" + c[1] + "' where id_requisicao = " + r);
		}

		// Each item is flattened to "category description value", so a single equality check
		// covers the series, the day labels, the values and their order.
		List<String> linhas = FacadeFactoryLocal.with(SprintManager.class).findForBurndownChart(sprint, Session.getUsuario()).stream()
				.map(i -> ((ChartDataLine) i).getCategoria() + " " + ((ChartDataLine) i).getDescricao() + " " + ((ChartDataLine) i).getValor())
				.collect(Collectors.toList());
		// The planned line falls from 2 to 0 over the two days. The done line shows 2 on both
		// days: the two concluded tickets land on the first day and nothing is added on the
		// second.
		assertEquals(List.of("Previsto 02/11 2.0", "Previsto 03/11 0.0", "Realizado 02/11 2.0", "Realizado 03/11 2.0"), linhas);
	}
}
