// Stand-in for the in-house framework jdaap: text field for decimal numbers (value = Double, shown and read in the Brazilian format: "1.234,5").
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

	/**
	 * The number shown, or null when empty (dots group thousands only in the grouped form, the comma marks the decimals:
	 * "1.500" is 1500, "1.234,56" is 1234.56; a lone dot marks the decimals: "2.5" is 2.5, "1234.56" is 1234.56).
	 */
	@Override
	public Double getValue() {
		String text = getText().trim();
		if (text.isEmpty() || text.equals("-")) {
			return null;
		}
		if (text.matches("-?\\d{1,3}(\\.\\d{3})+(,\\d*)?")) {
			text = text.replace(".", "");
		}
		return Double.valueOf(text.replace(",", "."));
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
