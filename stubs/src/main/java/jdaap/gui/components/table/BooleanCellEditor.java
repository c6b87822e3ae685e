// Stand-in for the in-house framework jdaap: check box editor; the edited value goes to setValue(model, row object, value), which screens override.
package jdaap.gui.components.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import jdaap.gui.util.BeanUtil;

public class BooleanCellEditor extends DefaultCellEditor implements ICellEditValue {

	private static final long serialVersionUID = 1L;

	/** Property of the edited column (set when editing starts, or by TableBase). */
	String atributo;

	public BooleanCellEditor() {
		super(new JCheckBox());
		((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		atributo = null;
		if (table.getModel() instanceof TableModelBase) {
			atributo = ((TableModelBase) table.getModel()).getAtributos()[table.convertColumnIndexToModel(column)];
		}
		return super.getTableCellEditorComponent(table, BooleanCellRenderer.isMarcado(value), isSelected, row, column);
	}

	/** Stores the value (Boolean, converted to the property's type, e.g. 1/0) in the edited column's property of the row object. */
	@Override
	public Object setValue(TableModelBase table, Object obj, Object value) {
		if (obj != null && atributo != null && BeanUtil.getPropertyType(obj.getClass(), atributo) != null) {
			BeanUtil.setProperty(obj, atributo, value);
		}
		return obj;
	}

	@Override
	public TableCellEditor getCellEditor() {
		return this;
	}
}
