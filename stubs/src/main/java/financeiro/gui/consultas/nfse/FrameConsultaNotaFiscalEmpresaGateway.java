// Stand-in for the finance module's screen "NFS-e Empresas" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.consultas.nfse;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameConsultaNotaFiscalEmpresaGateway extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameConsultaNotaFiscalEmpresaGateway(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - NFS-e Empresas");
	}
}
