// Stand-in for the in-house framework's Amazon SES processed-mail log screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.pesquisa.email;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaLogEmailAmazonSesProcessado extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaLogEmailAmazonSesProcessado(Window owner, boolean modal) {
		super(owner, modal, "E-mails Amazon SES Processados");
	}
}
