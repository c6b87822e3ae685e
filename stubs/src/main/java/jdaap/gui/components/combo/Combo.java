// Stand-in for the in-house framework jdaap: combo box of "value,label;..." options whose value is text.
package jdaap.gui.components.combo;

public class Combo extends AbstractCombo<String> {

	private static final long serialVersionUID = 1L;

	public Combo() {
		super();
	}

	public Combo(String itens) {
		super();
		setItens(itens);
	}

	/** Value of the selected option, or null when nothing is selected. */
	@Override
	public String getValue() {
		return getSelectedValueText();
	}

	public void setValue(String value) {
		selectValueText(value);
	}
}
