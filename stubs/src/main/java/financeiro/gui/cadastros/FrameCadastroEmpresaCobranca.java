// Stand-in for the finance module's screen "Empresas de Cobranca" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroEmpresaCobranca extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroEmpresaCobranca(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Empresas de Cobranca");
	}
}
