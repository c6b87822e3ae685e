/*
 * Takes a product from the base data, adds a competitor from the search screen's new button and
 * finds it by name in the list. The list row carries the product's name. It then selects that row,
 * edits the company name and saves, and checks in the database that there is still one row, now
 * holding the new company name and the other saved fields.
 */
package director.gui.cadastros.basicos;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.components.lov.ProdutoLov;
import director.persistencia.tables.basicos.ProdutoConcorrente;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;

/** a competitor product added from the list, listed with our product, edited from the list (no second row). */
class FramePesquisaProdutoConcorrenteTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void novoListadoEEditado() throws Exception {
		// The value base returns is used as the product id, both in the lov and in the final
		// id_produto check.
		int produto = ChamadoTeste.base("H12_CONC");
		TelaTeste.edt(() -> {
			FramePesquisaProdutoConcorrente lista = new FramePesquisaProdutoConcorrente(null, true);
			clicar(lista, "btNovoConcorrente");
			// The register dialog is found among the open windows, not through a field.
			FrameCadastroProdutoConcorrente cad = TelaTeste.janela(FrameCadastroProdutoConcorrente.class);
			((TextField) campo(cad, "tfNome")).setValue("CONCORRENTE_H12");
			((TextField) campo(cad, "tfNomeEmpresa")).setValue("EMPRESA_H12");
			((ProdutoLov) campo(cad, "tfProduto")).setValue(produto);
			((TextArea) campo(cad, "taPontosFortes")).setValue("preço");
			((Combo) campo(cad, "tfNivel")).setValue("3");
			clicar(cad, "btSalvar");

			lista.getTfSearch().setValue("CONCORRENTE_H12");
			lista.pesquisar();
			assertEquals(1, lista.getTable().getDados().size());
			ProdutoConcorrente pc = (ProdutoConcorrente) lista.getTable().getDados().get(0);
			// The listed object carries the product's name, not only its id.
			assertEquals("H12_CONC", pc.get_produtoSwa());
			lista.getTable().setRowSelectionInterval(0, 0);
			clicar(lista, "btEditarConcorrente");
			// Editing opens a new dialog, so the window is looked up again.
			cad = TelaTeste.janela(FrameCadastroProdutoConcorrente.class);
			assertEquals("EMPRESA_H12", ((TextField) campo(cad, "tfNomeEmpresa")).getValue());
			((TextField) campo(cad, "tfNomeEmpresa")).setValue("EMPRESA_H12_B");
			clicar(cad, "btSalvar");
			lista.dispose();
		});
		// One row after two saves: the edit updated the existing competitor.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_produto_concorrente where nome_produto = 'CONCORRENTE_H12'"));
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_produto_concorrente where nome_produto = 'CONCORRENTE_H12' and nome_empresa = 'EMPRESA_H12_B' "
				+ "and pontos_fortes = 'preço' and nivel_dificuldade_migracao = '3' and id_produto = " + produto));
	}
}
