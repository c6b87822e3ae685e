// Stand-in for the in-house framework's own screens that only the menu (or a director screen) opens: a titled window saying which framework screen it stands for.
package base.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TelaNaoDisponivel extends JDialog {

	private static final long serialVersionUID = 1L;

	public TelaNaoDisponivel(Window owner, boolean modal, String titulo) {
		this(owner, modal, titulo, null);
	}

	/** detalhe: what the screen was opened for (a record, a code), shown under the title. */
	public TelaNaoDisponivel(Window owner, boolean modal, String titulo, String detalhe) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setTitle(titulo);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JLabel texto = new JLabel("<html><b>" + titulo + "</b>" + (detalhe == null ? "" : "<br>" + detalhe) + "<br><br>Tela do framework (" + getClass().getName()
				+ ").<br>Esta tela não está disponível neste ambiente.</html>");
		texto.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
		JButton fechar = new JButton("Fechar");
		fechar.addActionListener(e -> dispose());
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(fechar);
		getContentPane().add(texto, BorderLayout.CENTER);
		getContentPane().add(botoes, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}
}
