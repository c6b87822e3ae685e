// Stand-in for the in-house framework jdaap: combo box filled from a "value,label;value,label;" list.
package jdaap.gui.components.combo;

import java.awt.Dimension;
import java.util.Objects;

import javax.swing.JComboBox;

import jdaap.gui.components.IComponentValue;

public abstract class AbstractCombo<T> extends JComboBox<AbstractCombo.Item> implements IComponentValue<T> {

	private static final long serialVersionUID = 1L;

	/** One option: the stored value and the text shown. */
	public static class Item {
		private final String value;
		private final String label;

		public Item(String value, String label) {
			this.value = value;
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public String getLabel() {
			return label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	protected AbstractCombo() {
		super();
		setPreferredSize(150);
	}

	/** Replaces the options with "value,label;value,label;" (a part without a comma is both value and label). */
	public void setItens(String itens) {
		removeAllItems();
		if (itens == null) {
			return;
		}
		for (String parte : itens.split(";")) {
			if (parte.isEmpty()) {
				continue;
			}
			int p = parte.indexOf(',');
			if (p < 0) {
				addItem(new Item(parte.trim(), parte.trim()));
			} else {
				addItem(new Item(parte.substring(0, p).trim(), parte.substring(p + 1).trim()));
			}
		}
	}

	/** Value text of the selected option, or null. */
	protected String getSelectedValueText() {
		Object sel = getSelectedItem();
		return sel instanceof Item ? ((Item) sel).getValue() : null;
	}

	/** Selects the option whose value matches (numbers compared by value); null shows the first option (as a filled Swing combo does), another value no option has clears the selection. */
	protected void selectValueText(Object value) {
		String texto = value == null ? null : value.toString().trim();
		for (int i = 0; i < getItemCount(); i++) {
			String v = getItemAt(i).getValue();
			if (Objects.equals(v, texto) || (texto != null && mesmoNumero(v, texto))) {
				setSelectedIndex(i);
				return;
			}
		}
		setSelectedIndex(texto == null && getItemCount() > 0 ? 0 : -1);
	}

	private static boolean mesmoNumero(String a, String b) {
		try {
			return Double.parseDouble(a) == Double.parseDouble(b);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void setValue(Object value) {
		selectValueText(value);
	}

	@Override
	public void setState(boolean enabled) {
		setEnabled(enabled);
	}

	public void setPreferredSize(int width) {
		Dimension d = new Dimension(width, 24);
		setPreferredSize(d);
		setMinimumSize(d);
	}

	public void setPreferredSize(int width, int height) {
		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(d);
	}
}
