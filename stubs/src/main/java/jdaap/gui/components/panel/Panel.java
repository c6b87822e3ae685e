// Stand-in for the in-house framework jdaap: panel laid out with GridBagLayout (add with grid()/label() constraints), optionally titled.
package jdaap.gui.components.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Panel extends JPanel {

	private static final long serialVersionUID = 1L;

	public Panel() {
		super(new GridBagLayout());
	}

	/** Panel with an etched titled border. */
	public Panel(String title) {
		this();
		setText(title);
	}

	public static Panel withBorderedTitle(String title) {
		return new Panel(title);
	}

	public static Panel withLineBorderTitle(String title) {
		Panel p = new Panel();
		p.setLineBorderTitle(title);
		return p;
	}

	/** Title on an etched border. */
	public void setText(String title) {
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
	}

	/** Title on a plain line border. */
	public void setLineBorderTitle(String title) {
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.GRAY), title));
	}

	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}
}
