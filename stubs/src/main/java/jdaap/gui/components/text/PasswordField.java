// Stand-in for the in-house framework jdaap: password field (value = the password as text).
package jdaap.gui.components.text;

import java.awt.Dimension;

import javax.swing.JPasswordField;

import jdaap.gui.components.IComponentValue;

public class PasswordField extends JPasswordField implements IComponentValue<String> {

	private static final long serialVersionUID = 1L;

	public PasswordField() {
		super();
		setPreferredSize(150);
	}

	@Override
	public String getValue() {
		return new String(getPassword());
	}

	public void setValue(String value) {
		setText(value == null ? "" : value);
	}

	@Override
	public void setValue(Object value) {
		setValue(value == null ? null : value.toString());
	}

	@Override
	public void setState(boolean enabled) {
		setEditable(enabled);
		setFocusable(enabled);
	}

	public void setPreferredSize(int width) {
		Dimension d = new Dimension(width, AbstractTextField.ALTURA_PADRAO);
		setPreferredSize(d);
		setMinimumSize(d);
	}
}
