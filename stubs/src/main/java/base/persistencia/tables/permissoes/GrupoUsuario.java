// Stand-in for the in-house framework's user group entity (tb_grupo_usuario): groups users (and, for the support users, their type).
package base.persistencia.tables.permissoes;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grupo_usuario", generator = "gen_tb_grupo_usuario", excludeFields = "")
@QueryDefault(alias = "gu", from = " tb_grupo_usuario gu ", where = " 1=1 ")
public class GrupoUsuario extends Base {

	private static final long serialVersionUID = 1L;

	public static final String TIPO_NORMAL = "NORMAL";

	private Integer idGrupoUsuario;
	private String nome;
	private String tipo;

	@Field(value = "id_grupo_usuario", isPrimaryKey = true)
	public Integer getIdGrupoUsuario() {
		return idGrupoUsuario;
	}

	public void setIdGrupoUsuario(Integer idGrupoUsuario) {
		this.idGrupoUsuario = idGrupoUsuario;
	}

	@Field("nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Field(value = "tipo", matchMode = MatchMode.EXACT)
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
