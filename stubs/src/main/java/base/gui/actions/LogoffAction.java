// Stand-in for the in-house framework's "Logoff" action: ends the session; the sign-in is a stand-in with no screen to go back to, so the program ends.
package base.gui.actions;

import java.awt.Window;

import base.security.Session;
import jdaap.gui.messages.MessagesDialog;

public class LogoffAction extends IAction {

	public LogoffAction(Object window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void execute(Window window, Object objeto) {
		if (!MessagesDialog.confirmMessageSimNao(window, "Logoff", "Deseja encerrar a sessão? O programa será fechado.")) {
			return;
		}
		Session.setUsuario(null);
		Session.setOrganizacao(null);
		new SairSistemaAction(window, modal).execute(window, objeto);
	}
}
