// Stand-in for the finance module's screen "Parametrização Contábil" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.contabil;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameContabilIntegracaoParametrizacao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameContabilIntegracaoParametrizacao(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Parametrização Contábil");
	}
}
