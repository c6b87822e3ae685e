// Stand-in for the in-house framework jdaap: Todos/Sim/Não filter of a text column holding 'SIM'/'NAO'.
package jdaap.gui.components.table.filter;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

import jdaap.gui.components.layout.Grid;

public class OptionSimNaoStrFilter extends TableFilter {

	private static final long serialVersionUID = 1L;

	private final JRadioButton rbTodos = new JRadioButton("Todos", true);
	private final JRadioButton rbSim = new JRadioButton("Sim");
	private final JRadioButton rbNao = new JRadioButton("Não");

	public OptionSimNaoStrFilter(JDialog owner, String field) {
		super(owner, field);
		setTitle("Filtro");
		ButtonGroup g = new ButtonGroup();
		g.add(rbTodos);
		g.add(rbSim);
		g.add(rbNao);
		panelCenter.add(rbTodos, Grid.grid().pos(0, 0).west());
		panelCenter.add(rbSim, Grid.grid().pos(1, 0).west());
		panelCenter.add(rbNao, Grid.grid().pos(2, 0).west());
	}

	@Override
	public String getSqlStatement() {
		if (rbSim.isSelected()) {
			return " " + field + " = 'SIM' ";
		}
		if (rbNao.isSelected()) {
			return " coalesce(" + field + ", 'NAO') = 'NAO' ";
		}
		return null;
	}

	@Override
	public boolean isFiltered() {
		return !rbTodos.isSelected();
	}

	@Override
	public void limpar() {
		rbTodos.setSelected(true);
	}
}
