/*
 * Renders a disk-usage percentage: a null cell shows a dash placeholder with no background,
 * otherwise the number gets a percent sign and a colour chosen by ClienteServidor.
 */
package director.gui.table.renderer;

import director.persistencia.tables.basicos.ClienteServidor;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;

public class ClienteServidorUsoDiscoCellRenderer extends ColumnRenderer implements TableCellRenderer {

	@Override
	protected void setValue( final Object value) {
		setHorizontalAlignment(SwingConstants.CENTER);
		if ( value == null ) {
			setText("---");
			setBackground(null);
		}
		else {
			setText(value.toString()+"%");
			// The colour key is parsed back from the value's text, so a value like 12.5 throws
			// NumberFormatException here.
			setBackground(ClienteServidor.getCorEspacoEmDisco(Integer.valueOf(value.toString())));
		}
	}

}
