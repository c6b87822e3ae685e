// Stand-in for the in-house framework's notice board screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.consultas.notificacao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameConsultaNotificacao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameConsultaNotificacao(Window owner, boolean modal) {
		super(owner, modal, "Quadro de Avisos");
	}
}
