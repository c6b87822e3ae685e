// Stand-in for the in-house framework's support-central user entity (tb_suporte_usuario): a client employee (and its login in the client system) who opens tickets and chats.
package base.persistencia.tables.suporte;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_suporte_usuario", generator = "gen_tb_suporte_usuario", excludeFields = "")
@QueryDefault(alias = "su", from = " tb_suporte_usuario su inner join tb_cliente_empresa ce on (ce.id_cliente_empresa = su.id_cliente_empresa)  left join tb_cliente_funcionario cf on (cf.id_cliente_funcionario = su.id_cliente_funcionario)  left join tb_perfil pf on (pf.id_perfil = cf.id_perfil) ", where = " 1=1 ")
public class SuporteUsuario extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idSuporteUsuario;
	private Integer idClienteEmpresa;
	private Integer idClienteFuncionario;
	private Integer idUsuarioIntegracao;
	private String login;
	private String senha;
	private String tipo;
	private String status;
	private String _clienteEmpresa;
	private String _nomeUsuario;
	private Integer _idProduto;

	@Field(value = "id_suporte_usuario", isPrimaryKey = true)
	public Integer getIdSuporteUsuario() {
		return idSuporteUsuario;
	}

	public void setIdSuporteUsuario(Integer idSuporteUsuario) {
		this.idSuporteUsuario = idSuporteUsuario;
	}

	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Field("id_cliente_funcionario")
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}

	@Field("id_usuario_integracao")
	public Integer getIdUsuarioIntegracao() {
		return idUsuarioIntegracao;
	}

	public void setIdUsuarioIntegracao(Integer idUsuarioIntegracao) {
		this.idUsuarioIntegracao = idUsuarioIntegracao;
	}

	@Field(value = "login", matchMode = MatchMode.EXACT)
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

	@Field(value = "tipo", matchMode = MatchMode.EXACT)
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Lookup(columnAlias = "ce", column = "razao_social", alias = "_clienteEmpresa")
	public String get_clienteEmpresa() {
		return _clienteEmpresa;
	}

	public void set_clienteEmpresa(String _clienteEmpresa) {
		this._clienteEmpresa = _clienteEmpresa;
	}

	@Lookup(columnAlias = "pf", column = "nome", alias = "_nomeUsuario")
	public String get_nomeUsuario() {
		return _nomeUsuario;
	}

	public void set_nomeUsuario(String _nomeUsuario) {
		this._nomeUsuario = _nomeUsuario;
	}

	@Lookup(columnAlias = "ce", column = "id_produto", alias = "_idProduto")
	public Integer get_idProduto() {
		return _idProduto;
	}

	public void set_idProduto(Integer _idProduto) {
		this._idProduto = _idProduto;
	}
}
