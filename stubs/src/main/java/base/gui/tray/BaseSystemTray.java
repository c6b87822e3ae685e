// Stand-in for the in-house framework's tray icon: a popup of screens to open (and Sair), shown where the desktop has a system tray.
package base.gui.tray;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.image.BufferedImage;

import base.gui.AbrirTela;
import base.gui.IFramePrincipal;
import base.gui.actions.SairSistemaAction;

/** The constructor calls initDefaultActions() (subclasses add their items there) and installs the icon when it can. */
public class BaseSystemTray {

	protected final IFramePrincipal iframe;
	protected final PopupMenu menu = new PopupMenu();
	private TrayIcon trayIcon;

	public BaseSystemTray(IFramePrincipal iframe) {
		this.iframe = iframe;
		initDefaultActions();
		if (SystemTray.isSupported()) {
			Image imagem = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
			trayIcon = new TrayIcon(imagem, "Director", menu);
			try {
				SystemTray.getSystemTray().add(trayIcon);
			} catch (AWTException e) {
				trayIcon = null;
			}
		}
	}

	/** The tray's own item: Sair. */
	public void initDefaultActions() {
		MenuItem sair = new MenuItem("Sair");
		sair.addActionListener(e -> new SairSistemaAction(null, true).execute(null, null));
		menu.add(sair);
	}

	public void addMenuItem(String texto, Class<?> classe) {
		MenuItem item = new MenuItem(texto);
		item.addActionListener(e -> AbrirTela.abrir(janelaPrincipal(), classe));
		menu.add(item);
	}

	public void addSeparator() {
		menu.addSeparator();
	}

	public PopupMenu getMenu() {
		return menu;
	}

	private static Window janelaPrincipal() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w.getOwner() == null) {
				return w;
			}
		}
		return null;
	}
}
