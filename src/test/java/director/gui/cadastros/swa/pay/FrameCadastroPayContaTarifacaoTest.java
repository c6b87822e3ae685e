/*
 * Drives the fee-account registration screen on the Swing event thread and then checks the stored
 * row directly in the database. The first save is attempted without an API key and must produce
 * the missing-key message. The second save stores the account. An edit followed by a third save
 * must then change that same row. Database state is prepared once for the whole class.
 */
package director.gui.cadastros.swa.pay;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.MoneyTextField;
import jdaap.gui.components.text.PasswordField;
import jdaap.gui.components.text.TextField;
import swa.persistency.DBConnection;

/** fee account saved with its API key and fees (insertOrUpdate: a second save of the same account updates it). */
class FrameCadastroPayContaTarifacaoTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void salvaEAlteraConta() throws Exception {
		// The message collector is opened in try-with-resources, so it is closed even when an
		// assertion fails; contem and lista read what it gathered while the screen ran.
		try (TelaTeste.Mensagens msg = new TelaTeste.Mensagens()) {
			TelaTeste.edt(() -> {
				FrameCadastroPayContaTarifacao tela = new FrameCadastroPayContaTarifacao(null, true);
				clicar(tela, "btNovo");
				((TextField) campo(tela, "tfDescricao")).setValue("PAY_H12");
				((MoneyTextField) campo(tela, "tfvalorBoleto")).setValue(1.99);
				((MoneyTextField) campo(tela, "tfvalorPix")).setValue(0.5);
				((Combo) campo(tela, "tfStatus")).setValue("ATIVO");
				// The key field is still empty here, so this save must report the missing API key;
				// the message list is passed as the assertion text to show what appeared instead.
				clicar(tela, "btSalvar");
				assertTrue(msg.contem("Informe a chave de API"), msg.lista.toString());
				((PasswordField) campo(tela, "tfapiKey")).setValue("chave-h12");
				clicar(tela, "btSalvar");
				// Alterar is clicked on the record just saved, before the credit-card fee changes,
				// so the next save acts on the existing account.
				clicar(tela, "btAlterar");
				// typed with a dot as the decimal mark
				((MoneyTextField) campo(tela, "tfvalorCartaoCredito")).setText("2.75");
				clicar(tela, "btSalvar");
				tela.dispose();
			});
		}
		// Exactly one row after two successful saves shows that the edit updated the account
		// instead of inserting a second one.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_pay_conta_tarifacao where descricao = 'PAY_H12'"));
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select api_key, valor_boleto, valor_cartao_credito, valor_pix, status from tb_pay_conta_tarifacao where descricao = 'PAY_H12'")) {
			rs.next();
			assertEquals("chave-h12", rs.getString(1));
			// Doubles are compared with a 0.001 tolerance; the credit-card fee typed as "2.75"
			// must reach its column as 2.75.
			assertEquals(1.99, rs.getDouble(2), 0.001);
			assertEquals(2.75, rs.getDouble(3), 0.001);
			assertEquals(0.5, rs.getDouble(4), 0.001);
			assertEquals("ATIVO", rs.getString(5));
		}
	}
}
