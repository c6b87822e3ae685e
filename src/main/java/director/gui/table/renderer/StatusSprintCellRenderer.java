/*
 * Turns sprint status codes into readable labels on a centred cell, with one background colour per
 * known state.
 */
package director.gui.table.renderer;

import base.gui.GuiUtil;
import base.util.validate.Validate;

import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;

public class StatusSprintCellRenderer extends ColumnRenderer implements TableCellRenderer {

	@Override
	protected void setValue( final Object value ) {
		setHorizontalAlignment( SwingConstants.CENTER );
		Color cor = null;
		String status = value == null ? "" : value.toString();
		// Null and empty values show blank text on white and return before any code matching.
		if ( Validate.isNullOrEmpty( status ) ) {
			setText( "" );
			setBackground( Color.WHITE );
			return;
		}

		if ( "AGUARDANDO".equals( status ) ) {
			status = "Aguardando";
			cor = Color.WHITE;
		}
		else if ( "DESENVOLVIMENTO".equals( status ) ) {
			status = "Desenvolvimento";
			cor = GuiUtil.getAzulClaro();
		}
		else if ( "CONCLUIDO".equals( status ) ) {
			status = "Concluída";
			cor = GuiUtil.getVerdeClaro();
		}
		else if ( "CANCELADO".equals( status ) ) {
			status = "Cancelada";
			cor = GuiUtil.getVermelhoClaro();
		}

		// An unknown code such as PAUSADO matches no branch. It then shows as the raw code, and
		// the background is set to null.
		setBackground( cor );
		setText( status );
	}

}
