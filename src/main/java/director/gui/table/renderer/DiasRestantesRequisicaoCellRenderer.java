/*
 * Shows how many days a request has left, in bold and coloured by deadline. The number comes from
 * the Requisicao at that row of the table's own data list, not from the cell value.
 * Requisicao.getCorDiasRestantes picks the colour, and positive counts get a plus sign.
 */
package director.gui.table.renderer;

import base.security.Session;

import director.persistencia.tables.basicos.Requisicao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;

/**
 * Renderizador da coluna de dias restantes da requisição, com cor conforme o prazo.
 */
public class DiasRestantesRequisicaoCellRenderer extends ColumnRenderer implements TableCellRenderer {


	public DiasRestantesRequisicaoCellRenderer() {
		super();
	}
	
	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, int row, final int column) {
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The light theme uses 14-point bold and the dark theme 12-point bold.
		if (!Session.getUsuario().usesDarkTheme()) {
			comp.setFont(new Font("SansSerif", Font.BOLD, 14));
		} else {
			comp.setFont(new Font("SansSerif", Font.BOLD, 12));
		}

		// Rows are read from TableBase.getDados, so the table must be a TableBase holding
		// Requisicao objects. An index outside that list leaves the component as the base renderer
		// set it.
		if (row >= 0 && row < ((TableBase) table).getDados().size()) {
			Requisicao r = (Requisicao) ((TableBase) table).getDados().get(row);
			Color cor = Requisicao.getCorDiasRestantes(r.getDiasRestantes());

			if (cor != null) {
				comp.setForeground(cor);
			} else {
				// When no colour is defined for the count, the text falls back to black.
				comp.setForeground(Color.black);
			}

			// The text is replaced after the base renderer has run. For example, 5 shows as +5, 0
			// as 0, -3 as -3, and a null count as blank.
			setText("");
			if ( r.getDiasRestantes() != null ) {
				if (r.getDiasRestantes().intValue() > 0 ) {
					setText("+" + r.getDiasRestantes());	
				}
				else {
					setText("" + r.getDiasRestantes());
				}
			}

			return comp;
		}

		return comp;
	}

}
