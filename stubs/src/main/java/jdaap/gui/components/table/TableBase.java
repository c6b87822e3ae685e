// Stand-in for the in-house framework jdaap: JTable over a list of beans described by CellConfig columns, with click/selection callbacks, totals row and per-column renderers and editors.
package jdaap.gui.components.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TableBase<T> extends JTable {

	private static final long serialVersionUID = 1L;

	private TableModelBase modelBase;
	private final DefaultTableCellRenderer rendererTotal = new DefaultTableCellRenderer();

	/** Empty table (columns come later with setColumnsConfig). */
	public TableBase() {
		this(new ArrayList<CellConfig>(), true);
	}

	/** Table with these columns; multipleSelection = several rows may be selected. */
	public TableBase(List<CellConfig> columns, boolean multipleSelection) {
		super();
		inicializa(multipleSelection);
		setColumnsConfig(columns, multipleSelection);
	}

	/** Table over a ready model; larguras = preferred width per column, alinhamentos = SwingConstants alignment per column. */
	public TableBase(TableModelBase model, Integer[] larguras, Integer[] alinhamentos, boolean multipleSelection) {
		super();
		inicializa(multipleSelection);
		setModelBase(model);
		for (int i = 0; larguras != null && i < larguras.length && i < getColumnCount(); i++) {
			if (larguras[i] != null) {
				getColumnModel().getColumn(i).setPreferredWidth(larguras[i]);
			}
		}
		for (int i = 0; alinhamentos != null && i < alinhamentos.length && i < getColumnCount(); i++) {
			if (alinhamentos[i] != null) {
				ColumnRenderer r = new ColumnRenderer();
				r.setHorizontalAlignment(alinhamentos[i]);
				getColumnModel().getColumn(i).setCellRenderer(r);
			}
		}
	}

	private void inicializa(boolean multipleSelection) {
		setSelectionMode(multipleSelection ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
		setFillsViewportHeight(true);
		setRowHeight(22);
		ColumnRenderer padrao = new ColumnRenderer();
		setDefaultRenderer(Object.class, padrao);
		setDefaultRenderer(Date.class, padrao);
		setDefaultRenderer(Number.class, padrao);
		setDefaultRenderer(Double.class, padrao);
		setDefaultRenderer(Float.class, padrao);
		rendererTotal.setFont(rendererTotal.getFont().deriveFont(Font.BOLD));
		rendererTotal.setBackground(new Color(235, 235, 235));
	}

	/** Rebuilds the columns (the rows are kept). */
	public void setColumnsConfig(List<CellConfig> columns, boolean multipleSelection) {
		ArrayList dados = modelBase == null ? new ArrayList() : modelBase.getDados();
		setSelectionMode(multipleSelection ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		TableModelBase model = new TableModelBase(columns);
		model.setDados(dados);
		setModelBase(model);
		for (int i = 0; i < columns.size(); i++) {
			Integer largura = columns.get(i).getLargura();
			if (largura != null) {
				getColumnModel().getColumn(i).setPreferredWidth(largura);
			}
		}
	}

	private void setModelBase(TableModelBase model) {
		this.modelBase = model;
		setModel(model);
	}

	public TableModelBase getModelBase() {
		return modelBase;
	}

	/** Rows shown (without the totals row). */
	@SuppressWarnings("unchecked")
	public ArrayList<T> getDados() {
		return modelBase.getDados();
	}

	/** Shows these rows (a Collection; null = none). */
	public void setDados(Collection<?> dados) {
		modelBase.setDados(dados);
	}

	public void clear() {
		modelBase.setDados(null);
	}

	/** Bean shown on a (view) row; null for the totals row. */
	public Object getObjectAtRow(int row) {
		if (row < 0 || row >= getRowCount()) {
			return null;
		}
		return modelBase.getObjectAtRow(convertRowIndexToModel(row));
	}

	public Object getRowValue(int row) {
		return getObjectAtRow(row);
	}

	/** Beans of the selected rows. */
	public ArrayList getSelectedItens() {
		ArrayList<Object> itens = new ArrayList<>();
		for (int row : getSelectedRows()) {
			Object o = getObjectAtRow(row);
			if (o != null) {
				itens.add(o);
			}
		}
		return itens;
	}

	/** Bean of the selected row when exactly one row is selected, else null. */
	@SuppressWarnings("unchecked")
	public <X> X getOnlySelectedItem() {
		ArrayList itens = getSelectedItens();
		return itens.size() == 1 ? (X) itens.get(0) : null;
	}

	public void setAutoresizeOff() {
		setAutoResizeMode(AUTO_RESIZE_OFF);
	}

	private boolean linhaValida(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		return row >= 0 && getObjectAtRow(row) != null;
	}

	/** Calls back on a double click on a row. */
	public void addMouse2Click(IChangeSelection acao) {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && linhaValida(e)) {
					acao.onChangeSelection();
				}
			}
		});
	}

	/** Calls back on a single click on a row. */
	public void addMouse1Click(IChangeSelection acao) {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 1 && linhaValida(e)) {
					acao.onChangeSelection();
				}
			}
		});
	}

	/** Calls back whenever the selected rows change. */
	public void addItemChangeSelection(IChangeSelection acao) {
		getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				acao.onChangeSelection();
			}
		});
	}

	/** Renderer of the column with this title (a title the table does not have is ignored). */
	public void addCellRenderer(String coluna, Object renderer) {
		TableColumn c = coluna(coluna);
		if (c != null) {
			c.setCellRenderer((TableCellRenderer) renderer);
		}
	}

	/** Totals row value of the column with this title (a title the table does not have is ignored). */
	public void addTotalColumn(String coluna, TotalColumn total) {
		TableColumn c = coluna(coluna);
		if (c != null) {
			modelBase.addTotal(c.getModelIndex(), total);
		}
	}

	private TableColumn coluna(String titulo) {
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			if (titulo != null && titulo.equals(getColumnModel().getColumn(i).getIdentifier())) {
				return getColumnModel().getColumn(i);
			}
		}
		return null;
	}

	/** Makes the column with this title editable: its editor, and the screen's code applies the value to the row object. */
	public void addCellEdit(String coluna, ICellEditValue edicao) {
		TableColumn c = getColumn(coluna);
		modelBase.addEdicao(c.getModelIndex(), edicao);
		TableCellEditor editor = edicao.getCellEditor();
		if (editor != null) {
			c.setCellEditor(editor);
		}
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		int modelRow = convertRowIndexToModel(row);
		if (modelBase != null && modelBase.isLinhaTotal(modelRow)) {
			TotalColumn t = modelBase.getTotal(convertColumnIndexToModel(column));
			if (t == null || !t.isRendered()) {
				return rendererTotal;
			}
		}
		return super.getCellRenderer(row, column);
	}

	/** An editor that is an ICellEditValue (e.g. BooleanCellEditor) receives the row object and the value. */
	@Override
	public void setValueAt(Object value, int row, int column) {
		TableCellEditor editor = getCellEditor(row, column);
		int modelRow = convertRowIndexToModel(row);
		int modelColumn = convertColumnIndexToModel(column);
		if (editor instanceof ICellEditValue && modelBase.getEdicao(modelColumn) == null) {
			if (editor instanceof BooleanCellEditor) {
				((BooleanCellEditor) editor).atributo = modelBase.getAtributos()[modelColumn];
			}
			Object bean = modelBase.getObjectAtRow(modelRow);
			if (bean != null) {
				Object novo = ((ICellEditValue) editor).setValue(modelBase, bean, value);
				if (novo != null && novo != bean) {
					modelBase.getDados().set(modelRow, novo);
				}
				modelBase.fireTableRowsUpdated(modelRow, modelRow);
			}
			return;
		}
		super.setValueAt(value, row, column);
	}
}
