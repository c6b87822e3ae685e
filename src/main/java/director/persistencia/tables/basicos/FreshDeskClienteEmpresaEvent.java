/*
 * A DAO event that, after a ClienteEmpresa insert, queues a FRESH_DESK_CLIENTE_CADASTRO job at
 * NORMAL priority. It passes the caller's transaction and user to the queue. Any other event type
 * returns without doing anything.
 */
package director.persistencia.tables.basicos;

import base.manager.job.FilaProcessamentoManager;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.persistencia.tables.permissoes.Usuario;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskClienteEmpresaEvent implements DAOEvent {

	@Override
	public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory) throws GenericException {
		
		// The cast runs before the event type check, so an entity that is not a ClienteEmpresa
		// throws ClassCastException even on non-insert events.
		ClienteEmpresa cliente = (ClienteEmpresa) entity;
		
		
		if(!EventType.AFTER_INSERT.equals(eventType))
			return;

		
		try {
			FilaProcessamentoManager man = (FilaProcessamentoManager) ObjectManagerServerCache.getInstance().newInstance(FilaProcessamentoManager.class);
			// Passing trx hands the scheduling the same transaction as the insert; usuario must be
			// a Usuario or the cast fails.
			man.agendarProcessamento(cliente, "FRESH_DESK_CLIENTE_CADASTRO", FilaProcessamentoPriority.NORMAL, trx, (Usuario) usuario);
		} catch(Exception e) {
			// The trace is printed, then the exception is rethrown wrapped in GenericException, so
			// the insert's caller still sees the failure.
			e.printStackTrace();
			throw new GenericException(e);
		}
		
	}

}
