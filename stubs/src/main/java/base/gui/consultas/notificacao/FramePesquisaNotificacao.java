// Stand-in for the in-house framework's notification list (opened from the main window's notification panel): a titled window saying which framework screen it stands for.
package base.gui.consultas.notificacao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaNotificacao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	private final Object painelNotificacao;

	public FramePesquisaNotificacao(Window owner, boolean modal, Object painelNotificacao) {
		super(owner, modal, "Notificações");
		this.painelNotificacao = painelNotificacao;
	}

	public Object getPainelNotificacao() {
		return painelNotificacao;
	}
}
