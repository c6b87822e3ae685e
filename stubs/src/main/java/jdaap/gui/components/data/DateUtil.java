// Stand-in for the in-house framework's date helpers: current date/time, conversions to java.sql types,
// day/month arithmetic, comparisons on the date part and the formats the screens and SQL use.
package jdaap.gui.components.data;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	private static final String[] MESES = { "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ" };

	public static Timestamp getTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/** Today (with the current time, as java.sql.Date keeps it). */
	public static java.sql.Date getSQLDate() {
		return new java.sql.Date(System.currentTimeMillis());
	}

	/** Today at midnight. */
	public static java.sql.Date getCurrentDate() {
		return java.sql.Date.valueOf(LocalDate.now());
	}

	/** A java.util.Date, millis (Number), LocalDate/LocalDateTime or text (dd/MM/yyyy or yyyy-MM-dd) as java.sql.Date. */
	public static java.sql.Date getSQLDate(Object data) {
		Date d = toDate(data);
		return d == null ? null : new java.sql.Date(d.getTime());
	}

	/** The date of the day/month/year given. */
	public static java.sql.Date getSqlDate(int dia, int mes, int ano) {
		return java.sql.Date.valueOf(LocalDate.of(ano, mes, dia));
	}

	/** The time of day of a date. */
	public static Time getSQLTime(Date data) {
		return data == null ? null : new Time(data.getTime());
	}

	/** The date part of the first value joined with the time of day of the second. */
	public static Timestamp getAsSQLTimestamp(Object data, Object hora) {
		Date d = toDate(data);
		if (d == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		Date h = toDate(hora);
		if (h != null) {
			Calendar ch = Calendar.getInstance();
			ch.setTime(h);
			c.set(Calendar.HOUR_OF_DAY, ch.get(Calendar.HOUR_OF_DAY));
			c.set(Calendar.MINUTE, ch.get(Calendar.MINUTE));
			c.set(Calendar.SECOND, ch.get(Calendar.SECOND));
		} else {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
		}
		c.set(Calendar.MILLISECOND, 0);
		return new Timestamp(c.getTimeInMillis());
	}

	public static java.sql.Date adicionaDias(Object data, int dias) {
		return adiciona(data, Calendar.DAY_OF_MONTH, dias);
	}

	public static java.sql.Date adicionaMeses(Date data, int meses) {
		return adiciona(data, Calendar.MONTH, meses);
	}

	private static java.sql.Date adiciona(Object data, int campo, int qtd) {
		Date d = toDate(data);
		if (d == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(campo, qtd);
		return new java.sql.Date(c.getTimeInMillis());
	}

	public static java.sql.Date getPrimeiroDiaDoMes(Object data) {
		return setDiaMes(toDate(data), 1);
	}

	public static java.sql.Date getUltimoDiaDoMes(Object data) {
		Date d = toDate(data);
		if (d == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return setDiaMes(d, c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/** The same month and year on another day (at midnight). */
	public static java.sql.Date setDiaMes(Date data, int dia) {
		if (data == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		c.set(Calendar.DAY_OF_MONTH, dia);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new java.sql.Date(c.getTimeInMillis());
	}

	/** -1, 0 or 1 comparing only the dates (year, month, day); a null date comes first. */
	public static int compareOnlyDates(Object a, Object b) {
		LocalDate da = toLocalDate(a);
		LocalDate db = toLocalDate(b);
		if (da == null || db == null) {
			return da == db ? 0 : (da == null ? -1 : 1);
		}
		return Integer.signum(da.compareTo(db));
	}

	/** -1, 0 or 1 comparing the hour and minute of two times. */
	public static int compareTimeMinutes(Time a, Time b) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(a);
		Calendar cb = Calendar.getInstance();
		cb.setTime(b);
		int ma = ca.get(Calendar.HOUR_OF_DAY) * 60 + ca.get(Calendar.MINUTE);
		int mb = cb.get(Calendar.HOUR_OF_DAY) * 60 + cb.get(Calendar.MINUTE);
		return Integer.signum(ma - mb);
	}

	/** True when the moment lies between the start and the end (inclusive). */
	public static boolean between(Date inicio, Date fim, Timestamp momento) {
		if (inicio == null || fim == null || momento == null) {
			return false;
		}
		return momento.getTime() >= inicio.getTime() && momento.getTime() <= fim.getTime();
	}

	/** The time between two moments as a time of day (hours:minutes:seconds). */
	public static Time timeDiff2(Date fim, Date inicio) {
		if (fim == null || inicio == null) {
			return null;
		}
		long seg = Math.abs(fim.getTime() - inicio.getTime()) / 1000;
		int h = (int) ((seg / 3600) % 24);
		int m = (int) ((seg / 60) % 60);
		int s = (int) (seg % 60);
		return Time.valueOf(String.format("%02d:%02d:%02d", h, m, s));
	}

	public static int currentYear() {
		return LocalDate.now().getYear();
	}

	public static int currentMonth() {
		return LocalDate.now().getMonthValue();
	}

	public static int yearOf(Object data) {
		return toLocalDate(data).getYear();
	}

	/** Month 1..12. */
	public static int monthOf(Object data) {
		return toLocalDate(data).getMonthValue();
	}

	/** Month 1..12 of the date. */
	public static int getMesCalendario(Date data) {
		return monthOf(data);
	}

	/** "JAN".."DEZ" for 1..12. */
	public static String getMesSigla(Integer mes) {
		if (mes == null || mes < 1 || mes > 12) {
			return "";
		}
		return MESES[mes - 1];
	}

	/** dd/MM/yyyy ("" when null). */
	public static String getDataDDMMYYYY(Object data) {
		return getDataFormat(data, "dd/MM/yyyy");
	}

	/** HH:mm ("" when null). */
	public static String getHoraHHMM(Object data) {
		return getDataFormat(data, "HH:mm");
	}

	/** yyyy-MM-dd, the form the SQL filters use. */
	public static String getDateForQuery(Object data) {
		return getDataFormat(data, "yyyy-MM-dd");
	}

	public static String getDataFormat(Object data, String formato) {
		Date d = toDate(data);
		return d == null ? "" : new SimpleDateFormat(formato).format(d);
	}

	private static LocalDate toLocalDate(Object data) {
		Date d = toDate(data);
		if (d == null) {
			return null;
		}
		if (d instanceof java.sql.Date) {
			return ((java.sql.Date) d).toLocalDate();
		}
		return new Timestamp(d.getTime()).toLocalDateTime().toLocalDate();
	}

	private static Date toDate(Object data) {
		if (data == null) {
			return null;
		}
		if (data instanceof Date) {
			return (Date) data;
		}
		if (data instanceof Number) {
			return new Date(((Number) data).longValue());
		}
		if (data instanceof LocalDate) {
			return java.sql.Date.valueOf((LocalDate) data);
		}
		if (data instanceof LocalDateTime) {
			return Timestamp.valueOf((LocalDateTime) data);
		}
		if (data instanceof Calendar) {
			return ((Calendar) data).getTime();
		}
		String s = data.toString().trim();
		if (s.isEmpty()) {
			return null;
		}
		for (String formato : new String[] { "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(formato);
				sdf.setLenient(false);
				return sdf.parse(s);
			} catch (ParseException e) {
				// tenta o próximo formato
			}
		}
		throw new IllegalArgumentException("Data inválida: " + s);
	}
}
