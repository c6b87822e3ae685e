/*
 * Maps rows of tb_cliente_funcionario (alias cf) to this bean and exposes each row to job code
 * through ISchedulable, as the fixed type tag plus the primary key. The bean's own columns are the
 * id, company id, profile id and status. Person data such as name, email, phones, cargo, cpf and
 * sexo is looked up from the profile p. Company name, status and integer flags come from ce, and
 * the support-user id and type come from su. Because su is left-joined, one cf row yields one
 * result row per matching su row, or one row with null su values when none matches.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The left join binds only to cf, and ce and p are added by comma. The two conditions in where are
 * what link them to cf; dropping either turns that comma join into a cross product.
 */
@Table(value="tb_cliente_funcionario", generator="gen_tb_cliente_funcionario", excludeFields="")
@QueryDefault(alias="cf",
from=		" tb_cliente_funcionario cf"
		+ " left join tb_suporte_usuario su on su.id_cliente_funcionario = cf.id_cliente_funcionario, "
		+ " tb_cliente_empresa ce,"
		+ " tb_perfil p",
		where="cf.id_cliente_empresa = ce.id_cliente_empresa and p.id_perfil = cf.id_perfil ")
public class ClienteFuncionario extends Base implements ISchedulable{
	
	private Integer idClienteFuncionario;
	private Integer idClienteEmpresa;
	private Integer idPerfil;
	private String status;
	
	private String _nome;
	private String _email;
	private String _fone;
	private String _celular;
	private String _cargo;
	private String _statusClienteEmpresa;
	private String _cliente;
	/**
	 * Comes from the left-joined su, so it is null for employees without a tb_suporte_usuario row;
	 * _tipoSuporteUsuario behaves the same way.
	 */
	private Integer _idSuporteUsuario;
	private String  _tipoSuporteUsuario;

	/**
	 * Reads the same ce.razao_social as _cliente, exposed under a second alias.
	 */
	private String _clienteEmpresa;
	private Integer idProduto;
	
	/**
	 * These four values are Integer columns of ce rather than Java booleans, so callers compare
	 * them as numbers.
	 */
	private Integer _permiteReceberAtualizacoes;
	private Integer _permiteReceberSuporte;
	private Integer _permiteAddChamadoSprint;
	private Integer _servicoSuspenso;
	
	private String _cpf;
	private String _sexo;
	
	
	@Field(value="id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	
	@Field(value="id_cliente_funcionario", isPrimaryKey=true)
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}

	@Lookup (columnAlias="ce", column="razao_social", alias="_cliente")
	public String get_cliente() {
		return _cliente;
	}

	public void set_cliente(String cliente) {
		this._cliente = cliente;
	}

	@Field(value="id_perfil")
	public Integer getIdPerfil() {
		return idPerfil;
	}

	public void setIdPerfil(Integer idPerfil) {
		this.idPerfil = idPerfil;
	}

	@Lookup (columnAlias="p", column="nome", alias="_nome")
	public String get_nome() {
		return _nome;
	}


	public void set_nome(String _nome) {
		this._nome = _nome;
	}

	@Lookup(columnAlias="p", column="email", alias="_email")
	public String get_email() {
		return _email;
	}

	public void set_email(String _email) {
		this._email = _email;
	}
	
	/**
	 * The column is an SQL expression rather than a plain column, and it sets no columnAlias. The
	 * alias p is written inside the expression, so it relies on the default query naming tb_perfil
	 * as p.
	 */
	@Lookup (column="mask_fone(p.fone)", alias="_fone")
	public String get_fone() {
		return _fone;
	}

	public void set_fone(String _fone) {
		this._fone = _fone;
	}

	/**
	 * Same pattern as _fone, applying mask_fone to p.celular.
	 */
	@Lookup (column="mask_fone(p.celular)", alias="_celular")
	public String get_celular() {
		return _celular;
	}

	public void set_celular(String _celular) {
		this._celular = _celular;
	}

	@Lookup(columnAlias="p", column="cargo", alias="_cargo")	
	public String get_cargo() {
		return _cargo;
	}

	public void set_cargo(String _cargo) {
		this._cargo = _cargo;
	}

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	
	@Field(value="status", matchMode=MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Uses EXACT match mode, like cf.status, so the company status is matched as a whole value.
	 */
	@Lookup (columnAlias="ce", column="status", alias="_statusClienteEmpresa", matchMode=MatchMode.EXACT)
	public String get_statusClienteEmpresa() {
		return _statusClienteEmpresa;
	}
	
	public void set_statusClienteEmpresa(String _statusClienteEmpresa) {
		this._statusClienteEmpresa = _statusClienteEmpresa;
	}


	@Lookup(column="id_suporte_usuario", alias="_idSuporteUsuario",columnAlias="su")
	public Integer get_idSuporteUsuario() {
		return _idSuporteUsuario;
	}

	public void set_idSuporteUsuario(Integer _idSuporteUsuario) {
		this._idSuporteUsuario = _idSuporteUsuario;
	}

	@Lookup(columnAlias="ce", column="razao_social", alias="_clienteEmpresa")
	public String get_clienteEmpresa() {
		return _clienteEmpresa;
	}

	public void set_clienteEmpresa(String _clienteEmpresa) {
		this._clienteEmpresa = _clienteEmpresa;
	}

	@Lookup(columnAlias="ce", column="permite_receber_atualizacoes", alias="_permiteReceberAtualizacoes")
	public Integer get_permiteReceberAtualizacoes() {
		return _permiteReceberAtualizacoes;
	}

	public void set_permiteReceberAtualizacoes(Integer _permiteReceberAtualizacoes) {
		this._permiteReceberAtualizacoes = _permiteReceberAtualizacoes;
	}

	@Lookup(columnAlias="ce", column="permite_receber_suporte", alias="_permiteReceberSuporte")
	public Integer get_permiteReceberSuporte() {
		return _permiteReceberSuporte;
	}

	public void set_permiteReceberSuporte(Integer _permiteReceberSuporte) {
		this._permiteReceberSuporte = _permiteReceberSuporte;
	}

	@Lookup(columnAlias="ce", column="permite_add_chamado_sprint", alias="_permiteAddChamadoSprint")
	public Integer get_permiteAddChamadoSprint() {
		return _permiteAddChamadoSprint;
	}

	public void set_permiteAddChamadoSprint(Integer _permiteAddChamadoSprint) {
		this._permiteAddChamadoSprint = _permiteAddChamadoSprint;
	}

	@Lookup(columnAlias="ce", column="servico_suspenso", alias="_servicoSuspenso")
	public Integer get_servicoSuspenso() {
		return _servicoSuspenso;
	}

	public void set_servicoSuspenso(Integer _servicoSuspenso) {
		this._servicoSuspenso = _servicoSuspenso;
	}

	@Lookup(columnAlias="su", column="tipo", alias="_tipoSuporteUsuario")
	public String get_tipoSuporteUsuario() {
		return _tipoSuporteUsuario;
	}

	public void set_tipoSuporteUsuario(String _tipoSuporteUsuario) {
		this._tipoSuporteUsuario = _tipoSuporteUsuario;
	}
	
	/**
	 * Job reference id is the primary key, so it stays null until idClienteFuncionario is set, for
	 * example before the row is first saved.
	 */
	public Integer getJobIdReferencia() {
		return getIdClienteFuncionario();
	}
	
	/**
	 * Constant type tag paired with getJobIdReferencia; the two together identify this employee
	 * row to ISchedulable consumers.
	 */
	public String getJobTipoReferencia() {
		
		return "CLIENTE_FUNCIONARIO";
	}
	
	@Lookup(columnAlias="p", column="cpf", alias="_cpf")
	public String get_cpf() {
		return _cpf;
	}

	public void set_cpf(String _cpf) {
		this._cpf = _cpf;
	}
	@Lookup(columnAlias="p", column="sexo", alias="_sexo")
	public String get_sexo() {
		return _sexo;
	}

	public void set_sexo(String _sexo) {
		this._sexo = _sexo;
	}
}
