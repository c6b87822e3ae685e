// Stand-in for the in-house framework jdaap: the value API shared by every input component, so a form can bind any field to an entity property.
package jdaap.gui.components;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * getValue() gives the component's value in its natural type (String, Integer, Double, java.sql.Date, Time,
 * Timestamp, File, the selected entity...), null when empty; setValue(Object) accepts that type or any value
 * {@link #converte(Object, Class)} can turn into it; setState(false) makes the field read-only.
 */
public interface IComponentValue<T> {

	T getValue();

	void setValue(Object value);

	void setState(boolean enabled);

	/** Converts a component value to a property type (blank text becomes null). */
	static Object converte(Object value, Class<?> type) {
		if (value == null || type == null) {
			return value;
		}
		if (value instanceof String && ((String) value).trim().isEmpty()) {
			return null;
		}
		if (type.isInstance(value)) {
			return value;
		}
		String text = value.toString().trim();
		if (type == String.class) {
			return text;
		}
		if (type == Integer.class || type == int.class) {
			if (value instanceof Boolean) {
				return ((Boolean) value) ? 1 : 0;
			}
			if (value instanceof Number) {
				return ((Number) value).intValue();
			}
			return Integer.valueOf(text);
		}
		if (type == Long.class || type == long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
		}
		if (type == Double.class || type == double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(text.replace(",", "."));
		}
		if (type == Float.class || type == float.class) {
			return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(text.replace(",", "."));
		}
		if (type == BigDecimal.class) {
			return value instanceof Number ? new BigDecimal(value.toString()) : new BigDecimal(text.replace(",", "."));
		}
		if (type == Boolean.class || type == boolean.class) {
			if (value instanceof Number) {
				return ((Number) value).intValue() != 0;
			}
			return "1".equals(text) || "true".equalsIgnoreCase(text) || "S".equalsIgnoreCase(text);
		}
		if (value instanceof java.util.Date) {
			long time = ((java.util.Date) value).getTime();
			if (type == java.sql.Date.class) {
				return new java.sql.Date(time);
			}
			if (type == Timestamp.class) {
				return new Timestamp(time);
			}
			if (type == Time.class) {
				return new Time(time);
			}
			if (type == java.util.Date.class) {
				return new java.util.Date(time);
			}
		}
		return value;
	}
}
