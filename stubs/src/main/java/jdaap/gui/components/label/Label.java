// Stand-in for the in-house framework jdaap: text label with factory helpers (caption, bold, html).
package jdaap.gui.components.label;

import java.awt.Font;

import javax.swing.JLabel;

public class Label extends JLabel {

	private static final long serialVersionUID = 1L;

	public Label() {
		super();
	}

	public Label(String text) {
		super(text);
	}

	public static Label with(String text) {
		return new Label(text);
	}

	/** Caption; bold when the field is mandatory. */
	public static Label with(String text, boolean obrigatorio) {
		Label l = new Label(text);
		if (obrigatorio) {
			l.setFont(l.getFont().deriveFont(Font.BOLD));
		}
		return l;
	}

	public static Label bold(String text) {
		return with(text, true);
	}

	public static Label html(String html) {
		return new Label(html != null && html.trim().toLowerCase().startsWith("<html") ? html : "<html>" + (html == null ? "" : html) + "</html>");
	}

	public void setValue(String text) {
		setText(text);
	}
}
