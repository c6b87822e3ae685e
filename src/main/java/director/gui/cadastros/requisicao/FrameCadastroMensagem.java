/*
 * Dialog that adds an HTML message to one Requisicao and queues a FRESH_DESK_MENSAGEM job for it.
 * populaObjeto stamps the message with the current time, the session user and the requisition id.
 * insertOrUpdate then stores it through the TelaController manager, queues the job and leaves the
 * screen.
 */
package director.gui.cadastros.requisicao;

import base.gui.cadastros.FrameCadastroModelo2;
import base.manager.job.FilaProcessamentoManager;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.security.Session;

import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.annotations.Component;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

public class FrameCadastroMensagem extends FrameCadastroModelo2 {

	private Requisicao requisicao;
	/**
	 * Never assigned in this class; initComponents uses it directly, so it must already be set
	 * through this binding.
	 */
	@Component("mensagem")
	private HtmlEditor tfMensagem;

	public FrameCadastroMensagem(Window w, boolean modal, Requisicao requisicao) {
		super(w, modal);
		this.requisicao = requisicao;
	}

	@Override
	public void initComponents() {
		initTelaInfo("Cadastro de Mensagem","Informe os dados da mensagem...","chat-32.png");
		tfMensagem.setPreferredSize(700,450);
		panelCenter.add(tfMensagem,grid().pos(0,0).expandAll());
		tfMensagem.requestFocus();
	}

	/**
	 * When saving or queuing fails, the exception is shown and the dialog stays open; on success
	 * it closes through actionVoltar.
	 */
	@Override
	public boolean insertOrUpdate() {
		Mensagem sql = (Mensagem) populaObjeto(newInstanceObject());
		try {
			sql = (Mensagem) TelaController.getInstance().getManager().insertOrUpdate(sql);
			
			FilaProcessamentoManager fm = (FilaProcessamentoManager) with(FilaProcessamentoManager.class);
			fm.agendarProcessamento(sql, "FRESH_DESK_MENSAGEM", FilaProcessamentoPriority.NORMAL, null, Session.getUsuario());
			
		} catch (RemoteException | GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			return false;
		}
		actionVoltar(null);
		return false;
	}

	/**
	 * Replaces the inherited checks without calling them, and expects tfMensagem.getValue() to be
	 * non-null.
	 */
	@Override
	protected boolean validaCampos() {
		if(requisicao == null) {
			MessagesDialog.informMessage(this, "Requisição deve ser informada");
			return false;
		}
		if(tfMensagem.getValue().isEmpty()) {
			MessagesDialog.informMessage(this, "Informe a Mensagem");
			return false;
		}

		return true;
	}

	@Override
	public Object populaObjeto(Object obj) {
		Mensagem msg = (Mensagem) super.populaObjeto(obj);
		// Time comes from DateUtil.getTimestamp() and the user from the session, not from the
		// form.
		msg.setData(DateUtil.getTimestamp());
		msg.setIdUsuario(Session.getUsuario().getIdUsuario());
		msg.setIdRequisicao(requisicao.getIdRequisicao());
		return msg;
	}

	@Override
	public Object newInstanceObject() {
		return new Mensagem();
	}

	@Override
	public Mensagem getObjeto() {
		return (Mensagem) super.getObjeto();
	}

}
