// Stand-in for the in-house framework jdaap: month calendar (day grid with previous/next month) used by the date fields and DateDialog.
package jdaap.gui.components.data.lib;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PainelCalendario extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final String[] DIAS = { "D", "S", "T", "Q", "Q", "S", "S" };

	private final Calendar mes = Calendar.getInstance();
	private java.util.Date selecionada;
	private final JLabel lbMes = new JLabel("", SwingConstants.CENTER);
	private final JPanel dias = new JPanel(new GridLayout(0, 7, 1, 1));
	private final Consumer<java.util.Date> aoEscolher;

	public PainelCalendario(java.util.Date inicial, Consumer<java.util.Date> aoEscolher) {
		super(new BorderLayout(2, 2));
		this.aoEscolher = aoEscolher;
		this.selecionada = inicial;
		if (inicial != null) {
			mes.setTime(inicial);
		}
		mes.set(Calendar.DAY_OF_MONTH, 1);
		JButton anterior = new JButton("<");
		JButton proximo = new JButton(">");
		anterior.addActionListener(e -> mudaMes(-1));
		proximo.addActionListener(e -> mudaMes(1));
		JPanel topo = new JPanel(new BorderLayout());
		topo.add(anterior, BorderLayout.WEST);
		topo.add(lbMes, BorderLayout.CENTER);
		topo.add(proximo, BorderLayout.EAST);
		add(topo, BorderLayout.NORTH);
		add(dias, BorderLayout.CENTER);
		monta();
	}

	private void mudaMes(int delta) {
		mes.add(Calendar.MONTH, delta);
		monta();
	}

	public java.util.Date getSelecionada() {
		return selecionada;
	}

	private void monta() {
		lbMes.setText(new SimpleDateFormat("MMMM yyyy", new Locale("pt", "BR")).format(mes.getTime()));
		dias.removeAll();
		for (String d : DIAS) {
			dias.add(new JLabel(d, SwingConstants.CENTER));
		}
		Calendar c = (Calendar) mes.clone();
		int vazios = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		for (int i = 0; i < vazios; i++) {
			dias.add(new JLabel());
		}
		int ultimo = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		Calendar sel = Calendar.getInstance();
		if (selecionada != null) {
			sel.setTime(selecionada);
		}
		for (int d = 1; d <= ultimo; d++) {
			c.set(Calendar.DAY_OF_MONTH, d);
			final java.util.Date dia = c.getTime();
			JButton bt = new JButton(String.valueOf(d));
			bt.setMargin(new java.awt.Insets(1, 1, 1, 1));
			if (selecionada != null && sel.get(Calendar.YEAR) == c.get(Calendar.YEAR)
					&& sel.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
				bt.setFont(bt.getFont().deriveFont(java.awt.Font.BOLD));
			}
			bt.addActionListener(e -> {
				selecionada = dia;
				monta();
				if (aoEscolher != null) {
					aoEscolher.accept(dia);
				}
			});
			dias.add(bt);
		}
		revalidate();
		repaint();
	}
}
