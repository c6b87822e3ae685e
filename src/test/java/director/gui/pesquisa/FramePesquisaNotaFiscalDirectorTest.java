/*
 * Exercises the NFS-e cancellation request on the invoice search screen: one test covers the
 * refusals, and the other covers the accepted path. Each test calls BancoTeste.preparar itself and
 * inserts AUTORIZADA notes directly. Screen messages are captured with TelaTeste.Mensagens. The
 * reason the screen asks for is supplied through the system property jdaap.messages.entrada, which
 * is cleared in a finally block so it does not leak into other tests. Outcomes are read back from
 * tb_nota_fiscal and tb_nota_fiscal_log.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;
import financeiro.persistencia.tables.nsfe.PesquisaNotaFiscal;
import jdaap.gui.components.table.TableBase;

/** F2: asking to cancel NFS-e needs a selected note and a reason; without a reason nothing is changed; with one, the selected
 * AUTORIZADA notes that have a handle await cancellation, with their log. */
class FramePesquisaNotaFiscalDirectorTest {

	@Test
	void f2_cancelamentoExigeSelecaoEMotivo() throws Exception {
		BancoTeste.preparar();
		int id = BancoTeste.inserir("insert into tb_nota_fiscal (nfse_status, handle, id_org) values ('AUTORIZADA', 'h17-handle', 1)");
		// Both lists are declared outside the lambda so they can be read after the capture is
		// closed; semSelecao keeps the first call's messages because m.lista is cleared before the
		// second call.
		List<String> mensagens;
		List<String> semSelecao = new ArrayList<>();
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			mensagens = m.lista;
			TelaTeste.edt(() -> {
				FramePesquisaNotaFiscalDirector tela = new FramePesquisaNotaFiscalDirector(null, true);
				// First call with an empty table and no selection, which must give only the
				// "select a note" message.
				tela.actionSolicitarCancelamentoNFSE();
				TableBase<?> tabela = (TableBase<?>) campo(tela, "table");
				// A row built in memory with just the id is put straight into the table, so the
				// second call has a selection without running a search.
				PesquisaNotaFiscal nota = new PesquisaNotaFiscal();
				nota.setIdNotaFiscal(id);
				tabela.setDados(List.of(nota));
				tabela.setRowSelectionInterval(0, 0);
				semSelecao.addAll(m.lista);
				// Cleared so that the last message comes from the second call only.
				m.lista.clear();
				// No input property is set in this test, so no reason is supplied and the request
				// must stop at the reason message.
				tela.actionSolicitarCancelamentoNFSE();
				tela.dispose();
			});
		}
		assertEquals(1, semSelecao.size(), semSelecao.toString());
		assertTrue(semSelecao.get(0).contains("Selecione a(s) NFS-e que deseja Solicitar o CANCELAMENTO."), semSelecao.get(0));
		assertTrue(mensagens.get(mensagens.size() - 1).contains("Você precisa informar o motivo"), mensagens.toString());
		// Status is still AUTORIZADA and status_processamento is still null, so nothing was
		// written without a reason.
		assertEquals("AUTORIZADA|null", BancoTeste.texto("select concat(nfse_status, '|', ifnull(status_processamento, 'null')) from tb_nota_fiscal "
				+ "where id_nota_fiscal = " + id));
	}

	@Test
	void f2_solicitarCancelamentoDasSelecionadas() throws Exception {
		BancoTeste.preparar();
		// Both notes share the taker name used to select them below; only this one has a handle.
		int comHandle = BancoTeste.inserir("insert into tb_nota_fiscal (numero, nome_tomador, valor, nfse_status, handle, id_org) values ('f2-1', 'Cliente F2', 150, 'AUTORIZADA', 'h1', 1)");
		int semHandle = BancoTeste.inserir("insert into tb_nota_fiscal (numero, nome_tomador, valor, nfse_status, id_org) values ('f2-2', 'Cliente F2', 80, 'AUTORIZADA', 1)");
		System.setProperty("jdaap.messages.entrada", "Serviço não prestado");
		try {
			TelaTeste.edt(() -> {
				FramePesquisaNotaFiscalDirector tela = new FramePesquisaNotaFiscalDirector(null, true);
				TableBase<?> tabela = (TableBase<?>) campo(tela, "table");
				// addRowSelectionInterval extends the selection rather than replacing it, so every
				// matching row ends up selected.
				for (int i = 0; i < tabela.getRowCount(); i++) {
					if ("Cliente F2".equals(((PesquisaNotaFiscal) tabela.getObjectAtRow(i)).getNomeTomador())) {
						tabela.addRowSelectionInterval(i, i);
					}
				}
				TelaTeste.clicar(tela, "btSolicitarCancelamento");
				tela.dispose();
			});
		} finally {
			System.clearProperty("jdaap.messages.entrada");
		}
		String situacao = "select concat(nfse_status, '|', ifnull(status_processamento, ''), '|', ifnull(motivo_cancelamento, '')) from tb_nota_fiscal where id_nota_fiscal = ";
		// The note with a handle awaits cancellation, is marked EM_EXECUCAO and stores the
		// supplied reason.
		assertEquals("AGUARDANDO_CANCELAMENTO|EM_EXECUCAO|Serviço não prestado", BancoTeste.texto(situacao + comHandle));
		// The note without a handle is left untouched even though it was selected.
		assertEquals("AUTORIZADA||", BancoTeste.texto(situacao + semHandle));
		// group_concat over both ids returns one transition, so only the note with a handle was
		// logged.
		assertEquals("AUTORIZADA>AGUARDANDO_CANCELAMENTO", BancoTeste.texto("select group_concat(concat(status_anterior, '>', status_novo)) from tb_nota_fiscal_log where id_nota_fiscal in (" + comHandle + ", " + semHandle + ")"));
	}
}
