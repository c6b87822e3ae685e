// Stand-in for the in-house framework jdaap: scroll pane around a component.
package jdaap.gui.components.scroll;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

public class Scroll extends JScrollPane {

	private static final long serialVersionUID = 1L;

	public Scroll(Component view) {
		super(view);
		getVerticalScrollBar().setUnitIncrement(16);
	}

	public void setPreferredSize(int width, int height) {
		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(new Dimension(Math.min(width, 100), Math.min(height, 60)));
	}
}
