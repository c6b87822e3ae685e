// Stand-in for the in-house framework's "Sair" action: closes every window and ends the program.
package base.gui.actions;

import java.awt.Window;

public class SairSistemaAction extends IAction {

	public SairSistemaAction(Object window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void execute(Window window, Object objeto) {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
		System.exit(0);
	}
}
