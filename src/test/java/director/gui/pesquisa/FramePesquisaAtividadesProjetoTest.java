/*
 * Checks two features of the project-activities screen. The first links two requisitions to one
 * project and a third to another project, then checks the listing, the header fields, the status
 * filter and removal. The second builds a project with planned and logged hours and checks the
 * text of its "Escopo de Projeto" report. listar runs the search and returns the listed
 * requisition ids in table order.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.ProjetoAtividade;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.TextField;

/** a project's activities (only its requisitions, open/finished), its status and % in the header, and removing a requisition. */
class FramePesquisaAtividadesProjetoTest {

	static List<Integer> listar(FramePesquisaAtividadesProjeto tela) {
		tela.pesquisar();
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : tela.getTable().getDados()) {
			ids.add(((ProjetoAtividade) o).getIdRequisicao());
		}
		return ids;
	}

	@Test
	void listaERemoveAtividades() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14P3");
		int aberta = d.requisicao("H14P3 aberta", "CHAMADO", 1);
		int concluida = d.requisicao("H14P3 concluida", "CHAMADO", 2);
		int deOutro = d.requisicao("H14P3 outro projeto", "CHAMADO", 1);
		// Two projects on the same product, so the list must be limited to the chosen project's
		// links and not just to the product.
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values ('H14P3 projeto', " + d.produto + ", 'CORRENTE', 1, 1)");
		int outro = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values ('H14P3 outro', " + d.produto + ", 'CORRENTE', 1, 1)");
		// deOutro is linked to the other project and must never appear.
		BancoTeste.executar("insert into tb_atualizacao_requisicao (id_projeto, id_requisicao, id_org) values (" + projeto + ", " + aberta + ", 1), ("
				+ projeto + ", " + concluida + ", 1), (" + outro + ", " + deOutro + ", 1)");

		FramePesquisaAtividadesProjeto[] tela = new FramePesquisaAtividadesProjeto[1];
		SwingUtilities.invokeAndWait(() -> tela[0] = new FramePesquisaAtividadesProjeto(null, true));
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					// Lifting the product requirement lets the project be chosen on its own.
					tela[0].getTfProjeto().setProdutoObrigatorio(false);
					tela[0].getTfProjeto().setValue(projeto);
					assertEquals(List.of(aberta, concluida), listar(tela[0]));
					assertEquals("CORRENTE", ((TextField) campo(tela[0], "tfStatus")).getValue());
					// The header shows 50.0 with one open and one finished requisition in the
					// project.
					assertEquals("50.0", ((TextField) campo(tela[0], "tfPercHoras")).getValue());
					((Combo) campo(tela[0], "tfStatusRequisicao")).setValue("ABERTO");
					assertEquals(List.of(aberta), listar(tela[0]));

					// The status filter has left only aberta in the table, so row 0 is aberta.
					tela[0].getTable().setRowSelectionInterval(0, 0);
					tela[0].removerRequisicao();
					// Removal deletes the link row and records a message naming the project on the
					// requisition.
					assertEquals(0L, DadosRequisicaoTeste.contar("tb_atualizacao_requisicao where id_requisicao = " + aberta));
					assertEquals(1L, DadosRequisicaoTeste.contar("tb_mensagem where id_requisicao = " + aberta + " and mensagem = 'REMOVIDO do Projeto: H14P3 projeto'"));
					// The table is emptied without another search.
					assertEquals(List.of(), tela[0].getTable().getDados());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} finally {
			SwingUtilities.invokeAndWait(tela[0]::dispose);
		}
	}
	/** "Escopo de Projeto": the project's requisitions with status, planned and spent hours (hh:mm). */
	@Test
	void relatorioEscopoDoProjeto() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("R12P3");
		int req = d.requisicao("R12P3 escopo", "CHAMADO", 1);
		int fora = d.requisicao("R12P3 sem projeto", "CHAMADO", 1);
		// fora gets planned hours too, but it has no project link, so it must not appear in the
		// report.
		BancoTeste.executar("update tb_requisicao set horas_previstas = 90 where id_requisicao in (" + req + ", " + fora + ")");
		// One forwarding with 5 hours against the linked requisition.
		BancoTeste.executar("insert into tb_encaminhamento (id_requisicao, horas, id_org) values (" + req + ", 5, 1)");
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values ('R12P3 projeto', " + d.produto + ", 'CORRENTE', 1, 1)");
		BancoTeste.executar("insert into tb_atualizacao_requisicao (id_projeto, id_requisicao, id_org) values (" + projeto + ", " + req + ", 1)");
		TelaTeste.edt(() -> {
			FramePesquisaAtividadesProjeto tela = new FramePesquisaAtividadesProjeto(null, true);
			tela.getTfProjeto().setProdutoObrigatorio(false);
			tela.getTfProjeto().setValue(projeto);
			TelaTeste.itemMenu(tela, "Escopo de Projeto");
			tela.dispose();
		});
		// Fields of the last generated report joined by "|". The title comes first and the last
		// row ends the text.
		String relatorio = TelaTeste.relatorio();
		// 90 planned shows as 01:30 and 5 spent as 00:05, so both are shown as minutes in hh:mm.
		// Status 1 shows as "Aberto".
		assertTrue(relatorio.startsWith("Escopo de Projeto: R12P3 projeto|") && relatorio.endsWith("|" + req + "|R12P3 escopo|Aberto|01:30|00:05|"), relatorio);
	}
}
