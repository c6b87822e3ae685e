// Stand-in for the in-house framework jdaap: a figure with its caption (big value over a small title).
package jdaap.gui.components.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class LabelEstatistica extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel lbTitulo = new JLabel("", SwingConstants.CENTER);
	private final JLabel lbValor = new JLabel("", SwingConstants.CENTER);

	public LabelEstatistica(String titulo, String valor, int tamanhoFonte) {
		super(new BorderLayout());
		setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		lbValor.setFont(lbValor.getFont().deriveFont(Font.BOLD, (float) tamanhoFonte));
		add(lbValor, BorderLayout.CENTER);
		add(lbTitulo, BorderLayout.SOUTH);
		setTitulo(titulo);
		setValor(valor);
	}

	public void setTitulo(String titulo) {
		lbTitulo.setText(titulo);
	}

	public void setValor(Object valor) {
		lbValor.setText(valor == null ? "" : valor.toString());
	}

	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}
}
