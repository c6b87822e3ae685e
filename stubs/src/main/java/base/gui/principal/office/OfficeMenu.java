// Stand-in for the in-house framework's ribbon: a start button with its menu, the ribbon tabs, and the notification panel.
package base.gui.principal.office;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

public class OfficeMenu extends JPanel {

	private static final long serialVersionUID = 1L;

	public static Color OFFICE_MENU_TAB_BASE_COLOR = new Color(43, 87, 154);

	private final JTabbedPane abas = new JTabbedPane();
	private final JPopupMenu menuStart = new JPopupMenu();
	private final JButton btInicio = new JButton("Início");
	private final PanelNotificacao pnlNotificacao = new PanelNotificacao();
	private final List<RibbonBar> barras = new ArrayList<RibbonBar>();

	public OfficeMenu() {
		super(new BorderLayout());
		JPanel topo = new JPanel(new BorderLayout());
		topo.setOpaque(false);
		btInicio.addActionListener(e -> menuStart.show(btInicio, 0, btInicio.getHeight()));
		topo.add(btInicio, BorderLayout.WEST);
		topo.add(pnlNotificacao, BorderLayout.EAST);
		add(topo, BorderLayout.NORTH);
		add(abas, BorderLayout.CENTER);
		setCor(OFFICE_MENU_TAB_BASE_COLOR);
	}

	/** A new ribbon tab. */
	public RibbonBar addRibbonBar(String titulo) {
		RibbonBar barra = new RibbonBar();
		barras.add(barra);
		abas.addTab(titulo, barra);
		return barra;
	}

	/** Called once every tab is built: the first tab is shown. */
	public void finishConstruct() {
		if (abas.getTabCount() > 0) {
			abas.setSelectedIndex(0);
		}
		revalidate();
	}

	/** The ribbon button (or the button of the popup item) that opens this screen class (by name), or null. */
	public RibbonButton getButtonByClasse(String nomeClasse) {
		if (nomeClasse == null) {
			return null;
		}
		for (RibbonBar barra : barras) {
			for (RibbonButton b : barra.getBotoes()) {
				if (b.getClasse() != null && (b.getClasse().getName().equals(nomeClasse) || b.getClasse().getSimpleName().equals(nomeClasse))) {
					return b;
				}
			}
		}
		return null;
	}

	public JPopupMenu getMenuStart() {
		return menuStart;
	}

	public PanelNotificacao getPnlNotificacao() {
		return pnlNotificacao;
	}

	public JTabbedPane getAbas() {
		return abas;
	}

	/** Paints the ribbon's top bar. */
	public void setCor(Color cor) {
		setBackground(cor);
		btInicio.setBackground(cor);
		repaint();
	}

	public void addItemStart(JMenuItem item) {
		menuStart.add(item);
	}
}
