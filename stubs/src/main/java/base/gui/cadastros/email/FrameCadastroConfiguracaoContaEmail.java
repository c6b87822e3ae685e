// Stand-in for the in-house framework's e-mail account settings screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.email;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfiguracaoContaEmail extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfiguracaoContaEmail(Window owner, boolean modal) {
		super(owner, modal, "Contas de E-mail");
	}
}
