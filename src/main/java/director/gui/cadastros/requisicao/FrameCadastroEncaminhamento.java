/*
 * Dialog that forwards one or more Requisicao records to a new status and user, with an HTML note
 * and, for some statuses, a recontact date. initComponents builds the form, and the constructors
 * then store the requisitions and call initPanelEncAnterior. For a single requisition, that method
 * loads its latest Encaminhamento and shows the minutes spent on it. On save, populaObjeto copies
 * the form into a new Encaminhamento and writes those minutes onto the previous one.
 * insertOrUpdate then inserts one record per requisition, updates the previous one and queues a
 * FRESH_DESK_ENCAMINHAMENTO job for each insert.
 */
package director.gui.cadastros.requisicao;

import base.gui.cadastros.FrameCadastroModelo2;
import base.manager.config.ApplicationBaseManager;
import base.manager.job.FilaProcessamentoManager;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;

import director.gui.components.lov.StatusRequisicaoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.StatusRequisicao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

public class FrameCadastroEncaminhamento extends FrameCadastroModelo2 {

	private ArrayList<Requisicao> requisicoes;
	/**
	 * Latest Encaminhamento of the single requisition, set only when it counts hours; when not
	 * null, its hours are saved together with the new records.
	 */
	private Encaminhamento ultimoEncaminhamento;
	/**
	 * Set to true after the first successful insert, so callers can tell whether anything was
	 * saved even if a later insert failed.
	 */
	private boolean isSalvo;

	private StatusRequisicaoLov tfStatus;
	private UsuarioDirectorLov tfUsuario;
	private HtmlEditor tfObservacao;
	private Panel panelEnc;
	private TextField tfUsuarioEncAnterior;
	private TextField tfStatusEncAnterior;
	private TimerTextField tfHorasEncAnterior;


	private SQLData tfDataRetornoContato;
	
	public FrameCadastroEncaminhamento(Window w, boolean modal,ArrayList<Requisicao> requisicoes) {
		super(w, modal);
		this.requisicoes = requisicoes;
		initPanelEncAnterior();
	}

	/**
	 * tfStatus and tfUsuario are created only in initComponents, so these calls rely on them
	 * already existing once super(w, modal) returns.
	 */
	public FrameCadastroEncaminhamento(Window w, boolean modal,ArrayList<Requisicao> requisicoes,StatusRequisicao status,Usuario usuario) {
		super(w, modal);
		this.requisicoes = requisicoes;
		tfStatus.setObject(status);
		tfUsuario.setObject(usuario);
		initPanelEncAnterior();
	}

	@Override
	public void initComponents() {
		initTelaInfo("Encaminhamento Requisição",
				"Informe os dados do encaminhamento...",
				"encaminhamento_40.png");

		// The recontact date is enabled only when the chosen status has agendamentoContato equal
		// to 1; a null selection disables it. Its value is not cleared, but populaObjeto ignores
		// it unless the status still asks for it.
		tfStatus = new StatusRequisicaoLov(){
			@Override
			public void eventSelection(Object objeto) {
				super.eventSelection(objeto);
				StatusRequisicao sr = (StatusRequisicao) objeto;
				if(sr != null && sr.getAgendamentoContato() != null && sr.getAgendamentoContato() == 1) {
					tfDataRetornoContato.setState(true);
				} else {
					tfDataRetornoContato.setState(false);
				}
			}
		};
		tfUsuario = new UsuarioDirectorLov(this);
		tfObservacao = new HtmlEditor();

		tfUsuarioEncAnterior = new TextField();
		tfStatusEncAnterior = new TextField();
		tfHorasEncAnterior = new TimerTextField();

		tfDataRetornoContato = new SQLData();
		
		Panel panel = new Panel();
		
		tfStatus.setPreferredSize(350, 23);
		tfUsuario.setPreferredSize(350, 23);
		tfObservacao.setPreferredSize(new Dimension(500, 300));

		panel.add(new Label("Status:"), label().line(0).col(0));
		panel.add(tfStatus, grid().line(0).col(1).west().fill().expandHorizontal());
		panel.add(new Label("Usuário:"), label().line(1).col(0));
		panel.add(tfUsuario, grid().line(1).col(1).west().fill().expandHorizontal());
		panel.add(new Label("Data Recontato:"),label().line(2).col(0));
		panel.add(tfDataRetornoContato,grid().line(2).col(1).west());
		tfDataRetornoContato.setState(false);
		
		
		
		// Read-only summary of the previous forwarding. It stays hidden until initPanelEncAnterior
		// finds one that counts hours.
		panelEnc = new Panel("Horas Gastas Última Atividade");
		tfUsuarioEncAnterior.setState(false);
		tfUsuarioEncAnterior.setBackground(Color.WHITE);
		tfUsuarioEncAnterior.setWidth(200);
		tfStatusEncAnterior.setState(false);
		tfStatusEncAnterior.setBackground(Color.WHITE);
		tfStatusEncAnterior.setWidth(200);
		panelEnc.add(new Label("Usuário:"), grid().line(0).col(0));
		panelEnc.add(tfUsuarioEncAnterior, grid().line(0).col(1));
		panelEnc.add(new Label("Status:"), grid().line(0).col(2));
		panelEnc.add(tfStatusEncAnterior, grid().line(0).col(3));
		panelEnc.add(new Label("Horas:"), grid().line(2).col(0));
		panelEnc.add(tfHorasEncAnterior, grid().line(2).col(1).west());
		panel.add(panelEnc, grid().line(3).col(1).both());

		panel.add(new Label("Observação:"),	label().line(4).col(0).northEast());
		panel.add(tfObservacao, grid().line(4).col(1));
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().margin(5).expandAll());
		
	}
	
	/**
	 * Resets the summary first, so calling this again after setRequisicoes hides stale data. With
	 * zero or several requisitions, nothing is loaded and no hours are recorded.
	 */
	public void initPanelEncAnterior() {
		ultimoEncaminhamento = null;
		panelEnc.setVisible(false);
		if(requisicoes != null && requisicoes.size() == 1) {
			Requisicao req = requisicoes.get(0);
			Encaminhamento enc = new Encaminhamento();
			enc.setIdRequisicao(req.getIdRequisicao());
			try {
				// Asks for the requisition's forwardings ordered by e.id_encaminhamento descending
				// and keeps the first, which is the one with the highest id.
				ArrayList<Encaminhamento> encs = (ArrayList<Encaminhamento>) with().findByOthersFields(enc, Session.getUsuario(),""," e.id_encaminhamento desc ",1);
				if(encs.size() > 0) {
					enc = encs.get(0);
					// Only forwardings whose _contabilizaHoras is exactly 1 are kept. Otherwise
					// ultimoEncaminhamento stays null and the panel stays hidden.
					if(enc.get_contabilizaHoras() != null && enc.get_contabilizaHoras() == 1) {
						java.sql.Date serverDate = ((ApplicationBaseManager) with(ApplicationBaseManager.class)).getCurrentSQLDate();

						ultimoEncaminhamento = enc;
						tfUsuarioEncAnterior.setValue(ultimoEncaminhamento.get_usuarioNovo());
						tfStatusEncAnterior.setValue(ultimoEncaminhamento.get_statusNovo());
						tfStatusEncAnterior.setBackground(ColorComponent.getColorByCor(ultimoEncaminhamento.get_corStatusNovo()));


						// Elapsed minutes are filled in only when the previous forwarding happened
						// on the server's current date. On other days the field is left for the
						// user to type.
						if(ultimoEncaminhamento.getDataEncaminhamento() != null && DateUtil.compareOnlyDates(ultimoEncaminhamento.getDataEncaminhamento(), serverDate) == 0) {
							Timestamp dataHoje = ((ApplicationBaseManager) with(ApplicationBaseManager.class)).getCurrentTimestampServer();
							Timestamp dataUltimoEnc = ultimoEncaminhamento.getDataEncaminhamento();
							// Uses server time for both ends, with integer division truncating.
							// Example: a forwarding at 09:15:40 checked at 11:45:10 gives
							// 8,970,000 ms, 8,970 s and 149 minutes.
							int min = (int)((dataHoje.getTime() - dataUltimoEnc.getTime()) / 1000 / 60);
							tfHorasEncAnterior.setValue(min);
						}
						panelEnc.setVisible(true);
						panelCenter.updateUI();

					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Returns false after showing the exception at the first failing requisition; earlier inserts
	 * and their queued jobs remain. With no requisitions nothing is saved, but the dialog still
	 * closes and returns true.
	 */
	@Override
	public boolean insertOrUpdate() {
		Encaminhamento enc = (Encaminhamento) populaObjeto(new Encaminhamento());
		if(enc != null && enc.getRequisicoes() != null && enc.getRequisicoes().size() > 0) {
			// one encaminhamento is inserted per requisicao
			for (Requisicao req : enc.getRequisicoes()) {
				// The same object is reused for each requisition, so the id is cleared each time
				// to make every call insert a new row.
				enc.setIdEncaminhamento(null);
				enc.setIdRequisicao(req.getIdRequisicao());
				try {
					enc = (Encaminhamento) with().insert(enc, Session.getUsuario());
					// ultimoEncaminhamento is set only when there is exactly one requisition, so
					// this update happens at most once. getHoras is non-null only if populaObjeto
					// copied a value into it.
					if(ultimoEncaminhamento != null && ultimoEncaminhamento.getHoras() != null) {
						with().update(ultimoEncaminhamento, Session.getUsuario());

					}
					isSalvo = true;
					
					FilaProcessamentoManager fm = (FilaProcessamentoManager) with(FilaProcessamentoManager.class);
					// Queued with the record returned by insert, so the job sees the stored
					// Encaminhamento.
					fm.agendarProcessamento(enc, "FRESH_DESK_ENCAMINHAMENTO", FilaProcessamentoPriority.NORMAL, null, Session.getUsuario());
					
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(this, e);
					return false;
				}

			}

		}
		this.dispose();
		return true;
	}

	/**
	 * Checks run in a fixed order, status, then user, then recontact date, and focus moves to the
	 * first missing field. The inherited checks run only after all three pass.
	 */
	@Override
	protected boolean validaCampos() {
		if(tfStatus.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe o status");
			tfStatus.requestFocusComponent();
			return false;
		}
		if(tfUsuario.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe o usuario");
			tfUsuario.requestFocusComponent();
			return false;
		}
		if(tfStatus.getObject().getAgendamentoContato() != null && tfStatus.getObject().getAgendamentoContato() == 1 && tfDataRetornoContato.getValue() == null) {
			MessagesDialog.informMessage(this, "Informe a data de retorno do contato");
			tfDataRetornoContato.requestFocusComponent();
			return false;
		}

		return super.validaCampos();
	}

	@Override
	public Component getComponentFocusInsertState() {
		return tfStatus.getComponentEditor();
	}

	@Override
	public Component getComponentFocusNormalState() {
		return tfStatus.getComponentEditor();
	}

	/**
	 * Expects tfStatus and tfUsuario to hold objects, which validaCampos enforces; with either
	 * empty, this throws NullPointerException.
	 */
	@Override
	public Object populaObjeto(Object obj) {
		Encaminhamento enc = (Encaminhamento) obj;
		enc.setIdUsuarioNovo(tfUsuario.getObject().getIdUsuario());
		enc.set_usuarioNovo(tfUsuario.getObject().get_nomePerfil());
		enc.setIdStatusNovo(tfStatus.getObject().getIdStatusRequisicao());
		enc.set_statusNovo(tfStatus.getObject().getDescricao());
		enc.setObservacao(tfObservacao.getValue());
		// The same list is handed over, so insertOrUpdate loops over exactly the requisitions this
		// dialog was given.
		enc.setRequisicoes(requisicoes);
		

		if(tfStatus.getObject().getAgendamentoContato() != null && tfStatus.getObject().getAgendamentoContato() == 1 && tfDataRetornoContato.getValue() != null) {
			enc.set_dataRetornoContato(tfDataRetornoContato.getValue());
		}

		// Writes the typed or computed minutes onto the previous forwarding; insertOrUpdate
		// decides from this whether to update it.
		if(ultimoEncaminhamento != null && tfHorasEncAnterior.getValue() != null) {
			ultimoEncaminhamento.setHoras(tfHorasEncAnterior.getValue());
		}
		return enc;
	}

	public ArrayList<Requisicao> getRequisicoes() {
		return requisicoes;
	}

	public void setRequisicoes(ArrayList<Requisicao> requisicoes) {
		this.requisicoes = requisicoes;
	}

	public boolean isSalvo() {
		return isSalvo;
	}

}
