// Stand-in for the in-house framework jdaap: multi-line text for longer content such as change logs (value = the text).
package jdaap.gui.components.text;

public class SuitableRichTextField extends TextArea {

	private static final long serialVersionUID = 1L;

	public SuitableRichTextField() {
		super();
	}
}
