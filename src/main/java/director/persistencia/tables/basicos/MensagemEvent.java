/*
 * Hook for saves of Mensagem. Before an insert it stamps the current user and time on the message.
 * Before either an insert or an update it loads the message's request and notifies that request's
 * subscribers.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.requisicao.RequisicaoManagerImpl;
import director.manager.requisicao.RequisicaoManager;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public class MensagemEvent implements DAOEvent {

	public void execute(Object entity, EventType eventType, IUsuario usuario,
			Transaction trx, FacadeFactory facadeFactory)
			throws GenericException {
		Mensagem mens = (Mensagem)entity;

		// Only inserts are stamped, so an update keeps the original author and date.
		if(EventType.BEFORE_INSERT.equals(eventType)){
			mens.setIdUsuario(usuario.idUsuario());
			mens.setData(DateUtil.getTimestamp());
		}
		
		// Any failure in this block is printed and swallowed, including a missing request or a
		// user that is not a Usuario. Notification therefore never stops the message from being
		// saved.
		try{
			RequisicaoManager manager = new RequisicaoManagerImpl();
			Requisicao r = new Requisicao();
			r.setIdRequisicao(mens.getIdRequisicao());
			// Only idRequisicao is set on the probe object, so the request is looked up by its key
			// alone.
			r = (Requisicao)manager.findByOnlyPrimaryKey(r, trx, null);
			manager.findUsuariosAssinantesRequisicaoAndNotifica(r, "MENSAGEM", (Usuario)usuario, trx);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
