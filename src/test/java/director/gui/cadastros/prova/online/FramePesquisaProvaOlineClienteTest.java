/*
 * Seeds four online-exam accounts for one client and checks that the search screen narrows them by
 * text, then by status, then by environment. The screen is built and driven on the event thread
 * through TelaTeste.edt. Each pesquisar call reloads the table that descricoes reads back.
 */
package director.gui.cadastros.prova.online;

import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.persistencia.tables.prova.online.ProvaOnlineCliente;
import jdaap.gui.components.combo.Combo;

/** online-exam accounts listed by status and environment (the actions need ProvaOnlineManager's missing implementation). */
class FramePesquisaProvaOlineClienteTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * Collects the description of every row in the screen's table and sorts them in natural order,
	 * so the assertions do not depend on the order the search returns rows.
	 */
	private static List<String> descricoes(FramePesquisaProvaOlineCliente tela) {
		List<String> r = new ArrayList<>();
		for (Object o : tela.getTable().getDados()) {
			r.add(((ProvaOnlineCliente) o).getDescricao());
		}
		r.sort(null);
		return r;
	}

	@Test
	void listaPorStatusEAmbiente() throws Exception {
		ChamadoTeste.base("H12_PROVA");
		int cliente = ChamadoTeste.inteiro("select id_cliente_empresa from tb_cliente_empresa where nome = 'H12_PROVA'");
		// The fourth row differs from the first only in id_org, and no assertion ever expects it,
		// so the search must keep to the organisation of org 1.
		BancoTeste.executar("insert into tb_provaonline_cliente (id_cliente_empresa, descricao, status, ambiente, id_org, id_usuario_criacao) values "
				+ "(" + cliente + ", 'PO_H12_1', 'ATIVO', 'PRODUCAO', 1, 1), (" + cliente + ", 'PO_H12_2', 'ATIVO', 'HOMOLOGACAO', 1, 1), "
				+ "(" + cliente + ", 'PO_H12_3', 'INATIVO', 'PRODUCAO', 1, 1), (" + cliente + ", 'PO_H12_4', 'ATIVO', 'PRODUCAO', 2, 1)");
		TelaTeste.edt(() -> {
			FramePesquisaProvaOlineCliente tela = new FramePesquisaProvaOlineCliente(null, true);
			tela.getTfSearch().setValue("PO_H12");
			((Combo) campo(tela, "tfStatus")).setValue("");
			((Combo) campo(tela, "tfAmbiente")).setValue("");
			tela.pesquisar();
			// Empty combos apply no filter, so every org-1 row whose description matches the text
			// appears: three in all.
			assertEquals(List.of("PO_H12_1", "PO_H12_2", "PO_H12_3"), descricoes(tela));
			((Combo) campo(tela, "tfStatus")).setValue("ATIVO");
			tela.pesquisar();
			assertEquals(List.of("PO_H12_1", "PO_H12_2"), descricoes(tela));
			((Combo) campo(tela, "tfAmbiente")).setValue("PRODUCAO");
			tela.pesquisar();
			assertEquals(List.of("PO_H12_1"), descricoes(tela));
			tela.dispose();
		});
	}
}
