// Stand-in for the in-house framework's search screen: runs the screen's own query (getQuery/getWhere/text search/filters/order/limit) and lists the rows in a TableSearch.
package base.gui.pesquisa;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import base.gui.Botao;
import base.gui.cadastros.CamposCadastro;
import base.gui.menu.personalizado.AbstractMenuPersonalizado;
import base.gui.reports.ReportsPrinter;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.lov.ObjectLov;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.text.TextField;
import jdaap.gui.images.Imagens;
import jdaap.gui.menu.IMenuPersonalizado;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.beans.Base;
import swa.persistency.manager.ObjectManager;

/**
 * Lifecycle: the constructor builds the frame (title bar, panelSearch, panelCenter, a hidden panelSouth), the table from
 * getColumnsConfig() (inside scroll, sized by getTablePreferedSize()), tfSearch (Enter searches) and btBuscar, then calls
 * initComponents() (the base version puts tfSearch and btBuscar in panelSearch and the scroll in panelCenter; screens call
 * super.initComponents() first and rearrange), updateRenderers(), updateEditors(), and builds the menu bar when getConstrutorMenu() gives
 * one. pesquisar() (btBuscar, Enter, or the screen): validaCampos(); the SQL is getQuery() with getWhere(), the text of
 * tfSearch over getFieldsSearch(), the registered filters (addFilterPesquisa, column filters of the table), then
 * getGroupByDefault() (or the query's own group by), getOrderBy() (getOrderByDefault() by default) and getLimit(); it runs
 * through the ObjectManager into beans of getClasse(), fills the table and calls updateRenderers() again.
 */
public class FramePesquisa extends JDialog {

	private static final long serialVersionUID = 1L;

	protected Window window;
	protected Panel panelSearch;
	protected Panel panelCenter;
	protected Panel panelSouth;
	protected TextField tfSearch;
	protected Botao btBuscar;
	protected Botao btFiltros;
	protected TableSearch table;
	protected Scroll scroll;
	protected JMenuBar jMenuBar1;

	private JLabel lbTitulo;
	private JLabel lbSubtitulo;
	private final Map<String, FiltroPesquisa> filtrosPesquisa = new LinkedHashMap<String, FiltroPesquisa>();
	private JDialog dialogFiltros;

	public FramePesquisa(Window window, boolean modal) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.window = window;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		construirTela();
		initComponents();
		updateRenderers();
		updateEditors();
		IMenuPersonalizado menu = getConstrutorMenu();
		if (menu instanceof AbstractMenuPersonalizado) {
			((AbstractMenuPersonalizado) menu).constructMenu();
		}
		if (jMenuBar1.getMenuCount() > 0) {
			setJMenuBar(jMenuBar1);
		}
		pack();
		setLocationRelativeTo(window);
	}

	private void construirTela() {
		getContentPane().setLayout(new BorderLayout());
		lbTitulo = new JLabel();
		lbTitulo.setFont(lbTitulo.getFont().deriveFont(Font.BOLD, 16f));
		lbSubtitulo = new JLabel();
		JPanel titulo = new JPanel(new BorderLayout());
		titulo.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));
		titulo.add(lbTitulo, BorderLayout.NORTH);
		titulo.add(lbSubtitulo, BorderLayout.SOUTH);

		panelSearch = new Panel();
		JPanel norte = new JPanel(new BorderLayout());
		norte.add(titulo, BorderLayout.NORTH);
		norte.add(panelSearch, BorderLayout.CENTER);
		getContentPane().add(norte, BorderLayout.NORTH);

		panelCenter = new Panel();
		getContentPane().add(panelCenter, BorderLayout.CENTER);

		panelSouth = new Panel();
		panelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panelSouth.setVisible(false);
		getContentPane().add(panelSouth, BorderLayout.SOUTH);

		jMenuBar1 = new JMenuBar();

		tfSearch = new TextField();
		tfSearch.setPreferredSize(300, 24);
		tfSearch.addActionListener(e -> pesquisar());
		btBuscar = new Botao(this, "Buscar");
		btBuscar.addActionListener(e -> pesquisar());
		btFiltros = new Botao(this, "Filtros");
		btFiltros.addActionListener(e -> mostrarFiltros());

		ArrayList<CellConfig> colunas = getColumnsConfig();
		table = new TableSearch(colunas == null ? new ArrayList<CellConfig>() : colunas, true);
		table.setAoFiltrar(this::pesquisar);
		scroll = new Scroll(table);
		Dimension d = getTablePreferedSize();
		if (d != null) {
			scroll.setPreferredSize(d);
		}
	}

	/** Lays out the standard search row (tfSearch, btBuscar) and the table; screens call it first, then add their own. */
	public void initComponents() {
		panelSearch.add(tfSearch, grid().pos(0, 0).fill().expandHorizontal());
		panelSearch.add(btBuscar, grid().pos(0, 1));
		panelCenter.add(scroll, grid().pos(0, 0).expandAll());
	}

	public void initTelaInfo(String titulo, String subtitulo, String icone) {
		setTitle(titulo);
		lbTitulo.setText(titulo);
		lbSubtitulo.setText(subtitulo);
		lbTitulo.setIcon(icone == null || icone.isEmpty() ? null : Imagens.getInstance().createIcon(icone));
	}

	public Grid grid() {
		return new Grid();
	}

	public Grid label() {
		return new Grid().east();
	}

	/** The window the screen's messages and child screens belong to. */
	public Window getWindowOwner() {
		return this;
	}

	// --- what the screen says about its search ---

	protected String getQuery() {
		return null;
	}

	protected String getWhere() {
		return null;
	}

	protected Integer getLimit() {
		return null;
	}

	protected Class<?> getClasse() {
		return null;
	}

	public ArrayList<CellConfig> getColumnsConfig() {
		return new ArrayList<CellConfig>();
	}

	/** Columns offered for grouping/ordering (not used by this stand-in's table). */
	public ArrayList<CellConfig> getColumnsGroupOrder() {
		return new ArrayList<CellConfig>();
	}

	protected String[] getFieldsSearch() {
		return new String[0];
	}

	protected String getGroupByDefault() {
		return null;
	}

	protected String getOrderByDefault() {
		return null;
	}

	public String getOrderBy() {
		return getOrderByDefault();
	}

	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 350);
	}

	protected boolean validaCampos() {
		return true;
	}

	/** Sets the table's column renderers; called after initComponents and after every search. */
	public void updateRenderers() {
	}

	/** Sets the editors of the table's editable columns (table.addCellEdit); called once after initComponents. */
	public void updateEditors() {
	}

	public IMenuPersonalizado getConstrutorMenu() {
		return null;
	}

	/** Enables (true) or disables the search controls. */
	public void changeState(boolean state) {
		tfSearch.setEnabled(state);
		btBuscar.setEnabled(state);
	}

	/** Puts the south buttons of a screen that has its own (nothing by default). */
	protected void initButtonsPanelSouth() {
	}

	/** Redraws the table with its renderers (the rows stay). */
	public void refreshCampos() {
		updateRenderers();
		table.repaint();
	}

	// --- searching ---

	/** Runs the search and fills the table. */
	public void pesquisar() {
		if (!validaCampos()) {
			return;
		}
		String sql = montarSql(getQuery(), getWhere(), tfSearch.getValue(), getFieldsSearch(), condicoesFiltros(), getGroupByDefault(), getOrderBy(), getLimit());
		if (sql == null || getClasse() == null) {
			return;
		}
		Window janela = getWindowOwner();
		Cursor anterior = janela.getCursor();
		janela.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ArrayList<?> dados = with().searchByQuery(sql, getClasse(), Session.getUsuario());
			table.setDados(dados);
			updateRenderers();
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(getWindowOwner(), e);
		} finally {
			janela.setCursor(anterior);
		}
	}

	/** getQuery() + where + text search + filters, then group by, order by and limit (null when there is no query). */
	static String montarSql(String query, String where, String texto, String[] campos, String filtros, String groupBy, String orderBy, Integer limit) {
		if (query == null || query.trim().isEmpty()) {
			return null;
		}
		String base = query;
		String grupoQuery = null;
		int g = posicaoGroupBy(query);
		if (g >= 0) {
			base = query.substring(0, g);
			grupoQuery = query.substring(g).trim().substring("group by".length());
		}
		StringBuilder sql = new StringBuilder(base);
		if (!base.toLowerCase().matches("(?s).*\\swhere\\s.*")) {
			sql.append(" where 1=1 ");
		}
		if (where != null && !where.trim().isEmpty()) {
			sql.append(' ').append(where).append(' ');
		}
		sql.append(getFieldsToWhereSearch(campos, texto));
		if (filtros != null) {
			sql.append(filtros);
		}
		String grupo = semPrefixo(groupBy, "group by");
		if (grupo == null) {
			grupo = semPrefixo(grupoQuery, "");
		}
		if (grupo != null) {
			sql.append(" group by ").append(grupo);
		}
		String ordem = semPrefixo(orderBy, "order by");
		if (ordem != null) {
			sql.append(" order by ").append(ordem);
		}
		if (limit != null) {
			sql.append(" limit ").append(limit);
		}
		return sql.toString();
	}

	/** Position of the query's own top-level (outside parentheses) "group by", or -1. */
	private static int posicaoGroupBy(String query) {
		String q = query.toLowerCase();
		int nivel = 0;
		for (int i = 0; i < q.length(); i++) {
			char c = q.charAt(i);
			if (c == '(') {
				nivel++;
			} else if (c == ')') {
				nivel--;
			} else if (nivel == 0 && q.startsWith("group", i) && (i == 0 || Character.isWhitespace(q.charAt(i - 1)))
					&& q.substring(i + 5).trim().startsWith("by")) {
				return i;
			}
		}
		return -1;
	}

	private static String semPrefixo(String s, String prefixo) {
		if (s == null) {
			return null;
		}
		String t = s.trim();
		if (!prefixo.isEmpty() && t.toLowerCase().startsWith(prefixo)) {
			t = t.substring(prefixo.length()).trim();
		}
		return t.isEmpty() ? null : t;
	}

	/** " and (f1 like '%text%' or f2 like ...)" for a typed text, "" when the text or the fields are empty. */
	public static String getFieldsToWhereSearch(String[] campos, String texto) {
		if (texto == null || texto.trim().isEmpty() || campos == null) {
			return "";
		}
		String t = texto.trim().replace("\\", "\\\\").replace("'", "''");
		List<String> partes = new ArrayList<String>();
		for (String campo : campos) {
			if (campo != null && !campo.trim().isEmpty()) {
				partes.add("cast(" + campo.trim() + " as char) like '%" + t + "%'");
			}
		}
		return partes.isEmpty() ? "" : " and (" + String.join(" or ", partes) + ") ";
	}

	// --- filters ---

	/** A field shown in the Filtros window: when sqlField is given, its value (or its own SQL statement) filters the search. */
	public void addFilterPesquisa(String rotulo, String sqlField, JComponent componente) {
		filtrosPesquisa.put(rotulo + "#" + filtrosPesquisa.size(), new FiltroPesquisa(rotulo, sqlField, componente));
		dialogFiltros = null;
	}

	public void addFilterPesquisa(String rotulo, String sqlField, ObjectLov lov, String grupo) {
		addFilterPesquisa(rotulo, sqlField, (JComponent) lov);
	}

	private static final class FiltroPesquisa {
		final String rotulo;
		final String campo;
		final JComponent componente;

		FiltroPesquisa(String rotulo, String campo, JComponent componente) {
			this.rotulo = rotulo;
			this.campo = campo;
			this.componente = componente;
		}
	}

	/** The SQL of the Filtros fields that carry a field name and of the table's column filters. */
	String condicoesFiltros() {
		StringBuilder sb = new StringBuilder();
		for (FiltroPesquisa f : filtrosPesquisa.values()) {
			if (f.campo == null || f.componente == null) {
				continue;
			}
			String stmt = TableSearch.sqlStatement(f.componente);
			if (stmt != TableSearch.SEM_SQL) {
				if (stmt != null && !stmt.trim().isEmpty()) {
					sb.append(" and (").append(stmt).append(") ");
				}
				continue;
			}
			Object valor = CamposCadastro.valorDe(f.componente);
			if (valor instanceof Base) {
				valor = CamposCadastro.chaveDe(valor);
			}
			if (valor != null && !valor.toString().trim().isEmpty()) {
				sb.append(" and ").append(f.campo).append(" = '").append(valor.toString().replace("'", "''")).append("' ");
			}
		}
		sb.append(table.condicoesFiltros());
		return sb.toString();
	}

	private void mostrarFiltros() {
		if (dialogFiltros == null) {
			dialogFiltros = new JDialog(getWindowOwner(), "Filtros", ModalityType.APPLICATION_MODAL);
			Panel p = new Panel();
			int linha = 0;
			for (FiltroPesquisa f : filtrosPesquisa.values()) {
				p.add(new Label(f.rotulo), label().pos(linha, 0));
				p.add(f.componente, grid().pos(linha, 1).west().fill().expandHorizontal());
				linha++;
			}
			Botao aplicar = new Botao(dialogFiltros, "Aplicar");
			aplicar.addActionListener(e -> {
				dialogFiltros.setVisible(false);
				pesquisar();
			});
			p.add(aplicar, grid().pos(linha, 1).east());
			dialogFiltros.getContentPane().add(p);
			dialogFiltros.pack();
			dialogFiltros.setLocationRelativeTo(getWindowOwner());
		}
		dialogFiltros.setVisible(true);
	}

	public void addRendererColumn(String coluna, Object renderer) {
		table.addCellRenderer(coluna, renderer);
	}

	// --- accessors used through FramePesquisaDialog ---

	public Panel getPanelSearch() {
		return panelSearch;
	}

	public Panel getPanelCenter() {
		return panelCenter;
	}

	public TextField getTfSearch() {
		return tfSearch;
	}

	public Botao getBtBuscar() {
		return btBuscar;
	}

	public TableSearch getTable() {
		return table;
	}

	// --- managers and reports ---

	public static ObjectManager with() {
		return with(ObjectManager.class);
	}

	public static <T> T with(Class<T> classe) {
		return FacadeFactoryLocal.with(classe);
	}

	public static void visualizaRelatorio(Window owner, Map<String, ?> parametros, String relatorio) {
		ReportsPrinter.getInstance().showReport(owner, relatorio, parametros, Session.getOrganizacao());
	}
}
