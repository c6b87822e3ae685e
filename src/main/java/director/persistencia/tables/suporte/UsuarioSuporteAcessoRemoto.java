/*
 * Maps tb_usuario_suporte_acesso_remoto, with one row per user who may open remote support
 * sessions. Each row holds the user id, an access time window and an enabled flag. Getters marked
 * @Field are the table's own columns. Getters marked @Lookup add the user's name and status and
 * the user's group name, read from the tables joined in the default query. Only the fields are
 * stored; the joined names are read-only.
 */
package director.persistencia.tables.suporte;

import java.sql.Time;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateDelete;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;

@Table(value="tb_usuario_suporte_acesso_remoto",generator="gen_tb_usuario_suporte_acesso_remoto", excludeFields="")
@QueryDefault(alias="usar", 
			  from=" tb_usuario_suporte_acesso_remoto usar " +
			  		"\tjoin tb_usuario us on (us.id_usuario = usar.id_usuario) " +
			  		"\tjoin tb_grupo_usuario gu on (gu.id_grupo_usuario = us.id_grupo_usuario) ",
			  where=" 1=1 ")
@ValidateDelete(itens={@ValidateItem(query="tb_usuario_suporte_acesso_remoto_cliente a where a.id_usuario_suporte_acesso_remoto = ':idUsuarioSuporteAcessoRemoto' ", message="Este usuário está associado à clientes, por favor remova as liberações com os clientes primeiro")})
public class UsuarioSuporteAcessoRemoto extends Base {

	private Integer idUsuarioSuporteAcessoRemoto;
	private Integer idUsuario;
	// The start and end of the access window are held as java.sql.Time, so they carry a time of
	// day only, with no date.
	private Time horarioAcessoInicio;
	private Time horarioAcessoTermino;
	private Integer acessoHabilitado;
	private String _usuario;
	private String _grupoUsuario;
	private String _statusUsuario;
	
	@Field(value="id_usuario_suporte_acesso_remoto", isPrimaryKey=true)
	public Integer getIdUsuarioSuporteAcessoRemoto() {
		return idUsuarioSuporteAcessoRemoto;
	}

	public void setIdUsuarioSuporteAcessoRemoto(Integer idUsuarioSuporteAcessoRemoto) {
		this.idUsuarioSuporteAcessoRemoto = idUsuarioSuporteAcessoRemoto;
	}
	
	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	@Field("horario_acesso_inicio")
	public Time getHorarioAcessoInicio() {
		return horarioAcessoInicio;
	}

	public void setHorarioAcessoInicio(Time horarioAcessoInicio) {
		this.horarioAcessoInicio = horarioAcessoInicio;
	}

	@Field("horario_acesso_termino")
	public Time getHorarioAcessoTermino() {
		return horarioAcessoTermino;
	}

	public void setHorarioAcessoTermino(Time horarioAcessoTermino) {
		this.horarioAcessoTermino = horarioAcessoTermino;
	}
	
	// The enabled flag is stored as an Integer rather than a Boolean, matching a numeric column.
	@Field("acesso_habilitado")
	public Integer getAcessoHabilitado() {
		return acessoHabilitado;
	}
	
	public void setAcessoHabilitado(Integer acessoHabilitado) {
		this.acessoHabilitado = acessoHabilitado;
	}
	
	@Lookup(columnAlias="us",column="nome",alias="_usuario")
	public String get_usuario() {
		return _usuario;
	}

	public void set_usuario(String _usuario) {
		this._usuario = _usuario;
	}

	@Lookup(columnAlias="gu",column="nome",alias="_grupoUsuario")
	public String get_grupoUsuario() {
		return _grupoUsuario;
	}

	public void set_grupoUsuario(String _grupoUsuario) {
		this._grupoUsuario = _grupoUsuario;
	}

	// The user's status is read live from tb_usuario through the us alias, so it follows later
	// changes to the user without touching this row.
	@Lookup(columnAlias="us",column="status",alias="_statusUsuario")
	public String get_statusUsuario() {
		return _statusUsuario;
	}
	
	public void set_statusUsuario(String _statusUsuario) {
		this._statusUsuario = _statusUsuario;
	}
}
