/*
 * Checks the "Demonstrativo Clientes" report's input validation and output. Two requisitions of
 * one client and product are created, one dated inside the chosen month and one just after it, and
 * the report is generated three times as the fields are filled in: the first two calls each give
 * one warning, the third prints the report, which is then read as text from TelaTeste.relatorio.
 */
package director.gui.reports.requisicao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;

/** "Demonstrativo Clientes" prints the client's requisitions of the product in the period, with their hours (hh:mm). */
class FrameReportsDemonstrativoClientesTest {

	@Test
	void b3_demonstrativoClientesImprimeRequisicoesDoPeriodo() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H17 Demonstrativo");
		int req = d.requisicao("H17 do periodo", "CHAMADO", 1);
		int fora = d.requisicao("H17 fora do periodo", "CHAMADO", 1);
		// One requisition is moved into the period and the other to the first day of the following
		// month, just past the end date, to check the upper bound.
		BancoTeste.executar("update tb_requisicao set data_insercao = if(id_requisicao = " + req + ", '2026-03-10', '2026-04-01') where id_requisicao in (" + req + ", " + fora + ")");
		// The two forwardings total 30 + 45 = 75 minutes, printed as 01:15 in the report row.
		BancoTeste.executar("insert into tb_encaminhamento (id_requisicao, horas, id_org) values (" + req + ", 30, 1), (" + req + ", 45, 1)");
		List<String> mensagens;
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			mensagens = m.lista;
			TelaTeste.edt(() -> {
				FrameReportsDemonstrativoClientes tela = new FrameReportsDemonstrativoClientes(null, true);
				tela.tfDataInicio.setValue(Date.valueOf("2026-03-01"));
				// Only the start date is set, so this call gives "Informe o intervalo de datas".
				tela.gerarRelatorio();
				tela.tfDataFim.setValue(Date.valueOf("2026-03-31"));
				// The dates are complete but no product is chosen, so this call gives "Informe o
				// produto".
				tela.gerarRelatorio();
				tela.tfProduto.setObject(d.produto);
				tela.tfCliente.setObject(d.clienteEmpresa);
				// With product and client set the report prints, and no further message is
				// expected.
				tela.gerarRelatorio();
				tela.dispose();
			});
		}
		assertTrue(mensagens.get(0).contains("Informe o intervalo de datas"), mensagens.toString());
		assertTrue(mensagens.get(1).contains("Informe o produto"), mensagens.toString());
		// Exactly two messages means the last call raised no warning.
		assertEquals(2, mensagens.size(), mensagens.toString());
		String relatorio = TelaTeste.relatorio();
		assertTrue(relatorio.startsWith("Demonstrativo Clientes|Datas de 01/03/2026 Até 31/03/2026 |  Produto: H17 Demonstrativo produto - " + d.produto
				+ " |  Cliente: H17 Demonstrativo cliente | |"), relatorio);
		assertTrue(relatorio.contains("|H17 Demonstrativo cliente|" + req + "|H17 do periodo|Aberto|10/03/2026|01:15|"), relatorio);
		assertFalse(relatorio.contains("fora do periodo"), relatorio);
	}
}
