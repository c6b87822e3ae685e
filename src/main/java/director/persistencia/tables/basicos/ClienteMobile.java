/*
 * Maps rows of tb_cliente_mobile (alias cm) to this bean. The default query follows a chain of
 * inner joins: company ce, its profile pf, the profile's city c and that city's state est. A
 * mobile row is returned only when every link in that chain exists. The own columns are the id,
 * company id, url_api, status and token. Lookups add the company name, student count and last data
 * update time from ce, the city name and id from c, and the state name and sigla from est.
 */
package director.persistencia.tables.basicos;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value="tb_cliente_mobile", generator="gen_tb_cliente_mobile", excludeFields="")
@QueryDefault(
		alias="cm",
		from=	" tb_cliente_mobile cm " 
				+" inner join tb_cliente_empresa ce on ce.id_cliente_empresa = cm.id_cliente_empresa "
				+" inner join tb_perfil pf on pf.id_perfil = ce.id_perfil "
				+" inner join tb_cidade c on c.id_cidade = pf.id_cidade "
				+" inner join tb_estado est on est.id_estado = c.id_estado ",
		where=" 1=1 "
		) 
public class ClienteMobile extends Base {
	
	private Integer 	idClienteMobile;
	private Integer 	idClienteEmpresa;
	private String 		urlApi;
	private String 		status;
	private String 		token;
	
	private String 		_cliente;
	private String 		_cidade;
	private String 		_estado;
	private Integer 	_qtdeAlunos;
	private Timestamp 	_dataUltimaAtualizacaoDados;
	/**
	 * No getter of this field carries a mapping annotation, so the default query does not fill it.
	 * Its accessors are spelled get_TimesStamp and set_TimesStamp, which differs from the field
	 * name, and callers fill it through the setter.
	 */
	private Long 	_timeStampDataUltimaAtualizacaoDados;
	
	private Integer _idCidade;
	private String _uf;
	
	@Field(value="id_cliente_mobile", isPrimaryKey=true)
	public Integer getIdClienteMobile() {
		return idClienteMobile;
	}
	public void setIdClienteMobile(Integer idClienteMobile) {
		this.idClienteMobile = idClienteMobile;
	}

	@Field(value="id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Field(value="url_api")
	public String getUrlApi() {
		return urlApi;
	}
	public void setUrlApi(String urlApi) {
		this.urlApi = urlApi;
	}
	/**
	 * EXACT match mode is used here and on token but not on url_api.
	 */
	@Field (value="status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	@Lookup(column="razao_social", alias="_cliente", columnAlias="ce")
	public String get_cliente() {
		return _cliente;
	}
	public void set_cliente(String cliente) {
		this._cliente = cliente;
	}
	
	/**
	 * Both _cidade and _estado read a column named descricao; columnAlias (c versus est) decides
	 * which table each value comes from.
	 */
	@Lookup(column="descricao", alias="_cidade", columnAlias="c")
	public String get_cidade() {
		return _cidade;
	}
	public void set_cidade(String _cidade) {
		this._cidade = _cidade;
	}
	
	@Lookup(column="descricao", alias="_estado", columnAlias="est")
	public String get_estado() {
		return _estado;
	}
	public void set_estado(String _estado) {
		this._estado = _estado;
	}
	
	@Lookup(column="qtd_alunos", alias="_qtdeAlunos", columnAlias="ce")
	public Integer get_qtdeAlunos() {
		return _qtdeAlunos;
	}
	public void set_qtdeAlunos(Integer _qtdeAlunos) {
		this._qtdeAlunos = _qtdeAlunos;
	}
	
	@Lookup(column="data_ultima_atualizacao_dados", alias="_dataUltimaAtualizacaoDados", columnAlias="ce")
	public Timestamp get_dataUltimaAtualizacaoDados() {
		return _dataUltimaAtualizacaoDados;
	}
	public void set_dataUltimaAtualizacaoDados(Timestamp _dataUltimaAtualizacaoDados) {
		this._dataUltimaAtualizacaoDados = _dataUltimaAtualizacaoDados;
	}
	
	/**
	 * Read from c.id_cidade, which the join condition makes equal to pf.id_cidade.
	 */
	@Lookup(column="id_cidade", alias="_idCidade", columnAlias="c")
	public Integer get_idCidade() {
		return _idCidade;
	}
	public void set_idCidade(Integer _idCidade) {
		this._idCidade = _idCidade;
	}
	
	@Lookup(column="sigla", alias="_uf", columnAlias="est")
	public String get_uf() {
		return _uf;
	}
	public void set_uf(String _uf) {
		this._uf = _uf;
	}
	/**
	 * Plain Long with no annotation. It is null unless a caller sets it, and nothing in this class
	 * derives it from _dataUltimaAtualizacaoDados.
	 */
	public Long get_TimesStampDataUltimaAtualizacaoDados() {
		return _timeStampDataUltimaAtualizacaoDados;
	}
	public void set_TimesStampDataUltimaAtualizacaoDados(Long _TimesStampDataUltimaAtualizacaoDados) {
		this._timeStampDataUltimaAtualizacaoDados = _TimesStampDataUltimaAtualizacaoDados;
	}	
	
	@Field (value="token", matchMode = MatchMode.EXACT)
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
