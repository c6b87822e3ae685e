// Stand-in for the in-house framework's permission check: answers @Permissao keys for the signed-in user of the session.
package base.gui.security;

import base.gui.annotation.Permissao;
import base.security.Session;

/**
 * The framework grants its keys per user profile on its own server, which is not rebuilt: here every key, known to the
 * repository or not ("NONE" and empty keys included), is granted to the user signed in to the session and to nobody else.
 */
public class PermissoesController {

	private static final PermissoesController INSTANCE = new PermissoesController();

	public static PermissoesController getInstance() {
		return INSTANCE;
	}

	/** May the signed-in user use this key on this screen (or action)? */
	public boolean validaPermissao(Object tela, String chave) {
		return temPermissao(chave);
	}

	/** May the signed-in user press the buttons carrying this key? */
	public boolean validaPermissaoBotao(String chave) {
		return temPermissao(chave);
	}

	/** The key of the @Permissao on a screen's (or action's) class, checked like any other; a class without one is free. */
	public boolean validaPermissao(Class<?> classe) {
		Permissao p = classe == null ? null : classe.getAnnotation(Permissao.class);
		return p == null || temPermissao(p.value());
	}

	private boolean temPermissao(String chave) {
		if (chave == null || chave.isEmpty() || "NONE".equals(chave)) {
			return true;
		}
		return Session.getUsuario() != null;
	}
}
