/*
 * Renderer for a visibility column that ignores the cell value and reads the Requisicao at the
 * same row of the TableBase data list instead.
 */
package director.gui.table.renderer;

import base.security.Session;
import base.util.validate.Validate;

import director.persistencia.tables.basicos.Requisicao;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.images.Imagens;

public class VisibilidadeRequisicaoCellRenderer extends ColumnRenderer implements TableCellRenderer {

	public VisibilidadeRequisicaoCellRenderer() {
		super();
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		// The superclass runs first, so the settings below override what it applied to this
		// component.
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Rows outside the data list keep the superclass rendering unchanged.
		if (row >= 0 && row < ((TableBase) table).getDados().size()) {
			Requisicao req = (Requisicao) ((TableBase) table).getDados().get(row);

			// Only a visivelCliente value equal to 1 shows the icon and tooltip.
			if (Validate.eq(req.getVisivelCliente(), 1)) {
				setIcon(Imagens.getInstance().createIcon("visivel_20.png"));
				setToolTipText("Visível");
			} else {
				setIcon(null);
				setToolTipText("");
			}

			setText("");

			setHorizontalAlignment(SwingConstants.CENTER);

			// With a dark theme the superclass background is kept; otherwise the cell is forced
			// white.
			if (!Session.getUsuario().usesDarkTheme()) {
				setBackground(Color.white);
			}

			return comp;
		}

		return comp;
	}

}
