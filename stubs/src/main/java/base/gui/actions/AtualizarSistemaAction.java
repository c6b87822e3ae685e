// Stand-in for the in-house framework's "Atualizar" action (client self-update, a service that is not rebuilt): says so.
package base.gui.actions;

import java.awt.Window;

import jdaap.gui.messages.MessagesDialog;

public class AtualizarSistemaAction extends IAction {

	public AtualizarSistemaAction(Object window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void execute(Window window, Object objeto) {
		MessagesDialog.informMessage(window, "A atualização automática do sistema não está disponível neste ambiente.");
	}
}
