// Stand-in for the in-house framework's client start: signs in the user a setting names (no password: sign-in is not rebuilt) and opens the main window.
package base;

import java.util.ArrayList;

import base.gui.FramePrincipalController;
import base.persistencia.tables.permissoes.Org;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.engine.SQLUtil;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class ClientMain {

	/**
	 * Takes the "-Dkey=value" arguments as system properties, opens the session for the active user of tb_usuario whose
	 * login is the setting login.usuario (default admin), in the organisation of setting login.organizacao (id; default the
	 * user's id_org), then opens the main window. A user that is not found or not active stops the start with a message.
	 */
	public static void main(String[] args) {
		if (entrar(args)) {
			FramePrincipalController.getInstance().abrirFramePrincipal();
		}
	}

	/** The sign-in of main: settings from the arguments and the session; false (after the message) when it fails. */
	public static boolean entrar(String[] args) {
		if (args != null) {
			for (String arg : args) {
				if (arg != null && arg.startsWith("-D") && arg.indexOf('=') > 2) {
					System.setProperty(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
				}
			}
		}
		String login = System.getProperty("login.usuario", "admin");
		try {
			ObjectManagerImpl om = new ObjectManagerImpl();
			@SuppressWarnings("unchecked")
			ArrayList<Usuario> usuarios = om.findByOthersFields(new Usuario(), null, " us.login = '" + SQLUtil.escape(login) + "' ", null, null);
			if (usuarios.isEmpty()) {
				MessagesDialog.errorMessage(null, Application.getSystemTitle(), "Usuário não encontrado: " + login);
				return false;
			}
			Usuario usuario = usuarios.get(0);
			if (usuario.getStatus() != null && !"A".equals(usuario.getStatus()) && !"ATIVO".equals(usuario.getStatus())) {
				MessagesDialog.errorMessage(null, Application.getSystemTitle(), "Usuário inativo: " + login);
				return false;
			}
			String idOrg = System.getProperty("login.organizacao", usuario.getId_org() == null ? "" : usuario.getId_org().toString());
			Org org = new Org();
			org.setId_org(idOrg.isEmpty() ? null : Integer.valueOf(idOrg));
			org = org.getId_org() == null ? null : om.findByPrimaryKey(org, null);
			if (org == null) {
				MessagesDialog.errorMessage(null, Application.getSystemTitle(), "Organização não encontrada para o usuário " + login + ": " + idOrg);
				return false;
			}
			Session.setUsuario(usuario);
			Session.setOrganizacao(org);
			System.out.println("### " + Application.getSystemTitle() + " - cliente: usuário " + usuario.getLogin() + ", organização " + org.getDescricao());
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.errorMessage(null, Application.getSystemTitle(), "Não foi possível entrar no sistema: " + e.getMessage());
			return false;
		}
		return true;
	}
}
