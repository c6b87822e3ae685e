// Stand-in for the in-house framework jdaap: modal dialog asking for one date (shown by the constructor).
package jdaap.gui.messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jdaap.gui.components.data.SQLData;

/** In headless mode (see MessagesDialog) nothing is shown and the answer is today's date, confirmed. */
public class DateDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final SQLData tfData = new SQLData();
	private boolean confirmed;

	public DateDialog(Window owner, String titulo, String mensagem) {
		super(owner, titulo, ModalityType.APPLICATION_MODAL);
		tfData.setDate(new java.util.Date());
		if (MessagesDialog.isHeadless()) {
			confirmed = true;
			return;
		}
		JPanel centro = new JPanel(new FlowLayout(FlowLayout.LEFT));
		centro.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		centro.add(new JLabel(mensagem));
		centro.add(tfData);
		JButton btOk = new JButton("OK");
		JButton btCancelar = new JButton("Cancelar");
		btOk.addActionListener(e -> {
			confirmed = true;
			dispose();
		});
		btCancelar.addActionListener(e -> dispose());
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		sul.add(btOk);
		sul.add(btCancelar);
		setLayout(new BorderLayout());
		add(centro, BorderLayout.CENTER);
		add(sul, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btOk);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	public java.sql.Date getDate() {
		return tfData.getValue();
	}

	public boolean isConfirmed() {
		return confirmed;
	}
}
