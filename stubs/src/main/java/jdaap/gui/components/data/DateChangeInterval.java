// Stand-in for the in-house framework jdaap: start/end date pair with buttons to step the interval a month back or forward.
package jdaap.gui.components.data;

import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DateChangeInterval extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel lbInicio = new JLabel("De:");
	private final SQLData tfInicio = new SQLData();
	private final SQLData tfFim = new SQLData();

	public DateChangeInterval() {
		super(new FlowLayout(FlowLayout.LEFT, 3, 0));
		JButton btAnterior = new JButton("<");
		JButton btProximo = new JButton(">");
		btAnterior.setToolTipText("Mês anterior");
		btProximo.setToolTipText("Próximo mês");
		btAnterior.addActionListener(e -> previousMonth());
		btProximo.addActionListener(e -> nextMonth());
		add(lbInicio);
		add(btAnterior);
		add(tfInicio);
		add(new JLabel("até"));
		add(tfFim);
		add(btProximo);
	}

	public void setLabelInicio(String label) {
		lbInicio.setText(label);
	}

	/** Sets the interval to the whole month of the given date. */
	public void setMonthInterval(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date == null ? new Date() : date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		tfInicio.setDate(c.getTime());
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		tfFim.setDate(c.getTime());
	}

	private void mudaMes(int delta) {
		Calendar c = Calendar.getInstance();
		Date base = tfInicio.getDate() != null ? tfInicio.getDate() : new Date();
		c.setTime(base);
		c.add(Calendar.MONTH, delta);
		setMonthInterval(c.getTime());
	}

	public void nextMonth() {
		mudaMes(1);
	}

	public void previousMonth() {
		mudaMes(-1);
	}

	public java.sql.Date getDataInicio() {
		return tfInicio.getValue();
	}

	public java.sql.Date getDataFim() {
		return tfFim.getValue();
	}

	public void setDataInicio(Date date) {
		tfInicio.setDate(date);
	}

	public void setDataFim(Date date) {
		tfFim.setDate(date);
	}

	/** "column between 'start' and 'end'" for the dates filled in (no leading "and"); "1=1" when both are empty. */
	public String getQueryWhere(String column) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Date inicio = getDataInicio();
		Date fim = getDataFim();
		if (inicio != null && fim != null) {
			return " " + column + " between '" + f.format(inicio) + " 00:00:00' and '" + f.format(fim) + " 23:59:59' ";
		}
		if (inicio != null) {
			return " " + column + " >= '" + f.format(inicio) + " 00:00:00' ";
		}
		if (fim != null) {
			return " " + column + " <= '" + f.format(fim) + " 23:59:59' ";
		}
		return " 1=1 ";
	}
}
