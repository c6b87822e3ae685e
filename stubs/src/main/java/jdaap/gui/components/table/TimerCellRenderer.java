// Stand-in for the in-house framework jdaap: shows a number of minutes as H:MM.
package jdaap.gui.components.table;

import javax.swing.SwingConstants;

import jdaap.gui.components.text.TimerTextField;

public class TimerCellRenderer extends ColumnRenderer {

	private static final long serialVersionUID = 1L;

	public TimerCellRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	@Override
	protected void setValue(Object value) {
		if (value instanceof Number) {
			setText(TimerTextField.convertTempoToText(value));
		} else {
			super.setValue(value);
		}
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
}
