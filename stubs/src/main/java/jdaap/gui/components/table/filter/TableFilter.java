// Stand-in for the in-house framework jdaap: base of the column filters of a search table (a small dialog that yields an SQL condition).
package jdaap.gui.components.table.filter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jdaap.gui.components.panel.Panel;

/**
 * A search (base.gui.pesquisa.TableSearch.addFilter) opens the filter with {@link #abrirFiltro(Component)};
 * "Aplicar"/"Limpar" close it and run the action given to {@link #setAoFiltrar(Runnable)} (the search re-runs),
 * which ANDs {@link #getSqlStatement()} (no leading "and"; null or blank = no condition) into its where.
 */
public abstract class TableFilter extends JDialog {

	private static final long serialVersionUID = 1L;

	protected final String field;
	protected Panel panelCenter;
	protected JPanel panelSouth;
	private Runnable aoFiltrar;

	protected TableFilter(Window owner, String field) {
		super(owner, "Filtro", ModalityType.APPLICATION_MODAL);
		this.field = field;
		setLayout(new BorderLayout());
		panelCenter = new Panel();
		panelSouth = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton btAplicar = new JButton("Aplicar");
		JButton btLimpar = new JButton("Limpar");
		btAplicar.addActionListener(e -> aplicar());
		btLimpar.addActionListener(e -> {
			limpar();
			aplicar();
		});
		panelSouth.add(btLimpar);
		panelSouth.add(btAplicar);
		add(panelCenter, BorderLayout.CENTER);
		add(panelSouth, BorderLayout.SOUTH);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	/** SQL condition on the filtered column, or null/blank when nothing is filtered. */
	public abstract String getSqlStatement();

	public abstract boolean isFiltered();

	/** Removes the filter. */
	public abstract void limpar();

	public String getField() {
		return field;
	}

	public void setAoFiltrar(Runnable aoFiltrar) {
		this.aoFiltrar = aoFiltrar;
	}

	/** Shows the filter next to the component (e.g. the column header); modal. */
	public void abrirFiltro(Component invoker) {
		pack();
		setLocationRelativeTo(invoker);
		setVisible(true);
	}

	protected void aplicar() {
		setVisible(false);
		if (aoFiltrar != null) {
			aoFiltrar.run();
		}
	}
}
