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

/** F2: asking to cancel NFS-e needs a selected note and a reason; without a reason nothing is changed. */
class FramePesquisaNotaFiscalDirectorTest {

	@Test
	void f2_cancelamentoExigeSelecaoEMotivo() throws Exception {
		BancoTeste.preparar();
		int id = BancoTeste.inserir("insert into tb_nota_fiscal (nfse_status, handle, id_org) values ('AUTORIZADA', 'h17-handle', 1)");
		List<String> mensagens;
		List<String> semSelecao = new ArrayList<>();
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			mensagens = m.lista;
			TelaTeste.edt(() -> {
				FramePesquisaNotaFiscalDirector tela = new FramePesquisaNotaFiscalDirector(null, true);
				tela.actionSolicitarCancelamentoNFSE();
				TableBase<?> tabela = (TableBase<?>) campo(tela, "table");
				PesquisaNotaFiscal nota = new PesquisaNotaFiscal();
				nota.setIdNotaFiscal(id);
				tabela.setDados(List.of(nota));
				tabela.setRowSelectionInterval(0, 0);
				semSelecao.addAll(m.lista);
				m.lista.clear();
				tela.actionSolicitarCancelamentoNFSE();
				tela.dispose();
			});
		}
		assertEquals(1, semSelecao.size(), semSelecao.toString());
		assertTrue(semSelecao.get(0).contains("Selecione a(s) NFS-e que deseja Solicitar o CANCELAMENTO."), semSelecao.get(0));
		assertTrue(mensagens.get(mensagens.size() - 1).contains("Você precisa informar o motivo"), mensagens.toString());
		assertEquals("AUTORIZADA|null", BancoTeste.texto("select concat(nfse_status, '|', ifnull(status_processamento, 'null')) from tb_nota_fiscal "
				+ "where id_nota_fiscal = " + id));
	}
}
