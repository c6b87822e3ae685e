// Stand-in for the finance module's screen "Registros de Boletos" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.swa.pay;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaBoletoGatewayRetorno extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaBoletoGatewayRetorno(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Registros de Boletos");
	}
}
