/*
 * Keeps case numbers in step with their module. Before a Modulo update it rejects a missing
 * number, then rewrites the prefix of every case in the module and updates each case in the
 * caller's transaction.
 */
package director.persistencia.tables.basicos;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;

import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

/**
 * Atualizando o número de todos os casos se o módulo mudar o seu número
 *
 */
public class ModuloEvent implements DAOEvent {

	public void execute(Object entity, EventType eventType, IUsuario usuario,
			Transaction trx, FacadeFactory facadeFactory)
			throws GenericException {
		Modulo modulo = (Modulo)entity;

		// Inserts pass through unchanged. Updates rewrite the cases every time, even when the
		// module number has not changed.
		if(EventType.BEFORE_UPDATE.equals(eventType)){
			if(modulo.getNumero() == null){
				throw new GenericException("Modulo deve conter um numero para ser atualizado");
			}
			try{
				ObjectManager om = new ObjectManagerImpl();
				Case c = new Case();
				c.setIdModulo(modulo.getIdModulo());
				ArrayList<Case> casos = (ArrayList<Case>)om.findByOthersFields(c, (Base)usuario);
				for(Case caso:casos){
					// Everything up to the first dot is replaced. With module numero 5 and case
					// 3.12, index is 2, sub is 12 and the new number is 5.12. A case number with
					// no dot gives index 0, so 7 becomes 5.7.
					int index = caso.getNumero().indexOf(".") + 1;
					String sub = caso.getNumero().substring(index, caso.getNumero().length());
					caso.setNumero(modulo.getNumero() + "." + sub);
					trx.update(caso, usuario);
				}
			}catch(RemoteException e){
				// A RemoteException is only printed and the update goes on. An SQLException is
				// rethrown as GenericException and stops the save.
				e.printStackTrace();
			}catch(SQLException e){
				e.printStackTrace();
				throw new GenericException(e);
			}

		}
	}

}
