/*
 * Search window for sprints that builds a filter bar (text, start-date interval, status, product
 * and board), turns those filters into an SQL where-fragment for the inherited search, and shows
 * the results with totals and custom renderers. Buttons and popup menus act on the selected rows:
 * create or edit a sprint in a modal form, change status through SprintManager, toggle the block
 * on adding new tickets, or open the Kanban board. Every action that changes data ends by calling
 * pesquisar so the table is reloaded from the database. The column header texts are the shared key
 * between getColumnsConfig, the total columns, updateFilters and updateRenderers.
 */
package director.gui.cadastros.scrum;

import base.Application;
import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.components.button.ButtonPopUp;
import base.gui.pesquisa.FramePesquisa;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.QuadroKanbanLov;
import director.gui.pesquisa.FrameQuadroKanban;
import director.gui.table.renderer.StatusSprintCellRenderer;
import director.manager.impl.scrum.SprintManager;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.scrum.QuadroKanban;
import director.persistencia.tables.scrum.Sprint;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TimerCellRenderer;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

/**
 * Access to this form is checked against the "sprint.pesquisa" permission.
 */
@Permissao(type = "FORM", value = "sprint.pesquisa")
public class FramePesquisaSprint extends FramePesquisa implements IWebAvailable {

	private Botao btNovaSprint;
	private Botao btEditarSprint;
	private ButtonPopUp btAlterarStatus;
	private ButtonPopUp btOpcoes;
	private DateChangeInterval tfDataInicio;
	private Combo tfStatusSprint;
	private ProdutoLov tfProduto;
	private QuadroKanbanLov tfQuadro;

	public FramePesquisaSprint(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void initComponents() {
		super.initComponents();

		initTelaInfo("Sprints", "Lista de sprints...", "sprint_50.png");
		// The inherited search panel is emptied so the filters can be laid out in a custom two-row
		// grid; the inherited tfSearch and btBuscar are added back below.
		this.panelSearch.removeAll();

		tfDataInicio = new DateChangeInterval();
		// Entries are "value,label" pairs separated by semicolons; getWhere treats value "1" as
		// waiting-or-in-development and the blank value as no status filter, and any other value
		// is compared directly with sp.status.
		tfStatusSprint = new Combo(
				"1,AGUARD. OU DESENV.;AGUARDANDO,AGUARDANDO;DESENVOLVIMENTO,DESENVOLVIMENTO;CONCLUIDO,CONCLUIDO;CANCELADO,CANCELADO; ,-- Todos --;");
		this.table.addMouse2Click(new IChangeSelection() {

			@Override
			public void onChangeSelection() {
				FramePesquisaSprint.this.editarSprint();
			}
		});
		tfProduto = new ProdutoLov(this);
		tfProduto.hideEditButton();
		tfProduto.setPreferredSize(130);
		tfQuadro = new QuadroKanbanLov(this);
		tfQuadro.hideEditButton();
		tfQuadro.setPreferredSize(130);
		this.tfSearch.setPreferredSize(200);

		this.panelSearch.add(Label.with("Busca:"), label().pos(0, 0));
		this.panelSearch.add(this.tfSearch, grid().pos(0, 1));

		this.panelSearch.add(Label.with("Data:"), label().pos(0, 2));
		this.panelSearch.add(this.tfDataInicio, grid().pos(0, 3));
		this.panelSearch.add(Label.with("Status:"), label().pos(0, 4));
		this.panelSearch.add(this.tfStatusSprint, grid().pos(0, 5));
		this.panelSearch.add(this.btBuscar, grid().pos(0, 8));

		this.panelSearch.add(Label.with("Produto:"), label().pos(1, 0));
		this.panelSearch.add(tfProduto, grid().pos(1, 1).west().fill());
		this.panelSearch.add(Label.with("Quadro:"), label().pos(1, 2));
		this.panelSearch.add(tfQuadro, grid().pos(1, 3).west().fill());

		// Changing the product clears the board and limits the board lookup to that product, so
		// the two filters cannot point at a board from another product.
		tfProduto.setiChangeSelection(() -> {
			this.tfQuadro.clear();
			this.tfQuadro.setProduto(tfProduto.getObject());
		});

		this.btNovaSprint = new Botao(this, "Nova Sprint");
		this.btEditarSprint = new Botao(this, "Editar");
		this.btAlterarStatus = new ButtonPopUp(this, "Alterar Status");
		this.btOpcoes = new ButtonPopUp(this, "Opções");

		this.btNovaSprint.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				FramePesquisaSprint.this.novaSprint();
			}
		});

		this.btEditarSprint.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				FramePesquisaSprint.this.editarSprint();
			}
		});

		// Each status item acts only on a single selected sprint; if none is returned the click
		// does nothing, otherwise the status is changed and the table reloaded.
		this.btAlterarStatus.addMenuItem("Cancelar", null, new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Sprint sprint = FramePesquisaSprint.this.table.getOnlySelectedItem();
				if (sprint == null) {
					return;
				}
				FramePesquisaSprint.alterarStatusSprint(FramePesquisaSprint.this, sprint, "CANCELADO");
				FramePesquisaSprint.this.pesquisar();
			}
		});
		this.btAlterarStatus.addMenuItem("Voltar para Aguardando", null, new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Sprint sprint = FramePesquisaSprint.this.table.getOnlySelectedItem();
				if (sprint == null) {
					return;
				}
				FramePesquisaSprint.alterarStatusSprint(FramePesquisaSprint.this, sprint, "AGUARDANDO");
				FramePesquisaSprint.this.pesquisar();
			}
		});
		this.btAlterarStatus.addMenuItem("Desenvolvendo", null, new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Sprint sprint = FramePesquisaSprint.this.table.getOnlySelectedItem();
				if (sprint == null) {
					return;
				}
				FramePesquisaSprint.alterarStatusSprint(FramePesquisaSprint.this, sprint, "DESENVOLVIMENTO");
				FramePesquisaSprint.this.pesquisar();
			}
		});
		this.btAlterarStatus.addMenuItem("Concluído", null, new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Sprint sprint = FramePesquisaSprint.this.table.getOnlySelectedItem();
				if (sprint == null) {
					return;
				}
				FramePesquisaSprint.alterarStatusSprint(FramePesquisaSprint.this, sprint, "CONCLUIDO");
				FramePesquisaSprint.this.pesquisar();
			}
		});
		this.btAlterarStatus.hideNoItens();

		this.btOpcoes.addMenuItem("Bloquear adicionar novos chamados", null, new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				FramePesquisaSprint.this.bloquearLiberarNovosChamados(true);
			}
		});
		this.btOpcoes.addMenuItem("Liberar adicionar novos chamados", null, new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				FramePesquisaSprint.this.bloquearLiberarNovosChamados(false);
			}
		});
		this.btOpcoes.hideNoItens();

		this.panelSouth.setVisible(true);
		this.panelSouth.add(btNovaSprint, grid().pos(0, 0));
		this.panelSouth.add(btEditarSprint, grid().pos(0, 1).west());
		this.panelSouth.add(btAlterarStatus, grid().pos(0, 2).west());
		this.panelSouth.add(btOpcoes, grid().pos(0, 3).west());

		JMenuItem menuItemAtividades = new JMenuItem("Ver Quadro Kanban");
		menuItemAtividades.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				FramePesquisaSprint.this.actionAtividadesProjeto();
			}
		});
		this.table.getPopupMenu().add(menuItemAtividades);

		// These totals sum integer fields under the same header names that updateRenderers later
		// formats with TimerCellRenderer, so renaming a header in getColumnsConfig must be matched
		// here.
		TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horasSprint");
		tc1.setRendered(false);
		this.table.addTotalColumn("Horas Sprint", tc1);
		TotalColumnSomaInteger tc2 = new TotalColumnSomaInteger("horasPrevChamados");
		tc2.setRendered(false);
		this.table.addTotalColumn("HR Prev.", tc2);
		TotalColumnSomaInteger tc3 = new TotalColumnSomaInteger("horasGastas");
		tc3.setRendered(false);
		this.table.addTotalColumn("HR Gastas", tc3);
	}

	/**
	 * Applies the add-ticket block (true) or release (false) to every selected sprint after a
	 * yes/no confirmation, processing them one by one through a Loader.
	 */
	private void bloquearLiberarNovosChamados(final boolean isBloquear) {
		ArrayList<Sprint> sprints = table.getSelectedItens();
		if (sprints.isEmpty()) {
			MessagesDialog.informMessage(this, "Selecione alguma sprint");
			return;
		}
		String msg = "Deseja BLOQUEAR a adição de novos chamados nas sprints selecionadas?";
		if (!isBloquear) {
			msg = "Deseja LIBERAR a adição de novos chamados nas sprints selecionadas?";			
		}
		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", msg)) {
			return;
		}
		Loader loader = new Loader(this, sprints) {
			
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					Sprint s = (Sprint) obj;
					// Reloads the sprint by primary key before changing it, so the update writes
					// current database values rather than the possibly stale table row.
					s = FramePesquisa.with().findByOnlyPrimaryKey(s, Session.getUsuario());
					// The flag is stored as an integer: 1 blocks, 0 releases.
					s.setBloquearAdicaoChamado(isBloquear ? 1 : 0);
					s.setDadosBasicos(Session.getUsuario(), false);
					FramePesquisa.with().update(s, Session.getUsuario());
				}
				catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FramePesquisaSprint.this.window, e);
				}
			}
			public String getStringItem(Object obj, int index) {
				return "Processando...";
			}
			@Override
			public void finish() {
				FramePesquisaSprint.this.pesquisar();
			}
		};
		loader.execute();
	}

	/**
	 * Opens the Kanban board window for the selected sprint and loads its data; a null selection
	 * is passed on as it is.
	 */
	private void actionAtividadesProjeto() {
		Sprint sprint = this.table.getOnlySelectedItem();
		FrameQuadroKanban frame = (FrameQuadroKanban) Application.getOfficeMain().getFrame(FrameQuadroKanban.class,
				this, true);
		frame.setSprint(sprint);
		frame.carregarDadosSprintSelecionada();
	}

	/**
	 * Static so other windows can reuse it; the status string must be one of the values the Combo
	 * uses, such as "CANCELADO" or "CONCLUIDO". Errors are printed and shown in a dialog owned by
	 * the given window, never rethrown.
	 */
	public static void alterarStatusSprint(Window owner, Sprint sprint, String status) {
		if (sprint == null) {
			return;
		}
		try {
			((SprintManager) FacadeFactoryLocal.with(SprintManager.class)).alterarStatusSprint(sprint, status,
					Session.getUsuario());
		}
		catch (RemoteException e) {
			e.printStackTrace();
			MessagesDialog.showException(owner, e);
		}
		catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(owner, e);
		}
	}

	/**
	 * With a board filter set and one sprint selected, that sprint is used as a template: a sprint
	 * ending on day 14 gives a new one starting on day 15, with no end date, no id, the block
	 * cleared and status AGUARDANDO. Otherwise the form opens empty.
	 */
	protected void novaSprint() {
		FrameCadastroSprint fc = new FrameCadastroSprint(this, true);

		if (this.tfQuadro.getObject() != null) {
			Sprint sprint = this.table.getOnlySelectedItem();
			if (sprint != null) {
				// Clearing the id makes the form treat the copy as a new record; this changes the
				// selected table row object itself, which pesquisar then replaces.
				sprint.setIdSprint(null);
				sprint.setDataInicio(DateUtil.adicionaDias(sprint.getDataTermino(), 1));
				sprint.setDataTermino(null);
				sprint.setBloquearAdicaoChamado(0);
				sprint.setStatus("AGUARDANDO");
				fc.setObjeto(sprint);
			}
		}
		this.table.getOnlySelectedItem();
		@SuppressWarnings("unused")
		FrameConfig frameConfig = new FrameConfig(fc);
		this.pesquisar();
	}

	/**
	 * Opens the selected sprint in the modal form; double-clicking a row leads here as well.
	 */
	protected void editarSprint() {
		Sprint sprint = this.table.getOnlySelectedItem();
		if (sprint == null) {
			return;
		}
		FrameCadastroSprint fc = new FrameCadastroSprint(this, true);
		fc.setObjeto(sprint);
		@SuppressWarnings("unused")
		FrameConfig frameConfig = new FrameConfig(fc);
		this.pesquisar();
	}

	protected String getQuery() {
		return new Sprint().toSelect();
	}

	protected String getWhere() {
		// The fragment always starts with " and ", so it is appended after a condition already
		// present in the base query; results are always limited to the session's organization.
		String where = " and sp.id_org = " + Session.getOrganizacao().getId_org() + " ";
		if (!tfStatusSprint.getValue().trim().isEmpty()) {
			// The value "1" expands to both open statuses, e.g. choosing "AGUARD. OU DESENV." adds
			// status in ('AGUARDANDO', 'DESENVOLVIMENTO').
			if (tfStatusSprint.getValue().equals("1")) {
				where += " and sp.status in ('AGUARDANDO', 'DESENVOLVIMENTO') ";
			}
			else {
				where += " and sp.status = '" + tfStatusSprint.getValue() + "' ";
			}
		}
		// The interval filters sp.data_inicio on both ends, inclusive; either end may be left
		// empty on its own.
		if (tfDataInicio.getDataInicio() != null) {
			where += " and sp.data_inicio >= '" + DateUtil.getDateForQuery(tfDataInicio.getDataInicio()) + "' ";
		}
		if (tfDataInicio.getDataFim() != null) {
			where += " and sp.data_inicio <= '" + DateUtil.getDateForQuery(tfDataInicio.getDataFim()) + "' ";
		}
		Produto p = tfProduto.getObject();
		// A product or board without an id adds no condition, the same as having none selected.
		if (p != null && p.getIdProduto() != null) {
			where += " and sp.id_produto = '" + p.getIdProduto() + "' ";
		}
		QuadroKanban q = tfQuadro.getObject();
		if (q != null && q.getIdQuadroKanban() != null) {
			where += " and sp.id_quadro_kanban = '" + q.getIdQuadroKanban() + "' ";
		}
		return where;
	}

	protected String getGroupByDefault() {
		return null;
	}

	protected String getOrderByDefault() {
		// Rows with a product are ordered by product id first; rows without one fall back to their
		// start date, then start date and name break ties.
		return " order by coalesce(sp.id_produto, sp.data_inicio) asc, sp.data_inicio asc, sp.nome asc ";
	}

	/**
	 * Returning null here and for the group-by leaves the query with no limit and no grouping.
	 */
	protected Integer getLimit() {
		return null;
	}

	protected Class<Sprint> getClasse() {
		return Sprint.class;
	}

	protected String[] getFieldsSearch() {
		return new String[]{"sp.id_sprint", "sp.nome", "sp.status", "prod.nome"};
	}

	/**
	 * Each CellConfig is header, property and width; the header texts are the names that
	 * updateFilters, updateRenderers and the total columns look up.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<>(0);
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Sprint", "nome", 240));
		columns.add(new CellConfig("Produto", "_produto", 120));
		columns.add(new CellConfig("Quadro", "_quadro", 160));
		columns.add(new CellConfig("Data Início", "dataInicio", 100));
		columns.add(new CellConfig("Data Término", "dataTermino", 100));
		columns.add(new CellConfig("Status", "status", 110));
		columns.add(new CellConfig("Particip.", "nrParticipantes", 70));
		columns.add(new CellConfig("Hr. Dia", "horasParticipanteDia", 70));
		columns.add(new CellConfig("Dias", "nrDiasUteis", 70));
		columns.add(new CellConfig("Horas Sprint", "horasSprint", 90));
		columns.add(new CellConfig("HR Prev.", "horasPrevChamados", 80));
		columns.add(new CellConfig("HR Gastas", "horasGastas", 80));
		columns.add(new CellConfig("Bloquear Novos Chamados", "bloquearAdicaoChamado", 100));
		columns.add(new CellConfig("Bloquear Reabertura", "bloquearReaberturaChamado", 100));
		columns.add(new CellConfig("ID", "idSprint", 50));
		return columns;
	}

	/**
	 * Renderers are set only for columns present in the table model, so getColumn is called only
	 * with names that exist.
	 */
	public void updateFilters() {

		ArrayList<String> cols = new ArrayList<>();
		cols.addAll(Arrays.asList(this.table.getModelBase().getColumns()));

		if (cols.contains("Status")) {
			this.table.getColumn("Status").setCellRenderer(new StatusSprintCellRenderer());
		}
		if (cols.contains("Bloquear Novos Chamados")) {
			this.table.getColumn("Bloquear Novos Chamados").setCellRenderer(new BooleanCellRenderer());
		}
		if (cols.contains("Bloquear Reabertura")) {
			this.table.getColumn("Bloquear Reabertura").setCellRenderer(new BooleanCellRenderer());
		}
	}

	@Override
	public void updateRenderers() {
		addRendererColumn("Horas Sprint", new TimerCellRenderer());
		addRendererColumn("Hr. Dia", new TimerCellRenderer());
		addRendererColumn("HR Prev.", new TimerCellRenderer());
		addRendererColumn("HR Gastas", new TimerCellRenderer());
	}

	public QuadroKanbanLov getTfQuadro() {
		return tfQuadro;
	}

	public void setTfQuadro(QuadroKanbanLov tfQuadro) {
		this.tfQuadro = tfQuadro;
	}

	/**
	 * Marks the window as available on the web under the given path and module id.
	 */
	public boolean isAvailable() {
		return true;
	}

	public String getRelativePath() {
		return "/projetos/sprint";
	}

	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}

}
