// Stand-in for the in-house framework's notification corner of the ribbon: a clickable label that keeps the system's notification handler.
package base.gui.principal.office;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import base.manager.notificacao.INotificacaoManager;

public class PanelNotificacao extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel label = new JLabel("Notificações");
	private INotificacaoManager notificacaoManager;

	public PanelNotificacao() {
		super(new FlowLayout(FlowLayout.RIGHT));
		setOpaque(false);
		label.setForeground(Color.WHITE);
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		add(label);
	}

	public void setNotificacaoManager(INotificacaoManager notificacaoManager) {
		this.notificacaoManager = notificacaoManager;
	}

	public INotificacaoManager getNotificacaoManager() {
		return notificacaoManager;
	}

	public void addPainelMouseListener(MouseListener listener) {
		label.addMouseListener(listener);
	}
}
