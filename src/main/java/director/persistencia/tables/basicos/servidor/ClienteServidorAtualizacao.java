/*
 * Records an update that was applied to a client server: which build was installed, when, and by
 * which user. The default query joins the server, the server's company, the build and the user, so
 * the lookup fields expose their names and the company id. All these joins are inner, so a row
 * whose build, server, company or user is missing does not appear in the default query.
 */
package director.persistencia.tables.basicos.servidor;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_cliente_servidor_atualizacao", generator = "gen_tb_cliente_servidor_atualizacao", excludeFields = "")
@QueryDefault(alias = "csa", from = "tb_cliente_servidor_atualizacao csa " +
								"	join tb_cliente_servidor ser " +
								"	on (ser.id_cliente_servidor = csa.id_cliente_servidor) " +
								"	join tb_cliente_empresa ce " +
								"		on (ce.id_cliente_empresa = ser.id_cliente_empresa) " +
								"	join tb_build_projeto	bp	 " +
								"	on (bp.id_build_projeto = csa.id_build_projeto) " +
								"	join tb_usuario us_ag " +
								"			on (us_ag.id_usuario = csa.id_usuario_atualizacao) ", where = " 1=1 ")
public class ClienteServidorAtualizacao extends Base{

	private Integer idClienteServidorAtualizacao;
	private Integer idClienteServidor;
	private Integer idBuildProjeto;
	private Timestamp dataAtualizacao;
	/**
	 * The default query matches this value against us_ag.id_usuario, which is the source of the
	 * _usuario name.
	 */
	private Integer idUsuarioAtualizacao;

	private String _servidor;
	private String _build;
	private String _cliente;
	private String _usuario;
	/**
	 * These fields are filled from the joined tables and are not columns of
	 * tb_cliente_servidor_atualizacao.
	 */
	private Integer _idClienteEmpresa;

	@Field(value = "id_cliente_servidor_atualizacao", isPrimaryKey = true)
	public Integer getIdClienteServidorAtualizacao() {
		return idClienteServidorAtualizacao;
	}

	public void setIdClienteServidorAtualizacao(Integer idClienteServidorAtualizacao) {
		this.idClienteServidorAtualizacao = idClienteServidorAtualizacao;
	}

	@Field("id_cliente_servidor")
	public Integer getIdClienteServidor() {
		return idClienteServidor;
	}

	public void setIdClienteServidor(Integer idClienteServidor) {
		this.idClienteServidor = idClienteServidor;
	}

	@Field("id_build_projeto")
	public Integer getIdBuildProjeto() {
		return idBuildProjeto;
	}

	public void setIdBuildProjeto(Integer idBuildProjeto) {
		this.idBuildProjeto = idBuildProjeto;
	}

	@Field("data_atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@Field("id_usuario_atualizacao")
	public Integer getIdUsuarioAtualizacao() {
		return idUsuarioAtualizacao;
	}

	public void setIdUsuarioAtualizacao(Integer idUsuarioAtualizacao) {
		this.idUsuarioAtualizacao = idUsuarioAtualizacao;
	}

	@Lookup(columnAlias = "ser", column = "nome", alias = "_servidor")
	public String get_servidor() {
		return _servidor;
	}

	public void set_servidor(String _servidor) {
		this._servidor = _servidor;
	}

	/**
	 * This reads the description of the installed build through the bp join.
	 */
	@Lookup(columnAlias = "bp", column = "descricao", alias = "_build")
	public String get_build() {
		return _build;
	}

	public void set_build(String _build) {
		this._build = _build;
	}

	/**
	 * The client name here comes from the company row, ce.nome, and not from a profile table.
	 */
	@Lookup(columnAlias = "ce", column = "nome", alias = "_cliente")
	public String get_cliente() {
		return _cliente;
	}

	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}

	@Lookup(columnAlias = "us_ag", column = "nome", alias = "_usuario")
	public String get_usuario() {
		return _usuario;
	}

	public void set_usuario(String _usuario) {
		this._usuario = _usuario;
	}

	/**
	 * The company id is reached only through the server: csa to ser, then ser.id_cliente_empresa
	 * to ce.
	 */
	@Lookup(columnAlias = "ce", column = "id_cliente_empresa", alias = "_idClienteEmpresa")
	public Integer get_idClienteEmpresa() {
		return _idClienteEmpresa;
	}

	public void set_idClienteEmpresa(Integer _idClienteEmpresa) {
		this._idClienteEmpresa = _idClienteEmpresa;
	}

}
