// Stand-in for the in-house framework jdaap: time of day typed as HH:mm (value = java.sql.Time).
package jdaap.gui.components.data;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import jdaap.gui.components.IComponentValue;
import jdaap.gui.components.data.lib.JDateChooser;

public class TimeField extends JDateChooser implements IComponentValue<Time> {

	private static final long serialVersionUID = 1L;

	public TimeField() {
		super("HH:mm", "##:##", '_');
		remove(btCalendario);
		setPreferredSize(60);
	}

	@Override
	public Time getValue() {
		java.util.Date d = getDate();
		return d == null ? null : new Time(d.getTime());
	}

	/** Accepts a java.util.Date (its time of day) or a "HH:mm[:ss]" text. */
	@Override
	public void setValue(Object value) {
		if (value == null || value instanceof java.util.Date) {
			setDate((java.util.Date) value);
			return;
		}
		String text = value.toString().trim();
		try {
			setDate(text.isEmpty() ? null : new SimpleDateFormat("HH:mm").parse(text.length() > 5 ? text.substring(0, 5) : text));
		} catch (ParseException e) {
			throw new IllegalArgumentException("Hora inválida: " + text, e);
		}
	}
}
