/*
 * Checks which tags the tag lookup lists for a requisition's product. listar sets the product on
 * the lookup, reaches its inner search panel by reflection, searches by the test label and returns
 * the tag ids found. The test compares a lookup built with the requisition against one built
 * without it.
 */
package director.gui.consultas.requisicao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.gui.pesquisa.FramePesquisa;
import base.gui.pesquisa.FramePesquisaDialog;
import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.tags.Tag;

/** the tag lookup opened for a requisition lists the tags of its product that it does not have yet. */
class FrameConsultaTagTest {

	/**
	 * Returns the tag ids in table order and disposes the frame, so each call needs a new one.
	 */
	static List<Integer> listar(FrameConsultaTag frame, Requisicao r) throws Exception {
		frame.getTfIdProduto().setValue(r.getIdProduto());
		// The search panel is taken from the FramePesquisaDialog field framePesquisa by reflection
		// so the test can fill and run it.
		java.lang.reflect.Field f = FramePesquisaDialog.class.getDeclaredField("framePesquisa");
		f.setAccessible(true);
		FramePesquisa pesquisa = (FramePesquisa) f.get(frame);
		// The text "H14R14" matches all three test tags by description; product and requisition
		// decide which remain.
		pesquisa.getTfSearch().setText("H14R14");
		pesquisa.pesquisar();
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : pesquisa.getTable().getDados()) {
			ids.add(((Tag) o).getIdTag());
		}
		frame.dispose();
		return ids;
	}

	@Test
	void excluiTagsJaNaRequisicao() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14R14");
		DadosRequisicaoTeste outro = DadosRequisicaoTeste.criar("H14R14 outro");
		int req = d.requisicao("H14R14 req", "CHAMADO", 1);
		int t1 = BancoTeste.inserir("insert into tb_tag (descricao, id_produto, id_org) values ('H14R14 a', " + d.produto + ", 1)");
		int t2 = BancoTeste.inserir("insert into tb_tag (descricao, id_produto, id_org) values ('H14R14 b', " + d.produto + ", 1)");
		// Tag c belongs to another product and must not appear in either list.
		BancoTeste.inserir("insert into tb_tag (descricao, id_produto, id_org) values ('H14R14 c', " + outro.produto + ", 1)");
		BancoTeste.executar("insert into tb_requisicao_tag (id_requisicao, id_tag, id_org) values (" + req + ", " + t1 + ", 1)");
		Requisicao r = new Requisicao();
		r.setIdRequisicao(req);
		r.setIdProduto(d.produto);

		SwingUtilities.invokeAndWait(() -> {
			try {
				// Given the requisition, t1 is already on it and is left out, leaving t2.
				assertEquals(List.of(t2), listar(new FrameConsultaTag(null, true, r), r));
				// Without a requisition both tags of the product are listed, in the order t1, t2,
				// and still not c.
				assertEquals(List.of(t1, t2), listar(new FrameConsultaTag(null, true), r));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
