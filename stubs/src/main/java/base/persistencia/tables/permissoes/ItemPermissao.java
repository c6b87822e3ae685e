// Stand-in for the in-house framework's permission catalogue item: a permission key, its label, level and group.
package base.persistencia.tables.permissoes;

import java.io.Serializable;

public class ItemPermissao implements Serializable {

	private static final long serialVersionUID = 1L;

	private String chave;
	private String descricao;
	private Integer nivel;
	private String grupo;

	public ItemPermissao(String chave, String descricao, Integer nivel, String grupo) {
		this.chave = chave;
		this.descricao = descricao;
		this.nivel = nivel;
		this.grupo = grupo;
	}

	public String getChave() {
		return chave;
	}

	public String getDescricao() {
		return descricao;
	}

	public Integer getNivel() {
		return nivel;
	}

	public String getGrupo() {
		return grupo;
	}
}
