// Stand-in for the in-house framework jdaap: money field, two decimal places (value = Double).
package jdaap.gui.components.text;

public class MoneyTextField extends DoubleTextField {

	private static final long serialVersionUID = 1L;

	public MoneyTextField() {
		super("#,##0.00");
	}
}
