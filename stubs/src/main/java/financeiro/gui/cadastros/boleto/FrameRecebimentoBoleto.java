// Stand-in for the finance module's screen "Recebimento por código de barras" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.boleto;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameRecebimentoBoleto extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameRecebimentoBoleto(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Recebimento por código de barras");
	}
}
