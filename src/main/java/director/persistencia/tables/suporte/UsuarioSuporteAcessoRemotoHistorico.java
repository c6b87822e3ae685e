/*
 * Maps tb_usuario_suporte_acesso_remoto_historico, a log of remote support activity by user and
 * client company, optionally tied to a client server. Each row stores the user, company and server
 * ids under an auto-increment key. The @Lookup getters add the user's name, the group name, the
 * company's razao_social and the server's name from the default query's joins. Unlike the link
 * table, it names the user directly rather than through an access record.
 */
package director.persistencia.tables.suporte;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The user, group and company joins are inner joins, so a history row is listed only if all three
 * exist. The server join is a left join, so rows with a null id_cliente_servidor still appear.
 */
@Table(value="tb_usuario_suporte_acesso_remoto_historico",generator="gen_tb_usuario_suporte_acesso_remoto_historico", excludeFields="")
@QueryDefault(alias="hist", 
			  from=" tb_usuario_suporte_acesso_remoto_historico hist " +
			  		"\tjoin tb_usuario us on (us.id_usuario = hist.id_usuario) " +
			  		"\tjoin tb_grupo_usuario gu on (gu.id_grupo_usuario = us.id_grupo_usuario) " +
			  		"\tjoin tb_cliente_empresa ce on (ce.id_cliente_empresa = hist.id_cliente_empresa) " +
			  		"\tleft join tb_cliente_servidor cs on (cs.id_cliente_servidor = hist.id_cliente_servidor) ",
			  where=" 1=1 ")
public class UsuarioSuporteAcessoRemotoHistorico extends Base {
	
	private Integer idUsuarioSuporteAcessoRemotoHistorico;
	private Integer idUsuario;
	private Integer idClienteEmpresa;
	private Integer idClienteServidor;
	private String _usuario;
	private String _cliente;
	private String _servidor;
	private String _grupoUsuario;
	
	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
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

	@Field(value="id_usuario_suporte_acesso_remoto_historico", isPrimaryKey=true, isAutoIncrement=true)
	public Integer getIdUsuarioSuporteAcessoRemotoHistorico() {
		return idUsuarioSuporteAcessoRemotoHistorico;
	}
	
	public void setIdUsuarioSuporteAcessoRemotoHistorico(Integer idUsuarioSuporteAcessoRemotoHistorico) {
		this.idUsuarioSuporteAcessoRemotoHistorico = idUsuarioSuporteAcessoRemotoHistorico;
	}

	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	/**
	 * May be null, because the server join above is optional.
	 */
	@Field("id_cliente_servidor")
	public Integer getIdClienteServidor() {
		return idClienteServidor;
	}
	
	public void setIdClienteServidor(Integer idClienteServidor) {
		this.idClienteServidor = idClienteServidor;
	}
	
	@Lookup(columnAlias="ce",column="razao_social",alias="_cliente")
	public String get_cliente() {
		return _cliente;
	}
	
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	/**
	 * Null when the history row has no server or the left join finds no matching
	 * tb_cliente_servidor row.
	 */
	@Lookup(columnAlias="cs",column="nome",alias="_servidor")
	public String get_servidor() {
		return _servidor;
	}
	
	public void set_servidor(String _servidor) {
		this._servidor = _servidor;
	}
}
