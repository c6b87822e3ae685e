// Stand-in for the finance module's screen "Grupos de Contas" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.dre;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroGrupoContas extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroGrupoContas(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Grupos de Contas");
	}
}
