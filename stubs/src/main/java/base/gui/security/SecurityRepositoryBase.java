// Stand-in for the in-house framework's permission repository: the permission keys a system knows, with description, type and group.
package base.gui.security;

import java.util.LinkedHashMap;
import java.util.Map;

import base.persistencia.tables.permissoes.ItemPermissao;

public class SecurityRepositoryBase {

	protected Map<String, ItemPermissao> repository = new LinkedHashMap<String, ItemPermissao>();

	/** The framework's own keys are the ones its screens carry in @Permissao; subclasses add theirs with addItem. */
	public Map<String, ItemPermissao> getRepository() {
		return repository;
	}

	public void addItem(String chave, String descricao, int tipo, String grupo) {
		repository.put(chave, new ItemPermissao(chave, descricao, tipo, grupo));
	}
}
