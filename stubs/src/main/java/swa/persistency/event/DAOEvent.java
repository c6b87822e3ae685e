// Stand-in for the in-house framework's ORM: code an entity runs around its insert/update/delete, inside the same transaction.
package swa.persistency.event;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public interface DAOEvent {
	/** Runs for the entity being saved; throwing refuses the operation (the transaction is rolled back). */
	void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory) throws GenericException;
}
