/*
 * Table cell renderer for support-request status: it left-aligns the text and colours the
 * background with the colour that SuporteSolicitacaoUsuario gives for the status string, or white
 * when the value is not a String.
 */
package director.gui.table.renderes.suporte;

import base.persistencia.tables.suporte.SuporteSolicitacaoUsuario;

import java.awt.Color;

import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;

public class StatusSolicitacaoUsuarioSuporteCellRender extends ColumnRenderer implements TableCellRenderer {

	@Override
	protected void setValue(Object value) {
		setHorizontalAlignment(LEFT);
		
		Color cor = Color.WHITE;
		
		if (value instanceof String){
			cor = SuporteSolicitacaoUsuario.getCorStatus(value.toString());;
		}
		
		setBackground(cor);
		
		// A null value shows as an empty cell.
		setText(value!=null ? String.valueOf(value) : "");
	}

}
