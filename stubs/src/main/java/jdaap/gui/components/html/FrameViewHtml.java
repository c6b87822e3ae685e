// Stand-in for the in-house framework jdaap: window that shows an HTML (or plain) text read-only.
package jdaap.gui.components.html;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class FrameViewHtml extends JDialog {

	private static final long serialVersionUID = 1L;

	public FrameViewHtml(String titulo, String conteudo) {
		super((java.awt.Window) null, titulo, ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		String texto = conteudo == null ? "" : conteudo;
		boolean html = texto.trim().toLowerCase().startsWith("<") || texto.toLowerCase().contains("<br") || texto.toLowerCase().contains("<p");
		JEditorPane pane = new JEditorPane(html ? "text/html" : "text/plain", texto);
		pane.setEditable(false);
		pane.setCaretPosition(0);
		JScrollPane sp = new JScrollPane(pane);
		sp.setPreferredSize(new Dimension(800, 550));
		setLayout(new BorderLayout());
		add(sp, BorderLayout.CENTER);
		pack();
	}
}
