/*
 * Lists requisitions that have a contact scheduled and acts on the selected one. The user can
 * narrow the list by free text, by assigned user and by a contact-date range. initComponents
 * rebuilds the search panel, adds the bottom buttons and wires buttons, Ctrl shortcuts and a
 * double click to the action methods. Each action method reads the single selected row and does
 * nothing when there is none. getQuery, getWhere, getGroupByDefault, getOrderByDefault, getLimit,
 * getClasse and getFieldsSearch supply the SQL pieces and row type, while getColumnsConfig,
 * updateFilters and updateRenderers shape the result table.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.table.filters.ClienteEmpresaFilter;
import director.gui.table.filters.PrioridadeFilter;
import director.gui.table.filters.ProdutoFilter;
import director.gui.table.filters.StatusRequisicaoFilter;
import director.gui.table.filters.TipoRequisicaoFilter;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.KeyStroke;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TotalColumnSomaInteger;

import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "pesquisa.agenda.contato")
public class FramePesquisaAgendaContato extends FramePesquisa {
	
	private Botao btVisualizar;
	private Botao btEditar;
	private Botao btEncaminhar;
	private Botao btDadosPerfil;
	private Botao btMeusContatos;
	
	/**
	 * Optional search bounds and user; any of them left empty adds no condition in getWhere.
	 */
	private SQLData tfDataContatoInicio;
	private SQLData tfDataContatoFim;
	private UsuarioDirectorLov tfUsuario;
	
	public FramePesquisaAgendaContato(Window parent, boolean modal) {
		super(parent, modal);
	}
	
	/**
	 * Starting size of the results table: 750 by 250 pixels.
	 */
	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 250);
	}
	
	@Override
	public void initComponents() {
		super.initComponents();
		
		initTelaInfo("Agenda de Contatos", "Agendamentos de Contatos...", "agenda_contato_50.png");
		
		this.btVisualizar = new Botao(this, "Visualizar", null, 'V', "");
		this.btEditar = new Botao(this, "Editar", null, 'E', "");
		this.btEncaminhar = new Botao(this, "Encaminhar", null, 'n', "");
		this.btDadosPerfil = new Botao(this, "Dados do Perfil", null, 'P', "");
		this.btMeusContatos = new Botao(this, "Meus Contatos", null, 'M', "");
		this.tfDataContatoInicio = new SQLData();
		this.tfDataContatoFim = new SQLData();
		this.tfUsuario = new UsuarioDirectorLov(this);
		this.tfUsuario.setPreferredSize(130);
		
		// The panel is emptied so the layout below fully replaces what it held; tfSearch and
		// btBuscar are then put back on the first row.
		this.panelSearch.removeAll();
		{
			/**Primeira Linha*/
			this.panelSearch.add(new Label("Buscar:"), this.label().line(0).col(0));
			this.panelSearch.add(this.tfSearch, this.grid().line(0).col(1).width(4).fill());
			this.panelSearch.add(this.btBuscar, this.grid().line(0).col(5).west().fill());
			
			/**Segunda Linha*/
			this.panelSearch.add(new Label("Usuário:"), this.label().line(1).col(0));
			this.panelSearch.add(this.tfUsuario, this.grid().line(1).col(1).width(4).fill());
			this.panelSearch.add(this.btMeusContatos, this.grid().line(1).col(5).fill());
			
			/**Terceira Linha*/
			this.panelSearch.add(new Label("Contato Agendado de:"), this.label().line(2).col(0));
			this.panelSearch.add(this.tfDataContatoInicio, this.grid().line(2).col(1));
			this.panelSearch.add(new Label("Até:"), this.label().line(2).col(2));
			this.panelSearch.add(this.tfDataContatoFim, this.grid().line(2).col(3));
		}
		
		this.btVisualizar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_MASK), "visualizar");
		this.btEditar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK), "editar");
		this.btEncaminhar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK), "encaminhar");
		this.btMeusContatos.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_M, java.awt.event.InputEvent.CTRL_MASK), "meuscontatos");
		
		// Meus Contatos sits in the search panel, so only four buttons go into the bottom row.
		this.panelSouth.add(this.btVisualizar, this.grid().line(0).col(0));
		this.panelSouth.add(this.btEditar, this.grid().line(0).col(1));
		this.panelSouth.add(this.btEncaminhar, this.grid().line(0).col(2));
		this.panelSouth.add(this.btDadosPerfil, this.grid().line(0).col(3));
		
		// A double click on a row opens the same view as the Visualizar button.
		this.table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				visualizarRequisicao();
			}
		});
		
		this.btVisualizar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				visualizarRequisicao();
			}
		});
		
		this.btEditar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editarRequisicao();
			}
		});
		
		this.btEncaminhar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				encaminharRequisicao();
			}
		});
		
		this.btDadosPerfil.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dadosPerfil();
			}
		});
		
		this.btMeusContatos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Putting the logged-in user into the lookup makes getWhere restrict the search to
				// requisitions whose developer is that user before it runs again.
				tfUsuario.setObject(Session.getUsuario());
				pesquisar();
			}
		});
		
		this.panelSouth.setVisible(true);
		
		TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horasPrevistas");
		tc1.setRendered(false);
		this.table.addTotalColumn("Horas Previstas", tc1);
		
		TotalColumnSomaInteger tc2 = new TotalColumnSomaInteger("horasGastas");
		tc2.setRendered(false);
		this.table.addTotalColumn("Horas Gastas", tc2);
	}
	
	/**
	 * Opens the profile form for the profile id stored on the selected requisition; nothing
	 * happens when getOnlySelectedItem returns null.
	 */
	protected void dadosPerfil() {
		Requisicao req = (Requisicao)this.table.getOnlySelectedItem();
		
		if(req != null) {
			FrameCadastroPerfil fc = new FrameCadastroPerfil(req.get_idPerfilClienteEmpresa(), this, false);
			new FrameConfig(fc);
		}
	}

	public void visualizarRequisicao() {
		final Requisicao r = (Requisicao)this.table.getOnlySelectedItem();
		
		if (r != null) {
			RequisicaoAction.visualizarRequisicao(r);
		}
	}
	
	/**
	 * The Encaminhamento is keyed on the single selected requisition but carries every selected
	 * row, and the search reruns afterwards so the list shows the new state.
	 */
	public void encaminharRequisicao() {
		final Requisicao r = (Requisicao) table.getOnlySelectedItem();
		
		if (r != null) {
			Encaminhamento enc = new Encaminhamento();
			enc.setIdRequisicao(r.getIdRequisicao());
			enc.setRequisicoes(this.table.getSelectedItens());
			
			RequisicaoAction.encaminharRequisicao(this, r, enc);
			this.pesquisar();
		}
	}
	
	/**
	 * Reloads the requisition by primary key for the session user, so the editor gets the stored
	 * record rather than the row built by the list query; remote or persistence errors are only
	 * printed, and the editor is then not opened.
	 */
	public void editarRequisicao() {
		final Requisicao r = (Requisicao)this.table.getOnlySelectedItem();
		
		if(r != null) {
			Requisicao req = new Requisicao(r.getIdRequisicao());
			try {
				req = (Requisicao) with().findByPrimaryKey(req, Session.getUsuario());
				RequisicaoAction.editarRequisicao(req);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The aliases used in getWhere, the filters and the columns (r, sr, ce, pr, tr and others)
	 * must exist in the select that Requisicao builds.
	 */
	protected String getQuery() {
		return new Requisicao().toSelect();
	}

	/**
	 * Each fragment starts with and, so the result must follow a condition already in the query.
	 * The fixed conditions keep the session organization and statuses flagged for contact
	 * scheduling. Both dates are inclusive and formatted with Util.dateFormat. The final clause
	 * shows every client when the session user has no rows in tb_cliente_empresa_consultor;
	 * otherwise it shows only clients linked to that user. For example, a user linked to two
	 * companies sees requisitions of those two only.
	 */
	protected String getWhere() {
		String where = " and r.id_org = " + Session.getOrganizacao().getId_org() + " ";
		where += " and sr.agendamento_contato = 1 ";
		
		if(this.tfDataContatoInicio.getValue() != null) {
			where += " and r.data_retorno_contato >= '" + Util.dateFormat.format(this.tfDataContatoInicio.getValue()) + "' ";
		}
		
		if(this.tfDataContatoFim.getValue() != null) {
			where += " and r.data_retorno_contato <= '" + Util.dateFormat.format(this.tfDataContatoFim.getValue()) + "' ";
		}
		
		if(this.tfUsuario.getObject() != null) {
			where += " and r.id_usuario_desenvolvedor = " + this.tfUsuario.getObject().getIdUsuario() + " ";
		}
		
		Integer idUsuario = Session.getUsuario().getIdUsuario();
		where += " and ((select count(x.id_cliente_empresa) from tb_cliente_empresa_consultor x where x.id_usuario = '" + idUsuario + "') = 0 " +
								 " or " +
								"\texists(select x.id_cliente_empresa from tb_cliente_empresa_consultor x where x.id_cliente_empresa = ce.id_cliente_empresa and x.id_usuario = '" +
									idUsuario + "') ) ";
		
		return where;
	}

	/**
	 * Grouping by requisition id gives one row per requisition even if the joins repeat it.
	 */
	protected String getGroupByDefault() {
		return " group by r.id_requisicao ";
	}

	/**
	 * Earliest scheduled contact date first.
	 */
	protected String getOrderByDefault() {
		return " order by r.data_retorno_contato ";
	}

	/**
	 * Returns null rather than a number, so this search sets no row cap of its own.
	 */
	protected Integer getLimit() {
		return null;
	}

	protected Class getClasse() {
		return Requisicao.class;
	}

	/**
	 * Columns the free-text box is matched against.
	 */
	protected String[] getFieldsSearch() {
		return new String[] { "r.id_requisicao", "r.titulo", "perDev.nome", "pf.nome", "ce.nome", "p.nome", "pr.descricao", "sr.descricao", "tr.descricao" };
	}

	/**
	 * Each CellConfig gives a header, the bean property shown and a width. Only Código, Requisição
	 * and Status add a fourth value naming their SQL column.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Código", "idRequisicao", 70, "r.id_requisicao"));
		columns.add(new CellConfig("Requisição", "titulo", 250, "r.titulo"));
		columns.add(new CellConfig("Status", "_status", 150, "sr.descricao"));
		columns.add(new CellConfig("Cliente", "_cliente", 100));
		columns.add(new CellConfig("Data Contato", "dataRetornoContato", 100));
		columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
		columns.add(new CellConfig("Produto", "_produto", 100));
		columns.add(new CellConfig("Prioridade", "_prioridade", 100));
		columns.add(new CellConfig("Tipo", "_tipoRequisicao", 100));

		return columns;
	}

	/**
	 * Each filter is bound to the SQL column it restricts; the Projeto filter uses ProdutoFilter
	 * on r.id_projeto.
	 */
	public void updateFilters() {
		this.table.addFilter("Status", new StatusRequisicaoFilter(this, "sr.id_status_requisicao"));
		this.table.addFilter("Prioridade", new PrioridadeFilter(this, "pr.id_prioridade"));
		this.table.addFilter("Cliente", new ClienteEmpresaFilter(this, "ce.id_cliente_empresa"));
		this.table.addFilter("Projeto", new ProdutoFilter(this, "r.id_projeto"));
		this.table.addFilter("Tipo", new TipoRequisicaoFilter(this, "r.id_tipo_requisicao"));
	}

	/**
	 * Colours the Status and Prioridade cells with the colour stored on that row's requisition.
	 * Each renderer is installed only when its column is present in the model.
	 */
	@Override
	public void updateRenderers() {

		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(this.table.getModelBase().getColumns()));

		/*RENDERER STATUS*/
		if (cols.contains("Status")) {
			this.table.getColumn("Status").setCellRenderer(new ColumnRenderer() {

				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

					TableBase tb = (TableBase) table;

					// The size check keeps get from reading past the loaded rows; a row without a
					// colour keeps the background set by super.
					if (tb.getDados().size() > row) {
						Requisicao r = (Requisicao) tb.getDados().get(row);

						if (r.get_corStatus() != null) {
							comp.setBackground(ColorComponent.getColorByCor(r.get_corStatus()));
						}
					}

					return comp;
				}
			});
		}
		/*RENDERER PRIORIDADE*/
		if (cols.contains("Prioridade")) {
			this.table.getColumn("Prioridade").setCellRenderer(new ColumnRenderer() {

				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

					TableBase tb = (TableBase) table;

					if (tb.getDados().size() > row) {
						Requisicao r = (Requisicao) tb.getDados().get(row);

						if (r.get_corPrioridade() != null) {
							comp.setBackground(ColorComponent.getColorByCor(r.get_corPrioridade()));
						}
					}

					return comp;
				}
			});
		}
	}
}
