/*
 * Tests the kanban board form: a board with a name and a status but no product must be refused
 * with a message. Once a product is set, the save goes through. A fresh form then loads the board
 * back through its search window, with name and product intact. After the event-thread block, one
 * database row must match every saved field.
 */
package director.gui.cadastros.scrum;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.components.lov.ProdutoLov;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.TextField;

/** kanban board record, saved and found again through its search; a required field left empty is refused. */
class FrameCadastroQuadroKanbanTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void salvaEConsulta() throws Exception {
		// ChamadoTeste.base supplies the product id the board is linked to.
		int produto = ChamadoTeste.base("H12_QUADRO");
		// Holds the current form so the lambda can replace it with a fresh instance.
		FrameCadastroQuadroKanban[] tela = new FrameCadastroQuadroKanban[1];
		try (TelaTeste.Mensagens msg = new TelaTeste.Mensagens()) {
			TelaTeste.edt(() -> {
				tela[0] = new FrameCadastroQuadroKanban(null, true);
				clicar(tela[0], "btNovo");
				((TextField) campo(tela[0], "tfNome")).setValue("QK_H12_CAD");
				((Combo) campo(tela[0], "tfStatus")).setValue("ATIVO");
				clicar(tela[0], "btSalvar");
				// The first save is refused because the product is missing, and the failure
				// message lists what was shown.
				assertTrue(msg.contem("Informe o produto"), msg.lista.toString());
				((ProdutoLov) campo(tela[0], "tfProduto")).setValue(produto);
				// The same record is saved again, now with the product set.
				clicar(tela[0], "btSalvar");
				tela[0].dispose();
				// A new instance proves the values come from the database through the search, not
				// from the old form's fields.
				tela[0] = new FrameCadastroQuadroKanban(null, true);
				clicar(tela[0], "btConsultar");
				assertEquals(1, TelaTeste.escolher(TelaTeste.janela(FrameConsultaQuadroKanban.class), "QK_H12_CAD"));
				assertEquals("QK_H12_CAD", ((TextField) campo(tela[0], "tfNome")).getValue());
				assertEquals(produto, ((ProdutoLov) campo(tela[0], "tfProduto")).getValue());
				tela[0].dispose();
			});
		}
		// Exactly one row must match name, status, organisation and product, so the refused save
		// inserted nothing.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_quadro_kanban where nome = 'QK_H12_CAD' and status = 'ATIVO' and id_org = 1 and id_produto = " + produto));
	}
}
