// Stand-in for the in-house framework jdaap: table cell editor for durations typed as H:MM (value = Integer minutes).
package jdaap.gui.components.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

import jdaap.gui.components.text.TimerTextField;

public class TimerCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private final TimerTextField campo;

	public TimerCellEditor() {
		super(new TimerTextField());
		campo = (TimerTextField) getComponent();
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
