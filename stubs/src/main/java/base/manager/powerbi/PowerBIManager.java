// Stand-in for the in-house framework's PowerBI manager: the BI web address and the access token.
package base.manager.powerbi;

import java.rmi.RemoteException;

import base.manager.impl.powerbi.PowerBIManagerImpl;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.powerbi.PowerBIConfiguracao;
import base.powerbi.PowerBIToken;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(PowerBIManagerImpl.class)
public interface PowerBIManager extends ObjectManager {

	String getUrlApi(Usuario usuario) throws RemoteException, GenericException;

	PowerBIToken getTokenAcess(PowerBIConfiguracao config) throws RemoteException, GenericException;
}
