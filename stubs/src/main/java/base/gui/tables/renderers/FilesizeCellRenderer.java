// Stand-in for the in-house framework's file-size cell: a byte count shown as B, KB, MB, GB or TB.
package base.gui.tables.renderers;

import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class FilesizeCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public FilesizeCellRenderer() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	@Override
	protected void setValue(Object value) {
		setText(value instanceof Number || (value != null && value.toString().matches("\\d+(\\.\\d+)?")) ? formata(new BigDecimal(value.toString())) : value == null ? "" : value.toString());
	}

	static String formata(BigDecimal bytes) {
		String[] unidades = { "B", "KB", "MB", "GB", "TB" };
		double v = bytes.doubleValue();
		int i = 0;
		while (Math.abs(v) >= 1024 && i < unidades.length - 1) {
			v /= 1024;
			i++;
		}
		return i == 0 ? String.format(Locale.ROOT, "%.0f %s", v, unidades[i]) : String.format(Locale.ROOT, "%.1f %s", v, unidades[i]);
	}
}
