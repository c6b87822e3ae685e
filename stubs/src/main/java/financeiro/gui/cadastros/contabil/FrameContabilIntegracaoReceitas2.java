// Stand-in for the finance module's screen "Controle Receitas" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.contabil;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameContabilIntegracaoReceitas2 extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameContabilIntegracaoReceitas2(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Controle Receitas");
	}
}
