/*
 * Project search screen. It fills a two-row filter panel, then answers the inherited search hooks:
 * base select, WHERE fragment, ordering, columns, totals, filters and cell renderers. Row actions
 * (new, edit, activities, SQL script) open other frames for the selected project. Most of them
 * then call pesquisar() so the grid reloads with the current filters. A Relatórios menu turns the
 * same filter widgets into parameters for two Jasper reports, which run inside a Loader. The
 * IWebAvailable overrides at the end always report the screen as available and give its relative
 * path and module id.
 */
package director.gui.pesquisa;

import base.Application;
import base.gui.Botao;
import base.gui.actions.IAction;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.components.combo.ComboBoxSetor;
import base.gui.menu.personalizado.AbstractMenuPersonalizado;
import base.gui.pesquisa.FramePesquisa;
import base.gui.reports.ReportsPrinter;
import base.gui.security.GuiSecurity;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;

import director.gui.cadastros.requisicao.FrameCadastroProjeto;
import director.gui.cadastros.requisicao.FrameRegistrarAtualizacao;
import director.gui.cadastros.requisicao.FrameSelecionarClientesAtualizacao;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.table.filters.ProdutoFilter;
import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.SqlRequisicao;
import director.persistencia.tables.pesquisa.PesquisaProjeto;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.html.FrameViewHtml;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.menu.IMenuPersonalizado;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@Permissao(type = "FORM", value = "pesquisa.projetos")
public class FramePesquisaProjetos extends FramePesquisa implements IWebAvailable{

	/**
	 * Status filter. An empty value means no status condition in getWhere.
	 */
	private Combo tfStatus;
	/**
	 * Holds the ordering key that getOrderByDefault maps to an ORDER BY clause.
	 */
	private Combo tfOrdem;
	
	private Botao btNovoProjeto;
	private Botao btEditarProjeto;
	private Botao btClientes;
	private Botao btRegistrarAtualizacao;
	private Botao btFinalizarAbrir;
	private Botao btVisualizar;
	private Botao btSql;
	private Botao btAtividades;

	/**
	 * Responsible-user picker. It feeds getWhere and both reports.
	 */
	private UsuarioDirectorLov tfidUsuarioResponsavel;
	private ComboBoxProduto tfProduto;
	private ComboBoxSetor tfSetor;
	
	
	public FramePesquisaProjetos(Window owner, boolean modal){
		super(owner, modal);
	}
	
	@Override
	protected Dimension getTablePreferedSize(){
		return new Dimension(750, 250);
	}
	
	@Override
	public void initComponents() {
		// Runs before anything else here, because the code below uses inherited widgets such as
		// table, panelSearch, tfSearch and btBuscar.
		super.initComponents();
		
		initTelaInfo("Controle de Projetos", "Pesquisa de projetos...", "projeto_50.png");
		
		tfStatus = new Combo();
		tfStatus.setItens("CORRENTE,CORRENTE;" +
				"FINALIZADA,FINALIZADA;" +
				"AGUARDANDO,AGUARDANDO;" +
				"CANCELADO,CANCELADO;" +
				"PARADO,PARADO;" +
				",TODOS");
		
		// Each key here must match a branch in getOrderByDefault. A key without a branch falls
		// back to ordering by title.
		tfOrdem = new Combo("TITULO,Título;" +
				"PERCENTUAL,Percentual;" + 
				"PRODUTO,Produto;" +
				"DATA_INICIO,Data Início;" +
				"RESPONSAVEL,Responsável;");
		
		tfidUsuarioResponsavel = new UsuarioDirectorLov(this);
		tfidUsuarioResponsavel.setPreferredSize(230);

		tfSetor = new ComboBoxSetor();
		tfSetor.setPreferredSize(120);
		
		// The override only calls the parent method, so selecting a product behaves as in
		// ComboBoxProduto.
		tfProduto = new ComboBoxProduto(){
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			}
		};
		// The restriction is set before refresh() so the first load of the list already uses it.
		tfProduto.setSomenteAssociadoProjetos(true);
		tfProduto.refresh();
		
		
		// A double click goes through editarProjeto, so it gets the same selection message and
		// permission check as the Editar Projeto button.
		table.addMouse2Click(new IChangeSelection(){
			public void onChangeSelection() {
				editarProjeto();
			}
		});
		tfSearch.setPreferredSize(220, 24);
		tfProduto.setPreferredSize(230);
		tfStatus.setPreferredSize(120);
		tfOrdem.setPreferredSize(120);
		
		// Grid layout: label/field pairs sit in columns 0-5 of rows 0 and 1, and the search button
		// goes in column 6 of row 1.
		panelSearch.add(new Label("Busca:"), label().line(0).col(0));
		panelSearch.add(tfSearch, grid().line(0).col(1).fill());
		
		panelSearch.add(new Label("Produto:"), label().line(0).col(2));
		panelSearch.add(tfProduto, grid().line(0).col(3).west().fill());
		
		panelSearch.add(new Label("Status:"), label().line(0).col(4));
		panelSearch.add(tfStatus, grid().line(0).col(5).west().fill());

		panelSearch.add(new Label("Responsável:"), label().line(1).col(0));
		panelSearch.add(tfidUsuarioResponsavel, grid().line(1).col(1).west().fill());
		
		panelSearch.add(new Label("Setor:"), label().line(1).col(2));
		panelSearch.add(tfSetor, grid().line(1).col(3).west().fill());
		
		panelSearch.add(new Label("Ordenar por:"), label().line(1).col(4));
		panelSearch.add(tfOrdem, grid().line(1).col(5).west().fill());
		
		panelSearch.add(btBuscar, grid().line(1).col(6).west());
		
		btNovoProjeto = new Botao(this, "Novo Projeto");
		btEditarProjeto = new Botao(this, "Editar Projeto");
		btClientes = new Botao(this, "Clientes");
		btRegistrarAtualizacao = new Botao(this, "Registrar Atualização");
		btFinalizarAbrir = new Botao(this, "Finalizar/Reabrir");
		btVisualizar = new Botao(this, "Visualizar");
		btSql = new Botao(this, "Script SQL");
		
		btNovoProjeto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoProjeto();
			}
		});
		btEditarProjeto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarProjeto();
			}
		});

		btClientes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clientesAtualizacao();
			}
		});
		
		btRegistrarAtualizacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				registrarAtualizacoesRealizadas();
			}
		});
		
		btFinalizarAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				finalizarReabrir();
			}
		});
		
		btVisualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarProjeto();
			}
		});
		
		btSql.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Passes the selected row and the object from with() to the static helper. A
					// missing selection is reported there with a message. Any other exception is
					// only printed here.
					scriptSql(FramePesquisaProjetos.this, (Projeto)table.getOnlySelectedItem(), with());
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		
		btAtividades = new Botao(this, "Atividades");
		btAtividades.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionAtividadesProjeto();
			}
		});
		
		panelSouth.setVisible(true);
		panelSouth.add(btNovoProjeto);
		panelSouth.add(btEditarProjeto);
		panelSouth.add(btSql);
		panelSouth.add(btAtividades);
		
		
		// Each total sums the named integer property over the rows. Its label matches the column
		// title used in getColumnsConfig.
		TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horasPrevistas");
		tc1.setRendered(false);
		table.addTotalColumn("Horas Prev.", tc1);

		TotalColumnSomaInteger tc2 = new TotalColumnSomaInteger("horasGastas");
		tc2.setRendered(false);
		table.addTotalColumn("Horas Gastas", tc2);

		TotalColumnSomaInteger tc3 = new TotalColumnSomaInteger("horasProjeto");
		tc3.setRendered(false);
		table.addTotalColumn("Horas Projeto", tc3);

		TotalColumnSomaInteger tc4 = new TotalColumnSomaInteger("countRequisicoes");
		tc4.setRendered(false);
		table.addTotalColumn("Qtd Requisições", tc4);
		
		// Popup entry that runs the same action as the Atividades button.
		final JMenuItem menuItemAtividades = new JMenuItem("Ver atividades do projeto");
		menuItemAtividades.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {
				actionAtividadesProjeto();				
			}
		});
		
		table.getPopupMenu().add(menuItemAtividades);
	}
	
	/**
	 * A null from getOnlySelectedItem stops with a message. Otherwise the activities search frame
	 * is fetched from the main application window and its project field is set to this project's
	 * id. The product requirement on that field is turned off first, so the project id alone is
	 * enough for the search. The frame then runs its search at once.
	 */
	private void actionAtividadesProjeto(){
		Projeto projeto = ((Projeto)table.getOnlySelectedItem());
		if (projeto == null) {
			MessagesDialog.informMessage(this, "Selecione um projeto para visualizar as suas atividades.");
			return;
		}
		
		FramePesquisaAtividadesProjeto frame = (FramePesquisaAtividadesProjeto) Application.getOfficeMain().getFrame(FramePesquisaAtividadesProjeto.class, this, true);
		
		frame.getTfProjeto().setProdutoObrigatorio(false);
		frame.getTfProjeto().setValue(projeto.getIdProjeto());
		
		frame.pesquisar();
		
	}
	
	/**
	 * Static so any window with an ObjectManager can show a project's scripts. The WHERE fragment
	 * limits SqlRequisicao rows to requisições linked to the project through
	 * tb_atualizacao_requisicao. Each descricao is appended followed by two line breaks. Wrapper
	 * tags are then stripped from the whole string and a single wrapper is added back. Example:
	 * descriptions "<html><body>A</body></html>" and "B" become
	 * "<html><head></head><body>A<br/><br/>B<br/><br/></body></html>". No rows gives an empty
	 * body.
	 */
	public static void scriptSql(Window window, Projeto proj, ObjectManager om) {
		if (proj == null || proj.getIdProjeto() == null) {
			MessagesDialog.informMessage(window, "Selecione um projeto para visualizar as suas queries.");
			return;
		}
		try {
			
			SqlRequisicao sr = new SqlRequisicao();
			// The fragment starts with " and", so it is added after conditions already in the
			// lookup's query.
			String where = " and s.id_requisicao in (select ar.id_requisicao from tb_atualizacao_requisicao ar where ar.id_projeto = "+proj.getIdProjeto()+")";
			ArrayList<SqlRequisicao> querys = om.findByOthersFields(sr, Session.getUsuario(), where, "data", " s.descricao ", null);

			String query = "";
			for (SqlRequisicao sqlRequisicao : querys) {
				query += sqlRequisicao.getDescricao() + "<br/><br/>";
			}
			// replaceAll takes a regex, but these tag strings have no regex metacharacters, so
			// they match literally.
			query = query.replaceAll("<html>", "");
			query = query.replaceAll("</html>", "");
			query = query.replaceAll("<head>", "");
			query = query.replaceAll("</head>", "");
			query = query.replaceAll("<body>", "");
			query = query.replaceAll("</body>", "");
			
			
			query = "<html><head></head><body>" + query + "</body></html>";
			
			new FrameConfig(window, new FrameViewHtml("Script SQL da Atualização", query));
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(window, e);
		}
		
	}
	
	/**
	 * With no selected project nothing happens. Otherwise the client-selection frame opens and the
	 * search reruns after that call returns.
	 */
	protected void clientesAtualizacao() {
		Projeto projeto = (Projeto) table.getOnlySelectedItem();
		if (projeto != null){
			FrameSelecionarClientesAtualizacao fsca = new FrameSelecionarClientesAtualizacao(this, true, projeto);
			new FrameConfig(fsca);
			
			pesquisar();
		}
	}

	/**
	 * Toggles every selected project. CORRENTE becomes FINALIZADA, and any other status
	 * (FINALIZADA, AGUARDANDO, CANCELADO, PARADO or null) becomes CORRENTE. Example: a selection
	 * of {CORRENTE, PARADO} ends as {FINALIZADA, CORRENTE}. Each project is saved with its own
	 * ObjectManager and followed by a search. A failed update is printed and the loop moves on to
	 * the next project.
	 */
	protected void finalizarReabrir() {
		ArrayList<Projeto> projetos = table.getSelectedItens();
		for (Projeto projeto : projetos) {
			try {
				if ("CORRENTE".equals(projeto.getStatus())){
					projeto.setStatus("FINALIZADA");
				} else {
					projeto.setStatus("CORRENTE");
				}
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				om.update(projeto, Session.getUsuario());
				pesquisar();
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	protected void visualizarProjeto() {
		
	}

	/**
	 * After the registration form, the product combo is refreshed because it lists only products
	 * linked to projects, and a new project may add one. The grid is then reloaded.
	 */
	public void novoProjeto(){
		FrameCadastroProjeto fc = new FrameCadastroProjeto(this, true);
		new FrameConfig(this, fc);
		tfProduto.refreshMantem();
		pesquisar();
	}
	
	/**
	 * Before opening the form, ProjetoManager must return a user linked to the project for the
	 * session user. A null result, or a remote or persistence error, stops with a message and the
	 * form does not open. The form opens through GuiSecurity.show, then the product combo and the
	 * grid are refreshed as in novoProjeto.
	 */
	public void editarProjeto(){
		if (table.getOnlySelectedItem() == null){
			MessagesDialog.informMessage(this, "Selecione um projeto para edição.");
		} else {
			Projeto proj = (Projeto)table.getOnlySelectedItem();
			try {
				Usuario userProj = with(ProjetoManager.class).validaUsuarioVinculoProjeto(proj, Session.getUsuario());
				if (userProj == null) {
					MessagesDialog.informMessage(this, "Usuário não possui permissão de acesso aos dados deste projeto");
					return;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				MessagesDialog.showException(this, e);
				return;
			} catch (GenericException e) {
				e.printStackTrace();
				MessagesDialog.showException(this, e);
				return;
			}
			
			FrameCadastroProjeto fc = new FrameCadastroProjeto(this, true);
			fc.setObjeto(proj);
			GuiSecurity.show(this, fc);
			tfProduto.refreshMantem();
			pesquisar();
		}
	}

	/**
	 * Same pattern as clientesAtualizacao: nothing happens with no selection, otherwise the dialog
	 * opens for the project and the grid reloads afterwards.
	 */
	public void registrarAtualizacoesRealizadas(){
		Projeto proj = (Projeto) table.getOnlySelectedItem();
		if (proj != null){
			FrameRegistrarAtualizacao fra = new FrameRegistrarAtualizacao(this, true, proj);
			new FrameConfig(fra);
			pesquisar();
		}
	}
	
	@Override
	protected String getQuery() {
		// The aliases used below (proj, prod, pf_res, us_res) must exist in the select built by
		// PesquisaProjeto.
		return new PesquisaProjeto().toSelect();
	}

	@Override
	protected String getWhere() {
		// The organization condition is always present. Each filter that is set adds one more "
		// and" condition, so the result can only follow an existing condition. Example:
		// organization id 3 with status PARADO and nothing else gives " and proj.id_org = 3  and
		// proj.status = 'PARADO' ".
		String where = " and proj.id_org = " + Session.getOrganizacao().getId_org() + " ";
		if (! tfStatus.getValue().trim().equals("")){
			where += " and proj.status = '" + tfStatus.getValue() + "' ";
		}
		// Both the user object and its id must be present before the condition is added.
		if (tfidUsuarioResponsavel.getObject() != null  && tfidUsuarioResponsavel.getObject().getIdUsuario() != null){
			where += " and proj.id_usuario_responsavel = '" + tfidUsuarioResponsavel.getObject().getIdUsuario() + "' ";
		}
		// Only the setor object is checked here. Its id is concatenated as it is.
		if (tfSetor.getObject() != null){
			where += " and proj.id_setor = '" + tfSetor.getObject().getIdSetor() + "' ";
		}
		// A product is used only when it has an id, so a product object without an id adds no
		// condition.
		Produto pp = tfProduto.getObject();
		if (pp != null && pp.getIdProduto() != null){
			where += " and proj.id_produto = '"+pp.getIdProduto()+"' ";
		}
		return where;
	}

	@Override
	protected String getGroupByDefault() {
		return "";
	}

	@Override
	protected String getOrderByDefault() {
		// Percentual sorts descending so the most complete projects come first. The other keys
		// sort ascending. An unmatched or empty key falls through to title order.
		if ("TITULO".equals(tfOrdem.getValue())){
			return " order by proj.titulo ";
		} else if ("PERCENTUAL".equals(tfOrdem.getValue())){
			return " order by percentualConclusao desc ";
		} else if ("PRODUTO".equals(tfOrdem.getValue())){
			return " order by prod.nome asc ";
		} else if ("DATA_INICIO".equals(tfOrdem.getValue())){
			return " order by proj.data_inicio asc ";
		} else if ("RESPONSAVEL".equals(tfOrdem.getValue())){
			return " order by pf_res.nome asc ";
		}
		return " order by proj.titulo ";
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<PesquisaProjeto> getClasse() {
		return PesquisaProjeto.class;
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] {"proj.id_projeto", "proj.titulo", "proj.status"};
	}

	
	@Override
	public ArrayList<CellConfig> getColumnsConfig() {

		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Código", "idProjeto", 60, "proj.id_projeto"));
		columns.add(new CellConfig("Projeto", "titulo", 250, "proj.titulo"));
		columns.add(new CellConfig("Responsável", "_usuarioResponsavel", 120, "us_res.descricao"));
		columns.add(new CellConfig("% Conclusão", "percentualConclusao", 90));
		columns.add(new CellConfig("Data Início", "dataInicio", 110));
		columns.add(new CellConfig("Data Prev. Término", "dataPrevistaTermino", 110));
		columns.add(new CellConfig("Data Término", "dataTermino", 110));
		columns.add(new CellConfig("Horas Projeto", "horasProjeto", 90));
		columns.add(new CellConfig("Horas Gastas", "horasGastas", 90));
		columns.add(new CellConfig("Horas Prev.", "horasPrevistas", 90));
		columns.add(new CellConfig("Produto", "_produto", 120));
		columns.add(new CellConfig("Setor", "_setor", 110));
		columns.add(new CellConfig("Status", "status", 100));
		columns.add(new CellConfig("Qtd Requisições", "countRequisicoes", 100));
		columns.add(new CellConfig("Cód. Produto", "idProduto", 150));
		
		return columns;
	}
	

	@Override
	public void updateFilters() {
		// Adds a product filter to the table that works on proj.id_produto.
		table.addFilter("Produto", new ProdutoFilter(this, "proj.id_produto"));
	}

	
	@Override
	public void updateRenderers() {
		// The titles are copied into a list so each renderer is installed only when its column is
		// present in the model.
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));
		
		if (cols.contains("% Conclusão")){
			// Values of type Double are coloured by ColorComponent's scale. Null and other types
			// get a white background. The bold font applies either way.
			table.getColumn("% Conclusão").setCellRenderer(new ColumnRenderer(){
				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	
					comp.setFont(new Font("SansSerif", Font.BOLD, 14));
					
					if (value != null && value instanceof Double){
						Double v = (Double) value;
						comp.setBackground(ColorComponent.getColorByScale(v));
					} else {
						comp.setBackground(Color.WHITE);
					}
					
					return comp;
				}
			});
		}
		
		if (cols.contains("Horas Prev.")){
			// A fresh TimerTextField is built for every painted cell. Its background follows the
			// selection state, and non-Integer values leave it empty. The two hour columns below
			// use the same code.
			table.getColumn("Horas Prev.").setCellRenderer(new ColumnRenderer(){
				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					
					TimerTextField tfTimer = new TimerTextField();
					tfTimer.setBorder(null);
					
					if (isSelected){
						tfTimer.setBackground(table.getSelectionBackground());
					} else {
						tfTimer.setBackground(table.getBackground());
					}
					
					if (value instanceof Integer){
						tfTimer.setValue(value);
					}
					tfTimer.setHorizontalAlignment(JTextField.CENTER);
					
					return tfTimer;
				}
			});
		}
		
		if (cols.contains("Horas Projeto")){
			table.getColumn("Horas Projeto").setCellRenderer(new ColumnRenderer(){
				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					
					TimerTextField tfTimer = new TimerTextField();
					tfTimer.setBorder(null);
					
					if (isSelected){
						tfTimer.setBackground(table.getSelectionBackground());
					} else {
						tfTimer.setBackground(table.getBackground());
					}
					
					if (value instanceof Integer){
						tfTimer.setValue(value);
					}
					tfTimer.setHorizontalAlignment(JTextField.CENTER);
					
					return tfTimer;
				}
			});
		}
		
		if (cols.contains("Horas Gastas")){
			table.getColumn("Horas Gastas").setCellRenderer(new ColumnRenderer(){
				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					
					TimerTextField tfTimer = new TimerTextField();
					tfTimer.setBorder(null);
					
					if (isSelected){
						tfTimer.setBackground(table.getSelectionBackground());
					} else {
						tfTimer.setBackground(table.getBackground());
					}
					
					if (value instanceof Integer){
						tfTimer.setValue(value);
					}
					tfTimer.setHorizontalAlignment(JTextField.CENTER);
					
					return tfTimer;
				}
			});
		}
		
	}

	public IMenuPersonalizado getConstrutorMenu() {
		// Builds a Relatórios menu with two report items. Each item reads the current filter
		// widgets into a parameter map at the moment it is clicked.
		return new AbstractMenuPersonalizado(this, jMenuBar1) {
			
			@Override
			public void constructMenu() {
				super.addMenu("Relatórios", 'R');
				super.addMenuItem("Cronograma de Projetos", "", new IAction(window, true) {
					public void execute(Window window, Object objeto) {
						
						// Declared final because the anonymous Loader below reads it.
						final Map<String, String> par = new HashMap<String, String>();
						
						// Human-readable summary of the filters sent as P_PARAMETROS. Example:
						// "Setor: X | Usuário: Y | ", or an empty string when neither is set.
						String parametros = "";
						if (tfSetor.getObject() != null) {
							par.put("P_ID_SETOR", tfSetor.getObject().getIdSetor().toString());
							parametros += "Setor: " + tfSetor.getObject().getDescricao() + " | ";
						}
						if (tfidUsuarioResponsavel.getObject() != null) {
							par.put("P_ID_USUARIO_RESPONSAVEL", tfidUsuarioResponsavel.getObject().getIdUsuario().toString());
							parametros += "Usuário: " + tfidUsuarioResponsavel.getObject().getDescricao() + " | ";
						}
						
						par.put("P_PARAMETROS", parametros);
						
						// The report is generated through the Loader, which shows "Gerando
						// Relatório..." while it runs. Errors are printed and shown in a dialog.
						// The Loader is not cancellable and has no completion message.
						Loader loader = new Loader(window) {
							
							@Override
							public void executaAtividade(Object obj) throws GuiException {
								try {
									ReportsPrinter.getInstance().showReport(FramePesquisaProjetos.this, "relCronogramaProjetos.jasper", par, Session.getOrganizacao());
								} catch (Exception e) {
									e.printStackTrace();
									MessagesDialog.showException(FramePesquisaProjetos.this, e);
								}
							}
							
							@Override
							public String getStringItem(Object obj, int index) {
								return "Gerando Relatório...";
							}
							
							@Override
							public String getMessagesTermino() {
								return null;
							}
						};
						loader.permiteCancelar(false);
						loader.execute();
						
					}
				});
				
				// Same flow as the Cronograma item, plus product and status parameters and a
				// prompt for the year.
				super.addMenuItem("Calendário de Projetos", "", new IAction(window, true) {
					public void execute(Window window, Object objeto) {
						
						final Map<String, String> par = new HashMap<String, String>();
						
						
						String parametros = "";
						if (tfProduto.getObject() != null) {
							par.put("P_ID_PRODUTO", tfProduto.getObject().getIdProduto().toString());
							parametros += "Produto: " + tfProduto.getObject().getNome() + " | ";
						}
						if (tfSetor.getObject() != null) {
							par.put("P_ID_SETOR", tfSetor.getObject().getIdSetor().toString());
							parametros += "Setor: " + tfSetor.getObject().getDescricao() + " | ";
						}
						if (tfStatus.getSelectedItem() != null && !"TODOS".equals(tfStatus.getSelectedItem().toString())) {
							par.put("P_STATUS", tfStatus.getSelectedItem().toString());
							parametros += "Status: " + tfStatus.getSelectedItem().toString() + " | ";
						}
						if (tfidUsuarioResponsavel.getObject() != null) {
							par.put("P_ID_USUARIO_RESPONSAVEL", tfidUsuarioResponsavel.getObject().getIdUsuario().toString());
							parametros += "Usuário: " + tfidUsuarioResponsavel.getObject().getDescricao() + " | ";
						}
						
						// Asks the user for the year, with the current year as the default. The
						// value goes into both P_FILTRO_ANO and the summary.
						Integer filtroAno = MessagesDialog.inputInteger(FramePesquisaProjetos.this, "", "Informe o Ano", DateUtil.currentYear());
						par.put("P_FILTRO_ANO", filtroAno.toString());
						parametros += "Ano: "+ filtroAno +" | ";
						
						par.put("P_PARAMETROS", parametros);
						
						Loader loader = new Loader(window) {
							
							@Override
							public void executaAtividade(Object obj) throws GuiException {
								try {
									ReportsPrinter.getInstance().showReport(FramePesquisaProjetos.this, "relCalendarioProjetos.jasper", par, Session.getOrganizacao());
								} catch (Exception e) {
									e.printStackTrace();
									MessagesDialog.showException(FramePesquisaProjetos.this, e);
								}
							}
							
							@Override
							public String getStringItem(Object obj, int index) {
								return "Gerando Relatório...";
							}
							
							@Override
							public String getMessagesTermino() {
								return null;
							}
						};
						loader.permiteCancelar(false);
						loader.execute();
					}
				});
				
			}
		};
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		// Path the web side uses for this screen.
		return "/projetos/projetos";
	}
	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
	
}
