// Stand-in for the in-house framework's notification editor screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.notificacao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroNotificacao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroNotificacao(Window owner, boolean modal) {
		super(owner, modal, "Nova Notificação");
	}
}
