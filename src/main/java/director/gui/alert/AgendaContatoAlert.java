/*
 * A background thread that waits ten seconds, then looks up requests whose contact-return date
 * falls on today for the logged-in user's organization. It shows an informational dialog with the
 * number of matches. The query and the dialog happen only once per thread object.
 */
package director.gui.alert;

import base.Application;
import base.gui.thread.alert.ISystemAlert;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.Requisicao;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.data.DateUtil;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class AgendaContatoAlert extends Thread implements ISystemAlert{
	

	
	/**
	 * Starts the thread only if it is neither running nor finished. Thread.start would throw on a
	 * second start, so later calls on the same instance do nothing.
	 */
	public void startAlert(){
		if (!this.isAlive() && !this.getState().equals(Thread.State.TERMINATED))
			this.start();
	}

	@Override
	public void run() {
		super.run();
		
		// If the delay is interrupted, the stack trace is printed and the check still runs.
		try{Thread.sleep(10000);}catch(InterruptedException e){e.printStackTrace();}
		
		// With no user logged in, or a user without an id, the thread ends silently.
		if (Session.getUsuario() == null || Session.getUsuario().getIdUsuario() == null){
			return;
		}
		
		Requisicao requisicao = new Requisicao();
		
		// Both date bounds use the same formatted current date. The filter is also limited to the
		// logged-in user (userDev) and their organization, with the ids concatenated into the
		// text.
		String where = "";
		where += " sr.agendamento_contato = 1 and r.data_retorno_contato >= '"+Util.dateFormat.format(DateUtil.getSQLDate())+"' and "+
				 "r.data_retorno_contato <= '"+Util.dateFormat.format(DateUtil.getSQLDate())+"' and userDev.id_usuario = "+Session.getUsuario().getIdUsuario()+" and "+
				 "r.id_org = "+Session.getUsuario().getId_org()+" ";
		
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			
			ArrayList<Requisicao> reqContatos = om.findByOthersFields(requisicao, Session.getUsuario(), where, null, null);
			
			// The dialog appears only when at least one request matches.
			if (reqContatos.size() > 0){
				mostraMensagemContatos(reqContatos);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}

		
	}

	/**
	 * The message states only the number of requests, for example "Hoje, 3 clientes…" for three
	 * matches.
	 */
	protected void mostraMensagemContatos(ArrayList<Requisicao> reqContatos) {
	
		MessagesDialog.informMessage(Application.getFramePrincipal(), "Atenção - Agenda de Contatos", 
				"Aviso de Agendamento de Contatos: \n" +
				"Hoje, "+ reqContatos.size()+" clientes estão aguardando seu retorno de contato.\n\n" +
				"Acesse a tela de 'Agendamento de Contatos' para verificar quem são e realizar os devidos contatos.");
		
	}


}
