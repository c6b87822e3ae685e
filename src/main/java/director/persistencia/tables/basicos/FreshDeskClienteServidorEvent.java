/*
 * DAO event hook for ClienteServidor entities that acts only on AFTER_INSERT, where it just writes
 * a console line.
 */
package director.persistencia.tables.basicos;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public class FreshDeskClienteServidorEvent implements  DAOEvent {

    @Override
    public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory) throws GenericException {
        // The cast runs before the event-type check, so an entity of another class throws
        // ClassCastException even for ignored events.
        ClienteServidor cliente = (ClienteServidor)entity;
        if (!EventType.AFTER_INSERT.equals(eventType))  {
            return;
        }
    	
    	System.out.println("passando aqui...");
    }
    

}
