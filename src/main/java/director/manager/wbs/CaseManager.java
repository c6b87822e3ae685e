/*
 * Remote contract, bound to CaseManagerImpl through @RMI, with two operations that each take a
 * Case and the acting Usuario and may fail with GenericException or RemoteException.
 */
package director.manager.wbs;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.wbs.CaseManagerImpl;
import director.persistencia.tables.basicos.Case;

import java.rmi.RemoteException;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (CaseManagerImpl.class)
public interface CaseManager extends ObjectManager {
	public void moveAcima(Case caso, Usuario usuario) throws GenericException, RemoteException;
	public void moveAbaixo(Case caso, Usuario usuario) throws GenericException, RemoteException;
}
