// Stand-in for the in-house framework's look-and-feel switcher: a menu item that applies a look and feel (when its library is present) to every window.
package base.gui;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jdaap.gui.messages.MessagesDialog;

public class SubstanceLafChanger {

	public static JMenuItem getMenuItem(Window owner, String texto, String classeLaf) {
		JMenuItem item = new JMenuItem(texto);
		item.addActionListener(e -> {
			try {
				UIManager.setLookAndFeel(classeLaf);
				for (Window w : Window.getWindows()) {
					SwingUtilities.updateComponentTreeUI(w);
				}
			} catch (ClassNotFoundException ex) {
				MessagesDialog.informMessage(owner, "O visual \"" + texto + "\" não está disponível neste ambiente.");
			} catch (Exception ex) {
				MessagesDialog.showException(owner, ex);
			}
		});
		return item;
	}
}
