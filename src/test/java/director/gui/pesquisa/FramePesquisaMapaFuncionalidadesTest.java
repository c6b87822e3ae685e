/*
 * Drives the feature map screen with features of two products inserted out of index order. It
 * checks the list under the product, core-only and module filters, then tries removing a feature
 * that has a video and one that has none. A second test compares the text of the module report.
 * codigos reads codes in table order without sorting, so the asserts also check ordering by index.
 * Messages are captured with TelaTeste.Mensagens, and report text is read with
 * TelaTeste.relatorio.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.components.combo.ComboBoxModuloProduto;
import director.gui.components.combo.ComboBoxProduto;
import director.persistencia.tables.basicos.FuncionalidadeProduto;
import jdaap.gui.components.checkbox.Check;

/** the feature map lists a product's features by index, filtered by module and core; a feature with videos is not removed. */
class FramePesquisaMapaFuncionalidadesTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * No sorting here, unlike the other helpers, because the order of the rows is itself under
	 * test.
	 */
	private static List<String> codigos(FramePesquisaMapaFuncionalidades tela) {
		List<String> r = new ArrayList<>();
		for (Object o : tela.getTable().getDados()) {
			r.add(((FuncionalidadeProduto) o).getCodigo());
		}
		return r;
	}

	@Test
	void mapaPorProdutoModuloECore() throws Exception {
		int produto = ChamadoTeste.base("H12_MAPA");
		int outro = ChamadoTeste.base("H12_MAPA2");
		// MP_H12_X belongs to the other product, so its feature FX must not appear when this
		// product is chosen.
		BancoTeste.executar("insert into tb_modulo_produto (descricao, id_produto, ordem, id_org) values ('MP_H12_A', " + produto + ", 1, 1), ('MP_H12_B', "
				+ produto + ", 2, 1), ('MP_H12_X', " + outro + ", 1, 1)");
		int a = ChamadoTeste.inteiro("select id_modulo_produto from tb_modulo_produto where descricao = 'MP_H12_A'");
		int b = ChamadoTeste.inteiro("select id_modulo_produto from tb_modulo_produto where descricao = 'MP_H12_B'");
		int x = ChamadoTeste.inteiro("select id_modulo_produto from tb_modulo_produto where descricao = 'MP_H12_X'");
		// F2 is inserted before F1 but has indice 00002, so listing by index puts F1 first. F1 is
		// the only non-core feature. FX shares index 00001 with F1 but belongs to the other
		// product.
		BancoTeste.executar("insert into tb_funcionalidade_produto (codigo, descricao, id_produto, id_modulo_produto, core, indice, id_org) values "
				+ "('F2', 'f2', " + produto + ", " + a + ", 1, '00002', 1), ('F1', 'f1', " + produto + ", " + a + ", 0, '00001', 1), "
				+ "('F3', 'f3', " + produto + ", " + b + ", 1, '00003', 1), ('FX', 'fx', " + outro + ", " + x + ", 1, '00001', 1)");
		// Attaches the video only to this product's F3; the product condition keeps the insert off
		// any other F3.
		BancoTeste.executar("insert into tb_video (titulo, id_funcionalidade_produto) select 'VID_H12', id_funcionalidade_produto from tb_funcionalidade_produto where codigo = 'F3' and id_produto = " + produto);

		// Try-with-resources ends the message capture even when an assertion inside fails.
		try (TelaTeste.Mensagens msg = new TelaTeste.Mensagens()) {
			TelaTeste.edt(() -> {
				FramePesquisaMapaFuncionalidades tela = new FramePesquisaMapaFuncionalidades(null, true);
				((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
				tela.pesquisar();
				assertEquals(List.of("F1", "F2", "F3"), codigos(tela));
				((Check) campo(tela, "tfSomenteCore")).setSelected(true);
				tela.pesquisar();
				// Core-only drops F1, the one feature with core 0.
				assertEquals(List.of("F2", "F3"), codigos(tela));
				((ComboBoxModuloProduto) campo(tela, "tfModulo")).setValue(a);
				tela.pesquisar();
				// Module A together with core-only leaves F2, since F1 is non-core and F3 is in
				// module B.
				assertEquals(List.of("F2"), codigos(tela));

				// removing: F3 has a video and stays, F2 goes
				((ComboBoxModuloProduto) campo(tela, "tfModulo")).setValue(null);
				((Check) campo(tela, "tfSomenteCore")).setSelected(false);
				// Both filters are cleared, so the rows are F1, F2, F3 again and index 2 is F3.
				tela.pesquisar();
				tela.getTable().setRowSelectionInterval(2, 2);
				clicar(tela, "btRemoverFunc");
				// Removing F3 is refused with the message about linked videos.
				assertTrue(msg.contem("associada a algum(ns) vídeo(s)"), msg.lista.toString());
				// Row 1 is F2, which has no video; the assert after the click shows the table
				// refreshed without it.
				tela.getTable().setRowSelectionInterval(1, 1);
				clicar(tela, "btRemoverFunc");
				assertEquals(List.of("F1", "F3"), codigos(tela));
				tela.dispose();
			});
		}
	}
	/** the report of the product's features of the chosen module, by index, with core flag. */
	@Test
	void relatorioMapaDoModulo() throws Exception {
		int produto = ChamadoTeste.base("R12_MAPA");
		// Two modules of one product. R1 and R2 are in A, and R3 is in B with the same index as
		// R1.
		int a = BancoTeste.inserir("insert into tb_modulo_produto (descricao, id_produto, ordem, id_org) values ('MP_R12_A', " + produto + ", 1, 1)");
		int b = BancoTeste.inserir("insert into tb_modulo_produto (descricao, id_produto, ordem, id_org) values ('MP_R12_B', " + produto + ", 2, 1)");
		BancoTeste.executar("insert into tb_funcionalidade_produto (codigo, descricao, id_produto, id_modulo_produto, core, indice, id_org) values "
				+ "('R2', 'Cadastro', " + produto + ", " + a + ", 0, '00002', 1), ('R1', 'Login', " + produto + ", " + a + ", 1, '00001', 1), "
				+ "('R3', 'Outro', " + produto + ", " + b + ", 1, '00001', 1)");
		TelaTeste.edt(() -> {
			FramePesquisaMapaFuncionalidades tela = new FramePesquisaMapaFuncionalidades(null, true);
			((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
			((ComboBoxModuloProduto) campo(tela, "tfModulo")).setValue(a);
			clicar(tela, "btRelatorio");
			tela.dispose();
		});
		String relatorio = TelaTeste.relatorio();
		// Report text whose fields the asserts read as separated by '|', starting with the title
		// and product name.
		assertTrue(relatorio.startsWith("Mapa de Funcionalidades: R12_MAPA|"), relatorio);
		// R1 comes before R2 by index despite insertion order, the core flag is printed as Sim or
		// Não, and R3 from module B is absent at the end.
		assertTrue(relatorio.endsWith("|MP_R12_A|R1|Login|Sim|MP_R12_A|R2|Cadastro|Não|"), relatorio);
	}
}
