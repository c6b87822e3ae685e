/*
 * Colours a request's status cell with the status colour of the Requisicao in that row of the
 * TableBase data list. The dark theme applies it to the text, and the light theme to the
 * background.
 */
package director.gui.table.renderer;

import base.security.Session;

import director.persistencia.tables.basicos.Requisicao;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;

public class StatusRequisicaoCellRenderer extends ColumnRenderer implements TableCellRenderer {


	public StatusRequisicaoCellRenderer() {
		super();		
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		TableBase tb = (TableBase) table;
		
		// Only the upper bound is checked, so the row is taken to be non-negative. A row beyond
		// the list is returned as the base renderer drew it.
		if ( tb.getDados().size() > row ) {			
			Requisicao r = (Requisicao) tb.getDados().get(row);		
			// A request without a status colour keeps the base renderer's colours.
			if ( r.get_corStatus()!=null ) {
				if (Session.getUsuario().usesDarkTheme() ) {					
					// ColorComponent.getColorByCor converts the stored status colour value into
					// the colour used.
					comp.setForeground( ColorComponent.getColorByCor(r.get_corStatus()) );
				}
				else {					
					comp.setBackground( ColorComponent.getColorByCor(r.get_corStatus()) );
				}
			}			
		}
		return comp;
	}


}
