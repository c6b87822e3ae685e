// Stand-in for the finance module's screen "Fluxo de Caixa" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.fluxo.caixa;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameFluxoCaixaOperacionalContabil extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameFluxoCaixaOperacionalContabil(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Fluxo de Caixa");
	}
}
