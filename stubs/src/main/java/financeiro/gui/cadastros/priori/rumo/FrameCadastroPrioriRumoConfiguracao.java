// Stand-in for the finance module's screen "Configurações Priori" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.priori.rumo;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroPrioriRumoConfiguracao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroPrioriRumoConfiguracao(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Configurações Priori");
	}
}
