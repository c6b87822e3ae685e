/*
 * Maps a membership row linking a user to a project in tb_projeto_usuario. The stored columns are
 * the key, id_projeto and id_usuario. The project title and a display name are lookup values read
 * through the default query, which joins the project, the user, the user's funcionario record and
 * that record's perfil.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Every join is inner, so a row appears in the default query only if its project, user,
 * funcionario and perfil all exist. The where clause repeats the project join condition. Keys come
 * from gen_tb_projeto_usuario.
 */
@Table(value = "tb_projeto_usuario",
		excludeFields = "",
		generator = "gen_tb_projeto_usuario")
@QueryDefault(
		alias = "pu",
		from = " tb_projeto_usuario pu"
				+ " inner join tb_projeto proj"
				+ " on proj.id_projeto = pu.id_projeto"
				+ " inner join tb_usuario u"
				+ " on u.id_usuario = pu.id_usuario"
				+ " inner join tb_funcionario f"
				+ " on f.id_funcionario = u.id_funcionario"
				+ " inner join tb_perfil pf"
				+ " on pf.id_perfil = f.id_perfil "
		,
		where = " proj.id_projeto = pu.id_projeto ")
public class ProjetoUsuario extends Base {
	private java.lang.Integer idProjetoUsuario;
	private java.lang.Integer idProjeto;
	private java.lang.Integer idUsuario;

	private java.lang.String _projeto;
	private java.lang.String _usuario;

	/**
	 * Getter for idProjetoUsuario - Identificador do registro no banco de dados
	 */
	@Field(value = "id_projeto_usuario", isPrimaryKey = true)
	public java.lang.Integer getIdProjetoUsuario() {
		return idProjetoUsuario;
	}

	/**
	 * Setter for idProjetoUsuario
	 */
	public void setIdProjetoUsuario(java.lang.Integer newValue) {
		idProjetoUsuario = newValue;
	}

	/**
	 * Getter for idProjeto
	 */
	@Field(value = "id_projeto")
	public java.lang.Integer getIdProjeto() {
		return idProjeto;
	}

	/**
	 * Setter for idProjeto
	 */
	public void setIdProjeto(java.lang.Integer newValue) {
		idProjeto = newValue;
	}

	/**
	 * Getter for idUsuario
	 */
	@Field(value = "id_usuario")
	public java.lang.Integer getIdUsuario() {
		return idUsuario;
	}

	/**
	 * Setter for idUsuario
	 */
	public void setIdUsuario(java.lang.Integer newValue) {
		idUsuario = newValue;
	}

	/**
	 * Getter for _projeto - Descricao do Projeto
	 */
	@Lookup(alias = "_projeto", column = "titulo", columnAlias = "proj")
	public java.lang.String get_projeto() {
		return _projeto;
	}

	/**
	 * Setter for _projeto
	 */
	public void set_projeto(java.lang.String _projeto) {
		this._projeto = _projeto;
	}

	/**
	 * Getter for _usuario - Descricao do Usuario
	 */
	@Lookup(alias = "_usuario", column = "nome", columnAlias = "pf")
	public java.lang.String get_usuario() {
		return _usuario;
	}

	/**
	 * Setter for _usuario
	 */
	public void set_usuario(java.lang.String _usuario) {
		this._usuario = _usuario;
	}
}
