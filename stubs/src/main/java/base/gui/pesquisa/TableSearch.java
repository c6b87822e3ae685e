// Stand-in for the in-house framework's search table: a jdaap TableBase with column filters (opened from the header) and a row popup menu.
package base.gui.pesquisa;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPopupMenu;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;

/**
 * addFilter(column, filter): a right click on that column's header opens the filter (a jdaap table filter window);
 * when it closes the screen searches again and the filter's getSqlStatement() (while isFiltered()) joins the where.
 * addPopupMenuListener(): a right click on a row shows getPopupMenu().
 */
public class TableSearch extends TableBase<Object> {

	private static final long serialVersionUID = 1L;

	/** Marks an object that has no getSqlStatement(). */
	static final String SEM_SQL = new String("<sem sql>");

	private final JPopupMenu popupMenu = new JPopupMenu();
	private final Map<String, Object> filtros = new LinkedHashMap<String, Object>();
	private Runnable aoFiltrar;

	public TableSearch(ArrayList<CellConfig> colunas, boolean multiplaSelecao) {
		super(colunas, multiplaSelecao);
		getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				abrirFiltro(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				abrirFiltro(e);
			}
		});
	}

	void setAoFiltrar(Runnable aoFiltrar) {
		this.aoFiltrar = aoFiltrar;
	}

	public void addFilter(String coluna, Object filtro) {
		filtros.put(coluna, filtro);
		if (filtro instanceof Window) {
			((Window) filtro).addComponentListener(new ComponentAdapter() {
				@Override
				public void componentHidden(ComponentEvent e) {
					if (aoFiltrar != null) {
						aoFiltrar.run();
					}
				}
			});
		}
	}

	private void abrirFiltro(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		int coluna = getTableHeader().columnAtPoint(e.getPoint());
		if (coluna < 0) {
			return;
		}
		Object nome = getColumnModel().getColumn(coluna).getHeaderValue();
		Object filtro = nome == null ? null : filtros.get(nome.toString());
		if (filtro instanceof Window) {
			Window w = (Window) filtro;
			w.setLocationRelativeTo(this);
			w.setVisible(true);
		}
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/** A right click on a row selects it (unless it already is) and shows the popup menu. */
	public void addPopupMenuListener() {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				mostrar(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				mostrar(e);
			}

			private void mostrar(MouseEvent e) {
				if (!e.isPopupTrigger()) {
					return;
				}
				int linha = rowAtPoint(e.getPoint());
				if (linha >= 0 && !isRowSelected(linha)) {
					setRowSelectionInterval(linha, linha);
				}
				popupMenu.show(TableSearch.this, e.getX(), e.getY());
			}
		});
	}

	/** " and (...)" for every column filter in use. */
	String condicoesFiltros() {
		StringBuilder sb = new StringBuilder();
		for (Object filtro : filtros.values()) {
			String s = sqlStatement(filtro);
			if (s != SEM_SQL && s != null && !s.trim().isEmpty()) {
				sb.append(" and (").append(s).append(") ");
			}
		}
		return sb.toString();
	}

	/** The object's getSqlStatement() (null while its isFiltered() says no), or SEM_SQL when it has none. */
	static String sqlStatement(Object o) {
		if (o == null) {
			return SEM_SQL;
		}
		try {
			Method filtrado = metodo(o, "isFiltered");
			if (filtrado != null && Boolean.FALSE.equals(filtrado.invoke(o))) {
				return null;
			}
			Method sql = metodo(o, "getSqlStatement");
			if (sql == null) {
				return SEM_SQL;
			}
			Object r = sql.invoke(o);
			return r == null ? null : r.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Method metodo(Object o, String nome) {
		try {
			return o.getClass().getMethod(nome);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
