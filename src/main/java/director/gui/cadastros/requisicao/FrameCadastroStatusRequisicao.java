/*
 * Swing form for editing one requisition status record. The annotated component fields hold its
 * description, type, colour, option flags, support settings and the follow-up statuses used for
 * automatic forwarding, and initComponents lays them out as a header above four tabs. The record
 * being edited lives in statusRequisicao, which setObjeto sets and getObjeto returns. Every sector
 * action needs that record to have an id. The Setores tab manages link rows between the status and
 * sectors: selecting the tab loads them, Adicionar opens a multi-select lookup of unlinked sectors
 * and inserts one link per pick, and Remover deletes the selected links in a loader and then
 * reloads the list.
 */
package director.gui.cadastros.requisicao;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;
import base.gui.consultas.basicos.FrameConsultaSetor;
import base.persistencia.tables.basicos.Setor;
import base.security.Session;

import director.gui.components.lov.StatusRequisicaoLov;
import director.gui.consultas.requisicao.FrameConsultaStatusRequisicao;
import director.persistencia.tables.basicos.StatusRequisicao;
import director.persistencia.tables.basicos.StatusRequisicaoSetor;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.combo.ComboStatus;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

/**
 * Access to this form is checked against the FORM permission named here.
 */
@Permissao(type = "FORM", value = "cadastro.status.requisicao")
public class FrameCadastroStatusRequisicao extends AbstractFrameCadastro implements IWebAvailable {

	/**
	 * Null until setObjeto receives a StatusRequisicao; a record whose id is null counts as
	 * unsaved, and the sector actions below refuse to run for it.
	 */
	private StatusRequisicao statusRequisicao;

	/**
	 * Flagged alwaysDisable, so the generated id is shown but never typed by the user.
	 */
	@Component(value = "idStatusRequisicao", alwaysDisable = true)
	private IntTextField tfIdStatusRequisicao;

	/**
	 * messageValidate gives the text shown when this field fails validation; Cor carries one too,
	 * and both of their labels are marked with an asterisk.
	 */
	@Component(value = "descricao", messageValidate = "Informe a descrição")
	private TextField tfDescricao;

	@Component("tipo")
	private Combo tfTipo;

	@Component(value = "cor", messageValidate = "Informe a cor")
	private ColorComponent tfCor;

	@Component("permiteEncaminhar")
	private Check tfPermiteEncaminhar;

	@Component("definirStatusInicial")
	private Check tfDefinirStatusInicial;

	@Component("contabilizaHoras")
	private Check tfContabilizaHoras;

	@Component("agendamentoContato")
	private Check tfAgendamentoContato;

	@Component("correcao")
	private Check tfCorrecao;
	
	@Component("bugVersao")
	private Check tfBugVersao;
	
	@Component("disponivelParaBuild")
	private Check tfDisponivelParaBuild;

	@Component("faseKanban")
	private Combo tfFaseKanban;

	/**
	 * The four forwarding targets are chosen from a status lookup and shown in the Encaminhamentos
	 * automáticos box of the Automação - Workflow tab.
	 */
	@Component("idStatusRequisicaoEncaminhamentoPosRelease")
	private StatusRequisicaoLov tfidStatusRequisicaoEncaminhamentoPosRelease;

	@Component("idStatusRequisicaoEncaminhamentoPosAtualizacao")
	private StatusRequisicaoLov tfidStatusRequisicaoEncaminhamentoPosAtualizacao;
	
	@Component("idStatusRequisicaoEncaminhamentoPosInteracaoCliente")
	private StatusRequisicaoLov tfidStatusRequisicaoEncaminhamentoPosInteracaoCliente;

	/**
	 * This and the next lookup each sit alone in a titled box whose caption explains when the
	 * forwarding applies.
	 */
	@Component("idStatusChamadoDevAposTicketAvaliacaoCliente")
	private StatusRequisicaoLov idStatusChamadoDevAposTicketAvaliacaoCliente;

	@Component("idStatusTicketAposAtualizacaoChamado")
	private StatusRequisicaoLov idStatusTicketAposAtualizacaoChamado;

	@Component("idStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento")
	private StatusRequisicaoLov idStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento;

	@Component("notificarCliente")
	private Check notificarCliente;

	@Component("prazoEmDiasNotificacao")
	private IntTextField prazoEmDiasNotificacao;

	@Component("concluirTicketAutomaticamente")
	private Check concluirTicketAutomaticamente;

	@Component("diasParaConcluirTicketAutomaticamente")
	private IntTextField diasParaConcluirTicketAutomaticamente;
	
	@Component("permiteInteracaoUsuarioCentralSuporte")
	private Check permiteInteracaoUsuarioCentralSuporte;
	
	@Component("sinalizarParaAgendarAtualizacao")
	private Check sinalizarParaAgendarAtualizacao;
	
	@Component("utilizavelApenasRequisicaoTipoChamado")
	private Check tfUtilizavelApenasRequisicaoTipoChamado;

	@Component("registrarAtualizacaoCliente")
	private Check tfRegistrarAtualizacaoCliente;

	@Component("status")
	private ComboStatus status;

	/**
	 * Holds StatusRequisicaoSetor link rows; it is built in initComponents, filled by
	 * actionListarSetores and read for the selection by actionRemoverSetor.
	 */
	private TableBase tbSetores;

	private Botao btAddSetor;

	private Botao btRemoverSetor;

	public FrameCadastroStatusRequisicao(Window w, boolean modal) {
		super(w, modal);
	}

	@Override
	public void initComponents() {

		// Sets the window header: title, subtitle and icon file name.
		this.initTelaInfo("Cadastro de Status Requisição", "Informe os dados do status...", "status_requisicao_40.png");

		/**
		 * Centro da Tela
		 */
		tfIdStatusRequisicao.setPreferredSize(100);

		tfDescricao.setPreferredSize(500);

		tfTipo.setPreferredSize(100);

		tfCor.setPreferredSize(new Dimension(150, 25));

		tfPermiteEncaminhar.setText("Permite Encaminhamento");
		tfDefinirStatusInicial.setText("Definir como status inicial ao cadastrar uma requisição");
		tfContabilizaHoras.setText("Contabiliza Horas de Trabalho");
		tfAgendamentoContato.setText("Agendamento de Contato");
		tfCorrecao.setText("Correção");
		tfBugVersao.setText("Bug Versão");
		tfDisponivelParaBuild.setText("Disponível para release.");
		sinalizarParaAgendarAtualizacao.setText("Sinalizar usuário durante o agendamento de atualização.");
		notificarCliente.setText("Notificar Cliente.");
		concluirTicketAutomaticamente.setText("Ativar conclusão automática de tickets");
		permiteInteracaoUsuarioCentralSuporte
				.setText("Permite interação dos usuários via central de suporte");

		diasParaConcluirTicketAutomaticamente.setPreferredSize(60);
		prazoEmDiasNotificacao.setPreferredSize(40);
		tfUtilizavelApenasRequisicaoTipoChamado.setText("Utilizável apenas com requisições do tipo 'Chamado'.");
		tfRegistrarAtualizacaoCliente.setText("Registrar atualização no cliente (automação).");

		// Items are value,label pairs separated by semicolons; the first value is a single space
		// and is displayed as -- Nenhum --.
		tfFaseKanban.setItens(" ,-- Nenhum --;AGUARDANDO,AGUARDANDO;DESENVOLVENDO,DESENVOLVENDO;TESTANDO,TESTANDO;CONCLUIDO,CONCLUIDO");

		// Uses the same value,label pair format, with NAO_INFORMADO displayed as NENHUM.
		tfTipo.setItens(
				"NAO_INFORMADO,NENHUM;PENDENTE_EMPRESA,PENDENTE EMPRESA;CONCLUIDO,CONCLUÍDO;CANCELADO, CANCELADO;TESTE, TESTE;TREINAMENTO, TREINAMENTO");

		// Two columns: a row number bound to $nr with width 50, and the sector bound to _setor
		// with width 180.
		ArrayList<CellConfig> columns = new ArrayList<>();

		columns.add(new CellConfig("Nr.", "$nr", 50));

		columns.add(new CellConfig("Setor", "_setor", 180));

		tbSetores = new TableBase(columns, true);

		Scroll scroll = new Scroll(tbSetores);
		scroll.setPreferredSize(200, 120);

		btAddSetor = new Botao(this, "Adicionar");

		// Both buttons only delegate to their action methods, which do their own guard checks.
		btAddSetor.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				actionAddSetor();
			}
		});

		btRemoverSetor = new Botao(this, "Remover");

		btRemoverSetor.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				actionRemoverSetor();
			}
		});

		// A single row counter is shared by several panels and never reset, so later panels start
		// their rows at whatever index the previous one reached.
		int line = 0;

		Panel panelGeral = new Panel();

		Panel panelDadosBasicos = new Panel();

		panelDadosBasicos.add(Label.with("Cor:*"), label().pos(line, 0));

		panelDadosBasicos.add(tfCor, grid().pos(line, 1).west());

		panelDadosBasicos.add(Label.with("Fase Kanban:"), label().pos(line, 2));

		panelDadosBasicos.add(tfFaseKanban, grid().pos(line, 3).west().fill());

		// This empty panel takes the spare width, which pushes the Status label and combo to the
		// right edge of the row.
		panelDadosBasicos.add(new Panel(), grid().pos(line, 4).west().fill().expandHorizontal());

		panelDadosBasicos.add(Label.with("Status:*"), label().pos(line, 5));

		panelDadosBasicos.add(status, grid().pos(line, 6).west());

		// Each option check spans six columns in column 1, one row per check.
		Panel popcoes = new Panel("Opções");

		popcoes.add(tfPermiteEncaminhar, grid().pos(line, 1).west().width(6));

		// Filler that takes the spare width so the checks stay packed to the left.
		popcoes.add(new Panel(), grid().pos(line, 2).fill().expandHorizontal());

		line++;

		popcoes.add(tfDefinirStatusInicial, grid().pos(line, 1).west().width(6));

		line++;

		popcoes.add(tfContabilizaHoras, grid().pos(line, 1).west().width(6));

		line++;

		popcoes.add(tfAgendamentoContato, grid().pos(line, 1).west().width(6));

		line++;

		popcoes.add(tfCorrecao, grid().pos(line, 1).west().width(6));

		line++;

		popcoes.add(tfBugVersao, grid().pos(line, 1).west().width(6));

		line++;

		popcoes.add(tfDisponivelParaBuild, grid().pos(line, 1).west().width(6));

		line++;

		popcoes.add(sinalizarParaAgendarAtualizacao, grid().pos(line, 1).west().width(6));

		line++;

		popcoes.add(tfUtilizavelApenasRequisicaoTipoChamado, grid().pos(line, 1).west().width(6));
		line++;
		popcoes.add(tfRegistrarAtualizacaoCliente, grid().pos(line, 1).west().width(6));
		line++;

		// The Geral tab stacks the basic data row above the Opções box.
		panelGeral.add(panelDadosBasicos, grid().pos(0, 0).expandHorizontal().fill());

		panelGeral.add(popcoes, grid().pos(1, 0).expandHorizontal().fill());

		line++;

		Panel panelSuporte = new Panel();

		// Support rows continue from the shared counter; width 3 lets each check span the label,
		// field and dias. columns of the row below.
		panelSuporte.add(notificarCliente, grid().pos(line, 1).west().width(3));

		line++;

		panelSuporte.add(concluirTicketAutomaticamente, grid().pos(line, 1).west().width(3));

		line++;

		panelSuporte.add(permiteInteracaoUsuarioCentralSuporte, grid().pos(line, 1).west().width(3));

		line++;

		// The day-count field sits between the two labels so the row reads as one sentence.
		panelSuporte.add(Label.with("Concluir o chamado automáticamente em"), grid().pos(line, 1).west());

		panelSuporte.add(diasParaConcluirTicketAutomaticamente, grid().pos(line, 2).west());

		panelSuporte.add(Label.with("dias."), grid().pos(line, 3).west().expandHorizontal());

		line++;

		// Expanding filler in the last row takes the leftover space and keeps the rows above it at
		// the top.
		panelSuporte.add(new Panel(), grid().pos(line, 0).west().expandAll().width(4));

		Panel panelAutomacao = new Panel();

		Panel pencaminhamento = new Panel("Encaminhamentos automáticos");

		// This box uses fixed row indices 0 to 3, so the counter increments here do not affect its
		// layout.
		pencaminhamento.add(Label.with("Depois da release:"), label().pos(0, 0));

		pencaminhamento.add(tfidStatusRequisicaoEncaminhamentoPosRelease,
				grid().pos(0, 1).fill().expandHorizontal());

		line++;

		pencaminhamento.add(Label.with("Depois da atualização:"), label().pos(1, 0));

		pencaminhamento.add(tfidStatusRequisicaoEncaminhamentoPosAtualizacao,
				grid().pos(1, 1).fill().expandHorizontal());

		line++;
		
		pencaminhamento.add(Label.with("Depois da Interação Cliente:"), label().pos(2, 0));

		pencaminhamento.add(tfidStatusRequisicaoEncaminhamentoPosInteracaoCliente,
				grid().pos(2, 1).fill().expandHorizontal());
		
		pencaminhamento.add(Label.with("Depois de abrir para o dev:"), label().pos(3, 0));

		pencaminhamento.add(idStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento,
				grid().pos(3, 1).fill().expandHorizontal());

		panelAutomacao.add(pencaminhamento, grid().pos(0, 0).expandHorizontal().fill());

		Panel panelStatusChamadoDevAposTicketAvaliacaoCliente = new Panel(
				"Ao enviar o Ticket para avaliação, deve-se encaminhar o chamado associado do DEV para:");

		panelStatusChamadoDevAposTicketAvaliacaoCliente.add(idStatusChamadoDevAposTicketAvaliacaoCliente,
				grid().pos(0, 0).expandHorizontal().fill());

		Panel panelStatusTicketAposAtualizacaoChamado = new Panel(
				"Após atualização do chamado do DEV no cliente, deve-se encaminhar o Ticket associado para:");

		panelStatusTicketAposAtualizacaoChamado.add(idStatusTicketAposAtualizacaoChamado,
				grid().pos(0, 0).expandHorizontal().fill());

		panelAutomacao.add(panelStatusChamadoDevAposTicketAvaliacaoCliente,
				grid().pos(1, 0).expandHorizontal().fill());

		panelAutomacao.add(panelStatusTicketAposAtualizacaoChamado, grid().pos(2, 0).expandHorizontal().fill());

		Panel psetor = new Panel();

		// The table spans both button columns and takes all extra space; the buttons share the row
		// beneath it.
		psetor.add(scroll, grid().pos(0, 0).width(2).fill().expandAll());

		psetor.add(btAddSetor, grid().pos(1, 0).west());

		psetor.add(btRemoverSetor, grid().pos(1, 1).west());

		Tabbed tab = new Tabbed();

		tab.addTab("Geral", panelGeral);

		tab.addTab("Suporte", panelSuporte);

		tab.addTab("Automação - Workflow", panelAutomacao);

		tab.addTab("Setores", psetor);

		// Sector links are loaded only when their tab is shown, not when a record is loaded.
		tab.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {

				// Matches the tab by title, so renaming the Setores tab stops the list from
				// loading.
				if ("Setores".equals(tab.getTitleAt(tab.getSelectedIndex()))) {
					actionListarSetores();
				}
			}
		});

		// Header with code, query button, description and type, placed above the tabs.
		Panel panel = new Panel();

		panel.add(Label.with("Código:"), label().pos(line, 0));

		panel.add(tfIdStatusRequisicao, grid().pos(line, 1));

		panel.add(btConsultar, grid().pos(line, 2).west());

		line++;

		panel.add(Label.with("Descrição:*"), label().pos(line, 0));

		panel.add(tfDescricao, grid().pos(line, 1).width(2).fill().expandHorizontal());

		line++;

		panel.add(Label.with("Tipo:"), label().pos(line, 0));

		panel.add(tfTipo, grid().pos(line, 1).width(2).fill().expandHorizontal());

		line++;

		Panel center = new Panel();

		center.add(panel, grid().pos(0, 0));

		center.add(tab, grid().pos(1, 0).expandHorizontal().fill());

		// panelCenter comes from AbstractFrameCadastro; the combined layout fills it.
		panelCenter.add(center, grid().pos(0, 0).expandAll().fill());

	}

	/**
	 * Reloads the sector links of the current status into tbSetores.
	 */
	private void actionListarSetores() {

		// Returns without querying for an unsaved status, because link rows are keyed by the
		// status id.
		if (statusRequisicao == null || statusRequisicao.getIdStatusRequisicao() == null) {
			return;
		}

		// Cleared before the query, so a failed query leaves the table empty instead of showing
		// old rows.
		tbSetores.clear();

		try {

			// The probe object sets only the status id, so findByOthersFields returns the links of
			// that status.
			StatusRequisicaoSetor srs = new StatusRequisicaoSetor();

			srs.setIdStatusRequisicao(statusRequisicao.getIdStatusRequisicao());

			ArrayList<StatusRequisicaoSetor> setores = with().findByOthersFields(srs, Session.getUsuario());

			tbSetores.setDados(setores);

		} catch (Exception e) {
			// Errors are only printed; the user sees an empty table.
			e.printStackTrace();
		}
	}

	/**
	 * Opens a sector lookup and inserts one link row per chosen sector.
	 */
	private void actionAddSetor() {

		if (statusRequisicao == null || statusRequisicao.getIdStatusRequisicao() == null) {
			MessagesDialog.informMessage(this, "Selecione um status de requisição");
			return;
		}

		FrameConsultaSetor frame = new FrameConsultaSetor(this, true, new IResultConsulta() {

			@Override
			public void resultConsulta(Object obj) {

				// With multiple selection turned on below, the lookup hands back a list of Setor
				// rather than a single one.
				ArrayList<Setor> setores = (ArrayList<Setor>) obj;

				for (Setor setor : setores) {

					StatusRequisicaoSetor srs = new StatusRequisicaoSetor();

					srs.setIdStatusRequisicao(statusRequisicao.getIdStatusRequisicao());
					srs.setIdSetor(setor.getIdSetor());

					// Fills the audit fields from the session user before the insert.
					srs.setDadosBasicos(Session.getUsuario(), true);

					// Each insert has its own try, so one failing sector does not stop the rest of
					// the list.
					try {

						FrameCadastroStatusRequisicao.with().insert(srs, Session.getUsuario());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}) {

			@Override
			protected String getWhere() {

				// The string "null" would be produced by concatenating a null reference, so a null
				// clause is turned into an empty string before appending.
				String where = super.getWhere();

				if (where == null) {
					where = "";
				}

				// Only sectors not yet linked to this status
				where = where + " and not exists("
						+ "select \tsrs.id_setor from \ttb_status_requisicao_setor srs where "
						+ "\tsrs.id_setor = s.id_setor " + "\tand srs.id_status_requisicao = '"
						+ statusRequisicao.getIdStatusRequisicao() + "' " + ")";

				return where;

			}

		};

		// Must be set before the frame is shown so the callback receives a list.
		frame.setMultipleSelection(true);

		new FrameConfig(this, frame);

	}

	/**
	 * Deletes the selected link rows after confirmation, then reloads the table.
	 */
	private void actionRemoverSetor() {

		if (statusRequisicao == null || statusRequisicao.getIdStatusRequisicao() == null) {
			MessagesDialog.informMessage(this, "Selecione um status de requisição");
			return;
		}

		// The selection is captured before the dialog, and the loader deletes exactly that list.
		ArrayList<StatusRequisicaoSetor> setores = tbSetores.getSelectedItens();

		if (setores.isEmpty()) {
			MessagesDialog.informMessage(this, "Selecione os setores para remover");
			return;
		}

		// A No answer ends the action without changing anything.
		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja remover os setores selecionados?")) {
			return;
		}

		Loader loader = new Loader(this) {

			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					// All selected links are removed in a single deleteAll call; a failure is
					// shown in an exception dialog.
					FrameCadastroStatusRequisicao.with().deleteAll(setores, Session.getUsuario());
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FrameCadastroStatusRequisicao.this.window, e);
				}
			}

			// Progress text shown while the delete runs.
			public String getStringItem(Object obj, int index) {
				return "Removendo...";
			}

			@Override
			public void finish() {
				// Reloads from storage so the table shows the rows that really remain.
				actionListarSetores();
			}
		};

		loader.execute();
	}

	@Override
	public StatusRequisicao getObjeto() {
		return statusRequisicao;
	}

	@Override
	public void setObjeto(Object objeto) {

		// Any argument that is not a StatusRequisicao, null included, clears the current record
		// before the fields refresh.
		statusRequisicao = null;

		if (objeto instanceof StatusRequisicao) {
			statusRequisicao = (StatusRequisicao) objeto;
		}

		this.refreshCampos();
	}

	@Override
	public void consultar() {
		// Opens the status lookup modally; picking a record is handled by that lookup.
		new FrameConfig(new FrameConsultaStatusRequisicao(this, true));
	}

	@Override
	public Object newInstanceObject() {
		return new StatusRequisicao();
	}

	/**
	 * Focus goes to the description when inserting, and to the query button otherwise.
	 */
	@Override
	public java.awt.Component getComponentFocusInsertState() {
		return this.tfDescricao;
	}

	@Override
	public java.awt.Component getComponentFocusNormalState() {
		return this.btConsultar;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	/**
	 * Path and module id under which the form is exposed on the web.
	 */
	@Override
	public String getRelativePath() {
		return "/projetos/status-requisicao";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
