// Stand-in for the in-house framework jdaap: modal dialog asking for a date interval (shown by the constructor).
package jdaap.gui.messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jdaap.gui.components.data.SQLData;

/** In headless mode (see MessagesDialog) nothing is shown and the answer is the given interval, confirmed. */
public class DateDialogInterval {

	private final SQLData tfInicio = new SQLData();
	private final SQLData tfFim = new SQLData();
	private boolean confirmed;

	public DateDialogInterval(Window owner, String titulo, String mensagem, Date inicio, Date fim) {
		tfInicio.setDate(inicio);
		tfFim.setDate(fim);
		if (MessagesDialog.isHeadless()) {
			confirmed = true;
			return;
		}
		JDialog dialog = new JDialog(owner, titulo, JDialog.ModalityType.APPLICATION_MODAL);
		JPanel centro = new JPanel(new FlowLayout(FlowLayout.LEFT));
		centro.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		centro.add(new JLabel(mensagem));
		centro.add(tfInicio);
		centro.add(new JLabel("até"));
		centro.add(tfFim);
		JButton btOk = new JButton("OK");
		JButton btCancelar = new JButton("Cancelar");
		btOk.addActionListener(e -> {
			confirmed = true;
			dialog.dispose();
		});
		btCancelar.addActionListener(e -> dialog.dispose());
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		sul.add(btOk);
		sul.add(btCancelar);
		dialog.setLayout(new BorderLayout());
		dialog.add(centro, BorderLayout.CENTER);
		dialog.add(sul, BorderLayout.SOUTH);
		dialog.getRootPane().setDefaultButton(btOk);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	/** Both dates filled and the start not after the end. */
	public boolean isValidDate() {
		return getDataInicio() != null && getDataFim() != null && !getDataInicio().after(getDataFim());
	}

	public java.sql.Date getDataInicio() {
		return tfInicio.getValue();
	}

	public java.sql.Date getDataFim() {
		return tfFim.getValue();
	}
}
