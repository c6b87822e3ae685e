/*
 * Drives the requisition-type form through a full cycle on the event thread: new, fill, save; then
 * alter, save; then delete. After each step it reads tb_tipo_requisicao back, and it reaches
 * buttons and fields by name through TelaTeste.campo.
 */
package director.gui.cadastros.requisicao;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.TextField;

/** the requisition type form inserts, alters and deletes a tb_tipo_requisicao row of the organisation. */
class FrameCadastroTipoRequisicaoTest {

	/**
	 * Renders the matching row as descricao|tipo|bug|id_org. The H14R15 prefix matches both the
	 * first and the altered description, so the same query serves every step.
	 */
	static String linha() throws Exception {
		return (String) DadosRequisicaoTeste.valor("select concat(descricao, '|', tipo, '|', bug, '|', id_org) from tb_tipo_requisicao where descricao like 'H14R15%'");
	}

	@Test
	void insereAlteraEExcluiTipo() throws Exception {
		BancoTeste.preparar();
		SwingUtilities.invokeAndWait(() -> {
			FrameCadastroTipoRequisicao tela = new FrameCadastroTipoRequisicao(null, true);
			try {
				((AbstractButton) campo(tela, "btNovo")).doClick();
				((TextField) campo(tela, "tfDescricao")).setValue("H14R15 tipo");
				((Combo) campo(tela, "tfTipo")).setValue("MELHORIA");
				((Check) campo(tela, "tfBug")).setValue(1);
				((AbstractButton) campo(tela, "btSalvar")).doClick();
				// The check's value 1 is stored in bug as 1, and the row lands in org 1.
				assertEquals("H14R15 tipo|MELHORIA|1|1", linha());

				((AbstractButton) campo(tela, "btAlterar")).doClick();
				((TextField) campo(tela, "tfDescricao")).setValue("H14R15 tipo alterado");
				((AbstractButton) campo(tela, "btSalvar")).doClick();
				assertEquals("H14R15 tipo alterado|MELHORIA|1|1", linha());

				((AbstractButton) campo(tela, "btExcluir")).doClick();
				assertEquals(0L, DadosRequisicaoTeste.contar("tb_tipo_requisicao where descricao like 'H14R15%'"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				// Disposing in finally closes the modal form even when an assertion fails. The
				// RuntimeException wrap lets checked exceptions leave the Runnable.
				tela.dispose();
			}
		});
	}
}
