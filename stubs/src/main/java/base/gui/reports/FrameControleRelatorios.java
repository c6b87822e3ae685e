// Stand-in for the in-house framework's report centre: the reports the system registered with addReport, by category; "Abrir" (or a double click) opens the chosen report's screen.
package base.gui.reports;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import base.gui.AbrirTela;
import base.gui.MenuController;
import base.gui.MenuPrincipalDefault;
import base.gui.MenuPrincipalDefault.ItemRelatorio;

public class FrameControleRelatorios extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JTree arvore;
	private final JButton btAbrir = new JButton("Abrir");

	public FrameControleRelatorios(Window owner, boolean modal) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setTitle("Central Relatórios");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		DefaultMutableTreeNode raiz = new DefaultMutableTreeNode("Relatórios");
		MenuPrincipalDefault menu = MenuController.getInstance().getiMenuPrincipal();
		if (menu != null) {
			for (Map.Entry<String, ArrayList<ItemRelatorio>> c : menu.getCategoriasReports().entrySet()) {
				DefaultMutableTreeNode categoria = new DefaultMutableTreeNode(c.getKey());
				c.getValue().forEach(r -> categoria.add(new DefaultMutableTreeNode(r)));
				raiz.add(categoria);
			}
		}
		arvore = new JTree(raiz);
		arvore.setRootVisible(false);
		for (int i = 0; i < arvore.getRowCount(); i++) {
			arvore.expandRow(i);
		}
		arvore.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					abrir();
				}
			}
		});
		btAbrir.addActionListener(e -> abrir());
		JButton btFechar = new JButton("Fechar");
		btFechar.addActionListener(e -> dispose());
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(btAbrir);
		botoes.add(btFechar);
		JScrollPane sp = new JScrollPane(arvore);
		sp.setPreferredSize(new Dimension(420, 360));
		getContentPane().add(sp, BorderLayout.CENTER);
		getContentPane().add(botoes, BorderLayout.SOUTH);
		pack();
	}

	/** Opens the screen of the selected report. */
	private void abrir() {
		DefaultMutableTreeNode no = (DefaultMutableTreeNode) arvore.getLastSelectedPathComponent();
		if (no != null && no.getUserObject() instanceof ItemRelatorio) {
			AbrirTela.abrir(this, ((ItemRelatorio) no.getUserObject()).classe, false);
		}
	}
}
