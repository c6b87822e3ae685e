/*
 * Drives the planning-poker card screen in two event-thread sessions. The first creates a card.
 * The second finds the card through the search window, changes its hours and saves. Hours are
 * typed as h:mm and read back from the table as minutes.
 */
package director.gui.cadastros.votacao.ira;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.persistencia.tables.votacao.ira.FrameConsultaPlanningPoker;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;

/** a planning-poker card (value, hours typed as h:mm, stored in minutes) saved, found through its search and altered. */
class FrameCadastroPlanningPokerTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void salvaConsultaEAltera() throws Exception {
		TelaTeste.edt(() -> {
			FrameCadastroPlanningPoker tela = new FrameCadastroPlanningPoker(null, true);
			clicar(tela, "btNovo");
			((IntTextField) campo(tela, "tfValor")).setValue(13);
			((TimerTextField) campo(tela, "tfHoras")).setText("2:30");
			((TextField) campo(tela, "tfDescricao")).setValue("PP_H12_13");
			((Combo) campo(tela, "tfStatus")).setValue("ATIVO");
			clicar(tela, "btSalvar");
			tela.dispose();
		});
		// "2:30" is stored as 2*60+30 = 150 minutes.
		assertEquals(150, ChamadoTeste.inteiro("select horas from tb_planning_poker where descricao = 'PP_H12_13' and valor = 13 and id_org = 1"));
		TelaTeste.edt(() -> {
			FrameCadastroPlanningPoker tela = new FrameCadastroPlanningPoker(null, true);
			clicar(tela, "btConsultar");
			// Consultar opens the search window; escolher on it must return 1 for the description,
			// after which the card is loaded in the screen, as the hours check shows.
			assertEquals(1, TelaTeste.escolher(TelaTeste.janela(FrameConsultaPlanningPoker.class), "PP_H12_13"));
			// The stored 150 minutes are shown back zero-padded as "02:30".
			assertEquals("02:30", ((TimerTextField) campo(tela, "tfHoras")).getText());
			clicar(tela, "btAlterar");
			((TimerTextField) campo(tela, "tfHoras")).setText("3:00");
			clicar(tela, "btSalvar");
			tela.dispose();
		});
		// "3:00" becomes 180 minutes, and a single row with that description shows the alteration
		// updated the card.
		assertEquals(180, ChamadoTeste.inteiro("select horas from tb_planning_poker where descricao = 'PP_H12_13'"));
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_planning_poker where descricao = 'PP_H12_13'"));
	}
}
