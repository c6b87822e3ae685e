// Stand-in for the in-house framework's ORM: base of every entity, with the organisation and the
// creation/alteration user and date columns that the ORM fills on save.
package swa.persistency.beans;

import java.io.Serializable;
import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.engine.Select;

public abstract class Base implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id_org;
	private Integer id_usuario_criacao;
	private Timestamp data_criacao;
	private Integer id_usuario_alteracao;
	private Timestamp data_alteracao;
	private transient IUsuario usuario;

	@Field("id_org")
	public Integer getId_org() {
		return id_org;
	}

	public void setId_org(Integer id_org) {
		this.id_org = id_org;
	}

	@Field("id_usuario_criacao")
	public Integer getId_usuario_criacao() {
		return id_usuario_criacao;
	}

	public void setId_usuario_criacao(Integer id_usuario_criacao) {
		this.id_usuario_criacao = id_usuario_criacao;
	}

	@Field("data_criacao")
	public Timestamp getData_criacao() {
		return data_criacao;
	}

	public void setData_criacao(Timestamp data_criacao) {
		this.data_criacao = data_criacao;
	}

	@Field("id_usuario_alteracao")
	public Integer getId_usuario_alteracao() {
		return id_usuario_alteracao;
	}

	public void setId_usuario_alteracao(Integer id_usuario_alteracao) {
		this.id_usuario_alteracao = id_usuario_alteracao;
	}

	@Field("data_alteracao")
	public Timestamp getData_alteracao() {
		return data_alteracao;
	}

	public void setData_alteracao(Timestamp data_alteracao) {
		this.data_alteracao = data_alteracao;
	}

	/** The user on whose behalf the entity is saved; the ORM uses it when a save names no user. */
	public void setUsuario(IUsuario usuario) {
		this.usuario = usuario;
	}

	/** The user given with setUsuario (not a bean property, so entities keep their own getUsuario()). */
	public IUsuario usuarioDaOperacao() {
		return usuario;
	}

	/** Fills the organisation and the creation (new) or alteration user and date from the user who saves. */
	public void setDadosBasicos(IUsuario usuario, boolean isNew) {
		Timestamp agora = new Timestamp(System.currentTimeMillis());
		Integer idUsuario = usuario == null ? null : usuario.getIdUsuario();
		if (usuario != null && id_org == null && usuario.getId_org() != null) {
			id_org = Integer.valueOf(usuario.getId_org().toString());
		}
		if (isNew) {
			id_usuario_criacao = idUsuario;
			data_criacao = agora;
		}
		id_usuario_alteracao = idUsuario;
		data_alteracao = agora;
	}

	/** The entity's default SELECT: its @Field and @Lookup columns over the @QueryDefault FROM and WHERE. */
	public String toSelect() {
		return Select.toSelect(this, null, null);
	}

	/** The default SELECT with an extra where (appended to @QueryDefault's) and an order by. */
	public String toSelect(String where, String orderBy) {
		return Select.toSelect(this, where, orderBy);
	}
}
