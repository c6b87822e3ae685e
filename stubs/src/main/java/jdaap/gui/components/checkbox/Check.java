// Stand-in for the in-house framework jdaap: check box whose value is 1 (checked) or 0.
package jdaap.gui.components.checkbox;

import javax.swing.JCheckBox;

import jdaap.gui.components.IComponentValue;

public class Check extends JCheckBox implements IComponentValue<Integer> {

	private static final long serialVersionUID = 1L;

	public Check() {
		super();
	}

	public Check(String text) {
		super(text);
	}

	@Override
	public Integer getValue() {
		return isSelected() ? 1 : 0;
	}

	/** Checked for 1, true, "1", "S", "SIM" or "true"; unchecked otherwise. */
	@Override
	public void setValue(Object value) {
		boolean marcado;
		if (value instanceof Boolean) {
			marcado = (Boolean) value;
		} else if (value instanceof Number) {
			marcado = ((Number) value).intValue() != 0;
		} else {
			String t = value == null ? "" : value.toString().trim();
			marcado = t.equals("1") || t.equalsIgnoreCase("S") || t.equalsIgnoreCase("SIM") || t.equalsIgnoreCase("true");
		}
		setSelected(marcado);
	}

	@Override
	public void setState(boolean enabled) {
		setEnabled(enabled);
	}
}
