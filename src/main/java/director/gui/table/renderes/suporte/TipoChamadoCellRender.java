/*
 * Table cell renderer for request types: it centres the cell and turns each of three known type
 * codes into a readable label with its own GuiUtil background colour.
 */
package director.gui.table.renderes.suporte;

import base.gui.GuiUtil;

import java.awt.Color;

import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;

public class TipoChamadoCellRender extends ColumnRenderer implements TableCellRenderer {

	@Override
	protected void setValue(Object value) {
		setHorizontalAlignment(CENTER);
		
		// This stays null for any code other than the three below, and that code is then shown as
		// raw text.
		Color cor = null;
		// A null value becomes an empty string, so it matches no branch.
		String tipo = value == null ? "" : value.toString();
		
		if ("CHAMADO".equals(tipo)){
			tipo = "Chamado";
			cor = GuiUtil.getVerde();
		}
		else if ("SUGESTAO_MELHORIA".equals(tipo)){
			tipo = "Sugestão de Melhoria";
			cor = GuiUtil.getAzulClaro();
		}
		else if ("TICKET".equals(tipo)){
			tipo = "Ticket";
			cor = GuiUtil.getVermelhoEscuro();;
		}
			
		setBackground(cor);
		
		setText(tipo);
	}

}
