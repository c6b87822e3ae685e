// Stand-in for the in-house framework's menu button: a button that opens a popup of (permission-checked) action items.
package base.gui.components.button;

import java.awt.Window;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import base.gui.security.PermissoesController;
import jdaap.gui.images.Imagens;

public class ButtonPopUp extends JButton {

	private static final long serialVersionUID = 1L;

	private final JPopupMenu popup = new JPopupMenu();

	public ButtonPopUp(Window owner, String texto) {
		this(owner, texto, null);
	}

	public ButtonPopUp(Window owner, String texto, String icone) {
		super(texto);
		if (icone != null && !icone.isEmpty()) {
			setIcon(Imagens.getInstance().createIcon(icone));
		}
		addActionListener(e -> popup.show(this, 0, getHeight()));
	}

	public void addMenuItem(String texto, String icone, AbstractAction acao) {
		addMenuItem(texto, null, icone, acao);
	}

	/** An item shown only with the permission key (empty = free). */
	public void addMenuItem(String texto, String permissao, String icone, AbstractAction acao) {
		if (permissao != null && !permissao.isEmpty() && !PermissoesController.getInstance().validaPermissaoBotao(permissao)) {
			return;
		}
		JMenuItem item = new JMenuItem(acao);
		item.setText(texto);
		if (icone != null && !icone.isEmpty()) {
			item.setIcon(Imagens.getInstance().createIcon(icone));
		} else {
			item.setIcon((javax.swing.Icon) acao.getValue(Action.SMALL_ICON));
		}
		popup.add(item);
	}

	public void addSeparator() {
		popup.addSeparator();
	}

	/** A caption between the items. */
	public void addTextSeparator(String texto) {
		popup.addSeparator();
		JMenuItem titulo = new JMenuItem(texto);
		titulo.setEnabled(false);
		popup.add(titulo);
	}

	/** Hides the button when the user may use none of its items. */
	public void hideNoItens() {
		setVisible(popup.getComponentCount() > 0);
	}

	public JPopupMenu getPopupMenu() {
		return popup;
	}
}
