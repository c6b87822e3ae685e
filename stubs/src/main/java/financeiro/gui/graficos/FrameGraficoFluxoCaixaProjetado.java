// Stand-in for the finance module's screen "Fluxo de Caixa Projetado" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.graficos;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameGraficoFluxoCaixaProjetado extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameGraficoFluxoCaixaProjetado(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Fluxo de Caixa Projetado");
	}
}
