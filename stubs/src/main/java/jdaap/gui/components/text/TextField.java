// Stand-in for the in-house framework jdaap: single-line text field (value = its text).
package jdaap.gui.components.text;

import java.awt.Font;

public class TextField extends AbstractTextField<String> {

	private static final long serialVersionUID = 1L;

	public TextField() {
		super();
	}

	/** Text of the field ("" when empty). */
	@Override
	public String getValue() {
		return getText();
	}

	public TextField boldify() {
		setFont(getFont().deriveFont(Font.BOLD));
		return this;
	}

	public void fontSize(int size) {
		setFont(getFont().deriveFont((float) size));
	}

	public void setFontBold(int size) {
		setFont(getFont().deriveFont(Font.BOLD, (float) size));
	}
}
