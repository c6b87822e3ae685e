/*
 * Form for registering a support attendant and the product modules it can handle. Saving validates
 * the bound fields, copies them into the SuporteAtendente held by the form, persists it through
 * the shared manager and then queues a processing job for that record. The competency table is
 * kept apart from the save. Adding or removing rows writes each SuporteAtendenteCompetencia
 * straight to persistence and then reloads the table. Adding therefore needs an attendant already
 * held by the form, and listing needs one that has an id.
 */
package director.gui.cadastros.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.consultas.suporte.FrameConsultaSuporteAtendente;
import base.gui.security.GuiSecurity;
import base.manager.job.FilaProcessamentoManager;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.persistencia.tables.suporte.SuporteAtendente;
import base.persistencia.tables.suporte.SuporteAtendenteCompetencia;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.consultas.basicos.FrameConsultaProdutoModulo;
import director.persistencia.tables.basicos.ModuloProduto;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "suporte.atendente.cadastro")
public class FrameSuporteCadastroAtendente extends AbstractFrameCadastro implements IResultConsulta {

	/**
	 * Record being edited; after a save it is replaced by the persisted instance, and the
	 * competency actions read it for the attendant id.
	 */
	private SuporteAtendente suporteAtendente;
	/**
	 * The superclass binds these annotated fields to the named properties; the id is shown but
	 * never editable, and the user must be filled before a save.
	 */
	@Component(value = "idSuporteAtendente", alwaysDisable = true)
	private IntTextField tfIdSuporteAtendente;
	@Component(value = "idUsuario", isObrigatorio = true, messageValidate = "Selecione um usuário")
	private UsuarioDirectorLov tfIdUsuario;
	@Component("status")
	private Combo tfStatus;
	@Component("atendenteChave")
	private Check atendenteChave;
	@Component(value = "idProduto", messageValidate = "Selecione um Produto")
	private ProdutoLov idProduto;

	/**
	 * Built in initComponents rather than bound, because it lists child rows that
	 * listarCompetencias loads separately.
	 */
	private TableBase tbCompetencias;

	public FrameSuporteCadastroAtendente(Window window, boolean isModal) {
		super(window, isModal);
	}

	@Override
	public Object newInstanceObject() {
		return new SuporteAtendente();
	}

	@Override
	public Object getObjeto() {
		return suporteAtendente;
	}

	@Override
	public void setObjeto(Object objeto) {
		this.suporteAtendente = (SuporteAtendente) objeto;
		refreshCampos();
	}

	@Override
	public java.awt.Component getComponentFocusInsertState() {
		return tfIdUsuario;
	}

	@Override
	public java.awt.Component getComponentFocusNormalState() {
		return tfIdUsuario;
	}

	@Override
	public boolean actionSalvar(ActionEvent ae) {
		// Stops before touching the record when a required field such as the user is empty.
		if (!validaCampos()) {
			return false;
		}
		// The record is stored before the job is scheduled, so if scheduling throws, the record is
		// already saved but the method still returns false and shows the error.
		try {
			suporteAtendente = (SuporteAtendente) populaObjeto(suporteAtendente);

			// The returned object replaces the field, so later edits and competency inserts use
			// the persisted state.
			suporteAtendente = (SuporteAtendente) TelaController.getInstance().getManager()
					.insertOrUpdate(suporteAtendente);

			((FilaProcessamentoManager) with(FilaProcessamentoManager.class)).agendarProcessamento(suporteAtendente,
					"FRESH_DESK_AGENTE_CADASTRO",
					FilaProcessamentoPriority.NORMAL, null, Session.getUsuario());

		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.errorMessage(this, e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	public void initComponents() {

		initTelaInfo("Cadastro de Atendentes de Suporte", "Preencha os campos para cadastrar...", "");

		tfIdSuporteAtendente.setPreferredSize(100);
		tfStatus.setPreferredSize(100);
		tfIdUsuario.setPreferredSize(350);

		// Each semicolon-separated pair gives the stored value and then the displayed text; new
		// records start as ATIVO.
		tfStatus.setItens("ATIVO,Ativo;INATIVO,Inativo");
		tfStatus.setValue("ATIVO");

		Panel geral = new Panel();
		// Row counter for the grid; each block advances it by one so the fields stack in order,
		// which puts the competency panel on row 5.
		int line = 0;
		geral.add(new Label("Código:"), label().pos(line, 0));
		geral.add(tfIdSuporteAtendente, grid().pos(line, 1).west());
		geral.add(btConsultar, grid().pos(line, 2).west().width(2));

		line += 1;
		geral.add(new Label("Usuário:"), label().pos(line, 0));
		geral.add(tfIdUsuario, grid().pos(line, 1).west().fill().width(3));

		line += 1;
		geral.add(new Label("Produto:"), label().pos(line, 0));
		geral.add(idProduto, grid().pos(line, 1).west().fill().width(3));

		line += 1;
		geral.add(new Label("Status:"), label().pos(line, 0));
		geral.add(tfStatus, grid().pos(line, 1).west().fill());

		line += 1;
		atendenteChave.setText("Atendente Chave");
		geral.add(atendenteChave, grid().pos(line, 1).west().fill());

		line += 1;
		Panel pnlCompetencias = new Panel("Competências (Módulos)");
		ArrayList<CellConfig> columns = new ArrayList<>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Código", "idSuporteAtendenteCompetencia", 80));
		columns.add(new CellConfig("Produto", "_descricaoProduto", 150));
		columns.add(new CellConfig("Cód. Módulo", "idModuloProduto", 80));
		columns.add(new CellConfig("Módulo", "_descricaoModuloProduto", 200));

		// Columns are keyed by properties of SuporteAtendenteCompetencia, so the product and
		// module descriptions appear beside the module code.
		tbCompetencias = new TableBase(columns, true);
		Scroll scroll = new Scroll(tbCompetencias);
		scroll.setPreferredSize(600, 200);

		Botao btAdicionar = new Botao(this, "Adicionar");
		Botao btRemover = new Botao(this, "Remover");

		btAdicionar.addActionListener(new AbstractAction() {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				addCompetencia();
			}
		});

		btRemover.addActionListener(new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				removerCompetencia();

			}
		});
		pnlCompetencias.add(scroll, grid().pos(0, 0).width(2).expandAll());
		pnlCompetencias.add(btAdicionar, grid().pos(1, 0).west());
		pnlCompetencias.add(btRemover, grid().pos(1, 1).west());

		geral.add(pnlCompetencias, grid().pos(line, 1).fill().width(3).expandHorizontal());

		panelCenter.add(geral);
		this.setResizable(false);
	}

	protected void removerCompetencia() {

		// The confirmation comes first, so it is asked even when no row is selected; the empty
		// check below then returns without changes.
		if (!MessagesDialog.confirmMessageSimNao(this, "Remover",
				"Deseja realmente remover as competências selecionadas?")) {
			return;
		}
		ArrayList<SuporteAtendenteCompetencia> competencias = tbCompetencias.getSelectedItens();

		if (Validate.isEmpty(competencias)) {
			return;
		}
		// Each row is deleted on its own; a failure is only printed, the loop goes on, and the
		// reload shows which rows remain.
		for (SuporteAtendenteCompetencia competencia : competencias) {
			try {
				with().delete(competencia, Session.getUsuario());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		listarCompetencias();
	}

	protected void addCompetencia() {

		// New rows need the attendant id, so the module search does not open until the form holds
		// an attendant.
		if (suporteAtendente == null) {
			MessagesDialog.informMessage(this, "Selecione um Atendente");
			return;
		}

		IResultConsulta ic = new IResultConsulta() {

			@Override
			public void resultConsulta(Object obj) {
				// Multiple selection is turned on below, so the result arrives as a list; each
				// chosen module becomes one competency row for this attendant, and a failed insert
				// skips only that module.
				@SuppressWarnings("unchecked")
				ArrayList<ModuloProduto> dados = (ArrayList<ModuloProduto>) obj;

				for (ModuloProduto mp : dados) {

					SuporteAtendenteCompetencia sac = new SuporteAtendenteCompetencia();
					sac.setIdSuporteAtendente(suporteAtendente.getIdSuporteAtendente());
					sac.setIdModuloProduto(mp.getIdModuloProduto());

					sac.setDadosBasicos(Session.getUsuario(), true);
					try {
						with().insert(sac, Session.getUsuario());
					} catch (RemoteException e) {
						e.printStackTrace();
					} catch (GenericException e) {
						e.printStackTrace();
					}
				}

			}
		};
		FrameConsultaProdutoModulo frame = new FrameConsultaProdutoModulo(this, true, ic);
		frame.setMultipleSelection(true);
		new FrameConfig(this, frame);

		// Reloads from persistence so the table shows the rows the callback inserted.
		listarCompetencias();
	}

	public void consultar() {
		FrameConsultaSuporteAtendente frame = new FrameConsultaSuporteAtendente(this, true);
		// Runs the search before showing the dialog, so it opens with results already listed.
		frame.getFramePesquisa().pesquisar();
		GuiSecurity.show(this, frame);
		listarCompetencias();
	}

	private void listarCompetencias() {

		// An unsaved attendant has no id yet, so there is nothing to list and the table is left as
		// it is.
		if (suporteAtendente == null || suporteAtendente.getIdSuporteAtendente() == null) {
			return;
		}
		try {
			SuporteAtendenteCompetencia sac = new SuporteAtendenteCompetencia();
			sac.setIdSuporteAtendente(suporteAtendente.getIdSuporteAtendente());
			ArrayList<SuporteAtendenteCompetencia> competencias = (ArrayList<SuporteAtendenteCompetencia>) with()
					.findByOthersFields(sac, Session.getUsuario(), null, " _descricaoProduto ", null);

			// The table is filled on the Swing event thread, where Swing components are meant to
			// be changed.
			SwingUtilities.invokeLater(() -> {
				tbCompetencias.setDados(competencias);
				tbCompetencias.updateUI();
			});

		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}

	}

}
