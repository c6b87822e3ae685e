/*
 * Searches the SQL commands attached to requests and lets the user view, edit or delete them, or
 * open the request they belong to. initComponents builds a two-row filter panel and a bar of
 * action buttons. The base search frame builds the query from getQuery, getWhere,
 * getOrderByDefault and getFieldsSearch, and shows the resulting SqlRequisicao rows with the
 * columns from getColumnsConfig. Edit and delete check, for each item, that the row belongs to the
 * logged-in user or that the user holds an extra permission, and both end by re-running pesquisar.
 * updateRenderers gives the status, date and SQL columns custom cell rendering.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.PermissoesController;
import base.gui.tables.filters.UsuarioOrgFilter;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.cadastros.requisicao.FrameCadastroEditarSqlRequisicao;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.ProjetoSimpleLov;
import director.gui.components.lov.StatusRequisicaoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.table.filters.ProdutoFilter;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.SqlRequisicao;
import director.persistencia.tables.basicos.StatusRequisicao;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.html.FrameViewHtml;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.filter.DateFilter;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "pesquisa.sql")
public class FramePesquisaSQL extends FramePesquisa implements IWebAvailable {
	
	private Botao btDadosRequisicao;
	private Botao btVisualizar;
	private Botao btExcluir;
	private Botao btEditar;
	private UsuarioDirectorLov tfidUsuario;
	private StatusRequisicaoLov tfStatusRequisicao;
	private Combo tfStatus;
	private ProjetoSimpleLov tfProjeto;
	private ProdutoLov tfProduto;
	/**
	 * Request code filter. When it has a value, getWhere ignores the user, project, request
	 * status, situation and product filters.
	 */
	private IntTextField tfIdRequisicao;
	

	public FramePesquisaSQL(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		
		initTelaInfo("Pesquisa de SQL", "Pesquisa de SQL...", "sql_50.png");

		this.btExcluir = new Botao(this, "Excluir", null, 'E',"");

		this.tfidUsuario = new UsuarioDirectorLov(this);
		this.tfProjeto = new ProjetoSimpleLov(this);
		this.tfProduto = new ProdutoLov(this);
		this.tfStatusRequisicao = new StatusRequisicaoLov(this);

		this.tfIdRequisicao = new IntTextField();
		this.tfIdRequisicao.setPreferredSize(100);

		this.tfSearch.setPreferredSize(230);
		this.tfProjeto.setPreferredSize(230);
		this.tfStatusRequisicao.setPreferredSize(230);

		// Three entries written as value,label pairs. The last has an empty value, so choosing it
		// adds neither status clause in getWhere. It starts on ABERTO, so the first search shows
		// only open requests.
		this.tfStatus = new Combo("ABERTO,Chamados abertos;CONCLUIDO,Chamados concluídos;,Todos os chamados;");
		this.tfStatus.setValue("ABERTO");
		
		this.btVisualizar = new Botao(this, "Visualizar", null, 'V', "");
		this.btVisualizar.addKeyEvent(KeyStroke.getKeyStroke("ctrl I"), "visualizar");
		btVisualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarSql();
			}
		});

		btExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				excluirSql();
			}
		});

		this.btEditar = new Botao(this, "Editar");
		this.btEditar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				editarSql();
			}
		});

        this.btDadosRequisicao = new Botao(this, "Dados Requisição", null, 'R', "");
		btDadosRequisicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarRequisicao();
			}
		});

		/* CONFIGURAR TELA PESQUISA*/
		
		panelSearch.add(Label.with("Busca:"), label().pos(0, 0));
		// Row 0 holds the search text, product, status combo and search button. Row 1 holds user,
		// project, request status and request code, with labels in the even columns.
		panelSearch.add(this.tfSearch, grid().pos(0, 1).west());
		
		panelSearch.add(Label.with("Produto:"), label().pos(0, 2));
		panelSearch.add(this.tfProduto,  grid().pos(0, 3).west().fill());
		
		panelSearch.add(this.tfStatus,  grid().pos(0, 5).west().fill());
		
		
		panelSearch.add(this.btBuscar, grid().pos(0, 7).west());		
		
		
		panelSearch.add(Label.with("Usuário:"),  label().pos(1, 0));
		panelSearch.add(this.tfidUsuario, grid().pos(1, 1).west().fill());
		
		panelSearch.add(Label.with("Projeto:"),  label().pos(1, 2));
		panelSearch.add(this.tfProjeto, grid().pos(1, 3).west().fill());
		
		panelSearch.add(Label.with("Status Req.:"),  label().pos(1, 4));
		panelSearch.add(this.tfStatusRequisicao, grid().pos(1, 5).west().fill());
		
		panelSearch.add(Label.with("Cód. Req.:"),  label().pos(1, 6));
		panelSearch.add(this.tfIdRequisicao, grid().pos(1, 7).west());

		// Made visible so the four action buttons show, in the order view, edit, delete, request
		// data.
		panelSouth.setVisible(true);
		panelSouth.add(btVisualizar, grid().line(0).col(0));
		panelSouth.add(this.btEditar, grid().line(0).col(1));
		panelSouth.add(btExcluir, grid().line(0).col(2));
		panelSouth.add(this.btDadosRequisicao, grid().line(0).col(3));
	}

	protected void editarSql() {		
		// Works on a single row; a null result ends with a message.
		SqlRequisicao r = (SqlRequisicao) this.table.getOnlySelectedItem();
		
		if(r == null) {
			MessagesDialog.informMessage(this, "Selecione uma sql");
			return;
		}
		
		//VALIDAR PERMISSAO
		if(r.getIdUsuario().intValue() != Session.getUsuario().getIdUsuario().intValue() && !PermissoesController.getInstance().validaPermissao(this, "editar.sql.outro.usuario")) {
			MessagesDialog.informMessage(this, "Você não possui permissão para editar SQL de outro usuário");
			return;
		}
		
		try {
			FrameCadastroEditarSqlRequisicao frame = 
					new FrameCadastroEditarSqlRequisicao(this, true, r);
			
			// Opens the editor as a modal dialog on the selected SqlRequisicao. An error while
			// opening it is only printed.
			new FrameConfig(frame);
			
		} catch(Exception e){ 
			e.printStackTrace();
		}
		
		// Runs even when opening the editor failed, reloading the table so that edits show.
		this.pesquisar();
	}



	/**
	 * Método responsável por visualizar os dados da requisição associada à sql selecionada.
	 */
	private void visualizarRequisicao() {		
		SqlRequisicao r = (SqlRequisicao) this.table.getOnlySelectedItem();
		
		if(r == null) {
			MessagesDialog.informMessage(this, "Selecione uma sql");
			return;
		}
		
		try {
			
			Requisicao req = new Requisicao();
			// Only the key is set. The full request is then loaded by primary key, so the SQL row
			// contributes nothing but its request id.
			req.setIdRequisicao(r.getIdRequisicao());
			
			req = (Requisicao) with().findByOnlyPrimaryKey(req, Session.getUsuario());
			
			RequisicaoAction.visualizarRequisicao(req);
			
		} catch(Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}		
	}

	
	/**
	 * Método responsável por recuperar as queries selecionadas, e enviar para o dialog que exibira as query apenas para visualização. 
	 */
	public void visualizarSql() {
		
		// Does nothing when no row is selected, unlike the other actions, which show a message.
		if(table.getSelectedItens().size() > 0){
			ArrayList<SqlRequisicao> sqls = this.table.getSelectedItens();
			
			String query = "";
			
			for (SqlRequisicao sqlRequisicao : sqls) {
				// Descriptions are HTML. Each is followed by two line breaks so that the queries
				// stay apart in the viewer.
				query += sqlRequisicao.getDescricao()+"<br/><br/>";
			}
			
			// Strips the document tags from every description, only in this exact lowercase form,
			// so that wrapping once below yields a single HTML document. For example,
			// "<html><body>A</body></html>" and "B" become
			// "<html><head></head><body>A<br/><br/>B<br/><br/></body></html>".
			query = query.replaceAll("<html>", "");
			query = query.replaceAll("</html>", "");
			
			query = query.replaceAll("<head>", "");
			query = query.replaceAll("</head>", "");
			
			query = query.replaceAll("<body>", "");
			query = query.replaceAll("</body>", "");
			
			query = "<html><head></head><body>"+query+"</body></html>";
			
			FrameViewHtml viewSql = 
					new FrameViewHtml("Visualização de Query", query);						
			new FrameConfig(this, viewSql);
		}
	}

	/**
	 * Remove todas as queries selecionadas. </br>
	 * A seleção pode variar de uma até N queries.
	 */
	public void excluirSql() {

		// Checked before the confirmation, so an empty selection never reaches the Loader.
		if(Validate.isEmpty(this.table.getSelectedItens())){
			MessagesDialog.informMessage(this, "Selecione o comando SQL que deseja exluir!");
			return;
		}

		final ArrayList<SqlRequisicao> queries = this.table.getSelectedItens();
		
		boolean delete = MessagesDialog.confirmMessage(this, 
			"Confirmação", 
			"Deseja remover as queries selecionadas ?\n"+
			"Esta operação não poderá ser desfeita!");
		
		if(!delete)
			return;
		
		// The Loader receives the selected queries. executaAtividade deletes one of them,
		// getStringItem gives its progress text and finish reloads the search.
		Loader loader = new Loader(this, queries){

			@Override
			public void executaAtividade(Object obj) throws GuiException {
				
				SqlRequisicao sql = (SqlRequisicao) obj;
				
				//VALIDAR PERMISSAO DE CODIGO
				if(sql.getIdUsuario().intValue() != Session.getUsuario().getIdUsuario().intValue() && !PermissoesController.getInstance().validaPermissao(FramePesquisaSQL.this, "excluir.sql.outro.usuario")) {
					MessagesDialog.informMessage(FramePesquisaSQL.this, "Você não possui permissão para excluir SQL de outro usuário");
					return;
				}
				
				try {
					// A failed delete is shown and swallowed, so no GuiException reaches the
					// Loader.
					with().delete(sql, Session.getUsuario());
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FramePesquisaSQL.this, e);
				}
			}

			@Override
			public String getStringItem(Object obj, int index) {
				// index is zero-based, so with three queries the first shows "Removendo query
				// (1/3) ...".
				return "Removendo query ("+(index+1)+"/"+queries.size()+") ...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		
		loader.execute();
	}

	@Override
	protected String getQuery() {
		// The base select comes from the entity. The aliases r, s, sr, u, p and cf used in
		// getWhere and getFieldsSearch must match the ones it produces.
		return new SqlRequisicao().toSelect();
	}

	@Override
	protected String getWhere() {
		// Every search is limited to the session's organization. Each clause begins with "and".
		String where = " and r.id_org = "
				+Session.getOrganizacao().getId_org()+" ";
		
		
		// A request code overrides the other panel filters, so only the organization, code and
		// consultant clauses apply.
		if(tfIdRequisicao.getValue() != null){
			where +=" and r.id_requisicao = '"+tfIdRequisicao.getValue()+"' ";			
		} else {

			if(this.tfidUsuario.getObject() != null && this.tfidUsuario.getObject().getIdUsuario() != null){
				where +=" and u.id_usuario = '"+tfidUsuario.getObject().getIdUsuario()+"' ";
			}

			Projeto p = this.tfProjeto.getObject();
			// The project is matched through tb_atualizacao_requisicao: a request passes when any
			// of its update rows points to the chosen project.
			if(p != null && p.getIdProjeto() != null){
				//VALIDA FILTRO PROJETO
				where +=" and exists(select " +
						"\tar.id_projeto from " +
						"\ttb_atualizacao_requisicao ar where " +
						"\tar.id_requisicao = r.id_requisicao " +
						"\tand \tar.id_projeto = '"+p.getIdProjeto()+"' ) ";
            }

			StatusRequisicao sr = this.tfStatusRequisicao.getObject();

			if(sr != null && sr.getIdStatusRequisicao() != null){
				where +=" and sr.id_status_requisicao = '"+sr.getIdStatusRequisicao()+"' ";
			}
			
			 if("ABERTO".equals(tfStatus.getValue()))
	                where+=" and coalesce(sr.permite_encaminhar, 0) = 1 ";
	            if("CONCLUIDO".equals(tfStatus.getValue()))
	                where+=" and coalesce(sr.permite_encaminhar, 1) = 0 ";

			Produto pd = this.tfProduto.getObject();

			if(pd != null && pd.getIdProduto() != null){
				where +=" and r.id_produto = '"+pd.getIdProduto()+"' ";
            }
			
		}

		// The consultant clause applies in both branches. A user with no rows in
		// tb_cliente_empresa_consultor gets count 0 and sees everything, while a user linked to
		// clients sees only SQL whose cf.id_cliente_empresa is one of them.
		Integer idUsuario = Session.getUsuario().getIdUsuario();
		
		where += " and ((select count(x.id_cliente_empresa) " +
				"from tb_cliente_empresa_consultor x " +
				"where x.id_usuario = '"+idUsuario+"') = 0 " +
				" or \t" +
				"exists(select x.id_cliente_empresa " +
				"from tb_cliente_empresa_consultor x " +
				"where x.id_cliente_empresa = cf.id_cliente_empresa " +
				"and x.id_usuario = '"+idUsuario+"') " +
				") ";
		
		
		
		return where;
	}

	@Override
	protected String getGroupByDefault() {
		return null;
	}

	@Override
	protected String getOrderByDefault() {
		// Oldest SQL first.
		return " order by s.data ";
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<SqlRequisicao> getClasse() {
		return SqlRequisicao.class;
	}

	@Override
	protected String[] getFieldsSearch() {
		// Columns that the free-text Busca field is matched against.
		return new String[] { 
			"r.id_requisicao", 
			"r.titulo", 
			"p.nome", 
			"sr.descricao", 
			"s.descricao"
		};
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		
		// The second argument names the SqlRequisicao property each column shows.
		columns.add(new CellConfig("Nr.", "$nr",50));
		columns.add(new CellConfig("Código","idRequisicao",70));
		columns.add(new CellConfig("Requisição","_requisicao",250));
		columns.add(new CellConfig("Data","data",110));
		columns.add(new CellConfig("SQL", "descricao",250));
		columns.add(new CellConfig("Produto","_produto",100));
		columns.add(new CellConfig("Usuário","_usuario",120));
		columns.add(new CellConfig("Status","_statusRequisicao",150));
		
		return columns;
	}

	@Override
	public void updateFilters() {
		// Extra table filters bound to the SQL's author, the product and the SQL date.
		this.table.addFilter("Usuário", new UsuarioOrgFilter(this, "s.id_usuario"));
		this.table.addFilter("Projeto", new ProdutoFilter(this, "p.id_produto"));
		this.table.addFilter("Data", new DateFilter(this, "s.data"));
	}

	@Override
	public void updateRenderers() {

		ArrayList<String> cols = new ArrayList<String>();		
		// Renderers are installed only for columns whose header is in the model and are looked up
		// by header name, so renaming a header in getColumnsConfig drops its renderer.
		cols.addAll(Arrays.asList(this.table.getModelBase().getColumns()));
		
		if(cols.contains("Status")){
			this.table.getColumn("Status").setCellRenderer(new ColumnRenderer(){
				@Override
				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {
					
					Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					TableBase tb = (TableBase)table;
					
					// Skips rows beyond the loaded data. When the row has a status colour, it
					// paints the cell background.
					if(tb.getDados().size() > row){
						SqlRequisicao r = 
								(SqlRequisicao) tb.getDados().get(row);
						
						if(r.get_corStatus() != null){
							comp.setBackground(ColorComponent.getColorByCor(r.get_corStatus()));							
						}
					}
					return comp;
				}
			});
		}
		
		if(cols.contains("Data")){
			// Dates show as day/month/year with hours and minutes.
			this.table.getColumn("Data").setCellRenderer(new ColumnRenderer(new SimpleDateFormat("dd/MM/yyyy HH:mm")));
		}

		if(cols.contains("SQL")){
			this.table.getColumn("SQL").setCellRenderer(new ColumnRenderer(){

				@Override
				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {

					// A new JTextPane for each cell renders the SQL description as HTML.
					// Non-String values leave it empty, and the background follows the selection
					// so selected rows stay highlighted.
					JTextPane view = new JTextPane();
					view.setContentType("text/html");


					if(value instanceof String){
						view.setText((String)value);
					}

					if(isSelected){
						view.setBackground(table.getSelectionBackground());
					}else{
						view.setBackground(table.getBackground());
					}
					return view;
				}
			});
		}
	}


	/**
	 * Exposes the screen on the web at this path, within the GESTAO_PROJETOS module.
	 */
	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		return "/basicos/sql-requisicao";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}

}
