/*
 * Turns server notification type codes into readable labels on a centred cell, with a background
 * colour per type.
 */
package director.gui.table.renderer;

import base.gui.GuiUtil;
import base.util.validate.Validate;

import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;

public class TipoServidorNotificacaoCellRenderer extends ColumnRenderer
		implements TableCellRenderer {

	@Override
	protected void setValue(final Object value) {
		setHorizontalAlignment(SwingConstants.CENTER);
		Color cor = null;
		String status = value == null ? "" : value.toString();
		// Null and empty values show blank text on white and return early.
		if (Validate.isNullOrEmpty(status)) {
			setText("");
			setBackground(Color.WHITE);
			return;
		}
		// These are separate ifs, not else-ifs. Once a code is renamed, its label can't equal any
		// later code, so at most one branch applies.
		if ("QUEDA_SERVICO".equals(status)) {
			status = "Queda Serviço";
			cor = GuiUtil.getVermelhoEscuro();
		} 
		
		if ("HEAP_JACAD".equals(status)) {
			status = "Heap JACAD";
			cor = GuiUtil.getLaranjaClaro();
		} 
		
		if ("HEAP_TOMCAT".equals(status)) {
			status = "Heap TOMCAT";
			cor = GuiUtil.getLaranjaClaro();
		} 
		if ("DISCO".equals(status)) {
			status = "Espaço em disco";
			cor = GuiUtil.getAmareloClaro();
		} 
		
		// An unlisted code keeps its raw text, and the background is set to null.
		setBackground(cor);
		setText(status);
	}

}
