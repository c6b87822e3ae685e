// Stand-in for the in-house framework jdaap: editing of one table column, handing the row object and the new value to the screen.
package jdaap.gui.components.table;

import javax.swing.table.TableCellEditor;

public interface ICellEditValue {

	/** Applies the edited value to the row object; returns the (possibly new) row object. */
	Object setValue(TableModelBase table, Object obj, Object value);

	TableCellEditor getCellEditor();
}
