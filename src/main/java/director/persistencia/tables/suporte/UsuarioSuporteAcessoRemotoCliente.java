/*
 * Maps tb_usuario_suporte_acesso_remoto_cliente, which links one remote support access record to
 * one client company. The table stores only the two foreign keys and its own auto-increment key.
 * The @Lookup getters add the user's name, status and id, the group name and the company's
 * razao_social, all taken from the default query's joins. The aliases us and gu match those used
 * for UsuarioSuporteAcessoRemoto, so the same lookups read the same columns in both.
 */
package director.persistencia.tables.suporte;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The user is reached only through usar, because this table has no user column of its own. All
 * joins are inner joins, so a link whose access record, user, group or company is missing does not
 * appear.
 */
@Table(value="tb_usuario_suporte_acesso_remoto_cliente",generator="gen_tb_usuario_suporte_acesso_remoto_cliente", excludeFields="")
@QueryDefault(alias="usarc", 
			  from=" tb_usuario_suporte_acesso_remoto_cliente usarc " +
			  		"\tjoin tb_usuario_suporte_acesso_remoto usar on (usar.id_usuario_suporte_acesso_remoto = usarc.id_usuario_suporte_acesso_remoto) " +
			  		"\tjoin tb_usuario us on (us.id_usuario = usar.id_usuario) " +
			  		"\tjoin tb_grupo_usuario gu on (gu.id_grupo_usuario = us.id_grupo_usuario) " +
			  		"\tjoin tb_cliente_empresa ce on (ce.id_cliente_empresa = usarc.id_cliente_empresa) ",
			  where=" 1=1 ")
public class UsuarioSuporteAcessoRemotoCliente extends Base {

	private Integer idUsuarioSuporteAcessoRemotoCliente;
	private Integer idUsuarioSuporteAcessoRemoto;
	private Integer idClienteEmpresa;
	private String _usuario;
	private String _grupoUsuario;
	private String _statusUsuario;
	private String _cliente;
	private Integer _idUsuario;
	
	/**
	 * Marked auto-increment here, so the key value comes from the database rather than from the
	 * setter on insert.
	 */
	@Field(value="id_usuario_suporte_acesso_remoto_cliente", isPrimaryKey=true, isAutoIncrement=true)
	public Integer getIdUsuarioSuporteAcessoRemotoCliente() {
		return idUsuarioSuporteAcessoRemotoCliente;
	}
	
	public void setIdUsuarioSuporteAcessoRemotoCliente(Integer idUsuarioSuporteAcessoRemotoCliente) {
		this.idUsuarioSuporteAcessoRemotoCliente = idUsuarioSuporteAcessoRemotoCliente;
	}
	
	@Field("id_usuario_suporte_acesso_remoto")
	public Integer getIdUsuarioSuporteAcessoRemoto() {
		return idUsuarioSuporteAcessoRemoto;
	}

	public void setIdUsuarioSuporteAcessoRemoto(Integer idUsuarioSuporteAcessoRemoto) {
		this.idUsuarioSuporteAcessoRemoto = idUsuarioSuporteAcessoRemoto;
	}
	
	/**
	 * This is the column named by UsuarioSuporteAcessoRemoto's delete check. While a row here
	 * points to an access record, that record's deletion check finds a match.
	 */
	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}
	
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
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
	
	@Lookup(columnAlias="us",column="status",alias="_statusUsuario")
	public String get_statusUsuario() {
		return _statusUsuario;
	}
	
	public void set_statusUsuario(String _statusUsuario) {
		this._statusUsuario = _statusUsuario;
	}
	
	@Lookup(columnAlias="ce",column="razao_social",alias="_cliente")
	public String get_cliente() {
		return _cliente;
	}
	
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	@Lookup(columnAlias="us",column="id_usuario",alias="_idUsuario")
	public Integer get_idUsuario() {
		return _idUsuario;
	}
	
	public void set_idUsuario(Integer _idUsuario) {
		this._idUsuario = _idUsuario;
	}
}
