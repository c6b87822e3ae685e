/*
 * Colours a cell with the priority colour of the Requisicao in that row of the TableBase data
 * list. In the dark theme the colour goes to the text; in the light theme it goes to the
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

public class PrioridadeCellRenderer extends ColumnRenderer implements TableCellRenderer {

	public PrioridadeCellRenderer() {
		super();		
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		TableBase tb = (TableBase) table;

		// Only the upper bound is checked, so the row is taken to be non-negative. A row past the
		// end of the list is left as the base renderer drew it.
		if ( tb.getDados().size() > row ) {			
			Requisicao r = (Requisicao) tb.getDados().get(row);		
			// A request without a priority colour keeps whatever foreground and background the
			// base renderer set.
			if ( r.get_corPrioridade()!=null ) {
				if (Session.getUsuario().usesDarkTheme() ) {					
					// ColorComponent.getColorByCor turns the stored priority colour value into the
					// colour that is applied.
					comp.setForeground( ColorComponent.getColorByCor(r.get_corPrioridade()) );
				}
				else {					
					comp.setBackground( ColorComponent.getColorByCor(r.get_corPrioridade()) );
				}
			}			
		}
		return comp;
	}
}
