/*
 * Checks the Director3 consolidation screen's preconditions and its data validation. The first
 * test calls consolidarDados three times, each time with a different defect, and expects one
 * message per call in order. The second test inserts ABERTO periods, each with one transaction,
 * through periodo. It then walks screen, wizard and validation window through consolidar, and
 * checks that a period whose net value exceeds its original is not processed while a consistent
 * one is.
 */
package director.gui.cadastros.financeiro.consolidacao;

import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static director.TelaTeste.janela;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoFinanceira;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import jdaap.gui.components.table.TableBase;

/** F1: a consolidation runs only for a chosen period that is still ABERTO and has its dates; the wizard's checks stop a period with an
 * inconsistent finance transaction, a clean one is processed. */
class FrameCadastroConsolidacaoFinanceiraDirector3Test {

	@Test
	void f1_consolidacaoSoParaPeriodoAberto() throws Exception {
		BancoTeste.preparar();
		// The list is kept outside the try so it can still be asserted after the collector is
		// closed.
		List<String> mensagens;
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			mensagens = m.lista;
			TelaTeste.edt(() -> {
				FrameCadastroConsolidacaoFinanceiraDirector3 tela = new FrameCadastroConsolidacaoFinanceiraDirector3(null, true);
				// No period has been chosen yet, which gives the first expected message.
				tela.consolidarDados(1);
				ConsolidacaoFinanceira periodo = new ConsolidacaoFinanceira();
				// A period that is FECHADO is rejected on its situation, before its dates are
				// looked at.
				periodo.setSituacao("FECHADO");
				((FrameCadastroConsolidacaoFinanceira.CampoConsolidacao) campo(tela, "tfConsolidacao")).setConsolidacao(periodo);
				tela.consolidarDados(1);
				// Once the period is ABERTO, the check on the missing start and end dates is
				// reached, giving the third message.
				periodo.setSituacao(ConsolidacaoFinanceira.ABERTO);
				tela.consolidarDados(1);
				tela.dispose();
			});
		}
		// Exactly three messages, one per call, in the order of the three defects.
		assertEquals(3, mensagens.size(), mensagens.toString());
		assertEquals(true, mensagens.get(0).contains("Selecione uma perído de consolidação"), mensagens.get(0));
		assertEquals(true, mensagens.get(1).contains("Este período de consolidação não está em ABERTO"), mensagens.get(1));
		assertEquals(true, mensagens.get(2).contains("não tem as datas de início e fim"), mensagens.get(2));
	}

	/**
	 * Inserts an ABERTO period with one transaction dated on the period's first day and one
	 * movement with the same original and net values. It returns the period id.
	 */
	static int periodo(String inicio, String fim, double original, double liquido) throws Exception {
		int id = inserir("insert into tb_consolidacao_financeira (situacao, data_inicio, data_fim, id_org) values ('ABERTO', '" + inicio + "', '" + fim + "', 1)");
		int tr = inserir("insert into tb_transacao (data_movimentacao, valor_original, valor_liquido, id_org) values ('" + inicio + "', " + original + ", " + liquido + ", 1)");
		inserir("insert into tb_movimentacao_transacao (id_transacao, valor_original, valor_liquido, id_org) values (" + tr + ", " + original + ", " + liquido + ", 1)");
		return id;
	}

	/** Chooses the period in the screen, consolidates and runs the wizard's data validation; the validation's "net > original" line. */
	static JLabel consolidar(int periodo) throws Exception {
		JLabel[] linha = new JLabel[1];
		TelaTeste.edt(() -> {
			FrameCadastroConsolidacaoFinanceiraDirector3 tela = new FrameCadastroConsolidacaoFinanceiraDirector3(null, true);
			// The period is chosen by its id in the periods table before the consolidate button is
			// clicked.
			TelaTeste.selecionar((TableBase<?>) campo(tela, "tablePeriodos"), o -> ((ConsolidacaoFinanceira) o).getIdConsolidacaoFinanceira() == periodo);
			clicar(tela, "btConsolidar");
			// The wizard is opened by the click, so it is looked up among the open windows.
			FrameCadastroConsolidacaoFinanceiraWizardDirector3 wizard = janela(FrameCadastroConsolidacaoFinanceiraWizardDirector3.class);
			clicar(wizard, "btValidacaoDados");
			FrameCadastroConsolidacaoFinanceiraValidacaoDadosDirector3 validacao = janela(FrameCadastroConsolidacaoFinanceiraValidacaoDadosDirector3.class);
			clicar(validacao, "btValidar");
			// The label is kept before the windows are disposed, so its colour can be read
			// afterwards.
			linha[0] = campo(validacao, "lbDiffValor");
			validacao.dispose();
			wizard.dispose();
			tela.dispose();
		});
		return linha[0];
	}

	@Test
	void f1_validacaoBarraInconsistenteEProcessaLimpo() throws Exception {
		BancoTeste.preparar();
		// A net value of 90.25, below the original 100.5, makes this period consistent.
		int limpo = periodo("2031-01-01", "2031-01-31", 100.5, 90.25);
		// A net value of 120 above an original of 100 trips the "net > original" check.
		int inconsistente = periodo("2031-02-01", "2031-02-28", 100, 120);
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			assertEquals(Color.RED, consolidar(inconsistente).getForeground());
			assertEquals(true, m.contem("o período não foi processado"), m.lista.toString());
		}
		// A null processing date shows the inconsistent period was left unprocessed.
		assertNull(texto("select data_processamento from tb_consolidacao_financeira where id_consolidacao_financeira = " + inconsistente));
		consolidar(limpo);
		// The consistent period gets a processing date, so consolidating it went through.
		assertNotNull(texto("select data_processamento from tb_consolidacao_financeira where id_consolidacao_financeira = " + limpo));
	}
}
