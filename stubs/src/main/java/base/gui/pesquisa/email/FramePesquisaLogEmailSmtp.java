// Stand-in for the in-house framework's SMTP mail log screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.pesquisa.email;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaLogEmailSmtp extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaLogEmailSmtp(Window owner, boolean modal) {
		super(owner, modal, "Log de E-mails SMTP");
	}
}
