// Stand-in for the in-house framework jdaap: date and time typed as dd/MM/yyyy HH:mm (value = java.sql.Timestamp).
package jdaap.gui.components.data;

import java.sql.Timestamp;

import jdaap.gui.components.IComponentValue;
import jdaap.gui.components.data.lib.JDateChooser;

public class TimestampField extends JDateChooser implements IComponentValue<Timestamp> {

	private static final long serialVersionUID = 1L;

	public TimestampField() {
		super("dd/MM/yyyy HH:mm", "##/##/#### ##:##", '_');
		setPreferredSize(150);
	}

	@Override
	public Timestamp getValue() {
		java.util.Date d = getDate();
		return d == null ? null : new Timestamp(d.getTime());
	}

	public void setValue(Timestamp value) {
		setDate(value);
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !(value instanceof java.util.Date)) {
			value = Timestamp.valueOf(value.toString().trim());
		}
		setDate((java.util.Date) value);
	}
}
