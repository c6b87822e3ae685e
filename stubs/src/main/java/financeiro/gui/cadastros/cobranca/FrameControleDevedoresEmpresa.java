// Stand-in for the finance module's screen "Devedores por empresa cobrança" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.cobranca;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameControleDevedoresEmpresa extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameControleDevedoresEmpresa(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Devedores por empresa cobrança");
	}
}
