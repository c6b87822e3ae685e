/*
 * Maps rows of tb_agenda_contato, contact entries tied to a requisition, onto a bean. Getters
 * marked @Field carry the entry's own columns. Getters marked @Lookup receive values that the
 * default query reads from joined tables or computes from the contact date. Every
 * underscore-prefixed property is filled only through those lookups, so setting one changes none
 * of the entry's own columns.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The default query joins the entry to its requisition, status, developer user, employee, profile,
 * requisition type, client employee, client company and the v_mes view. Every join is a plain
 * condition in the WHERE clause, so an entry is left out if any link is missing, for example a
 * requisition with no matching developer user or client company.
 */
@Table(value = "tb_agenda_contato", generator = "gen_tb_agenda_contato", excludeFields = "")
@QueryDefault(
		from = " tb_agenda_contato ac,"
	     		+ " tb_requisicao r,"
	     		+ "tb_status_requisicao sr,"
	     		+ "tb_usuario u, "
	     		+ "tb_funcionario fun,"
	     		+ " tb_perfil pfun,"
	     		+ " tb_tipo_requisicao tp,"
	     		+ "tb_cliente_funcionario cf,"
	     		+ " tb_cliente_empresa ce,"
	     		+ " v_mes mes ",
	     alias = "ac",
	     where = " ac.id_requisicao = r.id_requisicao "
	     		+ " and r.id_status_requisicao = sr.id_status_requisicao "
	     		+ " and r.id_usuario_desenvolvedor = u.id_usuario "
	     		+ " and u.id_funcionario = fun.id_funcionario "
	     		+ " and fun.id_perfil = pfun.id_perfil "
	     		+ " and tp.id_tipo_requisicao = r.id_tipo_requisicao "
	     		+ " and r.id_cliente_funcionario = cf.id_cliente_funcionario "
	     		+ " and cf.id_cliente_empresa = ce.id_cliente_empresa "
	     		+ " and month(ac.data_contato) = mes.nr "
	)
public class AgendaContato extends Base {
	private Integer idAgendaContato;
	private Integer idRequisicao;
	private Date dataContato;
	/**
	 * _dia, _mes and _ano are split out of dataContato by the query; changing them leaves
	 * dataContato as it is.
	 */
	private Integer _dia;
	private Integer _mes;
	private Integer _ano;
	private String _descMes;
	/**
	 * Held as an Integer column, not a Boolean, so any value the column stores passes through
	 * unchanged.
	 */
	private Integer realizado;
	
	/**
	 * Fields from here down come from the joined tables named by the query's aliases, not from
	 * tb_agenda_contato.
	 */
	private String _requisicao;
	private Integer _idStatusRequisicao;
	private String _statusRequisicao;
	private String _corStatus;
	private Integer _idUsuario;
	private String _usuario;
	private Integer _idTipoRequisicao;
	private String _tipoRequisicao;
	private String _cliente;
	
	@Field("id_agenda_contato")	
	public Integer getIdAgendaContato() {
		return idAgendaContato;
	}
	public void setIdAgendaContato(Integer idAgendaContato) {
		this.idAgendaContato = idAgendaContato;
	}
	
	@Field("id_requisicao")	
	public Integer getIdRequisicao() {
		return idRequisicao;
	}
	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}	
	
	@Field("data_contato")	
	public Date getDataContato() {
		return dataContato;
	}
	public void setDataContato(Date dataContato) {
		this.dataContato = dataContato;
	}
	@Field("realizado")	
	public Integer getRealizado() {
		return realizado;
	}
	public void setRealizado(Integer realizado) {
		this.realizado = realizado;
	}
	
	/**
	 * The requisition title is read from r.titulo under the alias titulo.
	 */
	@Lookup(columnAlias="r", column = "titulo", alias = "titulo") 
	public String get_requisicao() {
		return _requisicao;
	}
	public void set_requisicao(String _requisicao) {
		this._requisicao = _requisicao;
	}
	@Lookup(columnAlias="sr", column = "id_status_requisicao", alias = "_idStatusRequisicao") 
	public Integer get_idStatusRequisicao() {
		return _idStatusRequisicao;
	}
	public void set_idStatusRequisicao(Integer _idStatusRequisicao) {
		this._idStatusRequisicao = _idStatusRequisicao;
	}
	@Lookup(columnAlias="sr", column = "descricao", alias = "_statusRequisicao") 
	public String get_statusRequisicao() {
		return _statusRequisicao;
	}
	public void set_statusRequisicao(String _statusRequisicao) {
		this._statusRequisicao = _statusRequisicao;
	}
	@Lookup(columnAlias="sr", column = "cor", alias = "_corStatus") 
	public String get_corStatus() {
		return _corStatus;
	}
	public void set_corStatus(String _corStatus) {
		this._corStatus = _corStatus;
	}
	/**
	 * This is the requisition's developer user (r.id_usuario_desenvolvedor), not a user stored on
	 * the contact entry.
	 */
	@Lookup(columnAlias="u", column = "id_usuario", alias = "_idUsuario") 
	public Integer get_idUsuario() {
		return _idUsuario;
	}
	public void set_idUsuario(Integer _idUsuario) {
		this._idUsuario = _idUsuario;
	}
	/**
	 * The user's display value comes from the profile table pfun, reached through the user's
	 * employee record, not from tb_usuario itself.
	 */
	@Lookup(columnAlias="pfun", column = "nome", alias = "_usuario") 
	public String get_usuario() {
		return _usuario;
	}
	public void set_usuario(String _usuario) {
		this._usuario = _usuario;
	}
	@Lookup(columnAlias="tp", column = "id_tipo_requisicao", alias = "_idTipoRequisicao") 
	public Integer get_idTipoRequisicao() {
		return _idTipoRequisicao;
	}
	public void set_idTipoRequisicao(Integer _idTipoRequisicao) {
		this._idTipoRequisicao = _idTipoRequisicao;
	}
	@Lookup(columnAlias="tp", column = "descricao", alias = "_tipoRequisicao") 
	public String get_tipoRequisicao() {
		return _tipoRequisicao;
	}
	public void set_tipoRequisicao(String _tipoRequisicao) {
		this._tipoRequisicao = _tipoRequisicao;
	}
	/**
	 * The client is the company of the requisition's client employee, taken from its razao_social
	 * column.
	 */
	@Lookup(columnAlias="ce", column = "razao_social", alias = "_cliente") 
	public String get_cliente() {
		return _cliente;
	}
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	/**
	 * The function call is split between columnAlias and column, so the lookup evaluates
	 * dayofmonth over ac.data_contato.
	 */
	@Lookup(columnAlias="dayofmonth(ac", column = "data_contato)", alias = "_dia") 	
	public Integer get_dia() {
		return _dia;
	}
	public void set_dia(Integer _dia) {
		this._dia = _dia;
	}
	@Lookup(columnAlias="month(ac", column = "data_contato)", alias = "_mes") 	
	public Integer get_mes() {
		return _mes;
	}
	public void set_mes(Integer _mes) {
		this._mes = _mes;
	}
	@Lookup(columnAlias="year(ac", column = "data_contato)", alias = "_ano") 	
	public Integer get_ano() {
		return _ano;
	}
	public void set_ano(Integer _ano) {
		this._ano = _ano;
	}
	/**
	 * A contact in month 3 joins the v_mes row whose nr is 3, and that row's sigla fills _descMes.
	 */
	@Lookup(columnAlias="mes", column = "sigla", alias = "_descMes") 	
	public String get_descMes() {
		return _descMes;
	}
	public void set_descMes(String _descMes) {
		this._descMes = _descMes;
	}
	

}
