// Stand-in for the in-house framework jdaap: push button (base class of base.gui.Botao).
package jdaap.gui.components.button;

import javax.swing.Icon;
import javax.swing.JButton;

public class Button extends JButton {

	private static final long serialVersionUID = 1L;

	public Button() {
		super();
	}

	public Button(String text) {
		super(text);
	}

	public Button(String text, Icon icon) {
		super(text, icon);
	}
}
