// Stand-in for the in-house framework jdaap: phone number field (value = the digits and separators typed).
package jdaap.gui.components.text;

public class PhoneTextField extends TextField {

	private static final long serialVersionUID = 1L;

	public PhoneTextField() {
		super();
		aceitaSomente("0123456789()- +");
	}
}
