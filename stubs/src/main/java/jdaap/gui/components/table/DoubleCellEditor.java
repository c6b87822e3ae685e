// Stand-in for the in-house framework jdaap: table cell editor for decimal numbers (value = Double).
package jdaap.gui.components.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

import jdaap.gui.components.text.DoubleTextField;

public class DoubleCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private final DoubleTextField campo;

	public DoubleCellEditor() {
		super(new DoubleTextField());
		campo = (DoubleTextField) getComponent();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		campo.setValue(value);
		return campo;
	}

	@Override
	public Object getCellEditorValue() {
		return campo.getValue();
	}
}
