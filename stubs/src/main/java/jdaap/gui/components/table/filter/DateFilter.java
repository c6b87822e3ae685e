// Stand-in for the in-house framework jdaap: date range filter of a search column.
package jdaap.gui.components.table.filter;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;

import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.layout.Grid;

public class DateFilter extends TableFilter {

	private static final long serialVersionUID = 1L;

	private final SQLData tfInicio = new SQLData();
	private final SQLData tfFim = new SQLData();

	public DateFilter(JDialog owner, String field) {
		super(owner, field);
		setTitle("Filtro por data");
		panelCenter.add(Label.with("De:"), Grid.label().pos(0, 0));
		panelCenter.add(tfInicio, Grid.grid().pos(0, 1).west());
		panelCenter.add(Label.with("Até:"), Grid.label().pos(1, 0));
		panelCenter.add(tfFim, Grid.grid().pos(1, 1).west());
	}

	@Override
	public String getSqlStatement() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Date inicio = tfInicio.getValue();
		Date fim = tfFim.getValue();
		if (inicio != null && fim != null) {
			return " " + field + " between '" + f.format(inicio) + "' and '" + f.format(fim) + "' ";
		}
		if (inicio != null) {
			return " " + field + " >= '" + f.format(inicio) + "' ";
		}
		if (fim != null) {
			return " " + field + " <= '" + f.format(fim) + "' ";
		}
		return null;
	}

	@Override
	public boolean isFiltered() {
		return tfInicio.getValue() != null || tfFim.getValue() != null;
	}

	@Override
	public void limpar() {
		tfInicio.clear();
		tfFim.clear();
	}
}
