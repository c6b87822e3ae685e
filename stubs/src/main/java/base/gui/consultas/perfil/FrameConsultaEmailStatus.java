// Stand-in for the in-house framework's e-mail status query screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.consultas.perfil;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameConsultaEmailStatus extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameConsultaEmailStatus(Window owner, boolean modal) {
		super(owner, modal, "Status de E-mails");
	}
}
