/*
 * Event hook for Projeto that acts only on BEFORE_INSERT: it stamps the acting user's id, passes
 * the user and true to setDadosBasicos, and sets status to CORRENTE. Other event types change
 * nothing.
 */
package director.persistencia.tables.basicos;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public class ProjetoEvent implements DAOEvent {

	public void execute(Object entity, EventType eventType, IUsuario usuario,
					Transaction trx, FacadeFactory facadeBase) throws GenericException {
		
		// Any entity that is not a Projeto makes this cast throw ClassCastException.
		Projeto projeto = (Projeto) entity;

		if (EventType.BEFORE_INSERT.equals(eventType)) {
			projeto.setIdUsuario(usuario.idUsuario());
			projeto.setDadosBasicos(usuario, true);
			
			projeto.setStatus("CORRENTE");
		}
	}

}
