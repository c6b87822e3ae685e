/*
 * Shows the days since a request was last forwarded, in bold and coloured by how long it has
 * waited. The count is taken from the Requisicao at that row of the table's data list rather than
 * from the cell value. Requisicao.getCorDiasUltimoEncaminhamento picks the colour, and positive
 * counts are prefixed with a plus sign.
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
 * Renderizador da coluna de dias desde o último encaminhamento da requisição, com cor conforme o prazo.
 */
public class DiasUltimoEncaminhamentoRequisicaoCellRenderer extends ColumnRenderer implements TableCellRenderer {


	public DiasUltimoEncaminhamentoRequisicaoCellRenderer() {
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

		// The table must be a TableBase whose data list holds Requisicao objects. A row index
		// outside that list keeps the base renderer's output unchanged.
		if (row >= 0 && row < ((TableBase) table).getDados().size()) {
			Requisicao r = (Requisicao) ((TableBase) table).getDados().get(row);
			Color cor = Requisicao.getCorDiasUltimoEncaminhamento(r.getDiasUltimoEncaminhamento());

			if (cor != null) {
				comp.setForeground(cor);
			} else {
				// A count with no defined colour is drawn in black.
				comp.setForeground(Color.black);
			}

			// The text is cleared first so a null count shows blank. Otherwise 4 becomes +4, while
			// 0 and -2 keep their plain form.
			setText("");
			if ( r.getDiasUltimoEncaminhamento() != null ) {
				if (r.getDiasUltimoEncaminhamento().intValue() > 0 ) {
					setText("+" + r.getDiasUltimoEncaminhamento());
				}
				else {
					setText("" + r.getDiasUltimoEncaminhamento());
				}
			}

			return comp;
		}

		return comp;
	}

}
