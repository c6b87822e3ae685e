// Stand-in for the in-house framework jdaap: filter of a search column by a list of records the user ticks (field in (...)).
package jdaap.gui.components.table.filter;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;

import jdaap.gui.components.label.Label;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;
import jdaap.gui.util.BeanUtil;

/**
 * Subclasses give findValues() (the records, searched with the text of tfDescricao), getFieldValue() (the
 * property stored in selectedValues) and getFieldDescricao() (the property shown).
 */
public abstract class ObjectFilter extends TableFilter {

	private static final long serialVersionUID = 1L;

	protected TextField tfDescricao;
	protected TableBase table;
	protected ArrayList<String> selectedValues = new ArrayList<>();

	public ObjectFilter(Window owner, String field) {
		super(owner, field);
		setTitle("Filtro");
		initComponents();
	}

	public abstract ArrayList findValues();

	public abstract String getFieldDescricao();

	public abstract String getFieldValue();

	private String valorDaLinha(int row) {
		Object v = BeanUtil.getProperty(table.getDados().get(row), getFieldValue());
		return v == null ? null : v.toString();
	}

	public void initComponents() {
		tfDescricao = new TextField();
		tfDescricao.setPreferredSize(250);
		tfDescricao.addActionListener(e -> refresh());
		JButton btBuscar = new JButton("Buscar");
		btBuscar.addActionListener(e -> refresh());
		table = new TableBase(new ArrayList<>(Arrays.asList(new CellConfig("...", "#marcado", 30, true),
				new CellConfig("Descrição", getFieldDescricao(), 300))), true) {
			private static final long serialVersionUID = 1L;

			@Override
			public Object getValueAt(int row, int column) {
				if (column == 0) {
					return row < getDados().size() && selectedValues.contains(valorDaLinha(row));
				}
				return super.getValueAt(row, column);
			}

			@Override
			public void setValueAt(Object value, int row, int column) {
				if (column == 0 && row < getDados().size()) {
					String v = valorDaLinha(row);
					selectedValues.remove(v);
					if (Boolean.TRUE.equals(value)) {
						selectedValues.add(v);
					}
					return;
				}
				super.setValueAt(value, row, column);
			}

			@Override
			public Class<?> getColumnClass(int column) {
				return column == 0 ? Boolean.class : super.getColumnClass(column);
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				return column == 0;
			}
		};
		Scroll scroll = new Scroll(table);
		scroll.setPreferredSize(new Dimension(360, 250));
		panelCenter.add(Label.with("Buscar:"), Grid.label().pos(0, 0));
		panelCenter.add(tfDescricao, Grid.grid().pos(0, 1).west().fill().expandHorizontal());
		panelCenter.add(btBuscar, Grid.grid().pos(0, 2));
		panelCenter.add(scroll, Grid.grid().pos(1, 0).width(3).expandAll());
	}

	/** Loads findValues() into the list (the ticked values are kept). */
	public void refresh() {
		ArrayList valores = findValues();
		table.setDados(valores == null ? new ArrayList() : valores);
	}

	@Override
	public void abrirFiltro(java.awt.Component invoker) {
		if (table.getDados().isEmpty()) {
			refresh();
		}
		super.abrirFiltro(invoker);
	}

	/** Ticked values quoted and comma-separated: "'1','2'". */
	public String getValuesToString() {
		StringBuilder sb = new StringBuilder();
		for (String v : selectedValues) {
			sb.append(sb.length() > 0 ? "," : "").append('\'').append(v == null ? "" : v.replace("'", "''")).append('\'');
		}
		return sb.toString();
	}

	/** " field in ('1','2') " for the ticked values, null when none is ticked. */
	@Override
	public String getSqlStatement() {
		return selectedValues.isEmpty() ? null : " " + field + " in (" + getValuesToString() + ") ";
	}

	@Override
	public boolean isFiltered() {
		return !selectedValues.isEmpty();
	}

	@Override
	public void limpar() {
		selectedValues.clear();
		table.repaint();
	}
}
