/*
 * Keeps dotted hierarchical case numbers gap-free. Before an insert it assigns the next child
 * number under the given base number. Before a delete it removes the case with its subtree, then
 * renumbers the parent's children through updateCase.
 */
package director.persistencia.tables.basicos;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;

import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.engine.Delete;
import swa.persistency.engine.Update;
import swa.persistency.engine.Util;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class CaseEvent implements DAOEvent {
	public void execute(Object entity, EventType eventType, IUsuario usuario,Transaction trx, FacadeFactory facadeFactory) throws GenericException {
			Case cases = (Case) entity;
	
			// Before insert, numeroBase is required and numero is derived from it.
			if (EventType.BEFORE_INSERT.equals(eventType)) {
				if (cases.getNumeroBase() == null) {
					throw new GenericException("Informe o numero base para inserção do case.");
				}
				try {
					ObjectManager om = new ObjectManagerImpl();
					Case c = new Case();
					c.setIdModulo(cases.getIdModulo());
					// The first pattern matches everything under the base. The second, where _ is
					// a single-character wildcard, drops grandchildren, so only direct children
					// are counted.
					String where = " c.numero like '"+escape(cases.getNumeroBase())+".%' and c.numero not like '"+escape(cases.getNumeroBase())+".%._%'";
					
					ArrayList al = om.findByOthersFields(c, (Base) usuario, where, "",null);
					cases.setNumero(cases.getNumeroBase()+"."+(al.size()+1));
				} catch (RemoteException e) {
					e.printStackTrace();
					throw new GenericException(e);
				}
				
			} else if (EventType.BEFORE_DELETE.equals(eventType)) {
				// The number must contain a dot, since a -1 index would make substring throw. For
				// example, 1.2.3 gives parent 1.2.
				int index = cases.getNumero().lastIndexOf(".");
				String numero = cases.getNumero().substring(0, index);
				try {
					ObjectManager om = new ObjectManagerImpl();
					Case c = new Case();
					c.setIdModulo(cases.getIdModulo());
					String where = " index_case(c.numero) like concat(index_case('"+escape(cases.getNumero())+"'),'%') ";
					// The rows are ordered by indice, and each one is deleted inside the caller's
					// transaction.
					ArrayList<Case> al = om.findByOthersFields(c, (Base) usuario, where, " indice ",null);
					for (Case c1 : al) {
						String sql = Delete.getDelete(c1);
						trx.execute(sql);					}
					where = " c.numero like '"+escape(numero)+".%' and c.numero not like '"+escape(numero)+".%._%'";
					c = new Case();
					c.setNumero(numero);
					c.setIdModulo(cases.getIdModulo());
					// Renumbers the parent's remaining children so the deleted position leaves no
					// gap.
					updateCase(c,trx,usuario);
					
				} catch (RemoteException e) {
					e.printStackTrace();
					throw new GenericException(e);
				} catch (SQLException e) {
					e.printStackTrace();
					throw new GenericException(e);
				} 
			}
	}


	public static void updateCase(Case cases, Transaction trx,IUsuario usuario)throws GenericException {
		try {
			String numero = cases.getNumero();
			String where = " c.numero like '"+escape(numero)+".%' and c.numero not like '"+escape(numero)+".%._%'";
			Case c = new Case();
			c.setIdModulo(cases.getIdModulo());
			ArrayList al = new ArrayList();

			// Loads only the direct children of numero, ordered by indice, through the same
			// transaction, so earlier updates are seen.
			Util.criarDyna(al, trx.executeQuery(c.toSelect(where," indice ")), Case.class);
			for (int i = 0; i < al.size(); i++) {
				c = (Case) al.get(i);
				int index = c.getNumero().lastIndexOf(".");
				String part1 = c.getNumero().substring(0, index);
				String antigo = c.getNumero();
				// Children 1.2.1 and 1.2.3 become 1.2.1 and 1.2.2.
				c.setNumero(part1+"."+ (i+1));
				String sql = Update.getUpdate(c);
				trx.execute(sql);
				Case filtro = new Case();
				filtro.setIdModulo(cases.getIdModulo());
				ArrayList filhos = new ArrayList();
				Util.criarDyna(filhos, trx.executeQuery(filtro.toSelect(" c.numero like '"+escape(antigo)+".%'", " indice ")), Case.class);
				for (Object o : filhos) {
					Case filho = (Case) o;
					filho.setNumero(c.getNumero() + filho.getNumero().substring(antigo.length()));
					trx.execute(Update.getUpdate(filho));
				}
				// Its descendants already carry the new prefix, so the recursive call closes gaps
				// among its own children.
				updateCase(c, trx, usuario);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new GenericException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new GenericException(e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new GenericException(e);
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new GenericException(e);
		}	
	}

	// Doubles single quotes so a value can be placed inside an SQL string literal
	private static String escape(String value) {
		// A null value stays null, and concatenation then writes the text null into the SQL.
		return value == null ? null : value.replace("'", "''");
	}
}
