/*
 * Shows an operating-system column by passing the cell value's text to ClienteServidor.getOsName.
 * String.valueOf turns a null cell into the text "null" before that lookup.
 */
package director.gui.table.renderer;

import director.persistencia.tables.basicos.ClienteServidor;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;

public class SistemaOperacionalCellRenderer extends ColumnRenderer implements TableCellRenderer {

	@Override
	protected void setValue( final Object value) {
		setHorizontalAlignment(SwingConstants.LEFT);
		setText(ClienteServidor.getOsName(String.valueOf(value)));
	}

}
