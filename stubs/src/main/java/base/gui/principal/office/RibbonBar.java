// Stand-in for the in-house framework's ribbon tab: bands of ribbon buttons.
package base.gui.principal.office;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class RibbonBar extends JPanel {

	private static final long serialVersionUID = 1L;

	private final List<RibbonButton> botoes = new ArrayList<RibbonButton>();
	private JPanel bandaAtual;

	public RibbonBar() {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
	}

	/** Starts a new band (a titled group of buttons). */
	public void addBand(String titulo) {
		JPanel banda = new JPanel(new BorderLayout());
		banda.setOpaque(false);
		bandaAtual = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		bandaAtual.setOpaque(false);
		banda.add(bandaAtual, BorderLayout.CENTER);
		JLabel rotulo = new JLabel(titulo, SwingConstants.CENTER);
		rotulo.setFont(rotulo.getFont().deriveFont(10f));
		banda.add(rotulo, BorderLayout.SOUTH);
		banda.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, java.awt.Color.LIGHT_GRAY));
		add(banda);
	}

	public RibbonButton addRibbon(FramePrincipalOffice owner, String texto, String atalho, String icone, Class<?> classe) {
		return addRibbon(owner, texto, atalho, icone, classe, false);
	}

	public RibbonButton addRibbon(FramePrincipalOffice owner, String texto, String atalho, String icone, Class<?> classe, boolean pequeno) {
		if (bandaAtual == null) {
			addBand("");
		}
		RibbonButton botao = new RibbonButton(owner, texto, atalho, icone, classe, pequeno);
		bandaAtual.add(botao);
		botoes.add(botao);
		return botao;
	}

	public void addSeparator() {
		if (bandaAtual == null) {
			addBand("");
		}
		bandaAtual.add(new JSeparator(SwingConstants.VERTICAL));
	}

	public List<RibbonButton> getBotoes() {
		return botoes;
	}
}
