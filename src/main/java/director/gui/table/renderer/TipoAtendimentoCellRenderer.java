/*
 * Shows a phone-support type column by looking up both the label and the background colour in
 * AtendimentoTelefone from the cell value's text. A null cell is passed as the text "null".
 */
package director.gui.table.renderer;

import base.persistencia.tables.suporte.AtendimentoTelefone;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;

public class TipoAtendimentoCellRenderer extends ColumnRenderer implements TableCellRenderer {

	@Override
	protected void setValue( final Object value) {
		setHorizontalAlignment(SwingConstants.LEFT);
		setText(AtendimentoTelefone.getDescricaoTipo(String.valueOf(value)));
		setBackground(AtendimentoTelefone.getCorTipo(String.valueOf(value)));
	}

}
