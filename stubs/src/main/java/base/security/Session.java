// Stand-in for the in-house framework's session: the signed-in user and organisation of this process,
// set by the sign-in stand-in (or a test) through the plain setters.
package base.security;

import base.persistencia.tables.permissoes.Org;
import base.persistencia.tables.permissoes.Usuario;

public class Session {

	private static final Session INSTANCE = new Session();

	private static Usuario usuario;
	private static Org organizacao;

	public static Session getInstance() {
		return INSTANCE;
	}

	public static Usuario getUsuario() {
		return usuario;
	}

	public static void setUsuario(Usuario usuario) {
		Session.usuario = usuario;
	}

	public static Org getOrganizacao() {
		return organizacao;
	}

	public static void setOrganizacao(Org organizacao) {
		Session.organizacao = organizacao;
	}
}
