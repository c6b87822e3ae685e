// Stand-in for the finance module's screen "Fluxo de Caixa (Antigo)" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.fluxo.caixa;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameFluxoCaixaOperacional extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameFluxoCaixaOperacional(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Fluxo de Caixa (Antigo)");
	}
}
