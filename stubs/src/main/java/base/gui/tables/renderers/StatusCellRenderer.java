// Stand-in for the in-house framework's status cell: ATIVO/A (and CORRENTE, CONCLUIDO...) in green, INATIVO/I, CANCELADO... in red.
package base.gui.tables.renderers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class StatusCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	private static final Color VERDE = new Color(0, 128, 0);
	private static final Color VERMELHO = new Color(190, 0, 0);

	public StatusCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String s = value == null ? "" : value.toString().trim().toUpperCase();
		c.setFont(c.getFont().deriveFont(Font.BOLD));
		if (!isSelected) {
			if (s.equals("A") || s.equals("ATIVO") || s.equals("ATIVA") || s.equals("CORRENTE") || s.equals("CONCLUIDO") || s.equals("S") || s.equals("SIM") || s.equals("1")) {
				c.setForeground(VERDE);
			} else if (s.equals("I") || s.equals("INATIVO") || s.equals("INATIVA") || s.equals("CANCELADO") || s.equals("BLOQUEADO") || s.equals("N") || s.equals("NAO") || s.equals("0")) {
				c.setForeground(VERMELHO);
			} else {
				c.setForeground(table.getForeground());
			}
		}
		if (s.equals("A")) {
			setText("ATIVO");
		} else if (s.equals("I")) {
			setText("INATIVO");
		}
		return c;
	}
}
