// Stand-in for the in-house framework jdaap: combo box of "number,label;..." options whose value is an Integer.
package jdaap.gui.components.combo;

public class ComboInt extends AbstractCombo<Integer> {

	private static final long serialVersionUID = 1L;

	public ComboInt() {
		super();
	}

	public ComboInt(String itens) {
		super();
		setItens(itens);
	}

	@Override
	public Integer getValue() {
		String v = getSelectedValueText();
		return v == null || v.trim().isEmpty() ? null : Integer.valueOf(v.trim());
	}

	public void setValue(int value) {
		selectValueText(value);
	}
}
