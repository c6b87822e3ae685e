// Stand-in for the in-house framework's holder of the system's permission repository (set once by the client at start).
package base.gui.security;

import java.util.Collections;
import java.util.Map;

import base.persistencia.tables.permissoes.ItemPermissao;

public class SecurityRepositoryController {

	private static final SecurityRepositoryController INSTANCE = new SecurityRepositoryController();

	private SecurityRepositoryBase repository;

	public static SecurityRepositoryController getInstance() {
		return INSTANCE;
	}

	public void setRepository(SecurityRepositoryBase repository) {
		this.repository = repository;
	}

	/** Every key of the system's repository (empty until the client sets one). */
	public Map<String, ItemPermissao> getRepository() {
		if (repository == null || repository.getRepository() == null) {
			return Collections.emptyMap();
		}
		return repository.getRepository();
	}
}
