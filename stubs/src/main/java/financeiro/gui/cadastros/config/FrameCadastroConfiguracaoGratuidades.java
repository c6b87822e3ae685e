// Stand-in for the finance module's screen "Consolidação" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.config;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfiguracaoGratuidades extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfiguracaoGratuidades(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Consolidação");
	}
}
