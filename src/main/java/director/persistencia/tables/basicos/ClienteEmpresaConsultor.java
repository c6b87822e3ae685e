/*
 * Entity bean for tb_cliente_empresa_consultor, which assigns a user (id_usuario) as consultant to
 * a client company (id_cliente_empresa). Three @Field getters map the table's own columns, with
 * id_cliente_empresa_consultor as the primary key. The seven @Lookup getters read names and the
 * product id from the tables joined in @QueryDefault. One branch of the join runs from the link to
 * the client company, its profile and its product. The other runs from the user to their group,
 * their employee record and that employee's profile.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * New keys are drawn from the generator gen_tb_cliente_empresa_consultor.
 */
@Table(value = "tb_cliente_empresa_consultor", generator = "gen_tb_cliente_empresa_consultor", excludeFields = "")
@QueryDefault(alias = "cec",
		from = "tb_cliente_empresa_consultor cec "+ 
						"\tjoin tb_cliente_empresa ce "+
						"\ton (ce.id_cliente_empresa = cec.id_cliente_empresa) "+
						"\tjoin tb_perfil p "+
							"\t\t\ton (ce.id_perfil = p.id_perfil) "+
						"\tjoin tb_produto prod "+
						"\t\ton (prod.id_produto = ce.id_produto) "+
						"\tjoin tb_usuario ucon "+
						"\t\ton (ucon.id_usuario = cec.id_usuario) "+
						"\tjoin tb_grupo_usuario gu "+
						"\ton (gu.id_grupo_usuario = ucon.id_grupo_usuario) "+
						"\tjoin tb_funcionario fn "+
						"\t\ton (fn.id_funcionario = ucon.id_funcionario) "+
						"\tjoin tb_perfil pc "+
							"\t\t\ton (pc.id_perfil = fn.id_perfil) "
		
		, where = " 1=1 ")

public class ClienteEmpresaConsultor extends Base {

	private Integer idClienteEmpresaConsultor;
	private Integer idClienteEmpresa;
	private Integer idUsuario;
	/**
	 * Read from p.nome, the company's profile name, not from the company's razao_social, which
	 * _razaoSocial holds instead.
	 */
	private String _cliente;
	private String _razaoSocial;
	/**
	 * Read from ucon.nome, the user's own name, whereas _nomeConsultor comes from pc.nome, the
	 * profile linked to the user's employee record, so the two can differ.
	 */
	private String _usuario;
	private String _nomeConsultor;
	private String _grupoUsuario;
	private String _produto;
	/**
	 * Taken from prod.id_produto, which the join condition makes equal to ce.id_produto.
	 */
	private Integer _idProduto;

	@Field(value = "id_cliente_empresa_consultor", isPrimaryKey = true)
	public Integer getIdClienteEmpresaConsultor() {
		return idClienteEmpresaConsultor;
	}

	/**
	 * @param idClienteEmpresaConsultor
	 *            the idClienteEmpresaConsultor to set
	 */
	public void setIdClienteEmpresaConsultor(Integer idClienteEmpresaConsultor) {
		this.idClienteEmpresaConsultor = idClienteEmpresaConsultor;
	}

	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	/**
	 * @param idClienteEmpresa
	 *            the idClienteEmpresa to set
	 */
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	/**
	 * @return the idUsuario
	 */
	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	/**
	 * @param idUsuario
	 *            the idUsuario to set
	 */
	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	/**
	 * @return the _cliente
	 */
	@Lookup(columnAlias = "p", column = "nome", alias = "_cliente")
	public String get_cliente() {
		return _cliente;
	}

	/**
	 * @param _cliente
	 *            the _cliente to set
	 */
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}

	@Lookup(columnAlias = "ce", column = "razao_social", alias = "_razaoSocial")
	public String get_razaoSocial() {
		return _razaoSocial;
	}

	/**
	 * @param _razaoSocial
	 *            the _razaoSocial to set
	 */
	public void set_razaoSocial(String _razaoSocial) {
		this._razaoSocial = _razaoSocial;
	}

	@Lookup(columnAlias = "ucon", column = "nome", alias = "_usuario")
	public String get_usuario() {
		return _usuario;
	}

	/**
	 * @param _usuario
	 *            the _usuario to set
	 */
	public void set_usuario(String _usuario) {
		this._usuario = _usuario;
	}

	@Lookup(columnAlias="gu", column="nome", alias="_grupoUsuario")
	public String get_grupoUsuario() {
		return _grupoUsuario;
	}

	/**
	 * @param _grupoUsuario the _grupoUsuario to set
	 */
	public void set_grupoUsuario(String _grupoUsuario) {
		this._grupoUsuario = _grupoUsuario;
	}

	@Lookup(columnAlias="prod", column="nome", alias="_produto")
	public String get_produto() {
		return _produto;
	}

	/**
	 * @param _produto the _produto to set
	 */
	public void set_produto(String _produto) {
		this._produto = _produto;
	}

	/**
	 * The only lookup typed Integer; the others map text columns to String.
	 */
	@Lookup(columnAlias="prod", column="id_produto", alias="_idProduto") 
	public Integer get_idProduto() {
		return _idProduto;
	}

	/**
	 * @param _idProduto the _idProduto to set
	 */
	public void set_idProduto(Integer _idProduto) {
		this._idProduto = _idProduto;
	}

	@Lookup(columnAlias="pc", column="nome", alias="_nomeConsultor")
	public String get_nomeConsultor() {
		return _nomeConsultor;
	}

	/**
	 * @param _nomeConsultor the _nomeConsultor to set
	 */
	public void set_nomeConsultor(String _nomeConsultor) {
		this._nomeConsultor = _nomeConsultor;
	}
	
	

}
