// Stand-in for the in-house framework's user entity (tb_usuario): the signed-in user of a session.
package base.persistencia.tables.permissoes;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;

@Table(value = "tb_usuario", generator = "gen_tb_usuario", excludeFields = {"id_usuario_criacao", "data_criacao", "id_usuario_alteracao", "data_alteracao"})
@QueryDefault(alias = "us", from = " tb_usuario us left join tb_perfil pf on (pf.id_perfil = us.id_perfil) ", where = " 1=1 ")
public class Usuario extends Base implements IUsuario {

	private static final long serialVersionUID = 1L;

	private Integer idUsuario;
	private String nome;
	private String login;
	private String senha;
	private String status;
	private Integer idFuncionario;
	private Integer idGrupoUsuario;
	private Integer idPerfil;
	private String descricao;
	private Boolean darkTheme;

	private String _nomePerfil;
	private String _funcionario;

	public Usuario() {
	}

	public Usuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	@Field(value = "id_usuario", isPrimaryKey = true)
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	@Field("nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Field("login")
	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	@Field("senha")
	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("id_funcionario")
	public Integer getIdFuncionario() {
		return idFuncionario;
	}

	public void setIdFuncionario(Integer idFuncionario) {
		this.idFuncionario = idFuncionario;
	}

	@Field("id_grupo_usuario")
	public Integer getIdGrupoUsuario() {
		return idGrupoUsuario;
	}

	public void setIdGrupoUsuario(Integer idGrupoUsuario) {
		this.idGrupoUsuario = idGrupoUsuario;
	}

	@Field("id_perfil")
	public Integer getIdPerfil() {
		return idPerfil;
	}

	public void setIdPerfil(Integer idPerfil) {
		this.idPerfil = idPerfil;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("dark_theme")
	public Boolean getDarkTheme() {
		return darkTheme;
	}

	public void setDarkTheme(Boolean darkTheme) {
		this.darkTheme = darkTheme;
	}

	public boolean usesDarkTheme() {
		return Boolean.TRUE.equals(darkTheme);
	}

	@swa.persistency.annotation.Lookup(columnAlias = "pf", column = "nome", alias = "_nomePerfil")
	public String get_nomePerfil() {
		return _nomePerfil;
	}

	public void set_nomePerfil(String _nomePerfil) {
		this._nomePerfil = _nomePerfil;
	}

	/** The user's name, shown by the director's user picker. */
	@swa.persistency.annotation.Lookup(columnAlias = "us", column = "nome", alias = "_funcionario")
	public String get_funcionario() {
		return _funcionario;
	}

	public void set_funcionario(String _funcionario) {
		this._funcionario = _funcionario;
	}
}
