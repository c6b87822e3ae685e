// Stand-in for the finance module's screen "DRE Gerencial (Antigo)" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.dre;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameDreCentroCusto3 extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameDreCentroCusto3(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - DRE Gerencial (Antigo)");
	}
}
