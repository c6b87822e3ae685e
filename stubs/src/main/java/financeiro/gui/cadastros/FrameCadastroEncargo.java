// Stand-in for the finance module's screen "Encargo" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroEncargo extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroEncargo(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Encargo");
	}
}
