/*
 * Each test builds its own product, turns on IRA voting for it, registers user 1 as a voter and
 * creates backlog requisitions and a planning poker card. It then opens the voting screen for the
 * product, sets values on the pending rows and saves. A fresh screen is opened afterwards to see
 * what is still pending, and the stored votes are checked in the database. The first test checks
 * the range rule and the warning about items left unrated. The second test checks a voter who has
 * PP only.
 */
package director.gui.fx;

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
import director.gui.components.combo.ComboBoxProduto;
import director.persistencia.tables.votacao.ira.VotacaoIRARequisicao;
import jdaap.gui.components.table.TableBase;

/** a voter's pending backlog items of a product; I/R/A above 5 refused; voted items recorded and no longer pending. */
class FrameVotacaoIRAePPTest {

	/**
	 * Product key given to the ChamadoTeste helpers in the first test.
	 */
	private static final String P = "H12_VOTO";

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * Returns the table's rows as a new list; the tests set vote values on its elements before
	 * pressing btSalvar.
	 */
	private static List<VotacaoIRARequisicao> pendentes(FrameVotacaoIRAePP tela) throws Exception {
		return new ArrayList<>(((TableBase<VotacaoIRARequisicao>) campo(tela, "tbVotacoes")).getDados());
	}

	/**
	 * Titles in table order, so the pending items can be compared with List.of.
	 */
	private static List<String> titulos(List<VotacaoIRARequisicao> l) {
		List<String> r = new ArrayList<>();
		for (VotacaoIRARequisicao v : l) {
			r.add(v.get_titulo());
		}
		return r;
	}

	@Test
	void votaIraEPlanningPoker() throws Exception {
		int produto = ChamadoTeste.base(P);
		BancoTeste.executar("update tb_produto set habilitar_votacao_ira = 1 where id_produto = " + produto);
		// User 1 votes on both I/R/A and planning poker for this product.
		BancoTeste.executar("insert into tb_votacao_ira_usuario (id_usuario, ira, pp, id_produto, id_org) values (1, 1, 1, " + produto + ", 1)");
		int v1 = ChamadoTeste.novo(P, "VT_H12_1", 1, "backlog", "1");
		ChamadoTeste.novo(P, "VT_H12_2", 1, "backlog", "1");
		ChamadoTeste.novo(P, "VT_H12_3", 1, "backlog, importancia", "1, 3");
		ChamadoTeste.novo(P, "VT_H12_4", 2, "backlog", "1");
		BancoTeste.executar("insert into tb_planning_poker (descricao, valor, horas, status, id_org) values ('PP_H12_VOTO', 8, 480, 'ATIVO', 1)");
		int carta = ChamadoTeste.inteiro("select id_planning_poker from tb_planning_poker where descricao = 'PP_H12_VOTO'");

		try (TelaTeste.Mensagens msg = new TelaTeste.Mensagens()) {
			TelaTeste.edt(() -> {
				FrameVotacaoIRAePP tela = new FrameVotacaoIRAePP(null, true);
				((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
				List<VotacaoIRARequisicao> itens = pendentes(tela);
				assertEquals(List.of("VT_H12_1", "VT_H12_2"), titulos(itens));
				VotacaoIRARequisicao primeiro = itens.get(0);
				// The first item gets a complete vote: I/R/A of 3, 4 and 5 plus the card.
				primeiro.setImportancia(3);
				primeiro.setRelevancia(4);
				primeiro.setAbrangencia(5);
				primeiro.setIdPlanningPoker(carta);
				// An importance of 7 is above the allowed 5.
				itens.get(1).setImportancia(7);
				clicar(tela, "btSalvar");
				assertTrue(msg.contem("'I' (importância) precisa estar entre 0 e 5"), msg.lista.toString());
				// The out-of-range value blocks the whole save, so even the valid first item is
				// not stored.
				assertEquals(0, ChamadoTeste.inteiro("select count(*) from tb_votacao_ira_requisicao where id_requisicao = " + v1));

				// The second item is now left unrated; the warning appears, yet the reopened
				// screen and the final query show that the first item was saved.
				itens.get(1).setImportancia(null);
				clicar(tela, "btSalvar");
				assertTrue(msg.contem("Existem requisições não avaliadas"), msg.lista.toString());
				tela.dispose();

				// A new screen reads the pending items again, which shows that only the unrated
				// one is still pending.
				tela = new FrameVotacaoIRAePP(null, true);
				((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
				assertEquals(List.of("VT_H12_2"), titulos(pendentes(tela)));
				tela.dispose();
			});
		}
		// One row holds the first item's full vote, marked avaliado.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_votacao_ira_requisicao where avaliado = 1 and importancia = 3 and relevancia = 4 "
				+ "and abrangencia = 5 and id_planning_poker = " + carta + " and id_requisicao = " + v1));
	}

	/** A voter of planning poker alone gets a table without the I/R/A columns; the items he voted are no longer pending. */
	@Test
	void votaSomentePlanningPoker() throws Exception {
		String p = "H12_VOTO_PP";
		int produto = ChamadoTeste.base(p);
		BancoTeste.executar("update tb_produto set habilitar_votacao_ira = 1 where id_produto = " + produto);
		// ira = 0 and pp = 1: this voter votes on planning poker only.
		BancoTeste.executar("insert into tb_votacao_ira_usuario (id_usuario, ira, pp, id_produto, id_org) values (1, 0, 1, " + produto + ", 1)");
		int item = ChamadoTeste.novo(p, "VT_H12_PP", 1, "backlog", "1");
		BancoTeste.executar("insert into tb_planning_poker (descricao, valor, horas, status, id_org) values ('PP_H12_SO', 5, 300, 'ATIVO', 1)");
		int carta = ChamadoTeste.inteiro("select id_planning_poker from tb_planning_poker where descricao = 'PP_H12_SO'");
		TelaTeste.edt(() -> {
			FrameVotacaoIRAePP tela = new FrameVotacaoIRAePP(null, true);
			((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
			List<VotacaoIRARequisicao> itens = pendentes(tela);
			assertEquals(List.of("VT_H12_PP"), titulos(itens));
			// Only the card is set, because this voter has no I/R/A values.
			itens.get(0).setIdPlanningPoker(carta);
			clicar(tela, "btSalvar");
			tela.dispose();
			// the item voted is no longer pending, so it is not voted twice
			tela = new FrameVotacaoIRAePP(null, true);
			((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
			// No item is pending any more after the save.
			assertEquals(List.of(), titulos(pendentes(tela)));
			tela.dispose();
		});
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_votacao_ira_requisicao where id_planning_poker = " + carta + " and id_requisicao = " + item));
	}
}
