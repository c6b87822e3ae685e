// Stand-in for the in-house framework's screen menu builder: fills a screen's menu bar with menus and permission-checked action items.
package base.gui.menu.personalizado;

import java.awt.Window;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import base.gui.actions.IAction;
import base.gui.security.PermissoesController;
import jdaap.gui.menu.IMenuPersonalizado;

/** The screen calls constructMenu() once (its bases do it after initComponents), which calls addMenu/addMenuItem. */
public abstract class AbstractMenuPersonalizado implements IMenuPersonalizado {

	protected Window window;
	protected JMenuBar menuBar;
	private JMenu menuAtual;

	public AbstractMenuPersonalizado(Window window, Object menuBar) {
		this.window = window;
		this.menuBar = menuBar instanceof JMenuBar ? (JMenuBar) menuBar : new JMenuBar();
	}

	public abstract void constructMenu();

	public void addMenu(String texto, char mnemonico) {
		menuAtual = new JMenu(texto);
		menuAtual.setMnemonic(mnemonico);
		menuBar.add(menuAtual);
	}

	/** An item of the last menu added; disabled without the permission key (empty = free). */
	public void addMenuItem(String texto, String permissao, IAction acao) {
		if (menuAtual == null) {
			addMenu("Opções", 'O');
		}
		JMenuItem item = new JMenuItem(texto);
		item.setEnabled(permissao == null || permissao.isEmpty() || PermissoesController.getInstance().validaPermissao(window, permissao));
		item.addActionListener(e -> acao.execute(window, null));
		menuAtual.add(item);
	}

	public JMenuBar getMenuBar() {
		return menuBar;
	}
}
