// Stand-in for the in-house framework jdaap: text field for decimal numbers (value = Double, typed with a comma or a dot).
package jdaap.gui.components.text;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DoubleTextField extends AbstractTextField<Double> {

	private static final long serialVersionUID = 1L;

	private final DecimalFormat formato;

	public DoubleTextField() {
		this("#,##0.##");
	}

	protected DoubleTextField(String padrao) {
		super();
		formato = new DecimalFormat(padrao, new DecimalFormatSymbols(new Locale("pt", "BR")));
		setHorizontalAlignment(RIGHT);
		aceitaSomente("-0123456789.,");
	}

	/** The number typed, or null when empty ("1.234,5" and "1234.5" both read as 1234.5). */
	@Override
	public Double getValue() {
		String text = getText().trim();
		if (text.isEmpty() || text.equals("-")) {
			return null;
		}
		if (text.contains(",")) {
			text = text.replace(".", "").replace(",", ".");
		}
		return Double.valueOf(text);
	}

	@Override
	protected String formata(Object value) {
		if (value == null || value.toString().trim().isEmpty()) {
			return "";
		}
		Number n = value instanceof Number ? (Number) value : Double.valueOf(value.toString().trim().replace(",", "."));
		return formato.format(n.doubleValue());
	}
}
