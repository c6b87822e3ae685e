// Stand-in for the in-house framework jdaap: date field dd/MM/yyyy with calendar (value = java.sql.Date).
package jdaap.gui.components.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import jdaap.gui.components.IComponentValue;
import jdaap.gui.components.data.lib.JDateChooser;

public class SQLData extends JDateChooser implements IComponentValue<java.sql.Date> {

	private static final long serialVersionUID = 1L;

	public SQLData() {
		super("dd/MM/yyyy", "##/##/####", '_');
	}

	@Override
	public java.sql.Date getValue() {
		return getSQLDate();
	}

	/** Accepts any java.util.Date or a "dd/MM/yyyy" / "yyyy-MM-dd" text. */
	@Override
	public void setValue(Object value) {
		if (value == null || value instanceof java.util.Date) {
			setDate((java.util.Date) value);
			return;
		}
		String text = value.toString().trim();
		try {
			setDate(text.isEmpty() ? null : new SimpleDateFormat(text.contains("-") ? "yyyy-MM-dd" : "dd/MM/yyyy").parse(text));
		} catch (ParseException e) {
			throw new IllegalArgumentException("Data inválida: " + text, e);
		}
	}
}
