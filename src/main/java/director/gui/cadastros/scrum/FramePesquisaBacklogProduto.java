/*
 * Search screen for the product backlog: it lists the organization's requisitions marked as
 * backlog, filtered by product, type, situation and pending hours or scores, and lets the user act
 * on the selected rows. The base FramePesquisa runs the search through the hooks getQuery,
 * getWhere, getOrderByDefault and getFieldsSearch, and this class supplies each of them.
 * initComponents rebuilds the search panel, adds a sprint panel that shows hour totals, and adds a
 * row of action buttons. The multiplier, scoring and voting actions give the selected rows to a
 * Loader, whose executaAtividade saves one requisition through FramePesquisa.with().update and
 * whose finish reruns pesquisar. Every pesquisar first reloads the chosen sprint's hours, so those
 * totals follow each change.
 */
package director.gui.cadastros.scrum;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.components.button.ButtonPopUp;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.cadastros.requisicao.FrameVisualizacaoRequisicao2;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxSprint;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.gui.pesquisa.FramePesquisaDetalhesVotacao;
import director.manager.votacao.ira.VotacaoIRAManager;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.scrum.Sprint;
import director.persistencia.tables.votacao.ira.VotacaoIRARequisicao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value="backlog.produto.pesquisa")
public class FramePesquisaBacklogProduto extends FramePesquisa {

	/**
	 * Filter widgets read by getWhere and validaCampos on each search.
	 */
	private ComboBoxProduto tfProduto;
	private Check tfPendenteHoras;
	private Check tfPendenteIra;
	private ComboBoxTipoRequisicao tfTipoRequisicao;
	private Botao btVisualizar;
	private Botao btEditarRequisicao;
	private Botao btEditarHorasPrev;
	private Botao btAplicarIra;
	private Botao btAdicionarSprint;
	private ButtonPopUp btAplicarMultiplicador;
	private ButtonPopUp btAplicarVotacao;
	private Combo tfSituacao;
	private Panel panelSprint;
	private ComboBoxSprint tfSprint;
	/**
	 * Read-only hour totals of the sprint chosen in tfSprint, filled only by refreshHorasSprint.
	 */
	private TimerTextField tfHorasSprint;
	private TimerTextField tfHorasChamados;

	public FramePesquisaBacklogProduto(Window janela, boolean modal){
		super(janela, modal);
	}

	@Override
	protected Dimension getTablePreferedSize() {
		// Fixed preferred size of the results table, 750 by 230 pixels, which the base screen uses
		// when laying out.
		return new Dimension(750, 230);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		
        initTelaInfo("Backlog do Produto","Backlog do produto...", "backlog_50.png");
        
        // Clears the base search panel so the shared tfSearch field and btBuscar button can be
        // placed again in this screen's own grid next to the extra filters.
        panelSearch.removeAll();
        
        this.tfProduto = new ComboBoxProduto();
        // The product filter is set before refresh so that the loaded list holds only products
        // tied to projects.
        this.tfProduto.setSomenteAssociadoProjetos(true);
        this.tfProduto.refresh();
        
        this.tfSituacao = new Combo("ABERTO,Em Aberto;" +
				                    "FINALIZADOS,Finalizados;" +
				                    "TODOS,Todos;");
        
        this.tfPendenteHoras = new Check("Pendente Horas");
        this.tfPendenteIra = new Check("Pendente IRA");
        this.tfTipoRequisicao = new ComboBoxTipoRequisicao();
        
        // Opening a row from the table runs the same path as the Visualizar button.
        this.table.addMouse2Click(new IChangeSelection() {
        	public void onChangeSelection() {
        		visualizarRequisicao();
        	}
		});
        
        // Pressing H with the table focused opens the hours editor for the single selected row,
        // the same as the Editar Horas Prev. button.
        this.table.addKeyListener(new KeyAdapter() {
        	public void keyReleased(KeyEvent e) {
        		if (e.getKeyCode()==KeyEvent.VK_H) {
        			editarHorasPrev();
        		}
        	}
        });
        
        this.tfSearch.setPreferredSize(300);
        this.panelSearch.add(Label.with("Busca:"), label().pos(0,0));
        this.panelSearch.add(tfSearch, grid().pos(0, 1));
        
        this.tfProduto.setPreferredSize(200);
        this.panelSearch.add(Label.with("Produto:"), label().pos(1,0));
        this.panelSearch.add(tfProduto, grid().pos(1, 1).fill());
        
        this.tfTipoRequisicao.setPreferredSize(200);
        this.panelSearch.add(Label.with("Tipo:"), label().pos(2,0));
        this.panelSearch.add(tfTipoRequisicao, grid().pos(2, 1).fill());
        
        this.tfTipoRequisicao.setPreferredSize(200);
        this.panelSearch.add(Label.with("Situação:"), label().pos(2,2));
        this.panelSearch.add(tfSituacao, grid().pos(2, 3).fill());
        
        this.panelSearch.add(tfPendenteHoras, grid().pos(0, 3));
        this.panelSearch.add(tfPendenteIra, grid().pos(1, 3));
        this.panelSearch.add(btBuscar, grid().pos(2, 4));
        
        this.panelSprint = new Panel("Dados da Sprint");
        this.tfSprint = new ComboBoxSprint();
        // Only sprints with status AGUARDANDO are loaded, and the status must be set before
        // refresh for the list to use it.
        this.tfSprint.setStatus("AGUARDANDO");
        this.tfSprint.refresh();
        this.tfSprint.setPreferredSize(180);
        this.tfHorasChamados = new TimerTextField();
        this.tfHorasSprint = new TimerTextField();
        
        this.panelSearch.add(panelSprint, grid().pos(0, 10).height(3).margin(1,1,1,20));
        this.panelSprint.add(new Label("Sprint:"), grid().pos(0, 0));
        this.panelSprint.add(tfSprint, grid().pos(0, 1));
        // Choosing another sprint reloads its hour totals at once, without waiting for a new
        // search.
        this.tfSprint.addActionListener(new AbstractAction() {
        	public void actionPerformed(ActionEvent e) {
        		refreshHorasSprint();
        	}
		});
        this.panelSprint.add(new Label("Horas Sprint:"), grid().pos(1, 0));
        this.panelSprint.add(tfHorasSprint, grid().pos(1, 1).fill());
        this.panelSprint.add(new Label("Horas Utilizadas:"), grid().pos(2, 0));
        this.panelSprint.add(tfHorasChamados, grid().pos(2, 1).fill());
        
        // Both hour fields are turned off with setState(false) because the user does not type into
        // them; refreshHorasSprint fills them.
        tfHorasChamados.setState(false);
        tfHorasSprint.setState(false);
        
        this.btVisualizar = new Botao(this, "Visualizar");
        this.btEditarRequisicao = new Botao(this, "Editar Requisição");
        this.btEditarHorasPrev = new Botao(this, "Editar Horas Prev.");
        this.btAdicionarSprint = new Botao(this, "Adicionar Sprint");
        this.btAplicarIra = new Botao(this, "Aplicar IRA");
        this.btAplicarMultiplicador = new ButtonPopUp(this, "Aplicar Multiplicador");
        this.btAplicarVotacao = new ButtonPopUp(this, "Aplicar Votação");
        
        
        // The two menu items share incrementMultiplicador and differ only by the step, plus one or
        // minus one.
        this.btAplicarMultiplicador.addMenuItem("Add Multiplicador (+1)", null, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				incrementMultiplicador(1);
			}
		});
        
        this.btAplicarMultiplicador.addMenuItem("Rem Multiplicador (-1)", null, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				incrementMultiplicador(-1);
			}
		});
        
        // The voting menu copies averaged votes into the selected requisitions, or opens the vote
        // details of a single row.
        this.btAplicarVotacao.addMenuItem("Aplicar IRA", null, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				aplicarVotacaoIRA();
			}
		});
        this.btAplicarVotacao.addMenuItem("Aplicar Planning Poker", null, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				aplicarVotacaoPlanningPoker();
			}
		});
        this.btAplicarVotacao.addMenuItem("Detalhes", null, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				detalhes();
			}
		});
        
        this.btVisualizar.addActionListener(new AbstractAction() {
        	public void actionPerformed(ActionEvent e) {
        		visualizarRequisicao();
        	}
		});
        
        this.btEditarRequisicao.addActionListener(new AbstractAction() {
        	public void actionPerformed(ActionEvent e) {
        		editarRequisicao();
        	}
		});
        
        this.btEditarHorasPrev.addActionListener(new AbstractAction() {
        	public void actionPerformed(ActionEvent e) {
        		editarHorasPrev();
        	}
		});
        this.btAdicionarSprint.addActionListener(new AbstractAction() {
        	public void actionPerformed(ActionEvent e) {
        		adicionarSprint();
        	}
		});
        this.btAplicarIra.addActionListener(new AbstractAction() {
        	public void actionPerformed(ActionEvent e) {
        		aplicarIra();
        	}
		});
        
        // The south panel holds the action buttons in one row, columns 0 to 6, with extra left
        // margin before the hours button.
        this.panelSouth.setVisible(true);
        this.panelSouth.add(btVisualizar, grid().pos(0, 0));
        this.panelSouth.add(btEditarRequisicao, grid().pos(0, 1).west());
        this.panelSouth.add(btEditarHorasPrev, grid().pos(0, 2).west().margin(1,15,1,1));
        this.panelSouth.add(btAdicionarSprint, grid().pos(0, 3).west());
        this.panelSouth.add(btAplicarIra, grid().pos(0, 4).west());
        this.panelSouth.add(btAplicarMultiplicador, grid().pos(0, 5).west());
        this.panelSouth.add(btAplicarVotacao, grid().pos(0, 6).west());
        
        // Adds a total for the Horas Previstas column that adds up the horasPrevistas property of
        // the listed requisitions.
        TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horasPrevistas");
        tc1.setRendered(false);
        table.addTotalColumn("Horas Previstas", tc1);
	}
	
	/**
	 * Works on exactly one selected row and does nothing when getOnlySelectedItem returns null.
	 * The editor is created modal, and the search runs again afterwards so the table and the
	 * sprint totals show the new hours.
	 */
	protected void editarHorasPrev() {
		Requisicao requisicao = (Requisicao) table.getOnlySelectedItem();
		if (requisicao==null){
			return;
		}
		
		FrameCadastroEditarHorasRequisicao fc = new FrameCadastroEditarHorasRequisicao(this, true);
		fc.setObjeto(requisicao);
		new FrameConfig(fc);
		pesquisar();
	}

	/**
	 * Adds mult to the multiplier of each selected requisition and saves it. A null multiplier
	 * counts as 0, so null with +1 becomes 1 and is saved. A value that would drop below zero is
	 * not saved: 0 with -1 gives -1 and the method returns before update, and the refresh in
	 * finish reloads the rows.
	 */
	protected void incrementMultiplicador(final int mult) {
		ArrayList<Requisicao> reqs = table.getSelectedItens();
		if (reqs.isEmpty()){
			return;
		}
		
		Loader loader = new Loader(this, reqs
				) {
					public void executaAtividade(Object obj) throws GuiException {
						Requisicao requisicao = (Requisicao) obj;
						
						if (requisicao.getMultiplicador() == null){
							requisicao.setMultiplicador(0);
						}
						
						requisicao.setMultiplicador(requisicao.getMultiplicador() + mult) ;
						if (requisicao.getMultiplicador()<0){
							return;
						}
						
						// Stamps the current user on the record before the update; the same call
						// comes before every save on this screen.
						requisicao.setDadosBasicos(Session.getUsuario(), false);
						try {
							FramePesquisa.with().update(requisicao, Session.getUsuario());
						} catch (RemoteException e) {
							e.printStackTrace();
						} catch (GenericException e) {
							e.printStackTrace();
						}
					}
					
					public String getStringItem(Object obj, int index) {
						// Progress text for the item at this index, built by descContador.
						return "Multiplicador - "+descContador(index);
					}
					
					@Override
					public void finish() {
						// Runs once the Loader is done, so the table and the sprint totals show
						// the saved values.
						pesquisar();
					}
		};
		loader.execute();
	}
	
	/**
	 * Reloads the sprint hour totals before the base search, so every search path, including the
	 * refresh after each action, also updates the sprint panel.
	 */
	public void pesquisar(){
		refreshHorasSprint();
		super.pesquisar();
	}

	/**
	 * Asks once for importance, relevance and coverage values in FrameCadastroIRA and copies them
	 * into every selected requisition. It stops when no rows are selected, when the dialog gives
	 * no object, or when any of the three values is null, so a partly filled form never changes
	 * anything. Only these three fields are overwritten; other fields of each row stay as loaded.
	 */
	protected void aplicarIra() {
		ArrayList<Requisicao> reqs = table.getSelectedItens();
		if (reqs.isEmpty()){
			return;
		}
		
		FrameCadastroIRA fc = new FrameCadastroIRA(this, true);
		new FrameConfig(fc);
		
		// Declared final because the anonymous Loader below reads the chosen values from it.
		final Requisicao r = fc.getObjeto();
		if (r == null){
			return;
		}
		
		if (r.getImportancia()==null || r.getRelevancia()==null || r.getAbrangencia()==null){
			return;
		}
		
		Loader loader = new Loader(this, reqs
		) {
			public void executaAtividade(Object obj) throws GuiException {
				Requisicao requisicao = (Requisicao) obj;
				
				requisicao.setImportancia(r.getImportancia());
				requisicao.setRelevancia(r.getRelevancia());
				requisicao.setAbrangencia(r.getAbrangencia());
				requisicao.setDadosBasicos(Session.getUsuario(), false);
				try {
					FramePesquisa.with().update(requisicao, Session.getUsuario());
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (GenericException e) {
					e.printStackTrace();
				}
			}
			
			public String getStringItem(Object obj, int index) {
				return "Aplicando IRA - "+descContador(index);
			}
			
			@Override
			public void finish() {
				pesquisar();
			}
		};
		loader.execute();
		return;
	}
	
	/**
	 * For each selected requisition it asks VotacaoIRAManager for the vote averages by requisition
	 * id and copies the first result's three values into the requisition. A requisition is
	 * skipped, without saving, when there is no average or any of the three values is null.
	 */
	private void aplicarVotacaoIRA() {
		ArrayList<Requisicao> reqs = table.getSelectedItens();
		if (reqs.isEmpty()){
			return;
		}
		
		Loader loader = new Loader(this, reqs
				) {
					public void executaAtividade(Object obj) throws GuiException {
						Requisicao requisicao = (Requisicao) obj;
						try {
							// findMedias is cast to a list of VotacaoIRARequisicao, and only
							// element 0 is used.
							ArrayList<VotacaoIRARequisicao> medias = (ArrayList<VotacaoIRARequisicao>) 
									FramePesquisaBacklogProduto.with(VotacaoIRAManager.class).findMedias(requisicao.getIdRequisicao());
							if (medias.isEmpty()){
								return;
							}
							
							VotacaoIRARequisicao vir = medias.get(0);
							
							if (vir.getImportancia()==null || vir.getRelevancia()==null || vir.getAbrangencia()==null){
								return;
							}
							
							requisicao.setImportancia(vir.getImportancia());
							requisicao.setRelevancia(vir.getRelevancia());
							requisicao.setAbrangencia(vir.getAbrangencia());
							requisicao.setDadosBasicos(Session.getUsuario(), false);
							FramePesquisa.with().update(requisicao, Session.getUsuario());
						} catch (RemoteException e) {
							e.printStackTrace();
						} catch (GenericException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void finish() {
						pesquisar();
					}
		};
		loader.execute();
	}

	/**
	 * Sets horasPrevistas of each selected requisition from the first planning poker average
	 * returned for its id. Requisitions with no average, or with null hours in it, are left
	 * unsaved, so they keep their old estimate.
	 */
	private void aplicarVotacaoPlanningPoker() {
		ArrayList<Requisicao> reqs = table.getSelectedItens();
		if (reqs.isEmpty()){
			return;
		}
		
		Loader loader = new Loader(this, reqs
				) {
					public void executaAtividade(Object obj) throws GuiException {
						Requisicao requisicao = (Requisicao) obj;
						try {
							ArrayList<VotacaoIRARequisicao> mediaPP = (ArrayList<VotacaoIRARequisicao>) 
									FramePesquisaBacklogProduto.with(VotacaoIRAManager.class).findMediaPlanningPoker(requisicao.getIdRequisicao());
							if (mediaPP.isEmpty()){
								return;
							}
							
							VotacaoIRARequisicao pp = mediaPP.get(0);
							
							if (pp.get_horas()==null){
								return;
							}
							
							requisicao.setHorasPrevistas(pp.get_horas());
							requisicao.setDadosBasicos(Session.getUsuario(), false);
							FramePesquisa.with().update(requisicao, Session.getUsuario());
						} catch (RemoteException e) {
							e.printStackTrace();
						} catch (GenericException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void finish() {
						pesquisar();
					}
		};
		loader.execute();
	}
	
	/**
	 * Needs exactly one selected row; it opens the vote details for that requisition's id and
	 * searches again once the modal screen is closed.
	 */
	private void detalhes() {
		Requisicao requisicao = (Requisicao) table.getOnlySelectedItem();
		if (requisicao == null){
			return;
		}
		
		FramePesquisaDetalhesVotacao fc = new FramePesquisaDetalhesVotacao(this, true, requisicao.getIdRequisicao());
		new FrameConfig(fc);
		pesquisar();
	}
	


	/**
	 * Links every selected requisition to one sprint chosen in a modal FrameConsultaSprint.
	 * pesquisar is called on the chooser before it is shown so that its list is already loaded.
	 * Closing the chooser without a selection gives null and nothing is linked. Each link goes
	 * through FrameVisualizacaoRequisicao2.vincularSprintRequisicao, one requisition at a time.
	 */
	protected void adicionarSprint() {
		ArrayList<Requisicao> reqs = table.getSelectedItens();
		if (reqs.isEmpty()){
			return;
		}
		
		FrameConsultaSprint fc = new FrameConsultaSprint(this, true);
		fc.pesquisar();
		new FrameConfig(fc);
		
		Sprint sprint = (Sprint) fc.getSelectedObject();
		if (sprint == null){
			return;
		}
		
		for (Requisicao requisicao : reqs) {
			FrameVisualizacaoRequisicao2.vincularSprintRequisicao(this, requisicao, sprint);
		}
		pesquisar();
		refreshHorasSprint();
	}

	/**
	 * Both fields are cleared first, so they stay empty when no sprint is chosen or the lookup
	 * throws.
	 */
	protected void refreshHorasSprint() {
		this.tfHorasChamados.clear();
		this.tfHorasSprint.clear();
		Sprint sprint = this.tfSprint.getObject();
		
		if (sprint==null){
			return;
		}
		
		try {
			// Loads the sprint again by primary key so the totals come from the stored record and
			// not from the object held by the combo.
			sprint = (Sprint) with().findByOnlyPrimaryKey(sprint, Session.getUsuario());
			
			this.tfHorasChamados.setValue(sprint.getHorasPrevChamados());
			this.tfHorasSprint.setValue(sprint.getHorasSprint());
			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Edits a single selected row through RequisicaoAction and then reloads only the sprint
	 * totals; the table rows are not searched again here.
	 */
	protected void editarRequisicao() {
		Requisicao r = (Requisicao) this.table.getOnlySelectedItem();
		if (r != null){
			RequisicaoAction.editarRequisicao(r);
			refreshHorasSprint();
		}
	}


	/**
	 * Called by the Visualizar button and by the table's addMouse2Click handler; it does nothing
	 * unless exactly one row is selected.
	 */
	public void visualizarRequisicao() {
		Requisicao r = (Requisicao) this.table.getOnlySelectedItem();
		if (r != null){
			RequisicaoAction.visualizarRequisicao(this, r);
		}
	}

	/**
	 * A product is required: with none chosen this shows a message, puts focus on the product
	 * combo and returns false.
	 */
	protected boolean validaCampos() {
		if (this.tfProduto.getObject()==null){
			MessagesDialog.informMessage(this, "Informe o produto");
			this.tfProduto.requestFocus();
			return false;
		}
		return true;
	}
	
	protected String getQuery() {
		// The select text comes from the Requisicao entity; getWhere and getFieldsSearch rely on
		// the aliases r, sr, ce, p, pf, pr and perDev defined in it.
		return new Requisicao().toSelect();
	}

	/**
	 * Each clause starts with and, so the text is joined after a condition already present in the
	 * base query. Every search is limited to the session's organization and to rows with backlog =
	 * 1; type and product add a condition only when chosen.
	 */
	protected String getWhere() {
		String where = " and r.id_org = "+Session.getOrganizacao().getId_org()+" "; 
		
		where += " and r.backlog = 1 ";
		if (this.tfTipoRequisicao.getObject()!=null){
			where += " and r.id_tipo_requisicao = "+this.tfTipoRequisicao.getObject().getIdTipoRequisicao()+" ";
		}
		if (this.tfProduto.getObject()!=null){
			where += " and r.id_produto = "+this.tfProduto.getObject().getIdProduto()+" ";
		}
		
		if (!this.tfSituacao.getValue().equals("TODOS")){
			if (this.tfSituacao.getValue().equals("ABERTO")){
				where += " and coalesce(sr.permite_encaminhar, 0) = 1 ";
			} 
			else if (this.tfSituacao.getValue().equals("FINALIZADOS")){
				where += " and coalesce(sr.permite_encaminhar, 0) = 0 ";
			}
		}
		
		// Null hours count as 0, so a requisition with no estimate is listed as pending hours.
		if (this.tfPendenteHoras.isSelected()) {
			where += " and coalesce(r.horas_previstas, 0) <= 0 ";
		}
		
		// The three scores are summed with nulls as 0 and then rounded. For example importance
		// null, relevance 0.3 and coverage null give round(0.3) = 0, so the row is still pending;
		// 0.6 rounds to 1 and drops out.
		if (this.tfPendenteIra.isSelected()) {
			where += " and round(coalesce(r.importancia, 0)+coalesce(r.relevancia, 0)+coalesce(r.abrangencia, 0)) <= 0 ";
		}
		
		// Consultant filter: a user with no rows in tb_cliente_empresa_consultor sees every
		// client, while a user who has rows sees only requisitions whose client company ce is
		// linked to them.
		Integer idUsuario = Session.getUsuario().getIdUsuario();
		where += " and ((select count(x.id_cliente_empresa) from tb_cliente_empresa_consultor x where x.id_usuario = '"+idUsuario+"') = 0 " +
							" or " +
							"	exists(select x.id_cliente_empresa from tb_cliente_empresa_consultor x where x.id_cliente_empresa = ce.id_cliente_empresa and x.id_usuario = '"+idUsuario+"') " +
						") ";
		
		return where;
	}

	protected String getGroupByDefault() {
		return null;
	}

	protected String getOrderByDefault() {
		// Highest score first; rows with equal scores are ordered by insertion date, oldest first.
		return " order by r.score desc, r.data_insercao ";
	}

	protected Integer getLimit() {
		return null;
	}

	protected Class<Requisicao> getClasse() {
		return Requisicao.class;
	}

	/**
	 * Database columns that the text typed in the Busca field is matched against.
	 */
	protected String[] getFieldsSearch() {
		return new String[]{	"r.id_requisicao", 
								"r.titulo", 
								"perDev.nome",
								"pf.nome",
								"ce.razao_social", 
								"p.nome", 
								"pr.descricao",
								"sr.descricao"};
	}

	/**
	 * Each column gives a title, an entity property and a width in pixels. The titles Status,
	 * Prioridade, Horas Previstas and Score must stay the same as the names used in
	 * updateRenderers and in the total column, because renderers are attached by column title.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Código", "idRequisicao", 70));
		columns.add(new CellConfig("Requisição", "titulo", 250));
		columns.add(new CellConfig("Status", "_status", 150));
		columns.add(new CellConfig("Cliente", "_cliente", 100));
		columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
		columns.add(new CellConfig("Sprint", "_sprint", 130));
		columns.add(new CellConfig("Score", "score", 100));
		columns.add(new CellConfig("I", "importancia", 50));
		columns.add(new CellConfig("R", "relevancia", 50));
		columns.add(new CellConfig("A", "abrangencia", 50));
		columns.add(new CellConfig("Mult", "multiplicador", 50));
		
		columns.add(new CellConfig("Prioridade", "_prioridade", 100));
		columns.add(new CellConfig("Horas Previstas", "horasPrevistas", 100));
		
		columns.add(new CellConfig("Tipo", "_tipoRequisicao", 100));
		columns.add(new CellConfig("Projetos", "_projetos", 100));
		columns.add(new CellConfig("Solicitante", "_clienteFuncionario", 100));
		columns.add(new CellConfig("Modulo", "_modulo", 100));
		
		columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 100));
		return columns;
	}

	public void updateFilters() {
	}

	public void updateRenderers() {
		// Paints the status cell with the requisition's status colour, in black text for contrast;
		// rows with no colour keep the default look.
		table.addCellRenderer("Status", new ColumnRenderer(){
			public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
				Component comp = super.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column); 
				
				TableBase tb = (TableBase) table;
				
				
				Requisicao r = (Requisicao) tb.getObjectAtRow(row);
				
				if (r != null && r.get_corStatus() != null){
					comp.setBackground(ColorComponent.getColorByCor(r.get_corStatus()));
					comp.setForeground(Color.BLACK);
				}
				
				return comp;
			}
		});
		
		// Same colouring as Status, using the priority colour of the row's requisition.
		table.addCellRenderer("Prioridade", new ColumnRenderer(){
			public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
				Component comp = super.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column); 
				
				TableBase tb = (TableBase) table;
				
				
				Requisicao r = (Requisicao) tb.getObjectAtRow(row);
				
				if (r!=null && r.get_corPrioridade()!=null){
					comp.setBackground(ColorComponent.getColorByCor(r.get_corPrioridade()));
					comp.setForeground(Color.BLACK);
				}
				
				return comp;
			}
		});
		
		// Returns a new borderless TextField rather than the base component. Hours are turned to
		// text with TimerTextField.convertTempoToText and centred; zero or negative hours are red
		// and positive hours black. A requisition with null hours gets an empty field.
		table.addCellRenderer("Horas Previstas", new ColumnRenderer(){
			public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
				super.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column); 
				TextField tfHoras = new TextField();
				tfHoras.setBorder(null);
				TableBase tb = (TableBase) table;
				
				
				Requisicao r = (Requisicao) tb.getObjectAtRow(row);
			
				if (r != null && r.getHorasPrevistas()!=null){
					
					String horasPrevistas = TimerTextField.convertTempoToText(r.getHorasPrevistas());
					tfHoras.setHorizontalAlignment(SwingConstants.CENTER);
					tfHoras.setValue(horasPrevistas);
					
					if (r.getHorasPrevistas() <= 0){
						tfHoras.setForeground(Color.RED);
					}
					else{
						tfHoras.setForeground(Color.BLACK);
					}
				}
				
				return tfHoras;
			}
		});
		
		// Shows the score centred in bold 15-point SansSerif; an empty cell passes null to
		// setValue.
		table.addCellRenderer("Score", new ColumnRenderer(){
			public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
				super.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column); 
				TextField tfScore = new TextField();
				tfScore.setFont(new Font("SansSerif", Font.BOLD, 15));
				tfScore.setHorizontalAlignment(SwingConstants.CENTER);
				
				tfScore.setValue(value != null ? value.toString() : null);
				
				return tfScore;
			}
		});		
	}
}
