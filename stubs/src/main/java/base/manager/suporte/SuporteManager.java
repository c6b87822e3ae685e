// Stand-in for the in-house framework's support manager: the support web app's address.
package base.manager.suporte;

import java.rmi.RemoteException;

import base.manager.impl.suporte.SuporteManagerImpl;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(SuporteManagerImpl.class)
public interface SuporteManager extends ObjectManager {

	String getUrlApi(Usuario usuario) throws RemoteException, GenericException;
}
