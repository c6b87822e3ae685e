// Stand-in for the in-house framework's support manager: the support web app is not rebuilt; its address is a setting
// (suporte.url, default web.url).
package base.manager.impl.suporte;

import java.rmi.RemoteException;

import base.manager.suporte.SuporteManager;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class SuporteManagerImpl extends ObjectManagerImpl implements SuporteManager {

	private static final long serialVersionUID = 1L;

	public SuporteManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public String getUrlApi(Usuario usuario) throws RemoteException, GenericException {
		return System.getProperty("suporte.url", System.getProperty("web.url", "http://localhost:8080/directorWeb/"));
	}
}
