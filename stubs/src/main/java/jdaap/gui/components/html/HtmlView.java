// Stand-in for the in-house framework jdaap: read-only HTML view (value = the HTML shown).
package jdaap.gui.components.html;

public class HtmlView extends HtmlEditor {

	private static final long serialVersionUID = 1L;

	public HtmlView() {
		super();
		editor.setEditable(false);
	}

	@Override
	public void setState(boolean enabled) {
		editor.setEditable(false);
	}
}
