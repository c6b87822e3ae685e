// Stand-in for the in-house framework jdaap: table model over a list of beans, one column per property (read by reflection), with an optional totals row.
package jdaap.gui.components.table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import jdaap.gui.util.BeanUtil;

/**
 * Rows are the beans of getDados(); column c shows property atributos[c] ("$nr" = row number). A property the
 * bean lacks (e.g. "selected" of an editable check column) is kept here per row. When totals are added, one
 * more row, the last, shows them.
 */
public class TableModelBase extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	public static final String NUMERO_LINHA = "$nr";

	private ArrayList dados = new ArrayList();
	private final String[] colunas;
	private final String[] atributos;
	private final Boolean[] editaveis;
	private final Map<Object, Map<String, Object>> extras = new IdentityHashMap<>();
	private final Map<Integer, TotalColumn> totais = new LinkedHashMap<>();
	private final Map<Integer, ICellEditValue> edicoes = new HashMap<>();

	public TableModelBase(String[] colunas, String[] atributos) {
		this(new ArrayList(), colunas, atributos, null);
	}

	public TableModelBase(ArrayList dados, String[] colunas, String[] atributos, Boolean[] editaveis) {
		this.colunas = colunas;
		this.atributos = atributos;
		this.editaveis = editaveis;
		setDados(dados);
	}

	/** Model for the given columns. */
	public TableModelBase(List<CellConfig> columns) {
		this(new ArrayList(), titulos(columns), atributos(columns), editaveis(columns));
	}

	private static String[] titulos(List<CellConfig> columns) {
		String[] r = new String[columns.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = columns.get(i).getNome();
		}
		return r;
	}

	private static String[] atributos(List<CellConfig> columns) {
		String[] r = new String[columns.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = columns.get(i).getAtributo();
		}
		return r;
	}

	private static Boolean[] editaveis(List<CellConfig> columns) {
		Boolean[] r = new Boolean[columns.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = columns.get(i).isEditavel();
		}
		return r;
	}

	public ArrayList getDados() {
		return dados;
	}

	/** Replaces the rows (null = none). */
	public void setDados(Collection<?> novos) {
		dados = novos instanceof ArrayList ? (ArrayList) novos : new ArrayList(novos == null ? new ArrayList() : novos);
		extras.clear();
		fireTableDataChanged();
	}

	/** Column titles. */
	public String[] getColumns() {
		return colunas;
	}

	public String[] getAtributos() {
		return atributos;
	}

	public boolean hasTotais() {
		return !totais.isEmpty();
	}

	public void addTotal(int coluna, TotalColumn total) {
		totais.put(coluna, total);
		fireTableDataChanged();
	}

	public TotalColumn getTotal(int coluna) {
		return totais.get(coluna);
	}

	/** True for the totals row (the last one, present when totals were added). */
	public boolean isLinhaTotal(int row) {
		return hasTotais() && row == dados.size();
	}

	public void addEdicao(int coluna, ICellEditValue edicao) {
		edicoes.put(coluna, edicao);
	}

	public ICellEditValue getEdicao(int coluna) {
		return edicoes.get(coluna);
	}

	/** Bean of a row; null for the totals row or out of range. */
	public Object getObjectAtRow(int row) {
		return row >= 0 && row < dados.size() ? dados.get(row) : null;
	}

	@Override
	public int getRowCount() {
		return dados.size() + (hasTotais() ? 1 : 0);
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public String getColumnName(int column) {
		return colunas[column];
	}

	private boolean temPropriedade(Object bean, String atributo) {
		return BeanUtil.getPropertyType(bean.getClass(), atributo) != null;
	}

	@Override
	public Object getValueAt(int row, int column) {
		if (isLinhaTotal(row)) {
			TotalColumn t = totais.get(column);
			if (t != null) {
				return t.calcula(dados);
			}
			return column == 0 ? "Total" : null;
		}
		Object bean = getObjectAtRow(row);
		String atributo = atributos[column];
		if (bean == null || atributo == null) {
			return null;
		}
		if (NUMERO_LINHA.equals(atributo)) {
			return row + 1;
		}
		if (!temPropriedade(bean, atributo)) {
			Map<String, Object> valores = extras.get(bean);
			return valores == null ? null : valores.get(atributo);
		}
		return BeanUtil.getProperty(bean, atributo);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		Object bean = getObjectAtRow(row);
		if (bean == null) {
			return;
		}
		ICellEditValue edicao = edicoes.get(column);
		if (edicao != null) {
			Object novo = edicao.setValue(this, bean, value);
			if (novo != null && novo != bean) {
				dados.set(row, novo);
			}
		} else if (!temPropriedade(bean, atributos[column])) {
			extras.computeIfAbsent(bean, k -> new HashMap<>()).put(atributos[column], value);
		} else {
			BeanUtil.setProperty(bean, atributos[column], value);
		}
		fireTableRowsUpdated(row, row);
		if (hasTotais()) {
			fireTableRowsUpdated(dados.size(), dados.size());
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		if (row < 0 || row >= dados.size()) {
			return false;
		}
		return edicoes.containsKey(column) || (editaveis != null && column < editaveis.length && Boolean.TRUE.equals(editaveis[column]));
	}

	/** Class of the column's first non-null value; Boolean for an editable column the beans lack. */
	@Override
	public Class<?> getColumnClass(int column) {
		if (NUMERO_LINHA.equals(atributos[column])) {
			return Integer.class;
		}
		for (int row = 0; row < dados.size(); row++) {
			Object bean = dados.get(row);
			if (bean != null && !temPropriedade(bean, atributos[column])) {
				return isCellEditable(row, column) ? Boolean.class : Object.class;
			}
			Object v = getValueAt(row, column);
			if (v != null) {
				return v.getClass();
			}
		}
		return Object.class;
	}
}
