// Stand-in for the finance module's screen "Conta a Receber" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroContaReceber3 extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroContaReceber3(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Conta a Receber");
	}
}
