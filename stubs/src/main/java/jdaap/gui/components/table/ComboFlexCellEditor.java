// Stand-in for the in-house framework jdaap: table cell editor that edits with a combo box (value = the combo's value).
package jdaap.gui.components.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import jdaap.gui.components.IComponentValue;

/** With an IComponentValue combo the cell value is the combo's getValue()/setValue(); otherwise its selected item. */
public class ComboFlexCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private final JComboBox<?> combo;

	public ComboFlexCellEditor(JComboBox<?> combo) {
		super(combo);
		this.combo = combo;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		if (combo instanceof IComponentValue) {
			((IComponentValue<?>) combo).setValue(value);
		}
		return c;
	}

	@Override
	public Object getCellEditorValue() {
		if (combo instanceof IComponentValue) {
			return ((IComponentValue<?>) combo).getValue();
		}
		return combo.getSelectedItem();
	}
}
