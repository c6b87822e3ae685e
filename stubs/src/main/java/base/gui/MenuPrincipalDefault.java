// Stand-in for the in-house framework's classic menu builder: menus, items and tool-bar buttons that open the screen class they name.
package base.gui;

import java.awt.Window;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import jdaap.gui.images.Imagens;

/** The main window calls constructMenuPrincipal, constructMenuButton and constructMenuReports once. */
public class MenuPrincipalDefault {

	/** Reports by category: what addReport registered. */
	protected Map<String, ArrayList<ItemRelatorio>> categoriasReports = new LinkedHashMap<String, ArrayList<ItemRelatorio>>();
	protected boolean separatorButton;
	protected boolean separatorMenu;

	/** A report of the report centre. */
	public static class ItemRelatorio {
		public final String titulo;
		public final String relatorio;
		public final String codigo;
		public final Class<?> classe;

		public ItemRelatorio(String titulo, String relatorio, String codigo, Class<?> classe) {
			this.titulo = titulo;
			this.relatorio = relatorio;
			this.codigo = codigo;
			this.classe = classe;
		}

		@Override
		public String toString() {
			return codigo + " - " + titulo;
		}
	}

	public void constructMenuPrincipal(Window owner, JMenuBar menuBar) {
	}

	public void constructMenuButton(Window owner, JToolBar toolBar) {
	}

	public void constructMenuReports(Window owner) {
	}

	public JMenu addMenu(Window owner, JMenuBar menuBar, String texto, char mnemonico) {
		JMenu menu = new JMenu(texto);
		menu.setMnemonic(mnemonico);
		menuBar.add(menu);
		return menu;
	}

	public void addMenuItem(Window owner, JMenu menu, String texto, String atalho, String icone, Class<?> classe) {
		JMenuItem item = new JMenuItem(texto);
		if (atalho != null && !atalho.isEmpty()) {
			item.setMnemonic(atalho.charAt(0));
		}
		if (icone != null && !icone.isEmpty()) {
			item.setIcon(Imagens.getInstance().createIcon(icone));
		}
		item.addActionListener(e -> AbrirTela.abrir(owner, classe));
		menu.add(item);
	}

	public void addMenuButton(Window owner, JToolBar toolBar, String texto, String atalho, String icone, Class<?> classe) {
		JButton botao = new JButton(texto);
		if (icone != null && !icone.isEmpty()) {
			botao.setIcon(Imagens.getInstance().createIcon(icone));
		}
		botao.setToolTipText(texto);
		botao.addActionListener(e -> AbrirTela.abrir(owner, classe));
		toolBar.add(botao);
	}

	public void addSeparatorButton(JToolBar toolBar) {
		toolBar.addSeparator();
	}

	public void addSeparatorMenu(JMenu menu) {
		menu.addSeparator();
	}

	/** Registers a report of the report centre under its category. */
	public void addReport(String categoria, String titulo, String relatorio, String codigo, Class<?> classe, Window owner) {
		categoriasReports.computeIfAbsent(categoria, c -> new ArrayList<ItemRelatorio>()).add(new ItemRelatorio(titulo, relatorio, codigo, classe));
	}

	public Map<String, ArrayList<ItemRelatorio>> getCategoriasReports() {
		return categoriasReports;
	}
}
