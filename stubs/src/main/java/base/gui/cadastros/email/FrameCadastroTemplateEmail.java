// Stand-in for the in-house framework's e-mail templates screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.email;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroTemplateEmail extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroTemplateEmail(Window owner, boolean modal) {
		super(owner, modal, "Templates de E-mail");
	}
}
