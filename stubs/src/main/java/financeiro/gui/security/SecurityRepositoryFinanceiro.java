// Stand-in for the finance module's permission catalogue (the module is not rebuilt, its screens have no permission keys here): empty.
package financeiro.gui.security;

import java.util.LinkedHashMap;
import java.util.Map;

import base.persistencia.tables.permissoes.ItemPermissao;

public class SecurityRepositoryFinanceiro {

	public Map<String, ItemPermissao> getRepository() {
		return new LinkedHashMap<>();
	}
}
