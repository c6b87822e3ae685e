/*
 * Fills audit data on a service record just before it is inserted. It sets the record's user id
 * from the logged-in user and then applies the framework's basic data for that user.
 */
package director.persistencia.tables.basicos;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public class AtendimentoEvent implements DAOEvent {

	@Override
	public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory) throws GenericException {
		
		Atendimento atendimento = (Atendimento) entity; 
		
		// Only inserts are handled; updates keep the original user id.
		if(EventType.BEFORE_INSERT.equals(eventType)){   
			atendimento.setIdUsuario(usuario.idUsuario());
            // Runs after setIdUsuario; the true flag is passed straight to the framework's
            // setDadosBasicos.
            atendimento.setDadosBasicos(usuario, true);             
		}
	} 
}
