// Stand-in for the in-house framework's ORM: turns Java values into MySQL literals.
package swa.persistency.engine;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SQLUtil {

	/** The value as an SQL literal: null, numbers as they are, dates/times and strings quoted and escaped. */
	public static String toSql(Object valor) {
		if (valor == null) {
			return "null";
		}
		if (valor instanceof Boolean) {
			return ((Boolean) valor) ? "1" : "0";
		}
		if (valor instanceof BigDecimal) {
			return ((BigDecimal) valor).toPlainString();
		}
		if (valor instanceof Number) {
			return valor.toString();
		}
		if (valor instanceof Timestamp) {
			return "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(valor) + "'";
		}
		if (valor instanceof java.sql.Date) {
			return "'" + new SimpleDateFormat("yyyy-MM-dd").format(valor) + "'";
		}
		if (valor instanceof Time) {
			return "'" + new SimpleDateFormat("HH:mm:ss").format(valor) + "'";
		}
		if (valor instanceof java.util.Date) {
			Calendar c = Calendar.getInstance();
			c.setTime((java.util.Date) valor);
			boolean soData = c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0 && c.get(Calendar.SECOND) == 0
					&& c.get(Calendar.MILLISECOND) == 0;
			return "'" + new SimpleDateFormat(soData ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(valor) + "'";
		}
		if (valor instanceof Enum) {
			return "'" + escape(((Enum<?>) valor).name()) + "'";
		}
		return "'" + escape(valor.toString()) + "'";
	}

	/** Escapes a text for use inside a MySQL string literal. */
	public static String escape(String texto) {
		return texto.replace("\\", "\\\\").replace("'", "''");
	}
}
