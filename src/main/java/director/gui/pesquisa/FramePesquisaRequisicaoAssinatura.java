/*
 * Lists the requisitions that the logged-in user subscribes to, limited to the session
 * organization and to the CHAMADO, TICKET and ATENDIMENTO_TELEFONICO ticket types, and lets the
 * user view, edit, forward, unsubscribe from them or link them to projects. initComponents
 * replaces the inherited search panel with product, project, type and sort controls, and these
 * feed the SQL fragments returned by getWhere and getOrderBy. getQuery, getGroupByDefault,
 * getFieldsSearch, getColumnsConfig, updateFilters and updateRenderers are the other overrides
 * that describe the query and the grid to FramePesquisa. Each action works on the grid selection.
 * Actions that change data run pesquisar() again, and the subscription condition is applied anew
 * on that search.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.GuiSecurity;
import base.gui.tables.filters.UsuarioOrgFilter;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.cadastros.requisicao.FrameVisualizacaoRequisicao2;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.gui.components.lov.ProjetoLov;
import director.gui.consultas.basicos.FrameConsultaProjetoCorrente;
import director.gui.table.filters.AtualizacaoRequisicaoFilter;
import director.gui.table.filters.ClienteEmpresaFilter;
import director.gui.table.filters.PrioridadeFilter;
import director.gui.table.filters.ProdutoFilter;
import director.gui.table.filters.StatusRequisicaoFilter;
import director.gui.table.filters.TipoRequisicaoFilter;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoRequisicao;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.components.table.filter.DateFilter;
import jdaap.gui.components.table.filter.OptionSimNaoStrFilter;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.images.Imagens;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@Permissao(type = "FORM", value = "pesquisa.requisicao")
public class FramePesquisaRequisicaoAssinatura extends FramePesquisa 
{
	protected Botao btVisualizar;
	protected Botao btEditar;
	protected Botao btEncaminhar;
	protected Botao btAssociarAtualizacao;
	/**
	 * Project lookup limited to CORRENTE projects; the product combo narrows it further by pushing
	 * its product id into it.
	 */
	protected ProjetoLov tfProjeto;
	protected ComboBoxTipoRequisicao tfTipoRequisicao;
	protected ComboBoxProduto tfProduto;
	protected Combo tfOrdenarPor;
	
	public FramePesquisaRequisicaoAssinatura(Window window, boolean modal)
	{
		super(window, modal);
		// Runs a search at once, so the window opens already showing the user's subscribed
		// requisitions.
		pesquisar();
	}
	
	@Override
	public void initComponents()
	{
		super.initComponents();
		
		initTelaInfo("Acompanhando Requisições", "Pesquisa de requisições...", "pesquisar_requisicao_50.png");
		
		btVisualizar = new Botao(this, "Visualizar", null, 'V', "");
		btEditar= new Botao(this, "Editar", null, 'E', "");
		btEncaminhar = new Botao(this, "Encaminhar", null, 'n', "");
		btAssociarAtualizacao = new Botao(this, "Associar Atualização", null, 'A', "");
		
		tfTipoRequisicao = new ComboBoxTipoRequisicao();
		// Entries are value,label pairs separated by semicolons; getOrderBy compares against the
		// values (dataInsercao, status, cliente, prioridade, tipo, responsavel), so the two must
		// stay in sync.
		tfOrdenarPor = new Combo("dataInsercao,Data de Cadastro;status,Status;cliente,Cliente;prioridade,Prioridade;tipo,Tipo;responsavel,Responsável");
		// Each product selection change sets the project lookup's product id, or clears it when no
		// product is chosen, so the project list follows the product.
		tfProduto = new ComboBoxProduto()
		{
			@Override
			public void changeSelectionEvent() 
			{	
				super.changeSelectionEvent();
				
				// tfProjeto is only created after tfProduto has been built and refreshed, so this
				// guard covers selection events raised before then.
				if(tfProjeto != null && tfProduto != null)
				{
					if (tfProduto.getObject() != null)
					{
						tfProjeto.setIdProduto(tfProduto.getObject().getIdProduto());
					}
					else
					{
						tfProjeto.setIdProduto(null);
					}
				}
			}
		};
		// Only products associated with projects are offered, then the list is loaded.
		tfProduto.setSomenteAssociadoProjetos(true);
		tfProduto.refresh();
		
		tfProjeto = new ProjetoLov();
		tfProjeto.setStatus("CORRENTE");
		tfProjeto.getTfCodigo().setPreferredSize(new Dimension(40,21));
		
		btVisualizar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK), "visualizar");
		btEditar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK), "editar");
		btEncaminhar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK), "encaminhar");
		
		panelSouth.add(btVisualizar, grid().line(0).col(0));
		panelSouth.add(btEditar, grid().line(0).col(1));
		panelSouth.add(btEncaminhar, grid().line(0).col(2));
		panelSouth.add(btAssociarAtualizacao, grid().line(0).col(3));
		
		// Drops the inherited search layout; the inherited tfSearch and btBuscar are placed again
		// below together with the new controls.
		panelSearch.removeAll();
		
		tfSearch.setPreferredSize(220,24);
		// Row 0 holds the search text (columns 1-2), product (4), project (6) and the search
		// button (8); row 1 puts type and sort order under product and project.
		panelSearch.add(new Label("Buscar:"), label().line(0).col(0));
		panelSearch.add(tfSearch, grid().line(0).col(1).fill().width(2));

		tfProduto.setPreferredSize(170,24);
		panelSearch.add(new Label("Produto:"), label().line(0).col(3));
		panelSearch.add(tfProduto, grid().line(0).col(4));
		
		tfProjeto.setPreferredSize(200,24);
		panelSearch.add(new Label("Projeto:"), label().line(0).col(5));
		panelSearch.add(tfProjeto, grid().line(0).col(6));
		tfProjeto.refresh();
		
		panelSearch.add(btBuscar, grid().line(0).col(8).fill());
		
		tfTipoRequisicao.setPreferredSize(170,24);
		panelSearch.add(new Label("Tipo:"), label().line(1).col(3));
		panelSearch.add(tfTipoRequisicao, grid().line(1).col(4));
		tfTipoRequisicao.refresh();
		
		tfOrdenarPor.setPreferredSize(170);
		panelSearch.add(new Label("Ordenar:"), label().line(1).col(5));
		panelSearch.add(tfOrdenarPor, grid().line(1).col(6).fill());
		
		// A double-click on a row opens the same view as the Visualizar button.
		table.addMouse2Click(new IChangeSelection() 
		{
			@Override
			public void onChangeSelection() 
			{
				visualizarRequisicao();
			}
		} );
		
		btVisualizar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				visualizarRequisicao();
			}
		}); 
		
		btEditar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				editarRequisicao();
			}
		}); 
		
		btEncaminhar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				encaminharRequisicao();
			}
		});
		
		btAssociarAtualizacao.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				cadastrarAtualizacaoRequisicao();
			}
		});
		

		panelSouth.setVisible(true);
		
		// The property names must match the horasPrevistas and horasGastas properties used by the
		// Horas Prev. and Horas Gastas columns in getColumnsConfig, so that those columns get
		// integer totals.
		TotalColumnSomaInteger tc1 =  new TotalColumnSomaInteger("horasPrevistas");
		tc1.setRendered(false);
		table.addTotalColumn("Horas Prev.", tc1);
		
		TotalColumnSomaInteger tc2 =  new TotalColumnSomaInteger("horasGastas");
		tc2.setRendered(false);
		table.addTotalColumn("Horas Gastas", tc2);
		
		table.addPopupMenuListener();	
		
		// Context-menu item that calls actionAcompanharRequisicoes on every selected row.
		JMenuItem miAcompanhar = new JMenuItem("Deixar de Acompanhar Requisição");
		miAcompanhar.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				actionAcompanharRequisicoes(table.getSelectedItens());
			}
		});
		table.getPopupMenu().add(miAcompanhar);
	}
	
	/**
	 * Calls actionAlterarAssinaturaNotificacoes with the flag true for each requisition in the
	 * list. It then reports success and searches again, and that search keeps only requisitions
	 * still subscribed by the user. With an empty list the loop does nothing, but the message and
	 * the new search still happen.
	 */
	private void actionAcompanharRequisicoes(final ArrayList<Requisicao> requisicoes)
	{
		for(Requisicao requisicao: requisicoes)
		{
			FrameVisualizacaoRequisicao2.actionAlterarAssinaturaNotificacoes(requisicao, window, true);
		}
		MessagesDialog.successMessage(this, "Inscrições removidas.");
		pesquisar();	
	}
	
	public void visualizarRequisicao()
	{
		// getOnlySelectedItem gives the row to act on; a null result leaves the method without
		// doing anything.
		Requisicao r = (Requisicao) table.getOnlySelectedItem();
		if (r != null)
		{
			RequisicaoAction.visualizarRequisicao(r);
		}
	}
	
	public void encaminharRequisicao()
	{
		Requisicao r = (Requisicao) table.getOnlySelectedItem();
		if (r != null)
		{
			// The forwarding record carries the id of the single selected row plus the whole
			// selection, so one forwarding can cover several requisitions; the search is rerun
			// afterwards so the grid shows the new state.
			Encaminhamento enc = new Encaminhamento();
			enc.setIdRequisicao(r.getIdRequisicao());
			enc.setRequisicoes(table.getSelectedItens());
			RequisicaoAction.encaminharRequisicao(this, r, enc);
			pesquisar();
		}
	}
	
	public void editarRequisicao()
	{
		Requisicao r = (Requisicao) table.getOnlySelectedItem();
		if (r != null)
		{
			// Fetches a copy by primary key with the session user instead of handing the grid's
			// row object to the editor. If the fetch throws, the stack trace is printed and no
			// editor opens.
			Requisicao req = new Requisicao(r.getIdRequisicao());
			try {
				req = (Requisicao) with().findByPrimaryKey(req, Session.getUsuario());
				RequisicaoAction.editarRequisicao(req);
			} 
			catch (RemoteException e) 
			{
				e.printStackTrace();
			} catch (GenericException e) 
			{
				e.printStackTrace();
			}	
		}
	}

	public void cadastrarAtualizacaoRequisicao()
	{
		// Returning on an empty selection is what makes the later prs.get(0) valid.
		if (table.getSelectedItens().size() == 0)
		{
			return;
		}
		
		// Callback for the project chooser. It inserts one ProjetoRequisicao for every pair of
		// selected requisition and chosen project, e.g. 2 requisitions and 3 projects give 6
		// inserts.
		IResultConsulta rc = new IResultConsulta() 
		{
			@Override
			public void resultConsulta(Object obj) 
			{
				final ArrayList<Projeto> atualizacoes = (ArrayList<Projeto>) obj;
				
				
				// The selection is read again when the chooser returns, not taken from when it
				// opened.
				ArrayList<Requisicao> requisicoes = table.getSelectedItens();
				
				for(Requisicao requisicao: requisicoes)
				{
					for(final Projeto atualizacao: atualizacoes)
					{
						final ProjetoRequisicao ar = new ProjetoRequisicao();
						ar.setIdProjeto(atualizacao.getIdProjeto());
						ar.setIdRequisicao(requisicao.getIdRequisicao());
						ar.setDadosBasicos(Session.getUsuario(), true);
						
						// Each insert is tried on its own, so one failure does not stop the rest.
						// A GenericException is also shown to the user; a RemoteException is only
						// printed.
						try
						{
							ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
							om.insert(ar, Session.getUsuario());
						} 
						catch (RemoteException e) 
						{
							e.printStackTrace();
						} catch (GenericException e) 
						{
							e.printStackTrace();
							MessagesDialog.showException(FramePesquisaRequisicaoAssinatura.this, e);
						}
					}
				}
				
				pesquisar();
			}
		
		};
		
		final ArrayList<Requisicao> prs =  table.getSelectedItens();
		
		// All selected requisitions must share the product of the first one; if any differs the
		// user is told and no chooser opens.
		int idProduto = prs.get(0).getIdProduto();		
		for(Requisicao pr: prs)
		{
			if(idProduto != pr.getIdProduto())
			{
				MessagesDialog.informMessage(this, "Existem requisições selecionadas de diferentes projetos!");
				return;
			}
		}
		
		// The chooser receives that product id, allows several projects to be picked and runs its
		// search before being shown.
		FrameConsultaProjetoCorrente fcac = new FrameConsultaProjetoCorrente(this, true, rc, idProduto);
		fcac.setMultipleSelection(true);
		fcac.getFramePesquisa().pesquisar();
		GuiSecurity.show(this, fcac);
	}

	protected String getQuery() 
	{
		// getWhere refers to the aliases r and ce, and getFieldsSearch refers to further aliases,
		// so this select must define them.
		return (new Requisicao()).toSelect(); 
	}

	protected String getWhere()
	{
		// Every fragment starts with " and ", so the result is appended to a condition that
		// already exists. The organization and ticket-type conditions always apply.
		String where = " and r.id_org = " + Session.getOrganizacao().getId_org()+ " and r.tipo_chamado in ('CHAMADO','TICKET', 'ATENDIMENTO_TELEFONICO') ";
		
		// An optional project narrows results to requisitions linked to it in
		// tb_atualizacao_requisicao; type and product below add plain equality conditions.
		if (tfProjeto.getObject() != null)
		{
			where += " and r.id_requisicao in (select ar.id_requisicao from tb_atualizacao_requisicao ar where ar.id_projeto = " + tfProjeto.getObject().getIdProjeto()+") ";
		}
		
		if (tfTipoRequisicao.getObject() != null)
		{
			where += " and r.id_tipo_requisicao = " + tfTipoRequisicao.getObject().getIdTipoRequisicao() + " ";
		}
		
		if (tfProduto.getObject() != null)
		{
			where += " and r.id_produto = " + tfProduto.getObject().getIdProduto()+ " ";
		}
		
		// somente requisições acompanhadas
		where += " and exists ( " +
						"	select " +
						"					x.id_requisicao " +
						"				from " +
						"					tb_requisicao_assinante x " +
						"				where " +
						"					x.id_requisicao = r.id_requisicao " +
						"					and x.id_usuario = "+ Session.getUsuario().getIdUsuario() + ") ";

		
		// Consultant scope: a user with no rows in tb_cliente_empresa_consultor sees every client
		// company. Otherwise only companies linked to that user are kept, e.g. a user linked to
		// companies 5 and 8 sees only requisitions whose ce.id_cliente_empresa is 5 or 8.
		Integer idUsuario = Session.getUsuario().getIdUsuario();
			where +=  " and ((select count(x.id_cliente_empresa) from tb_cliente_empresa_consultor x where x.id_usuario = '"+ idUsuario + "') = 0 " +
				" or 	exists(select x.id_cliente_empresa from tb_cliente_empresa_consultor x where x.id_cliente_empresa = ce.id_cliente_empresa and x.id_usuario = '"+ idUsuario + "') ) ";
		
		return where;
	}

	protected String getGroupByDefault() 
	{
		// Groups by requisition id so that each requisition appears once even when the joins
		// return several rows for it.
		return " group by r.id_requisicao ";
	}
	
	/**
	 * Maps the sort value to an ORDER BY. Every option breaks ties by client and then insertion
	 * date, and responsavel also sorts by priority. dataInsercao and any value not listed fall to
	 * the last branch.
	 */
	public String getOrderBy() 
	{
		if (tfOrdenarPor.getValue().equals("status") )
		{
			return " order by _status, _cliente, r.data_insercao " ;
		}
		else if (tfOrdenarPor.getValue().equals("cliente") )
		{
			return " order by _cliente, _status, r.data_insercao " ;
		}
		else if (tfOrdenarPor.getValue().equals("tipo") )
		{
			return " order by _tipoRequisicao, _cliente, r.data_insercao " ;
		}
		else if (tfOrdenarPor.getValue().equals("prioridade") )
		{
			return " order by _prioridade, _cliente, r.data_insercao " ;
		}
		else if (tfOrdenarPor.getValue().equals("responsavel") )
		{
			return " order by _usuarioDesenvolvedor, _prioridade, _cliente, r.data_insercao " ;
		}
		else
		{
			return " order by r.data_insercao ";
		}
	}

	protected Integer getLimit() 
	{
		return null;
	}

	@Override
	protected Class<Requisicao> getClasse() 
	{
		return Requisicao.class;
	}

	@Override
	protected String[] getFieldsSearch() 
	{
			// Columns the inherited free-text search is matched against, written with the same
			// aliases as the query.
			return new String[] {	"r.id_requisicao", "r.titulo", "perDev.nome","pf.nome","ce.razao_social",
									"p.nome", "pr.descricao" , "sr.descricao"};
	}
	
	/**
	 * Each entry is title, property and width. The titles are the keys that updateFilters,
	 * updateRenderers and the total columns use to find columns, so renaming one means renaming it
	 * there too.
	 */
	public ArrayList<CellConfig> getColumnsConfig() 
	{
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Código", "idRequisicao", 60));
		columns.add(new CellConfig("DR", "diasRestantes", 50));
		columns.add(new CellConfig("Requisição", "titulo", 250));
		columns.add(new CellConfig("Status", "_status", 150));
		columns.add(new CellConfig("Cliente", "_cliente", 100));
		columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
		columns.add(new CellConfig("Produto", "_produto", 100));
		columns.add(new CellConfig("Prioridade", "_prioridade", 80));
		columns.add(new CellConfig("Tipo", "_tipoRequisicao", 100));
		columns.add(new CellConfig("Projetos", "_projetos", 80));
		columns.add(new CellConfig("Sprint", "_sprint", 100));
		columns.add(new CellConfig("Solicitante", "_clienteFuncionario", 100));
		columns.add(new CellConfig("Dt. Prev.", "dataPrevistaConclusao", 90));
		columns.add(new CellConfig("Horas Prev.", "horasPrevistas", 95));
		columns.add(new CellConfig("Horas Gastas", "horasGastas", 90));
		
		columns.add(new CellConfig("Visível", "visivelCliente", 60));
		columns.add(new CellConfig("Modulo", "_modulo", 100));
		columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 100));
		columns.add(new CellConfig("Dt. Ult. Enc.", "dataUltimoEncaminhamento", 100));
		columns.add(new CellConfig("Cadastro", "_usuarioCadastro", 100));
		columns.add(new CellConfig("Pago", "pago", 70));
		columns.add(new CellConfig("Tester", "_usuarioTester", 120));
		columns.add(new CellConfig("Tipo Chamado", "tipoChamado", 100));
		
		return columns;
	}

	
	public void updateFilters() 
	{
		// Each filter is registered under a column title and bound to the SQL expression it
		// restricts.
		table.addFilter("Status", new StatusRequisicaoFilter(this, "sr.id_status_requisicao"));
		table.addFilter("Prioridade", new PrioridadeFilter(this, "pr.id_prioridade"));
		table.addFilter("Projetos", new AtualizacaoRequisicaoFilter(this, "r.id_requisicao"));
		table.addFilter("Cliente", new ClienteEmpresaFilter(this, "ce.id_cliente_empresa"));
		table.addFilter("Responsável", new UsuarioOrgFilter(this, "r.id_usuario_desenvolvedor"));
		table.addFilter("Projeto", new ProdutoFilter(this, "r.id_projeto"));
		table.addFilter("Tipo", new TipoRequisicaoFilter(this, "r.id_tipo_requisicao"));
		table.addFilter("Dt. Cadastro", new DateFilter(this, "date(r.data_insercao)"));
		table.addFilter("Dt. Prev.", new DateFilter(this, "date(r.data_prevista_conclusao)"));
		table.addFilter("Dt. Ult. Enc.", new DateFilter(this, "date(r.data_ultimo_encaminhamento)"));
		table.addFilter("Pago", new OptionSimNaoStrFilter(this, "r.pago"));
	}
	@Override
	public void updateRenderers()
	{
		ArrayList<String> cols = new ArrayList<String>();
		// Column names are copied into a list so that each renderer is installed only when its
		// column is present, since table.getColumn on an absent title would fail.
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));
		
		if(cols.contains("Status"))
		{
			table.getColumn("Status").setCellRenderer(new ColumnRenderer(){
	        	@Override
	        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	            {
	        		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        		
	        		TableBase tb = (TableBase) table;
	        		// Rows past the loaded data keep the default rendering; otherwise the
	        		// requisition's status color, if any, becomes the cell background.
	        		if (tb.getDados().size() > row)
	        		{
	        			Requisicao r =  (Requisicao) tb.getDados().get(row);
	        			if (r.get_corStatus() != null)
	        			{
	        				comp.setBackground(ColorComponent.getColorByCor(r.get_corStatus()));
	        			}
	        		}
	               return comp;
	            }
				
				});
		}
		
		if(cols.contains("Prioridade"))
		{
			table.getColumn("Prioridade").setCellRenderer(new ColumnRenderer(){
	        	@Override
	        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	            {
	        		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        		
	        		TableBase tb = (TableBase) table;
	        		// Same lookup as the Status column, using the priority color instead.
	        		if (tb.getDados().size() > row)
	        		{
	        			Requisicao r =  (Requisicao) tb.getDados().get(row);
	        			if (r.get_corPrioridade() != null)
	        			{
	        				comp.setBackground(ColorComponent.getColorByCor(r.get_corPrioridade()));
	        			}
	        		}
	        		
	        		
	               return comp;
	            }
				
				});
		}
		
		if(cols.contains("DR"))
		{
			table.getColumn("DR").setCellRenderer(new ColumnRenderer(){
	        	@Override
	        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	            {
	        		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        		
	        		// Remaining days are shown bold, centered and colored by
	        		// Requisicao.getCorDiasRestantes, or black when that gives no color.
	        		comp.setFont(new Font("SansSerif", Font.BOLD, 14));
	        		this.setHorizontalAlignment(SwingConstants.CENTER);
	        		
	        		TableBase tb = (TableBase) table;
	        		if (tb.getDados().size() > row)
	        		{
	        			Requisicao r =  (Requisicao) tb.getDados().get(row);
	        			
	        			Color cor = Requisicao.getCorDiasRestantes(r.getDiasRestantes());
	        			
	        			if (cor != null)
	        			{
	        				comp.setForeground(cor);
	        			}
	        			else
	        			{
	        				comp.setForeground(Color.black);
	        			}
	        			
	        			// Text is cleared first so that a null value shows blank. Positive values
	        			// get a plus sign: 3 shows as "+3", 0 as "0" and -2 as "-2".
	        			this.setText("");
	        			
	        			if (r.getDiasRestantes() != null)
	        			{
	        				if (r.getDiasRestantes() > 0){
	        					this.setText("+"+r.getDiasRestantes());
	        				}
	        				else{
	        					this.setText(r.getDiasRestantes()+"");
	        				}
	        			}
	        			
	        		}
	               return comp;
	            }
				
				});
		}
		
		if(cols.contains("Horas Prev."))
		{
			table.getColumn("Horas Prev.").setCellRenderer(new ColumnRenderer(){
	        	@Override
	        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	            {
	        		
	        		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

	        		// A new TimerTextField is built for each cell, with its background matching
	        		// the selection state. It is given only Integer values, so any other value
	        		// shows an empty field.
	        		TimerTextField tfTimer = new TimerTextField();
					tfTimer.setBorder(null);
							
					if (isSelected)
					{
						tfTimer.setBackground(table.getSelectionBackground());
					}
					else
					{
						tfTimer.setBackground(table.getBackground());
					}
					
					if (value instanceof Integer)
					{
						tfTimer.setValue(value);
					}
					
					tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
					
					return tfTimer;
	            }
				
				});
		}
		
		if(cols.contains("Horas Gastas"))
		{
			table.getColumn("Horas Gastas").setCellRenderer(new ColumnRenderer(){
	        	@Override
	        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	            {
	        		
	        		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

	        		// Same rendering as Horas Prev., applied to hours spent.
	        		TimerTextField tfTimer = new TimerTextField();
					tfTimer.setBorder(null);
							
					if (isSelected)
					{
						tfTimer.setBackground(table.getSelectionBackground());
					}
					else
					{
						tfTimer.setBackground(table.getBackground());
					}
					
					if (value instanceof Integer)
					{
						tfTimer.setValue(value);
					}
					
					tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
					
					return tfTimer;
	            }
				
				});
		}
		
		if(cols.contains("Visível"))
		{
			table.getColumn("Visível").setCellRenderer(new ColumnRenderer(){
	        	@Override
	        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	            {
	        		
	        		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

	        		// The row is checked against both ends of the loaded data before the
	        		// requisition is read.
	        		if (row >= 0 && row < ((TableBase) table).getDados().size())
	        		{
	        			Requisicao req = (Requisicao) ((TableBase) table).getDados().get(row);
	        			
	        			// The icon and tooltip are set when getVisivelCliente equals 1 and cleared
	        			// otherwise, so the cell does not keep what a previous row set. The text
	        			// is blanked and the background forced to white in both cases.
	        			if (Validate.eq(req.getVisivelCliente(), 1))
	        			{
	        				setIcon(Imagens.getInstance().createIcon("visivel_20.png"));
	        				setToolTipText("Visível");
	        			}
	        			else
	        			{
	        				setIcon(null);
	        				setToolTipText("");
	        			}
	        			
	        			setText("");
	        			setHorizontalAlignment(SwingConstants.CENTER);
	        			setBackground(Color.white);
	        			return 	comp;
	        		}
	        		else
	        		{
	        			return comp;
	        		}
	            }	
			});
		}
		
		
		if(cols.contains("Backlog"))
		{
			// Installs a boolean renderer on a Backlog column when the table has one.
			table.getColumn("Backlog").setCellRenderer(new BooleanCellRenderer());
		}
	}

	/**
	 * A separate column list, with a Projeto column instead of Produto and a countRequisicoes
	 * column at the end.
	 */
	public ArrayList<CellConfig> getColumnsGroupOrder() 
	{
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idRequisicao",70));
		columns.add(new CellConfig("Requisição", "titulo",250));
		columns.add(new CellConfig("Status", "_status",150));
		columns.add(new CellConfig("Cliente", "_cliente",100));
		columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor",100));
		columns.add(new CellConfig("Projeto", "_projeto",100));
		columns.add(new CellConfig("Prioridade", "_prioridade",100));
		columns.add(new CellConfig("Tipo", "_tipoRequisicao",100));
		columns.add(new CellConfig("Atualizações", "_atualizacoes",100));
		columns.add(new CellConfig("Solicitante", "_clienteFuncionario",100));
		columns.add(new CellConfig("Dt. Prev.", "dataPrevistaConclusao",100));
		columns.add(new CellConfig("Dt. Cadastro", "dataInsercao",100));
		columns.add(new CellConfig("Cadastro", "_usuarioCadastro",100));
		
		columns.add(new CellConfig("Requisições", "countRequisicoes",100));
		return columns;
	}
}
