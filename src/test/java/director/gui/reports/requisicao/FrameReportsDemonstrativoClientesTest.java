package director.gui.reports.requisicao;

import static director.BancoTeste.inserir;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;

/** B3: the "Demonstrativo Clientes" report screen hands relDemonstrativoClientes.jasper the period, product and client. */
class FrameReportsDemonstrativoClientesTest {

	@Test
	void b3_demonstrativoClientesRecebePeriodoProdutoECliente() throws Exception {
		BancoTeste.preparar();
		int produto = inserir("insert into tb_produto (nome, status, id_org) values ('H17 Produto Demonstrativo', 'ATIVO', 1)");
		int perfil = inserir("insert into tb_perfil (nome) values ('H17 Cliente Demonstrativo')");
		int cliente = inserir("insert into tb_cliente_empresa (razao_social, id_perfil, status, id_org) values ('H17 Cliente Demonstrativo', "
				+ perfil + ", 'ATIVO', 1)");
		List<String> mensagens, relatorios;
		Map<String, Object>[] parametros = new Map[1];
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens(); TelaTeste.Mensagens r = new TelaTeste.Mensagens("jdaap.reports")) {
			mensagens = m.lista;
			relatorios = r.lista;
			SwingUtilities.invokeAndWait(() -> {
				FrameReportsDemonstrativoClientes tela = new FrameReportsDemonstrativoClientes(null, true);
				tela.tfDataInicio.setValue(Date.valueOf("2026-03-01"));
				tela.gerarRelatorio();
				tela.tfDataFim.setValue(Date.valueOf("2026-03-31"));
				tela.gerarRelatorio();
				tela.tfProduto.setObject(produto);
				tela.tfCliente.setObject(cliente);
				tela.gerarRelatorio();
				parametros[0] = tela.getParametrosExtras();
				tela.dispose();
			});
		}

		assertTrue(mensagens.get(0).contains("Informe o intervalo de datas"), mensagens.toString());
		assertTrue(mensagens.get(1).contains("Informe o produto"), mensagens.toString());
		assertEquals(1, relatorios.size(), relatorios.toString());
		assertTrue(relatorios.get(0).startsWith("Relatório relDemonstrativoClientes.jasper"), relatorios.get(0));
		assertEquals("2026-03-01", parametros[0].get("P_DATA_INICIO"));
		assertEquals("2026-03-31", parametros[0].get("P_DATA_FIM"));
		assertEquals(String.valueOf(produto), parametros[0].get("P_ID_PRODUTO"));
		assertEquals(String.valueOf(cliente), parametros[0].get("P_ID_CLIENTE_EMPRESA"));
		assertEquals("Datas de 01/03/2026 Até 31/03/2026 |  Produto: H17 Produto Demonstrativo - " + produto
				+ " |  Cliente: H17 Cliente Demonstrativo | ", parametros[0].get("P_PARAMETROS"));
	}
}
