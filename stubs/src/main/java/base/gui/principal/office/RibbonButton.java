// Stand-in for the in-house framework's ribbon button: opens the screen class it names (modeless, over the main window) or pops up its items.
package base.gui.principal.office;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import base.gui.AbrirTela;
import jdaap.gui.images.Imagens;

public class RibbonButton extends JButton {

	private static final long serialVersionUID = 1L;

	private final Class<?> classe;
	private final JPopupMenu popupMenu = new JPopupMenu();
	private final JLabel iconeSubItem = new JLabel("\u25BE");
	private Window instancedWindow;

	/** texto may hold <br>; pequeno: a narrow button (the "more options" ones). */
	public RibbonButton(FramePrincipalOffice owner, String texto, String atalho, String icone, Class<?> classe, boolean pequeno) {
		super("<html><center>" + (texto == null ? "" : texto) + "</center></html>");
		this.classe = classe;
		if (icone != null && !icone.isEmpty()) {
			setIcon(Imagens.getInstance().createIcon(icone));
		}
		if (atalho != null && !atalho.isEmpty()) {
			setMnemonic(atalho.charAt(0));
		}
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setFocusable(false);
		setPreferredSize(pequeno ? new Dimension(28, 70) : new Dimension(Math.max(70, getPreferredSize().width), 70));
		iconeSubItem.setVisible(classe == null);
		setLayout(new BorderLayout());
		add(iconeSubItem, BorderLayout.EAST);
		addActionListener(e -> {
			if (this.classe != null) {
				Object tela = AbrirTela.abrir(owner, this.classe, false);
				instancedWindow = tela instanceof Window ? (Window) tela : null;
			} else if (popupMenu.getComponentCount() > 0) {
				popupMenu.show(this, 0, getHeight());
			}
		});
	}

	/** An item of the button's popup that opens its screen class. */
	public void addMenuItem(FramePrincipalOffice owner, String texto, String atalho, String icone, Class<?> classeItem) {
		JMenuItem item = new JMenuItem(texto);
		if (atalho != null && !atalho.isEmpty()) {
			item.setMnemonic(atalho.charAt(0));
		}
		if (icone != null && !icone.isEmpty()) {
			item.setIcon(Imagens.getInstance().createIcon(icone));
		}
		item.putClientProperty(RibbonButton.class, classeItem);
		item.addActionListener(e -> {
			Object tela = AbrirTela.abrir(owner, classeItem, false);
			instancedWindow = tela instanceof Window ? (Window) tela : null;
		});
		popupMenu.add(item);
		iconeSubItem.setVisible(true);
	}

	public Class<?> getClasse() {
		return classe;
	}

	/** The window the last click opened. */
	public Window getInstancedWindow() {
		return instancedWindow;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public JLabel getIconeSubItem() {
		return iconeSubItem;
	}
}
