// Stand-in for the in-house framework's web app manager: the web app is not rebuilt; the address is built on the setting
// web.url with the user, module and page.
package base.manager.impl.web;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;

import base.manager.web.WebMigrationManager;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class WebMigrationManagerImpl extends ObjectManagerImpl implements WebMigrationManager {

	private static final long serialVersionUID = 1L;

	public WebMigrationManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public String getAuthenticationUrl(Usuario usuario, String modulo, String caminho) throws RemoteException, GenericException {
		if (usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Usuário não informado.");
		}
		String base = System.getProperty("web.url", "http://localhost:8080/directorWeb/");
		return base + (base.endsWith("/") ? "" : "/") + "auth?usuario=" + usuario.getIdUsuario() + "&modulo="
				+ URLEncoder.encode(modulo, StandardCharsets.UTF_8) + "&redirect=" + URLEncoder.encode(caminho, StandardCharsets.UTF_8);
	}
}
