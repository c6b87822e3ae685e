// Stand-in for the in-house framework's web app manager: the address that opens a page of the web app for the signed-in user.
package base.manager.web;

import java.rmi.RemoteException;

import base.manager.impl.web.WebMigrationManagerImpl;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(WebMigrationManagerImpl.class)
public interface WebMigrationManager extends ObjectManager {

	String getAuthenticationUrl(Usuario usuario, String modulo, String caminho) throws RemoteException, GenericException;
}
