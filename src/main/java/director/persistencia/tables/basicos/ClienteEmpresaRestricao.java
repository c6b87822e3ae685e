/*
 * Maps rows of tb_cliente_empresa_restricao to this bean through annotations on its getters. Each
 * @Field getter names a column of the table itself, and each @Lookup getter reads a column from a
 * table joined in the @QueryDefault from clause. The default query inner-joins the restriction to
 * its client company (ce), that company's profile (p) and the creating user (us, matched on
 * id_usuario_criacao). A restriction whose company, profile or creating user row is missing is
 * therefore left out of that query. The where clause 1=1 adds no filter.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value="tb_cliente_empresa_restricao", generator="gen_tb_cliente_empresa_restricao", excludeFields="")
@QueryDefault(alias="cer",
from=" tb_cliente_empresa_restricao cer " +
	  "\tjoin tb_cliente_empresa ce  " +
	  "\t\t\ton (ce.id_cliente_empresa = cer.id_cliente_empresa) " +
	  "\tjoin tb_perfil p " +
	  "\t\t\t\t\t\ton (ce.id_perfil = p.id_perfil) " +
	  "\tjoin tb_usuario us " +
	  "\t\t\t\t\t\ton (us.id_usuario = cer.id_usuario_criacao) ",
where= " 1=1 ")
public class ClienteEmpresaRestricao extends Base{

	private Integer 		idClienteEmpresaRestricao;
	private	Integer 		idClienteEmpresa;
	private	String 		status;
	private	String 		motivo;
	
	/**
	 * Joined values that are not columns of this table: _cliente reads ce.razao_social and
	 * _usuarioCadastro reads us.nome.
	 */
	private String 				_cliente;
	private String 				_usuarioCadastro;
	
	@Field(value="id_cliente_empresa_restricao", isPrimaryKey=true)
	public Integer getIdClienteEmpresaRestricao() {
		return idClienteEmpresaRestricao;
	}

	public void setIdClienteEmpresaRestricao(Integer idClienteEmpresaRestricao) {
		this.idClienteEmpresaRestricao = idClienteEmpresaRestricao;
	}

	@Field(value="id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	
	@Field(value="status", matchMode=MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	@Field(value="motivo")
	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	@Lookup (column="razao_social", alias="_cliente", columnAlias="ce")
	public String get_cliente() {
		return _cliente;
	}

	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	@Lookup (column="nome", alias="_usuarioCadastro", columnAlias="us")
	public String get_usuarioCadastro() {
		return _usuarioCadastro;
	}

	public void set_usuarioCadastro(String _usuarioCadastro) {
		this._usuarioCadastro = _usuarioCadastro;
	}
}
