// Stand-in for the in-house framework jdaap: duration field typed as hours:minutes (value = Integer minutes).
package jdaap.gui.components.text;

public class TimerTextField extends AbstractTextField<Integer> {

	private static final long serialVersionUID = 1L;

	public TimerTextField() {
		super();
		setHorizontalAlignment(RIGHT);
		aceitaSomente("-0123456789:");
		setPreferredSize(70);
	}

	/** Minutes typed ("2:30" = 150, "45" = 45 minutes), or null when empty. */
	@Override
	public Integer getValue() {
		return convertTextToTempo(getText());
	}

	@Override
	protected String formata(Object value) {
		if (value instanceof String) {
			value = convertTextToTempo((String) value);
		}
		return value == null ? "" : convertTempoToText(value);
	}

	/** Minutes as "H:MM" (hours may pass 24); "" for null. */
	public static String convertTempoToText(Object minutos) {
		if (minutos == null) {
			return "";
		}
		long total = minutos instanceof Number ? ((Number) minutos).longValue() : Long.parseLong(minutos.toString().trim());
		String sinal = total < 0 ? "-" : "";
		total = Math.abs(total);
		return String.format("%s%02d:%02d", sinal, total / 60, total % 60);
	}

	/** "H:MM" (or plain minutes) as minutes; null when blank. */
	public static Integer convertTextToTempo(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		String t = text.trim();
		boolean negativo = t.startsWith("-");
		t = t.replace("-", "");
		int minutos;
		int p = t.indexOf(':');
		if (p < 0) {
			minutos = t.isEmpty() ? 0 : Integer.parseInt(t);
		} else {
			String h = t.substring(0, p);
			String m = t.substring(p + 1);
			minutos = (h.isEmpty() ? 0 : Integer.parseInt(h)) * 60 + (m.isEmpty() ? 0 : Integer.parseInt(m));
		}
		return negativo ? -minutos : minutos;
	}

	/** "HH:MM" written out for people, e.g. "02:30" -> "2h 30min". */
	public static String formatTimer(String tempo) {
		Integer minutos = convertTextToTempo(tempo);
		if (minutos == null) {
			return "";
		}
		int abs = Math.abs(minutos);
		String sinal = minutos < 0 ? "-" : "";
		if (abs < 60) {
			return sinal + abs + "min";
		}
		return sinal + (abs / 60) + "h " + String.format("%02d", abs % 60) + "min";
	}
}
