// Stand-in for the in-house framework jdaap: button drawn as an underlined hyperlink.
package jdaap.gui.components.Link;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Window;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.JButton;

public class Link extends JButton {

	private static final long serialVersionUID = 1L;

	public Link() {
		super();
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setMargin(new Insets(0, 0, 0, 0));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		setForeground(new Color(0, 70, 170));
		setFont(getFont().deriveFont(Map.of(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
	}

	/** Link shown in the given window (the window is not needed to draw it). */
	public Link(Window owner) {
		this();
	}

	public void setLinkColor(Color color) {
		setForeground(color);
	}
}
