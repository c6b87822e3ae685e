// Stand-in for the finance module's NFS-e search (the module and its tables are not rebuilt): the search screen that director
// screens extend; searching says the invoices are not available here.
package financeiro.gui.pesquisa.nfse;

import java.awt.Window;

import base.gui.pesquisa.FramePesquisa;
import jdaap.gui.messages.MessagesDialog;

public class FramePesquisaNotaFiscal extends FramePesquisa {

	private static final long serialVersionUID = 1L;

	public FramePesquisaNotaFiscal(Window parent, boolean modal) {
		super(parent, modal);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Notas Fiscais de Serviço", "Módulo financeiro", null);
	}

	@Override
	public void pesquisar() {
		MessagesDialog.informMessage(this, "As notas fiscais (módulo financeiro) não estão disponíveis neste ambiente.");
	}

	protected void actionSolicitarCancelamentoNFSE() {
	}
}
