/*
 * Tests the tag form against the test database: a product row is inserted first, and the form is
 * then driven on the event thread. A save with the description left empty must show a message and
 * write nothing. A second save must insert exactly one row, which a fresh form then loads back
 * through its search window.
 */
package director.gui.cadastros.requisicao.tags;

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
import director.gui.consultas.requisicao.FrameConsultaTag;
import director.persistencia.tables.basicos.tags.Tag;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;

/** a director CRUD form saves, finds again through its search and refuses an empty required field. */
class FrameCadastroTagTest {

	@BeforeAll
	static void preparar() throws Exception {
		// Readies the shared test database once, before any test in the class runs.
		BancoTeste.preparar();
	}

	@Test
	void salvaConsultaEValida() throws Exception {
		// The tag needs a product, so one is inserted and its id is read back by its name.
		BancoTeste.executar("insert into tb_produto (nome, status, id_org) values ('PROD_H12_TAG', 'ATIVO', 1)");
		int idProduto = ChamadoTeste.inteiro("select id_produto from tb_produto where nome = 'PROD_H12_TAG'");
		// A one-element array lets the lambda below store the saved id, since a captured local
		// must be effectively final.
		int[] id = new int[1];
		// Messages shown while the block runs are collected in msg.lista, and the collector is
		// closed when the block ends.
		try (TelaTeste.Mensagens msg = new TelaTeste.Mensagens()) {
			TelaTeste.edt(() -> {
				FrameCadastroTag tela = new FrameCadastroTag(null, true);
				// required description left empty: message, nothing saved
				clicar(tela, "btNovo");
				((ProdutoLov) campo(tela, "tfIdProduto")).setValue(idProduto);
				// The form has only the product at this point, so this save must be refused.
				clicar(tela, "btSalvar");
				assertTrue(msg.contem("Informe a descrição"), msg.lista.toString());
				// Zero tag rows for the product shows that the refused save wrote nothing.
				assertEquals(0, ChamadoTeste.inteiro("select count(*) from tb_tag where id_produto = " + idProduto));
				// then typed and saved
				((TextField) campo(tela, "tfDescricao")).setValue("TAG_H12_A");
				clicar(tela, "btSalvar");
				// The new row is found by description, organisation 1 and product, and the form's
				// object must carry the same generated id.
				id[0] = ChamadoTeste.inteiro("select id_tag from tb_tag where descricao = 'TAG_H12_A' and id_org = 1 and id_produto = " + idProduto);
				assertEquals(id[0], ((Tag) tela.getObjeto()).getIdTag());
				tela.dispose();

				// a fresh form finds it through its search
				tela = new FrameCadastroTag(null, true);
				clicar(tela, "btConsultar");
				// Opening the search and choosing the description loads that record into the fresh
				// form.
				assertEquals(1, TelaTeste.escolher(TelaTeste.janela(FrameConsultaTag.class), "TAG_H12_A"));
				assertEquals("TAG_H12_A", ((TextField) campo(tela, "tfDescricao")).getValue());
				assertEquals(idProduto, ((ProdutoLov) campo(tela, "tfIdProduto")).getValue());
				assertEquals(id[0], ((IntTextField) campo(tela, "tfCodigo")).getValue());
				tela.dispose();
			});
		}
		// Checked after the block ends: exactly one row means the refused save left nothing and
		// the second save inserted only once.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_tag where id_produto = " + idProduto));
	}
}
