// Stand-in for the finance module's screen "Configurações Gerais" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.contabil;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfigGeralContabil extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfigGeralContabil(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Configurações Gerais");
	}
}
