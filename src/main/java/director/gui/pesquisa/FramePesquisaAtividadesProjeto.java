/*
 * Builds a search window that lists the activities (requisitions) linked to one chosen project and
 * lets the user act on them in bulk. The project picked in the lookup field feeds the SQL filter
 * in getWhere, the sort chosen in getOrderByDefault and the read-only summary panel filled by
 * updateDados. Each action button reads the table selection, loads or changes the matching
 * persisted rows through with(), and then calls pesquisar again so the grid and the summary show
 * the new state. updateRenderers colours cells from fields of each row's ProjetoAtividade, and the
 * Relatórios menu passes the selected project's id to a report.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.GuiUtil;
import base.gui.actions.IAction;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.menu.personalizado.AbstractMenuPersonalizado;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.GuiSecurity;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.cadastros.requisicao.FrameCadastroProjeto;
import director.gui.cadastros.requisicao.FrameVisualizacaoRequisicao2;
import director.gui.cadastros.scrum.FrameCadastroEditarHorasRequisicao;
import director.gui.cadastros.scrum.FrameConsultaSprint;
import director.gui.components.lov.ProjetoLov;
import director.gui.consultas.basicos.FrameConsultaProjetoCorrente;
import director.gui.consultas.basicos.FrameConsultaProjetoEtapa;
import director.gui.table.filters.ProdutoFilter;
import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoAtividade;
import director.persistencia.tables.basicos.ProjetoEtapa;
import director.persistencia.tables.basicos.ProjetoEtapaRequisicao;
import director.persistencia.tables.basicos.ProjetoRequisicao;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.pesquisa.PesquisaProjeto;
import director.persistencia.tables.scrum.Sprint;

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

import javax.swing.JTable;
import javax.swing.SwingConstants;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.menu.IMenuPersonalizado;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "pesquisa.projetos")
public class FramePesquisaAtividadesProjeto extends FramePesquisa implements IWebAvailable {
	/**
	 * Central filter of the screen: getWhere, updateDados, definirEtapa, editarProjeto,
	 * validaCampos and the report action all read its selected Projeto.
	 */
	private ProjetoLov tfProjeto; 
	/**
	 * Summary fields from here to tfDataTermino are locked for editing and written only by
	 * updateDados.
	 */
	private TextField tfStatus; 
	private TextField tfPercHoras;
	private TimerTextField tfHorasPrevistas;
	private TimerTextField tfHorasGastas;
	private SQLData tfDataTermino; 
	private Combo tfStatusRequisicao;
	/**
	 * Holds one of the sort codes given below; getOrderByDefault maps each code to an ORDER BY
	 * clause.
	 */
	private Combo tfOrdem;
	
	private Botao btEditarProjeto;
	private Botao btDefinirEtapa;
	private Botao btVisualizarRequisicao;
	private Botao btNovaRequisicao;
	private Botao btAddRequisicao;
	private Botao btRemoverRequisicao;
	private Botao btEncaminhar;
	private Botao btVincularSprint;
	private Botao btEditarHorasPrev;

	public FramePesquisaAtividadesProjeto(java.awt.Window window, boolean modal) {
		super(window, modal);
	}
	
	/**
	 * Preferred size of the result table, presumably read by the base search frame when it lays
	 * out the grid.
	 */
	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 230);
	}
	
	public void initComponents() {
		super.initComponents();
		
		initTelaInfo("Controle de Atividades do Projeto", "Pesquisa de projetos...", "projeto_atividade_50.png");
		
		// Drops the base class's search layout so the panels built below replace it; tfSearch and
		// btBuscar are inherited and are placed again further down.
		super.panelSearch.removeAll();
		
		tfProjeto = new ProjetoLov();
		
		tfStatus = new TextField();
		tfStatus.setPreferredSize(100);
		tfStatus.bloquearEdicao();
		
		tfPercHoras = new TextField();
		tfPercHoras.setPreferredSize(90);
		tfPercHoras.bloquearEdicao();
		tfPercHoras.setFontBold(14);
		tfHorasPrevistas = new TimerTextField();
		tfHorasPrevistas.setPreferredSize(60,23);
		tfHorasPrevistas.bloquearEdicao();
		tfHorasGastas = new TimerTextField();
		tfHorasGastas.setPreferredSize(60,23);
		tfHorasGastas.bloquearEdicao();
		
		tfDataTermino = new SQLData();
		tfDataTermino.bloquearEdicao();
		
		// Makes the project lookup open FrameConsultaProjetoCorrente for picking a project.
		tfProjeto.setTelaConsulta(FrameConsultaProjetoCorrente.class.getName());
		tfProjeto.getButton().setVisible(true);
		
		// Each entry is "code,label" separated by semicolons; getWhere compares the code, not the
		// label.
		tfStatusRequisicao = new Combo("TODOS,Todas;ABERTO,Abertas;FINALIZADO,Finalizadas;");

		// ETAPA matches no branch in getOrderByDefault, so it falls through to the default order,
		// as any unknown code would.
		tfOrdem = new Combo(
				  "ETAPA,Padrão;"
				+ "ETAPA_STATUS,Etapa e status;"
				+ "STATUS,Somente Status;"
				+ "RESPONSAVEL,Somente Responsável;"
				+ "TIPO_REQUISICAO,Tipo da Requisição;"
				+ "PRIORIDADE,Prioridade;"
				);
		
		Panel panelFiltro = new Panel("Filtro");
		tfProjeto.setPreferredSize(320);
		tfSearch.setPreferredSize(320);
		tfStatusRequisicao.setPreferredSize(120);
		
		panelFiltro.add(Label.with("Projeto:"), label().pos(0,0));
		panelFiltro.add(tfProjeto, grid().pos(0,1).west().fill());
		panelFiltro.add(Label.with("Requisições:"), label().pos(0,2));
		panelFiltro.add(tfStatusRequisicao, grid().pos(0,3).west().fill());
		
		panelFiltro.add(Label.with("Busca:"), label().pos(1,0));
		panelFiltro.add(tfSearch, grid().pos(1,1).west().fill().expandHorizontal());
		panelFiltro.add(Label.with("Ordenar:"), label().pos(1,2));
		panelFiltro.add(tfOrdem, grid().pos(1,3).west().fill());

		
		
		Panel panelDados = new Panel("Dados do Projeto");
		panelDados.add(new Label("Status"), grid().line(0).col(1).fill());
		panelDados.add(tfStatus, grid().line(1).col(1).west().fill());
		panelDados.add(new Label("Conclusão (%)"), grid().line(0).col(2).fill());
		panelDados.add(tfPercHoras, grid().line(1).col(2).west().fill());
		panelDados.add(new Label("H/Prev"), grid().line(0).col(3).fill());
		panelDados.add(tfHorasPrevistas, grid().line(1).col(3).west().fill());
		panelDados.add(new Label("H/Gastas"), grid().line(0).col(4).fill());
		panelDados.add(tfHorasGastas, grid().line(1).col(4).west().fill());
		panelDados.add(new Label("Término"), grid().line(0).col(5).fill());
		panelDados.add(tfDataTermino, grid().line(1).col(5).west().fill());
		
		
		
		// Filter panel stretches to take the free space; the project summary sits to its right and
		// the search button in the bottom-right corner.
		panelSearch.add(panelFiltro, grid().pos(0,0).fill().expandAll());
		panelSearch.add(panelDados, grid().line(0).col(3).west().both());
		panelSearch.add(btBuscar, grid().line(0).col(10).southEast());

		// Double-clicking a row opens the same requisition view as the Visualizar button.
		table.addMouse2Click(new IChangeSelection() {
			
			@Override
			public void onChangeSelection() {
				visualizarRequisicao();
			}
		});
		
		btEditarProjeto = new Botao(this, "Dados Projeto");
		btDefinirEtapa = new Botao(this, "Definir Etapa");
		btVisualizarRequisicao = new Botao(this, "Visualizar");
		btVisualizarRequisicao.setMnemonic('V');
		btNovaRequisicao = new Botao(this, "Nova Requisição");
		btAddRequisicao = new Botao(this, "Adicionar Requisição");
		btRemoverRequisicao = new Botao(this, "Remover Requisição");
		btEncaminhar = new Botao(this,"Encaminhar",null, 'n', "");
		btVincularSprint = new Botao(this,"Vincular Sprint");
		btEditarHorasPrev = new Botao(this,"Editar Horas Prev.");
		
		btEditarProjeto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarProjeto();
			}
		});
		btDefinirEtapa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				definirEtapa();
			}
		});
		btVisualizarRequisicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarRequisicao();
			}
		});
		btNovaRequisicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novaRequisicao();
			}
		});
		btAddRequisicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adicionarRequisicao();
			}
		});
		btRemoverRequisicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removerRequisicao();
			}
		});
		btVincularSprint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				vincularSprint();
			}
		});
		btEncaminhar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				encaminharRequisicao();
			}
		});
		btEditarHorasPrev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarHorasPrev();
			}
		});
		
		// The action bar shows these seven buttons in this order.
		panelSouth.setVisible(true);
		panelSouth.add(btVisualizarRequisicao);
		panelSouth.add(btEncaminhar);
		panelSouth.add(btEditarProjeto);
		panelSouth.add(btDefinirEtapa);
		panelSouth.add(btRemoverRequisicao);
		panelSouth.add(btVincularSprint);
		panelSouth.add(btEditarHorasPrev);
		
		//total
		TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horasPrevistas");
		tc1.setRendered(false);
		// Adds a total for the Horas Prev column that sums the integer horasPrevistas property
		// over the rows; the Horas Gastas total below works the same way.
		table.addTotalColumn("Horas Prev", tc1);
		
		TotalColumnSomaInteger tc2 = new TotalColumnSomaInteger("horasGastas");
		tc2.setRendered(false);
		table.addTotalColumn("Horas Gastas", tc2);
	}
	
	/**
	 * Acts on the single selected row only and opens the requisition by its id; does nothing when
	 * no row comes back.
	 */
	protected void visualizarRequisicao() {
		ProjetoAtividade pa = (ProjetoAtividade) table.getOnlySelectedItem();
		if (pa != null) {
			RequisicaoAction.visualizarRequisicao(pa.getIdRequisicao());
		}
	}
	
		/**
		 * Unlinks every selected requisition from the project after a yes/no confirmation, then
		 * refreshes once after the loop. An error on one row is reported or printed and the loop
		 * moves on to the next row.
		 */
		protected void removerRequisicao() {
		if ( ! MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja remover as requisições selecionadas deste projeto?") )
			return;
		
		ArrayList<ProjetoAtividade> ativs = table.getSelectedItens();
		for (ProjetoAtividade pa: ativs) {
			ProjetoRequisicao preq = new ProjetoRequisicao();
			preq.setIdAtualizacaoRequisicao(pa.getIdAtualizacaoRequisicao());
			
			try {
				// Loads the project link by the row's idAtualizacaoRequisicao, then looks up the
				// stage link with the same id.
				preq = (ProjetoRequisicao) with().findByPrimaryKey(preq, Session.getUsuario());
				ProjetoEtapaRequisicao per = new ProjetoEtapaRequisicao();
				per.setIdAtualizacaoRequisicao(preq.getIdAtualizacaoRequisicao());
				per = (ProjetoEtapaRequisicao) with().findByPrimaryKey(per,Session.getUsuario());
				
				// The stage link is deleted before the project link, and each delete runs only
				// when its row was found.
				if ( per != null ) {
					with().delete(per, Session.getUsuario());
				}
				
				if (preq != null) {
					with().delete(preq, Session.getUsuario());
				}
				
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
				MessagesDialog.showException(this, e);
			}
		}
		
		// Refreshes even when some deletes failed, so the grid shows what actually remains.
		pesquisar();
	}
	
	/**
	 * Needs a selected row to start, then loads the Requisicao for every selected row and forwards
	 * them together in one Encaminhamento.
	 */
	public void encaminharRequisicao() {
		ProjetoAtividade r = (ProjetoAtividade) table.getOnlySelectedItem();
		if (r != null) {
			Requisicao requisicao = null;
			ArrayList<Requisicao> requisicoes = new ArrayList<Requisicao>();
			ArrayList<ProjetoAtividade> prs = table.getSelectedItens();
			for (ProjetoAtividade pr: prs ) {
				Requisicao req = new Requisicao();
				req.setIdRequisicao(pr.getIdRequisicao());
				try {
					req = (Requisicao) with().findByPrimaryKey(req,Session.getUsuario());
					requisicoes.add(req);
					// The first requisition that loads becomes the main one; its id goes on the
					// Encaminhamento and it is passed to RequisicaoAction.
					if (requisicao == null) {
						requisicao = req;
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (GenericException e) {
					e.printStackTrace();
				}		
			}
			// Every load failed, so there is nothing to forward and the user is told.
			if (requisicoes.isEmpty()) {
				MessagesDialog.informMessage(this, "Nenhuma requisição para realizar o encaminhamento");
				return;
			}
			
			// Worked example: with rows for requisitions 10, 12 and 15 selected, enc gets id 10
			// and the list [10, 12, 15].
			Encaminhamento enc = new Encaminhamento();
			enc.setIdRequisicao(requisicao.getIdRequisicao());
			enc.setRequisicoes(requisicoes);
			
			RequisicaoAction.encaminharRequisicao(this, requisicao, enc);
			pesquisar();
		}
	}
	protected void adicionarRequisicao() {
		
	}

	protected void novaRequisicao() {
		
	}

	/**
	 * Assigns one chosen project stage to all selected rows; a project must be set in the filter
	 * because the stage lookup lists only that project's stages.
	 */
	protected void definirEtapa() {
		if (tfProjeto.getObject() == null)
			return;
		ArrayList<ProjetoAtividade> ativs = table.getSelectedItens();
		
		// The lookup runs its search before it is shown, so it opens already filled with the
		// current project's stages.
		FrameConsultaProjetoEtapa fc = new FrameConsultaProjetoEtapa(this, true);
		fc.setProjeto(tfProjeto.getObject());
		fc.getFramePesquisa().pesquisar();
		new FrameConfig(fc);
		
		// Read right after FrameConfig returns, which relies on the dialog being modal (created
		// with true); null means the user picked nothing.
		ProjetoEtapa etapa =  (ProjetoEtapa) fc.getSelectedObject();
		
		if (etapa == null)
			return;
		
		for (ProjetoAtividade ativ : ativs) {
			ProjetoEtapaRequisicao per = new ProjetoEtapaRequisicao();
			per.setIdProjetoEtapa(etapa.getIdProjetoEtapa());
			per.setIdAtualizacaoRequisicao(ativ.getIdAtualizacaoRequisicao());
			
			//Se já estiver ligado, muda a etapa.
			if ( ativ.getIdProjetoEtapaRequisicao() != null ) {
				try {
					ProjetoEtapaRequisicao per2 = new ProjetoEtapaRequisicao();
					per2.setIdProjetoEtapaRequisicao(ativ.getIdProjetoEtapaRequisicao());
					per2 = (ProjetoEtapaRequisicao) with().findByPrimaryKey(per2, Session.getUsuario());
					// A row that already has a stage link gets that link reloaded and only its
					// stage id changed, so no second link row is created.
					if (per2 != null) {
						per2.setDadosBasicos(Session.getUsuario(), false);
						per2.setIdProjetoEtapa(etapa.getIdProjetoEtapa());
						with().update(per2, Session.getUsuario());
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (GenericException e) {
					e.printStackTrace();
				}
			}
			else {
				// A row with no stage link gets a new ProjetoEtapaRequisicao inserted;
				// setDadosBasicos gets true here and false on the update path above.
				per.setDadosBasicos(Session.getUsuario(),true);
				try {
					with().insert(per, Session.getUsuario());
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (GenericException e) {
					e.printStackTrace();
				}
			}
		}
		// Refreshes once after all rows, so new stage names and colours show in the grid.
		pesquisar();
	}

	/**
	 * Opens the project's edit form, but only after ProjetoManager returns a Usuario linking the
	 * session user to the project; a null result stops with a message.
	 */
	public void editarProjeto() {
		if (tfProjeto.getObject() == null)  {
			MessagesDialog.informMessage(this, "Selecione um projeto para edição.");
			return;
		}
		
		Projeto proj = tfProjeto.getObject();
		try {
			// The check runs on the manager for ProjetoManager rather than on the generic one used
			// elsewhere.
			Usuario userProj = ( ( ProjetoManager ) with(ProjetoManager.class) ).validaUsuarioVinculoProjeto(proj, Session.getUsuario());
			if (userProj == null) { 
				MessagesDialog.informMessage(this, "Usuário não possui permissão de acesso aos dados deste projeto");
				return;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		
		
		// Edits the same Projeto instance that is held in the lookup field, then searches again so
		// the list and summary reflect any change.
		FrameCadastroProjeto fc = new FrameCadastroProjeto(this, true);
		fc.setObjeto(proj);
		GuiSecurity.show(this, fc);
		
		pesquisar();
	}

	/**
	 * Every search, including the refresh after each action, also reloads the summary panel, which
	 * is why the actions only call pesquisar.
	 */
	@Override
	public void pesquisar() {
		super.pesquisar();
		updateDados();
	}
	
	/**
	 * Fills the summary fields from the PesquisaProjeto row whose key is the selected project's
	 * id.
	 */
	private void updateDados() {
		// All five fields are cleared first, so they stay empty when no project is set, the row is
		// missing or the lookup throws.
		tfStatus.clear();
		tfDataTermino.clear();
		tfHorasGastas.clear();
		tfHorasPrevistas.clear();
		tfPercHoras.clear();
		
		if (tfProjeto.getObject() != null) {
			PesquisaProjeto p = new PesquisaProjeto();
			p.setIdProjeto(tfProjeto.getObject().getIdProjeto());
			
			try {
				p = (PesquisaProjeto) with().findByPrimaryKey(p, Session.getUsuario());
				if (p != null) {
					tfStatus.setValue(p.getStatus());
					tfDataTermino.setValue(p.getDataTermino());
					tfHorasGastas.setValue(p.getHorasGastas());
					tfHorasPrevistas.setValue(p.getHorasProjeto());
					// A null percentage is shown as an empty string instead of the text "null".
					String perc = ( p.getPercentualConclusao() != null ? p.getPercentualConclusao().toString() : "");
					tfPercHoras.setValue(perc);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns false and moves focus to the project lookup when no project is chosen; otherwise
	 * accepts.
	 */
	@Override
	protected boolean validaCampos() {
		
		if (tfProjeto.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe o projeto");
			tfProjeto.requestFocusComponent();
			return false;
		}
		
		return true;
	}

	/**
	 * Base SELECT comes from ProjetoAtividade; getWhere and getOrderByDefault add clauses that use
	 * its table aliases (proj, r, sr, pe, tr, pr, ce, us_req).
	 */
	@Override
	protected String getQuery() {
		return new ProjetoAtividade().toSelect();
	}

	/**
	 * Each condition starts with " and ", so the clauses chain onto whatever condition the base
	 * query already has.
	 */
	@Override
	protected String getWhere() {
		// Results are always limited to the session's organisation, whatever else is chosen.
		String where = " and proj.id_org = "+Session.getOrganizacao().getId_org()+" ";

		// The project condition is added only when the selected project also has an idUsuario;
		// otherwise only the organisation and status conditions apply.
		if (tfProjeto.getObject() != null && tfProjeto.getObject().getIdUsuario() != null)
			where += " and proj.id_projeto = '" + tfProjeto.getObject().getIdProjeto() +"' ";
		
		if ("ABERTO".equals(tfStatusRequisicao.getValue())) {
			where += " and coalesce(sr.permite_encaminhar, 0) = 1 ";
		}
		if ("FINALIZADO".equals(tfStatusRequisicao.getValue())) {
			where += " and coalesce(sr.permite_encaminhar, 0) = 0 ";
		}
		
		return where;
	}

	@Override
	protected String getGroupByDefault() {
		return "";
	}
	

	@Override
	protected String getOrderByDefault() {
		// Default order: by the stage's delivery date, falling back to the project's end date when
		// the stage has none, then by requisition id, title and client name.
		String order = " order by coalesce(pe.data_entrega, proj.data_termino), r.id_requisicao asc, r.titulo asc, ce.razao_social asc ";
		// Each branch replaces the whole clause; the value is read again each time the method
		// runs, so a change in the combo takes effect on the next search.
		if ("ETAPA_STATUS".equals(tfOrdem.getValue())) {
			order = " order by coalesce(pe.data_entrega, proj.data_termino), sr.descricao asc ";
		}
		else if ("STATUS".equals(tfOrdem.getValue())) {
			order = " order by sr.descricao asc, r.titulo asc, ce.razao_social asc ";
		}
		else if ("RESPONSAVEL".equals(tfOrdem.getValue())) {
			order = " order by us_req.nome asc, r.titulo asc, ce.razao_social asc ";
		}
		else if ("TIPO_REQUISICAO".equals(tfOrdem.getValue())) {
			order = " order by tr.descricao asc, r.titulo asc, ce.razao_social asc ";
		}
		else if ("PRIORIDADE".equals(tfOrdem.getValue())) {
			order = " order by pr.ordem asc, r.titulo asc, ce.razao_social asc ";
		}
		return order;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<ProjetoAtividade> getClasse() {
		return ProjetoAtividade.class; 
	}

	/**
	 * Column expressions that share the query's aliases, listed for the free-text search on this
	 * screen.
	 */
	@Override
	protected String[] getFieldsSearch() {
		return new String[] {"r.id_requisicao", "r.titulo", "sr.descricao", "tr.descricao", "ce.razao_social", "pr.descricao"};
	}


	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add( new CellConfig("Nr.", "$nr", 50) );
		columns.add( new CellConfig("Etapa", "etapa", 110) );
		columns.add( new CellConfig("Código", "idRequisicao", 55, "r.id_requisicao") );
		columns.add( new CellConfig("Requisição", "requisicao", 250, "r.titulo") );
		columns.add( new CellConfig("Status", "statusRequisicao", 110, "sr.descricao") );
		columns.add( new CellConfig("Horas Prev", "horasPrevistas", 80) );
		columns.add( new CellConfig("Horas Gastas", "horasGastas", 90) );
		columns.add( new CellConfig("Data Entrega", "dataEntregaEtapa", 100) );
		columns.add( new CellConfig("Tipo", "_tipoRequisicao", 120) );
		columns.add( new CellConfig("Usuário", "usuarioRequisicao", 120, "per_req.nome") );
		columns.add( new CellConfig("Prioridade", "_prioridade", 90) );
		columns.add( new CellConfig("Cliente", "_cliente", 120) );
		columns.add( new CellConfig("Sprint", "_sprint", 100) );
		columns.add( new CellConfig("Projeto", "_idsProjetos", 100) );
		
		return columns;
	}
	
	/**
	 * Adds a Produto filter to the table, bound to the proj.id_produto column.
	 */
	public void updateFilters() {
		table.addFilter("Produto", new ProdutoFilter(this, "proj.id_produto"));
		
	}


	/**
	 * Links every selected requisition to one sprint picked from the sprint lookup; does nothing
	 * when nothing is selected.
	 */
	protected void vincularSprint() {
		ArrayList<ProjetoAtividade> ativs = table.getSelectedItens();
		if (ativs.isEmpty()) return;
		
		FrameConsultaSprint fc = new FrameConsultaSprint(this, true);
		// Presets the lookup's status filter to "1" before its first search.
		fc.getTfStatusSprint().setValue("1");
		fc.pesquisar();
		new FrameConfig(fc);
		Sprint sprint =  (Sprint) fc.getSelectedObject();
		if ( sprint == null)
			return;
		
		for (ProjetoAtividade at: ativs) {
			// Rows already in the chosen sprint are skipped, so only the others get linked.
			if (sprint.getIdSprint().equals(at.getIdSprint()))
				continue;
			
			Requisicao r = new Requisicao();
			r.setIdRequisicao(at.getIdRequisicao());
			try {
				r = (Requisicao) with().findByPrimaryKey(r, Session.getUsuario());
				if ( r != null) {
					// The linking itself is done by FrameVisualizacaoRequisicao2, once for each
					// loaded requisition, with this window's owner as parent.
					FrameVisualizacaoRequisicao2.vincularSprintRequisicao(this.getWindowOwner(), r, sprint);
				}
			}
			catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
		
		pesquisar();
	}
		
		/**
		 * Installs the cell renderers; colours come from each row's ProjetoAtividade and not from
		 * the cell value.
		 */
		@Override
		public void updateRenderers() {
			// Column titles currently in the model; the renderers for Status, the hour columns and
			// Prioridade are attached only when their column is present.
			ArrayList<String> cols = new ArrayList<String>();
			cols.addAll(Arrays.asList(table.getModelBase().getColumns()));
			
			if (cols.contains("Status")) {
				table.getColumn("Status").setCellRenderer(new ColumnRenderer() {
					@Override
					public Component getTableCellRendererComponent(JTable table,
							Object value, boolean isSelected, boolean hasFocus,
							int row, int column) {
						Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
						TableBase tb = (TableBase) table;
						// Row index is checked against the data size before get(row) is called;
						// the background changes only when the row has a requisition colour.
						if (tb.getDados().size() > row) {
							ProjetoAtividade pa = (ProjetoAtividade) tb.getDados().get(row);
							if ( pa.getCorRequisicao() != null) {
								comp.setBackground( ColorComponent.getColorByCor(pa.getCorRequisicao()));
							}
						}
						
						return comp;
					}
				});
			}
			
			// Etapa cells default to white and take the stage colour only when corEtapa is
			// non-null and not empty.
			table.addCellRenderer("Etapa", new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(JTable t,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {
					Component comp = super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
					
					ProjetoAtividade pa = (ProjetoAtividade) table.getRowValue(row);
					Color cor = Color.WHITE;
					if ( pa != null && pa.getCorEtapa() != null && ! pa.getCorEtapa().isEmpty() ) {
						cor = ColorComponent.getColorByCor(pa.getCorEtapa());
					}
					comp.setBackground(cor);
					return comp;
				}
			});
			
			// One shared renderer greys unselected rows whose stage is marked complete
			// (etapaConcluida equal to 1); selected rows keep the table's selection colour.
			ColumnRenderer crConcluido = new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(JTable t,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {
					Component comp = super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
					
					ProjetoAtividade pa = (ProjetoAtividade) table.getRowValue(row);
					Color cor = isSelected ? t.getSelectionBackground() : t.getBackground();  
					
					if ( pa != null && Validate.eq(pa.getEtapaConcluida(), 1) && !isSelected )
						cor = new Color(232, 232 ,232);
					
					comp.setBackground(cor);
					return comp;
				}
				
			};
			
			table.addCellRenderer("Código", crConcluido);
			table.addCellRenderer("Nr.", crConcluido);
			table.addCellRenderer("Requisição", crConcluido);
			table.addCellRenderer("Data Entrega", crConcluido);
			table.addCellRenderer("Usuario", crConcluido);

			// Shows the integer in a borderless, centred TimerTextField, using the same grey rule
			// for completed stages.
			if (cols.contains("Horas Prev")) {
				table.getColumn("Horas Prev").setCellRenderer(new ColumnRenderer() {
					@Override
					public Component getTableCellRendererComponent(JTable t,
							Object value, boolean isSelected, boolean hasFocus,
							int row, int column) {
						super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
						
						// A new text field is built on every paint call; the value is set only
						// when it is an Integer, so other values show an empty field.
						TimerTextField tfTimer = new TimerTextField();
						tfTimer.setBorder(null);
						if (isSelected) {
							tfTimer.setBackground(table.getSelectionBackground());
						}
						else  {
							tfTimer.setBackground(table.getBackground());
						}
						
						if (value instanceof Integer)
							tfTimer.setValue(value);
						
						tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
						
						
						ProjetoAtividade pa = (ProjetoAtividade) table.getRowValue(row);
						
						Color cor = isSelected ? t.getSelectionBackground() : t.getBackground();
						if ( pa != null && Validate.eq(pa.getEtapaConcluida(), 1) && !isSelected )
							cor = new Color(232, 232 ,232);
						
						tfTimer.setBackground(cor);
						
						return tfTimer;
					}
				});
			}

			if (cols.contains("Horas Gastas")) {
				table.getColumn("Horas Gastas").setCellRenderer(new ColumnRenderer() {
					@Override
					public Component getTableCellRendererComponent(JTable t,
							Object value, boolean isSelected, boolean hasFocus,
							int row, int column) {
						super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
						
						TimerTextField tfTimer = new TimerTextField();
						tfTimer.setBorder(null);
						if (isSelected) {
							tfTimer.setBackground(table.getSelectionBackground());
						}
						else  {
							tfTimer.setBackground(table.getBackground());
						}
						
						if (value instanceof Integer)
							tfTimer.setValue(value);
						
						tfTimer.setFont(new Font("SansSerif", Font.BOLD, 12));
						tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
						
						ProjetoAtividade pa = (ProjetoAtividade) table.getRowValue(row);
						
						Color cor = isSelected ? t.getSelectionBackground() : t.getBackground();
						if ( pa != null && Validate.eq(pa.getEtapaConcluida(), 1) && !isSelected )
							cor = new Color(232, 232 ,232);

						// Worked example: previstas 8 and gastas 10 gives dark red text, 8 and 8
						// gives black; if either value is null the text is black.
						if (pa != null && pa.getHorasPrevistas() != null && pa.getHorasGastas() != null && pa.getHorasGastas() > pa.getHorasPrevistas())
							tfTimer.setForeground(GuiUtil.getVermelhoEscuro());
						else {
							tfTimer.setForeground(Color.BLACK);
						}
						tfTimer.setBackground(cor);
						
						return tfTimer;
					}
				});
			}

			if (cols.contains("Horas Prev")) {
				// Sets the Horas Prev renderer again, this time with a bold 12-point font;
				// setCellRenderer keeps only the last one set, so this is the one the column uses.
				table.getColumn("Horas Prev").setCellRenderer(new ColumnRenderer() {
					@Override
					public Component getTableCellRendererComponent(JTable t,
							Object value, boolean isSelected, boolean hasFocus,
							int row, int column) {
						super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
						
						TimerTextField tfTimer = new TimerTextField();
						tfTimer.setBorder(null);
						if (isSelected) {
							tfTimer.setBackground(table.getSelectionBackground());
						}
						else  {
							tfTimer.setBackground(table.getBackground());
						}
						
						if (value instanceof Integer)
							tfTimer.setValue(value);
						
						tfTimer.setFont(new Font("SansSerif", Font.BOLD, 12));
						tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
						
						ProjetoAtividade pa = (ProjetoAtividade) table.getRowValue(row);
						
						Color cor = isSelected ? t.getSelectionBackground() : t.getBackground();
						if ( pa != null && Validate.eq(pa.getEtapaConcluida(), 1) && !isSelected )
							cor = new Color(232, 232 ,232);
						
						tfTimer.setBackground(cor);
						
						return tfTimer;
					}
				});
			}

			// Colours Prioridade cells from the row's priority colour, with the same row-count
			// check as the Status column.
			if (cols.contains("Prioridade")) {
				table.getColumn("Prioridade").setCellRenderer(new ColumnRenderer() {
					@Override
					public Component getTableCellRendererComponent(JTable table,
							Object value, boolean isSelected, boolean hasFocus,
							int row, int column) {
						Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
						TableBase tb = (TableBase) table;
						if (tb.getDados().size() > row) {
							ProjetoAtividade pa = (ProjetoAtividade) tb.getDados().get(row);
							if ( pa.get_corPrioridade() != null) {
								comp.setBackground( ColorComponent.getColorByCor(pa.get_corPrioridade()));
							}
						}
						
						return comp;
					}
				});
			}
		}

		/**
		 * Adds a Relatórios menu with one item that runs the project scope report.
		 */
		public IMenuPersonalizado getConstrutorMenu() {
			
			return new AbstractMenuPersonalizado(this, this.jMenuBar1) {
				public void constructMenu() {
					addMenu("Relatórios", 'R');
					addMenuItem("Escopo de Projeto", "", new IAction(window, true) {
						public void execute(Window window, Object objeto) {
							if (tfProjeto.getObject() == null) {
								MessagesDialog.errorMessage(FramePesquisaAtividadesProjeto.this, "Informe um projeto");
								return;
							}
							
							Map<String,Object> par = new HashMap<>(0);
							// The project id goes to the report as a String under P_ID_PROJETO;
							// without a project an error message is shown and nothing runs.
							par.put("P_ID_PROJETO", tfProjeto.getObject().getIdProjeto().toString());

							FramePesquisaAtividadesProjeto.visualizaRelatorio(FramePesquisaAtividadesProjeto.this, par, "relEscopoProjeto.jasper");
						}
					});
				}
			};
		}
		
		/**
		 * Sets the same previstas value on every selected requisition, using a dialog only to
		 * enter the number.
		 */
		protected void editarHorasPrev() {
			ArrayList<ProjetoAtividade> reqs = table.getSelectedItens();
			if (reqs != null && !reqs.isEmpty()) {
				// One-element array so the anonymous dialog subclass can write the confirmation
				// flag that this method reads afterwards.
				final boolean[] confirmado = {false};
				// insertOrUpdate is overridden to save nothing: it only sets the flag and closes
				// the dialog, and this method does the saving after FrameConfig returns.
				FrameCadastroEditarHorasRequisicao fc = new FrameCadastroEditarHorasRequisicao(this, true) {
					public boolean insertOrUpdate() {
						confirmado[0] = true;
						this.actionVoltar(null);
						return true;
					}
				};
				new FrameConfig(fc);
				// Closing the dialog any other way leaves the flag false, so nothing is changed.
				if (!confirmado[0])
					return;
				try {
					for (ProjetoAtividade pa : reqs) {
						Requisicao req = new Requisicao();
						req.setIdRequisicao(pa.getIdRequisicao());
						req = (Requisicao) with().findByPrimaryKey(req, Session.getUsuario());
						if (req == null)
							continue;
						
						// The typed value is read from the closed dialog's field and written to
						// each loaded requisition; ids that no longer load are skipped.
						req.setHorasPrevistas(fc.getTfHorasPrevistas().getValue());
						TelaController.getInstance().getManager().update(req);
					}
				} catch (GuiException e) {
					e.printStackTrace();
					MessagesDialog.showException(this, e);
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (GenericException e) {
					e.printStackTrace();
				}
				
				pesquisar();
			}
		}

		/**
		 * @return the tfProjeto
		 */
		public ProjetoLov getTfProjeto() {
			return tfProjeto;
		}

		/**
		 * Always reports this screen as available; the two methods below give its relative path
		 * and module id.
		 */
		@Override
		public boolean isAvailable() {
			return true;
		}

		@Override
		public String getRelativePath() {
			return "/projetos/projetos";
		}

		@Override
		public String identificadorModulo() {
			return "GESTAO_PROJETOS";
		}
		
	}
