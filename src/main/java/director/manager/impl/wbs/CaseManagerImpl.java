/*
 * Swaps the outline number of a case with that of its sibling just above or below, for the case
 * and every descendant numbered under it, inside one database transaction. The two public entry
 * points only pick the direction, and move does the work. Both row sets are read before any
 * update, and every step runs on one transaction that is committed on success and rolled back on
 * error.
 */
package director.manager.impl.wbs;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.wbs.CaseManager;
import director.persistencia.tables.basicos.Case;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class CaseManagerImpl extends ObjectManagerImpl implements CaseManager {

	public CaseManagerImpl() throws RemoteException {}

	/**
	 * Passes -1, so the case trades numbers with the sibling whose last component is one lower.
	 */
	@Override
	public void moveAcima(Case cases, Usuario usuario) throws GenericException, RemoteException
	{
		move(cases, usuario, -1);
	}
	
	/**
	 * Passes +1, so the case trades numbers with the next sibling.
	 */
	@Override
	public void moveAbaixo(Case cases, Usuario usuario) throws GenericException, RemoteException
	{
		move(cases, usuario, 1);
	}
	
	public void move(Case cases, Usuario usuario, int variacao) throws GenericException, RemoteException
	{
		Transaction trx = DataModulo.newTransaction();
		
		try
		{
			trx.startTransaction();
			String nr1 = null;
			String nr2 = cases.getNumero();
			// For "2.3" with variacao -1, the prefix is "2", var is "3" and nr1 becomes "2.2". A
			// number with no dot gives index -1, so substring throws and the generic catch rolls
			// back.
			int index = cases.getNumero().lastIndexOf(".");
			String prefix = cases.getNumero().substring(0,index);
			String var = cases.getNumero().substring(index + 1, cases.getNumero().length()); 
			
			try
			{
				int nr = Integer.parseInt(var);
				nr += variacao;
				nr1 = prefix + "." + nr;
			}
			catch(Exception e)
			{
				throw new GenericException("Não foi possivel obter o indice do numero do case atual.", e);
			}
			
			Case c;
			String where; 

			c = new Case();
			c.setIdModulo(cases.getIdModulo());
			where = " (c.numero = '" + nr1.replace("'", "''") + "' or c.numero like '" + nr1.replace("'", "''") + ".%') ";
			ArrayList al1 = new ArrayList();
			Util.criarDyna(al1, trx.executeQuery(c.toSelect( where, " indice ")), Case.class);
			// With no sibling at the target position, nothing changes. The finally block still
			// closes the connection.
			if (al1.size() == 0) return;
			
			where = " (c.numero = '" + nr2.replace("'", "''") + "' or c.numero like '" + nr2.replace("'", "''") + ".%') ";
			// Both sets are loaded before any update, so rows renamed in the first loop cannot
			// appear in the second.
			ArrayList al2 = new ArrayList();
			Util.criarDyna(al2, trx.executeQuery(c.toSelect( where, " indice ")), Case.class);
			
			for (int i = 0; i < al1.size(); i++)
			{
				c = (Case)al1.get(i);
				// "2.2.1" becomes "2.3.1" here, and the next loop turns "2.3.1" into "2.2.1".
				c.setNumero(c.getNumero().replaceFirst(nr1, nr2));
				trx.update(c, usuario);
			}

			for (int i = 0; i < al2.size(); i++)
			{
				c = (Case)al2.get(i);
				c.setNumero(c.getNumero().replaceFirst(nr2, nr1));
				trx.update(c, usuario);
			}
			
			trx.commitTransaction();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			try {
				// Undoes any updates already sent, so the two sets are never left half-swapped.
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		}
		finally
		{
			try {
				trx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}
	
}
