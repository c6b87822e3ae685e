/*
 * Saves a new product with status, documentation repository and notification URL, then adds two
 * modules through the product form's add button, given order 2 first and order 1 second. The
 * module table must list them by order, and the database must hold the product fields and both
 * modules under the product's id.
 */
package director.gui.cadastros.basicos;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.persistencia.tables.basicos.ModuloProduto;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;

/** a product with its documentation repository and Slack URL, and its modules added from the product form (listed by order). */
class FrameCadastroProdutoTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * btAdicionar opens the module dialog; janela returns the last displayable one, which is the
	 * dialog just opened.
	 */
	private static void modulo(FrameCadastroProduto tela, String descricao, int ordem) throws Exception {
		clicar(tela, "btAdicionar");
		FrameCadastroModuloProduto m = TelaTeste.janela(FrameCadastroModuloProduto.class);
		((TextField) campo(m, "tfDescricao")).setValue(descricao);
		((ColorComponent) campo(m, "tfCor")).setValue("10,20,30");
		((IntTextField) campo(m, "tfOrdem")).setValue(ordem);
		clicar(m, "btSalvar");
	}

	@Test
	void produtoEModulos() throws Exception {
		TelaTeste.edt(() -> {
			FrameCadastroProduto tela = new FrameCadastroProduto(null, true);
			clicar(tela, "btNovo");
			((TextField) campo(tela, "tfNome")).setValue("PROD_H12_C5");
			((Combo) campo(tela, "tfStatus")).setValue("ATIVO");
			((TextField) campo(tela, "tfRepositorioDocumentacao")).setValue("https://git.example/doc-h12");
			((TextField) campo(tela, "tfUrlNotificacaoSlack")).setValue("https://hooks.slack.example/h12");
			clicar(tela, "btSalvar");
			// Added out of order so that the table's sorting by order can be seen.
			modulo(tela, "MOD_H12_B", 2);
			modulo(tela, "MOD_H12_A", 1);
			// The table is read only after refreshCampos.
			tela.refreshCampos();
			List<String> modulos = new ArrayList<>();
			for (Object o : ((TableBase<?>) campo(tela, "tableModulos")).getDados()) {
				modulos.add(((ModuloProduto) o).getDescricao());
			}
			// A before B, matching their orders 1 and 2, not the order they were added.
			assertEquals(List.of("MOD_H12_A", "MOD_H12_B"), modulos);
			tela.dispose();
		});
		int id = ChamadoTeste.inteiro("select id_produto from tb_produto where nome = 'PROD_H12_C5' and status = 'ATIVO' "
				+ "and repositorio_documentacao = 'https://git.example/doc-h12' and url_notificacao_slack = 'https://hooks.slack.example/h12'");
		// Both modules were given the same color, so the count is 2 only if both were saved under
		// this product.
		assertEquals(2, ChamadoTeste.inteiro("select count(*) from tb_modulo_produto where cor = '10,20,30' and id_produto = " + id));
	}
}
