// Stand-in for the in-house framework jdaap: check box renderer for Boolean or 1/0 cells.
package jdaap.gui.components.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class BooleanCellRenderer implements TableCellRenderer {

	private final JCheckBox check = new JCheckBox();

	public BooleanCellRenderer() {
		check.setHorizontalAlignment(SwingConstants.CENTER);
		check.setOpaque(true);
	}

	/** True for Boolean.TRUE, a non-zero number, "1", "S", "SIM" or "true". */
	public static boolean isMarcado(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		String t = value == null ? "" : value.toString().trim();
		return t.equals("1") || t.equalsIgnoreCase("S") || t.equalsIgnoreCase("SIM") || t.equalsIgnoreCase("true");
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		check.setSelected(isMarcado(value));
		check.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		check.setEnabled(table.isCellEditable(row, column) || table.isEnabled());
		return check;
	}
}
