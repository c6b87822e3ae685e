package director.gui.pesquisa;

import static director.ChamadoTeste.inteiro;
import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.persistencia.tables.pesquisa.PesquisaProjeto;
import jdaap.gui.components.combo.Combo;
import director.gui.components.combo.ComboBoxProduto;

/** P1: the project search lists the rows its getWhere() selects (organisation, status, product) and no others. */
class FramePesquisaProjetosTest {

	private static int prodA;
	private static int prodB;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		BancoTeste.executar("insert into tb_produto (nome, status, id_org) values ('PROD_H12_PJA', 'ATIVO', 1), ('PROD_H12_PJB', 'ATIVO', 1)");
		prodA = inteiro("select id_produto from tb_produto where nome = 'PROD_H12_PJA'");
		prodB = inteiro("select id_produto from tb_produto where nome = 'PROD_H12_PJB'");
		BancoTeste.executar("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values "
				+ "('PJ_H12_1', " + prodA + ", 'CORRENTE', 1, 1), ('PJ_H12_2', " + prodA + ", 'PARADO', 1, 1), "
				+ "('PJ_H12_3', " + prodB + ", 'CORRENTE', 1, 1), ('PJ_H12_4', " + prodA + ", 'CORRENTE', 1, 2)");
	}

	private static List<String> titulos(FramePesquisaProjetos tela) {
		List<String> r = new ArrayList<>();
		for (Object o : tela.getTable().getDados()) {
			String t = ((PesquisaProjeto) o).getTitulo();
			if (t != null && t.startsWith("PJ_H12_")) {
				r.add(t);
			}
		}
		return r;
	}

	@Test
	void filtraPorStatusEProduto() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			FramePesquisaProjetos tela = new FramePesquisaProjetos(null, true);
			try {
				((Combo) campo(tela, "tfStatus")).setValue("CORRENTE");
				((ComboBoxProduto) campo(tela, "tfProduto")).setValue(prodA);
				tela.getBtBuscar().doClick();
				assertEquals(List.of("PJ_H12_1"), titulos(tela));
				((Combo) campo(tela, "tfStatus")).setValue("");
				tela.getBtBuscar().doClick();
				assertEquals(List.of("PJ_H12_1", "PJ_H12_2"), titulos(tela));
				((ComboBoxProduto) campo(tela, "tfProduto")).setValue(null);
				tela.getBtBuscar().doClick();
				assertEquals(List.of("PJ_H12_1", "PJ_H12_2", "PJ_H12_3"), titulos(tela));
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				tela.dispose();
			}
		});
	}
}
