// Stand-in for the in-house framework jdaap: table cell renderer that formats dates, times and numbers (or uses a given format).
package jdaap.gui.components.table;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ColumnRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	private final Format formato;

	public ColumnRenderer() {
		this(null);
	}

	/** Renderer with a date pattern ("dd/MM/yyyy HH:mm") or a java.text.Format. */
	public ColumnRenderer(Object formato) {
		super();
		this.formato = formato instanceof Format ? (Format) formato
				: formato == null ? null : new SimpleDateFormat(formato.toString());
	}

	@Override
	protected void setValue(Object value) {
		if (value != null && formato != null && !(value instanceof String)) {
			setText(formato.format(value));
			return;
		}
		if (value instanceof Timestamp) {
			setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(value));
		} else if (value instanceof Time) {
			setText(new SimpleDateFormat("HH:mm").format(value));
		} else if (value instanceof Date) {
			setText(new SimpleDateFormat("dd/MM/yyyy").format(value));
		} else if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			setText(new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(value));
		} else if (value instanceof Number) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			setText(value.toString());
		} else {
			setText(value == null ? "" : value.toString());
		}
	}
}
