// Stand-in for the finance module's screen "Financeiras Gerais" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.config;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfiguracaoFinanceiro extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfiguracaoFinanceiro(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Financeiras Gerais");
	}
}
