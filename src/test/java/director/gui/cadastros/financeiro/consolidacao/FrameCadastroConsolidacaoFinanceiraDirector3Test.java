package director.gui.cadastros.financeiro.consolidacao;

import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoFinanceira;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;

/** F1: a consolidation runs only for a chosen period that is still ABERTO (then the finance module's own checks follow). */
class FrameCadastroConsolidacaoFinanceiraDirector3Test {

	@Test
	void f1_consolidacaoSoParaPeriodoAberto() throws Exception {
		BancoTeste.preparar();
		List<String> mensagens;
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			mensagens = m.lista;
			TelaTeste.edt(() -> {
				FrameCadastroConsolidacaoFinanceiraDirector3 tela = new FrameCadastroConsolidacaoFinanceiraDirector3(null, true);
				tela.consolidarDados(1);
				ConsolidacaoFinanceira periodo = new ConsolidacaoFinanceira();
				periodo.setSituacao("FECHADO");
				((FrameCadastroConsolidacaoFinanceira.CampoConsolidacao) campo(tela, "tfConsolidacao")).setConsolidacao(periodo);
				tela.consolidarDados(1);
				periodo.setSituacao(ConsolidacaoFinanceira.ABERTO);
				tela.consolidarDados(1);
				tela.dispose();
			});
		}
		assertEquals(3, mensagens.size(), mensagens.toString());
		assertEquals(true, mensagens.get(0).contains("Selecione uma perído de consolidação"), mensagens.get(0));
		assertEquals(true, mensagens.get(1).contains("Este período de consolidação não está em ABERTO"), mensagens.get(1));
		assertEquals(true, mensagens.get(2).contains("módulo financeiro"), mensagens.get(2));
	}
}
