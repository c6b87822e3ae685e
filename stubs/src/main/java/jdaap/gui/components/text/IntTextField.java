// Stand-in for the in-house framework jdaap: text field that accepts whole numbers only (value = Integer).
package jdaap.gui.components.text;

public class IntTextField extends AbstractTextField<Integer> {

	private static final long serialVersionUID = 1L;

	public IntTextField() {
		super();
		setHorizontalAlignment(RIGHT);
		aceitaSomente("-0123456789");
	}

	/** The number typed, or null when empty. */
	@Override
	public Integer getValue() {
		String text = getText().trim();
		if (text.isEmpty() || text.equals("-")) {
			return null;
		}
		return Integer.valueOf(text);
	}

	@Override
	protected String formata(Object value) {
		if (value == null || value.toString().trim().isEmpty()) {
			return "";
		}
		Number n = value instanceof Number ? (Number) value : Double.valueOf(value.toString().trim().replace(",", "."));
		return String.valueOf(n.intValue());
	}
}
