// Stand-in for the in-house framework jdaap: date typed in a mask (e.g. "dd/MM/yyyy" or "MM/yyyy") with a calendar pop-up.
package jdaap.gui.components.data.lib;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.text.MaskFormatter;

public class JDateChooser extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final JFormattedTextField tfData;
	protected final JButton btCalendario;
	private final String padrao;
	private final String mascaraVazia;
	private boolean bloqueado;

	public JDateChooser(String padrao, String mascara, char placeHolder) {
		super(new BorderLayout(1, 0));
		this.padrao = padrao;
		this.mascaraVazia = mascara.replace('#', placeHolder);
		JFormattedTextField campo;
		try {
			MaskFormatter mf = new MaskFormatter(mascara);
			mf.setPlaceholderCharacter(placeHolder);
			campo = new JFormattedTextField(mf);
		} catch (ParseException e) {
			campo = new JFormattedTextField();
		}
		tfData = campo;
		tfData.setFocusLostBehavior(JFormattedTextField.COMMIT);
		btCalendario = new JButton("...");
		btCalendario.setMargin(new Insets(0, 2, 0, 2));
		btCalendario.setFocusable(false);
		btCalendario.addActionListener(e -> abreCalendario());
		add(tfData, BorderLayout.CENTER);
		add(btCalendario, BorderLayout.EAST);
		setPreferredSize(120);
	}

	private void abreCalendario() {
		JPopupMenu popup = new JPopupMenu();
		popup.add(new PainelCalendario(getDate(), d -> {
			setDate(d);
			popup.setVisible(false);
		}));
		popup.show(btCalendario, 0, btCalendario.getHeight());
	}

	/** Date typed, or null when the field is empty or not a valid date. */
	public java.util.Date getDate() {
		String text = tfData.getText();
		if (text == null || text.trim().isEmpty() || text.equals(mascaraVazia)) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(padrao);
		sdf.setLenient(false);
		try {
			return sdf.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public java.sql.Date getSQLDate() {
		java.util.Date d = getDate();
		return d == null ? null : new java.sql.Date(d.getTime());
	}

	public void setDate(java.util.Date date) {
		tfData.setValue(null);
		tfData.setText(date == null ? "" : new SimpleDateFormat(padrao).format(date));
		try {
			tfData.commitEdit();
		} catch (ParseException e) {
			// empty field
		}
	}

	public void setState(boolean enabled) {
		tfData.setEditable(enabled && !bloqueado);
		btCalendario.setEnabled(enabled && !bloqueado);
	}

	public void bloquearEdicao() {
		bloqueado = true;
		setState(false);
	}

	public void clear() {
		setDate(null);
	}

	public void requestFocusComponent() {
		tfData.requestFocusInWindow();
	}

	public void setPreferredSize(int width) {
		Dimension d = new Dimension(width, 24);
		setPreferredSize(d);
		setMinimumSize(d);
	}
}
