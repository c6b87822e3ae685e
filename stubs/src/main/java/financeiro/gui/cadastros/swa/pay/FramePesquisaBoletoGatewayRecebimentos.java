// Stand-in for the finance module's screen "Recebimentos por Boletos" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.swa.pay;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaBoletoGatewayRecebimentos extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaBoletoGatewayRecebimentos(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Recebimentos por Boletos");
	}
}
