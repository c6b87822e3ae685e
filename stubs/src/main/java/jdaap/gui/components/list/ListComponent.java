// Stand-in for the in-house framework jdaap: list of records with a check column ("selected"); subclasses give getColumns(), populaObjeto() and refresh().
package jdaap.gui.components.list;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.util.BeanUtil;

public class ListComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	public static final String SELECIONADO = "selected";

	protected TableBase table;

	public ListComponent() {
		super(new BorderLayout());
		table = new TableBase(getColumns(), true);
		table.setAutoresizeOff();
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/** Columns of the list; a "selected" column (editable) holds the ticks. */
	public ArrayList<CellConfig> getColumns() {
		ArrayList<CellConfig> columns = new ArrayList<>();
		columns.add(new CellConfig("...", SELECIONADO, 30, true));
		columns.add(new CellConfig("Descrição", "descricao", 250));
		return columns;
	}

	/** Filter object for the subclass's refresh(). */
	public Object populaObjeto() {
		return null;
	}

	/** Reloads the list (subclasses query their records). */
	public void refresh() {
	}

	public void setDados(Collection<?> dados) {
		table.setDados(dados);
	}

	public void clear() {
		table.clear();
	}

	private int colunaSelecionado() {
		String[] atributos = table.getModelBase().getAtributos();
		for (int i = 0; i < atributos.length; i++) {
			if (SELECIONADO.equals(atributos[i])) {
				return i;
			}
		}
		return -1;
	}

	/** Ticks or unticks every row. */
	public void selectAll(boolean selecionar) {
		int col = colunaSelecionado();
		if (col < 0) {
			return;
		}
		for (int row = 0; row < table.getDados().size(); row++) {
			table.getModelBase().setValueAt(selecionar, row, col);
		}
	}

	/** Ticked records. */
	public ArrayList getSelectedObjects() {
		ArrayList<Object> itens = new ArrayList<>();
		int col = colunaSelecionado();
		for (int row = 0; row < table.getDados().size(); row++) {
			if (col >= 0 && Boolean.TRUE.equals(table.getModelBase().getValueAt(row, col))) {
				itens.add(table.getDados().get(row));
			}
		}
		return itens;
	}

	public ArrayList getSelectedItens() {
		return getSelectedObjects();
	}

	/** Property of the ticked records joined by commas ("1,2,3"). */
	public String commafyIds(String atributo) {
		StringBuilder sb = new StringBuilder();
		for (Object o : getSelectedObjects()) {
			Object v = BeanUtil.getProperty(o, atributo);
			if (v != null) {
				sb.append(sb.length() > 0 ? "," : "").append(v);
			}
		}
		return sb.toString();
	}

	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}
}
