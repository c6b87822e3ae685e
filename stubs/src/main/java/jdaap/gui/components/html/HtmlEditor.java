// Stand-in for the in-house framework jdaap: HTML text editor (value = the HTML, "" when there is no text).
package jdaap.gui.components.html;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;

import jdaap.gui.components.IComponentValue;

public class HtmlEditor extends JPanel implements IComponentValue<String> {

	private static final long serialVersionUID = 1L;

	protected final JEditorPane editor;

	public HtmlEditor() {
		super(new BorderLayout());
		editor = new JEditorPane("text/html", "");
		add(new JScrollPane(editor), BorderLayout.CENTER);
		setPreferredSize(500, 250);
	}

	/** The HTML of the text, "" when the editor holds no text. */
	@Override
	public String getValue() {
		return getValueWithoutHTMLContent().toString().trim().isEmpty() ? "" : editor.getText();
	}

	@Override
	public void setValue(Object value) {
		String html = value == null ? "" : value.toString();
		editor.setText(html);
		editor.setCaretPosition(0);
	}

	/** The text without markup (line breaks kept). */
	public CharSequence getValueWithoutHTMLContent() {
		try {
			return editor.getDocument().getText(0, editor.getDocument().getLength());
		} catch (BadLocationException e) {
			return "";
		}
	}

	@Override
	public void setState(boolean enabled) {
		editor.setEditable(enabled);
	}

	@Override
	public void requestFocus() {
		editor.requestFocus();
	}

	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}
}
