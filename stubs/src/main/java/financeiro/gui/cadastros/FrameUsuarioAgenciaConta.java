// Stand-in for the finance module's screen "Liberação de Contas para Usuários" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameUsuarioAgenciaConta extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameUsuarioAgenciaConta(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Liberação de Contas para Usuários");
	}
}
