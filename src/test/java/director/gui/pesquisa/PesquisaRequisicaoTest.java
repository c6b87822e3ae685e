/*
 * Exercises the requisition search screen and the subscription ("acompanhar") flow against the
 * test database, using requisitions of one product prepared once for the class. Each test creates
 * titled requisitions, opens a screen, sets filter fields by name through campo and runs the
 * search. pesquisar keeps only titles with this class's "h10s " prefix, so rows left by other
 * tests never change the expected sets. The menu helper selects a row and clicks a popup item by
 * its exact text, which is how the second test subscribes from the search and then unsubscribes
 * from the subscriptions screen.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;
import static director.TelaTeste.edt;

import static director.persistencia.tables.basicos.DadosRequisicaoTeste.contar;
import static director.BancoTeste.inserir;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.pesquisa.FramePesquisa;
import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Requisicao;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.lov.ObjectLov;
import base.gui.pesquisa.TableSearch;

/** search requisitions and follow requisitions through their screens. */
class PesquisaRequisicaoTest {

	/**
	 * Built once in preparar and shared by both tests, so every requisition they add belongs to
	 * the same product and carries the "h10s" prefix.
	 */
	private static DadosRequisicaoTeste dados;

	@BeforeAll
	static void preparar() throws Exception {
		// The database must be prepared before the test data is created on it.
		BancoTeste.preparar();
		dados = DadosRequisicaoTeste.criar("h10s");
	}

	/** Titles of this class's requisitions listed by the search. */
	private static Set<String> pesquisar(FramePesquisa f) throws Exception {
		// Runs the screen's search first, so the table holds the results of the filters set just
		// before the call.
		f.pesquisar();
		Set<String> titulos = new TreeSet<>();
		for (Object o : ((TableSearch) campo(f, "table")).getDados()) {
			String t = ((Requisicao) o).getTitulo();
			// Rows from other tests share the table; the prefix check drops them and substring(5)
			// strips "h10s ", so "h10s a" becomes "a". The TreeSet makes the comparison
			// independent of row order.
			if (t.startsWith("h10s ")) {
				titulos.add(t.substring(5));
			}
		}
		return titulos;
	}

	private static void menu(TableSearch table, String texto, int linha) {
		// The popup action works on the selected row, so the row is selected before the item is
		// clicked.
		table.setRowSelectionInterval(linha, linha);
		for (Component c : table.getPopupMenu().getComponents()) {
			// Matches the visible item text exactly; separators and other components that are not
			// JMenuItem are skipped.
			if (c instanceof JMenuItem && texto.equals(((JMenuItem) c).getText())) {
				((JMenuItem) c).doClick();
				return;
			}
		}
		// Reached only when no item has that text, so a renamed menu item fails the test instead
		// of silently doing nothing.
		throw new AssertionError("menu " + texto);
	}

	@Test
	void r7PesquisaDeRequisicoesPorProdutoSituacaoETag() throws Exception {
		// Only a's id is kept, to tag it below. The third argument is 1 for a, c and d and 2 for
		// b, and the assertions treat b as the only finished one.
		int a = dados.requisicao("h10s a", "CHAMADO", 1);
		dados.requisicao("h10s b", "CHAMADO", 2);
		dados.requisicao("h10s c", "SUGESTAO_MELHORIA", 1);
		dados.requisicao("h10s d", "TICKET", 1);
		// The tag belongs to the same product and is linked only to a, so the tag filter yields
		// {a} and the "without tags" filter yields {b, d}.
		int tag = inserir("insert into tb_tag (descricao, id_produto, id_org) values ('h10s tag', " + dados.produto + ", 1)");
		inserir("insert into tb_requisicao_tag (id_requisicao, id_tag, id_org) values (" + a + ", " + tag + ", 1)");
		edt(() -> {
			FramePesquisaRequisicao f = new FramePesquisaRequisicao(null, true);
			try {
				((base.gui.components.combo.AbstractComboBoxFlex<?>) campo(f, "tfProduto")).setValue(dados.produto);
				Combo situacao = campo(f, "tfSituacao");
				situacao.setValue("TODOS");
				assertEquals(Set.of("a", "b", "d"), pesquisar(f));
				situacao.setValue("ABERTO");
				assertEquals(Set.of("a", "d"), pesquisar(f));
				situacao.setValue("FINALIZADOS");
				assertEquals(Set.of("b"), pesquisar(f));
				situacao.setValue("TODOS");
				((Check) campo(f, "tfSomenteRequisicoesSemTags")).setSelected(true);
				assertEquals(Set.of("b", "d"), pesquisar(f));
				((Check) campo(f, "tfSomenteRequisicoesSemTags")).setSelected(false);
				((ObjectLov) campo(f, "tagLov")).setValue(tag);
				// The "without tags" box was cleared just before, so only the tag filter applies
				// here.
				assertEquals(Set.of("a"), pesquisar(f));
			} finally {
				// Disposed even when an assertion fails, so the frame does not outlive the test.
				f.dispose();
			}
		});
	}

	@Test
	void r8AcompanharEDeixarDeAcompanharRequisicoes() throws Exception {
		// e gets its TICKET associated below; f is an unrelated requisition that the code filter
		// keeps out of the search.
		int e = dados.requisicao("h10s e", "CHAMADO", 1);
		int assoc = dados.requisicao("h10s e associada", "TICKET", 1);
		dados.requisicao("h10s f", "CHAMADO", 1);
		// This association row is what makes subscribing to e also subscribe to assoc.
		inserir("insert into tb_requisicao_associacao (id_requisicao, id_requisicao_associada, tipo, id_org) values (" + e + ", " + assoc + ", 'TICKET', 1)");
		edt(() -> {
			// "Acompanhar Requisição" in the search of requisitions (the headless dialog answers yes: associated ones too)
			FramePesquisaRequisicao p = new FramePesquisaRequisicao(null, true);
			try {
				((jdaap.gui.components.text.IntTextField) campo(p, "tfCodigoRequisicao")).setValue(e);
				((Combo) campo(p, "tfSituacao")).setValue("TODOS");
				assertEquals(Set.of("e"), pesquisar(p));
				menu(campo(p, "table"), "Acompanhar Requisição", 0);
			} finally {
				p.dispose();
			}
			// Two subscription rows for user 1 prove the associated requisition was subscribed
			// together with e.
			assertEquals(2, contar("tb_requisicao_assinante where id_usuario = 1 and id_requisicao in (" + e + ", " + assoc + ")"));

			FramePesquisaRequisicaoAssinatura f = new FramePesquisaRequisicaoAssinatura(null, true);
			try {
				// The subscriptions screen lists both subscribed requisitions without any code
				// filter set.
				assertEquals(Set.of("e", "e associada"), pesquisar(f));
				TableSearch table = campo(f, "table");
				List<?> linhas = table.getDados();
				int linha = 0;
				// Row order is not fixed, so the loop walks to e's row; the previous assertion
				// guarantees e is listed, so the index stays in range.
				while (((Requisicao) linhas.get(linha)).getIdRequisicao() != e) {
					linha++;
				}
				menu(table, "Deixar de Acompanhar Requisição", linha);
				// Unsubscribing e leaves the associated requisition subscribed and still listed.
				assertEquals(Set.of("e associada"), pesquisar(f));
			} finally {
				f.dispose();
			}
		});
	}
}
