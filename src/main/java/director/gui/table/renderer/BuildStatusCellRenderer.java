/*
 * Shows a build status column by mapping the raw status string to a descriptive label and a
 * background colour, both looked up in BuildProjeto.
 */
package director.gui.table.renderer;

import director.persistencia.tables.basicos.BuildProjeto;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;

public class BuildStatusCellRenderer extends ColumnRenderer implements TableCellRenderer {

	@Override
	protected void setValue( final Object value ) {
		setHorizontalAlignment( SwingConstants.LEFT );
		// A null cell becomes the empty string, so both lookups always receive a non-null key.
		String status = value == null ? "" : value.toString();
		setText( BuildProjeto.getStatusDescricao( status ) );
		setBackground( BuildProjeto.getCorStatusAwt( status ) );
	}

}
