/*
 * Maps rows of tb_cliente_produto (alias cp), which link a client company to a product and point
 * through id_build_recente to its most recent build. The default query inner-joins company ce and
 * product p. It then left-joins the company profile, the build row bc, the user who updated that
 * build and the build project b. Values from the left-joined tables come back null when no recent
 * build is set or matched. The builds list carries no annotation and is filled by callers.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;
import java.util.ArrayList;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The where clause repeats the ON conditions of the two inner joins, so it filters nothing beyond
 * them. The pf_ce join is not read by any lookup here.
 */
@Table(value="tb_cliente_produto", generator="gen_tb_cliente_produto", excludeFields="")
@QueryDefault(
		alias="cp",
		from=	" tb_cliente_produto cp " 
				+ "inner join tb_cliente_empresa ce on ce.id_cliente_empresa = cp.id_cliente_empresa "
				+ "inner join tb_produto p on p.id_produto = cp.id_produto "
				+ "left join tb_perfil pf_ce on (pf_ce.id_perfil = ce.id_perfil) "
				+ "left join tb_build_cliente bc on bc.id_build_cliente = cp.id_build_recente "
				+ "left join tb_usuario u on u.id_usuario = bc.id_usuario_atualizacao "
				+ "left join tb_build_projeto b on b.id_build_projeto = bc.id_build_projeto ",
		where=""
				+"cp.id_cliente_empresa = ce.id_cliente_empresa "
				+" and p.id_produto = cp.id_produto"
		)
public class ClienteProduto extends Base {

	private Integer idClienteProduto;
	private Integer idClienteEmpresa;
	private	Integer idProduto;
	private	String _produto;
	private	String _cliente;
	private	String _statusClienteEmpresa;

	/**
	 * Key into tb_build_cliente. When it is null, the bc, u and b left joins match nothing, so
	 * _versaoAtual, _dataAtualizacao, _dataBuild and _usuarioAtualizacao are all null.
	 */
	private Integer idBuildRecente;

	private String _versaoAtual;
	/**
	 * Both date values are java.sql.Date, not Timestamp.
	 */
	private Date   _dataAtualizacao;
	private Date   _dataBuild;
	private String _usuarioAtualizacao;
	private Integer _permiteReceberAtualizacoes;
	
	/**
	 * Starts as an empty list, so getBuilds returns a non-null list unless setBuilds is given
	 * null. No annotation ties it to a column.
	 */
	private	ArrayList<BuildCliente> builds= new ArrayList<>();
	@Field(value="id_cliente_produto", isPrimaryKey=true)
	public Integer getIdClienteProduto() {
		return idClienteProduto;
	}
	
	
	public void setIdClienteProduto(Integer idClienteProduto) {
		this.idClienteProduto = idClienteProduto;
	}
	@Field(value="id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	@Field(value="id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}
	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	
	@Lookup(column="nome", alias="_produto", columnAlias="p")
	public String get_produto() {
		return _produto;
	}
	public void set_produto(String produto) {
		this._produto = produto;
	}
	
	
	@Lookup (column="razao_social", alias="_cliente", columnAlias="ce")
	public String get_cliente() {
		return _cliente;
	}
	public void set_cliente(String cliente) {
		this._cliente = cliente;
	}
	/**
	 * Only this lookup sets a match mode, written fully qualified because MatchMode is not
	 * imported; it matches ce.status as a whole value.
	 */
	@Lookup(column="status", alias="_statusClienteEmpresa",columnAlias="ce", matchMode=swa.persistency.annotation.MatchMode.EXACT)
	public String get_statusClienteEmpresa() {
		return _statusClienteEmpresa;
	}
	
	public void set_statusClienteEmpresa(String _statusClienteEmpresa) {
		this._statusClienteEmpresa = _statusClienteEmpresa;
	}


	public ArrayList<BuildCliente> getBuilds() {
		return builds;
	}


	public void setBuilds(ArrayList<BuildCliente> builds) {
		this.builds = builds;
	}

	@Field(value="id_build_recente")
	public Integer getIdBuildRecente() {
		return idBuildRecente;
	}

	public void setIdBuildRecente(Integer idBuildRecente) {
		this.idBuildRecente = idBuildRecente;
	}


	/**
	 * Reads b.descricao, the build project reached through bc.id_build_projeto, not a column of bc
	 * itself; _dataBuild likewise comes from b.
	 */
	@Lookup (column="descricao", alias="_versaoAtual",columnAlias="b")
	public String get_versaoAtual() {
		return _versaoAtual;
	}


	public void set_versaoAtual(String _versaoAtual) {
		this._versaoAtual = _versaoAtual;
	}
	@Lookup (column="data_atualizacao", alias="_dataAtualizacao",columnAlias="bc")
	public Date get_dataAtualizacao() {
		return _dataAtualizacao;
	}


	public void set_dataAtualizacao(Date _dataAtualizacao) {
		this._dataAtualizacao = _dataAtualizacao;
	}

	/**
	 * Name of the user matched by bc.id_usuario_atualizacao, so it depends on the recent build row
	 * existing.
	 */
	@Lookup (column="nome", alias="_usuarioAtualizacao",columnAlias="u")
	public String get_usuarioAtualizacao() {
		return _usuarioAtualizacao;
	}


	public void set_usuarioAtualizacao(String _usuarioAtualizacao) {
		this._usuarioAtualizacao = _usuarioAtualizacao;
	}


	@Lookup (column="data_geracao_build", alias="_dataBuild",columnAlias="b")
	public Date get_dataBuild() {
		return _dataBuild;
	}


	public void set_dataBuild(Date _dataBuild) {
		this._dataBuild = _dataBuild;
	}
	
	@Lookup(columnAlias="ce", column="permite_receber_atualizacoes", alias="_permiteReceberAtualizacoes")
	public Integer get_permiteReceberAtualizacoes() {
		return _permiteReceberAtualizacoes;
	}

	public void set_permiteReceberAtualizacoes(Integer _permiteReceberAtualizacoes) {
		this._permiteReceberAtualizacoes = _permiteReceberAtualizacoes;
	}
}
