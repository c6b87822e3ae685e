/*
 * Records, before a requirement is inserted, the id of the user performing the insert.
 */
package director.persistencia.tables.basicos;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public class RequisitoEvent implements DAOEvent {
	public void execute(Object entity, EventType eventType, IUsuario usuario,
			Transaction trx, FacadeFactory facadeFactory)
			throws GenericException {
		// The cast assumes the entity is a Requisito; event types other than BEFORE_INSERT leave
		// it unchanged.
		Requisito requisito = (Requisito) entity;
		if (EventType.BEFORE_INSERT.equals(eventType)) {
			requisito.setIdUsuarioCadastro(usuario.idUsuario());
		}
	}
}
