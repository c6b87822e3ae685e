/*
 * Sends notifications when a file is attached to a request. It runs before an ArquivoRequisicao
 * row is inserted. It loads the parent Requisicao by primary key in the same transaction and asks
 * the request manager to notify that request's subscribed users under the type "ANEXO". Any
 * failure during the lookup or notification is printed and swallowed, so the insert goes ahead
 * regardless.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.requisicao.RequisicaoManagerImpl;
import director.manager.requisicao.RequisicaoManager;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public class ArquivoRequisicaoEvent implements DAOEvent {

	@Override
	public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory) throws GenericException {
		
		ArquivoRequisicao ar = (ArquivoRequisicao) entity; 
		
		// The entity is registered only for BEFORE_INSERT, and this check makes any other event
		// type a no-op.
		if(EventType.BEFORE_INSERT.equals(eventType)){ 
			try {
				RequisicaoManager manager = new RequisicaoManagerImpl();
				Requisicao r = new Requisicao(); 
				r.setIdRequisicao(ar.getIdRequisicao());
				// Uses the caller's transaction, so the request is read in the same unit of work
				// as the pending insert.
				r = (Requisicao) manager.findByOnlyPrimaryKey(r, trx, null); 
				// The cast to Usuario fails for other IUsuario implementations; the
				// ClassCastException falls into the catch below like any other error.
				manager.findUsuariosAssinantesRequisicaoAndNotifica(r, "ANEXO", (Usuario)usuario, trx); 				
			} catch (Exception e) {
				// Errors are only printed and are not rethrown, so a failed notification never
				// blocks the attachment insert.
				e.printStackTrace();
			}
		}
	}
}
