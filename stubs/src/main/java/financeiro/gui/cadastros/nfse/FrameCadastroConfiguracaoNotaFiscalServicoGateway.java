// Stand-in for the finance module's screen "NFS-e - Gateways" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.nfse;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfiguracaoNotaFiscalServicoGateway extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfiguracaoNotaFiscalServicoGateway(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - NFS-e - Gateways");
	}
}
