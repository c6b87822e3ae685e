// Stand-in for the finance module's screen "DRE Gerencial" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.dre;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameDreContabil extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameDreContabil(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - DRE Gerencial");
	}
}
