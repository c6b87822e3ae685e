// Stand-in for the finance module's screen "Conta a Pagar Agrupado" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroContaPagar2 extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroContaPagar2(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Conta a Pagar Agrupado");
	}
}
