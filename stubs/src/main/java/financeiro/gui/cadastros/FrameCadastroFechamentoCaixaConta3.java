// Stand-in for the finance module's screen "Caixa" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroFechamentoCaixaConta3 extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroFechamentoCaixaConta3(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Caixa");
	}
}
