/*
 * Maps one row of tb_encaminhamento, a step that moves a requisição from a previous status and
 * user to a new status and user. It also carries read-only descriptive values pulled from the
 * joins of its default query. Getters marked @Field are the table's own columns. Getters marked
 * @Lookup are filled from the aliases in @QueryDefault: requisição r, status sa/sn, users ua/un/ue
 * with their funcionario and perfil, type tp, product pro, and sector st. Before the row is
 * written, EncaminhamentoEvent fills in the previous state, the acting user and the timestamp from
 * the requisição. The display methods present the row as a requisição interaction, and the job
 * methods identify it for scheduling.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * The default query uses inner joins for the requisição, its cliente chain, both statuses, all
 * three users with their funcionario and perfil, and the type, so a row is returned only when
 * every one of these exists. Product and sector are left joins and may come back null.
 */
@Table(value="tb_encaminhamento",generator="gen_tb_encaminhamento",excludeFields="")
@QueryDefault(
		from= " tb_encaminhamento e, tb_requisicao r "+
			  "	JOIN tb_cliente_funcionario cf "+
			  "	on (cf.id_cliente_funcionario = r.id_cliente_funcionario) "+
			  "	JOIN tb_cliente_empresa ce "+
			  "		on (ce.id_cliente_empresa = cf.id_cliente_empresa)"+
			  "	JOIN tb_perfil pce "+
			  "				ON (pce.id_perfil = ce.id_perfil)"+
			  "	LEFT JOIN tb_produto pro "+
			  "		ON (pro.id_produto = r.id_produto)"+
			  ",tb_status_requisicao sa,tb_status_requisicao sn,tb_usuario ua, tb_funcionario fa, tb_perfil pa, tb_usuario un, tb_funcionario fn, tb_perfil pn, tb_usuario ue, tb_funcionario fe"+
			"	left join tb_setor st on (st.id_setor = fe.id_setor), tb_perfil pe, tb_tipo_requisicao tp ",
		alias="e", 
		where=" e.id_requisicao = r.id_requisicao "+
			 " and e.id_status_anterior = sa.id_status_requisicao "+
			 " and e.id_status_novo = sn.id_status_requisicao "+
			 " and e.id_usuario_anterior = ua.id_usuario "+
			 " and e.id_usuario_novo = un.id_usuario "+
			 " and e.id_usuario_encaminhamento = ue.id_usuario "+
			 " and tp.id_tipo_requisicao = r.id_tipo_requisicao "+
			 " and un.id_funcionario = fn.id_funcionario "+
			 " and fn.id_perfil = pn.id_perfil "+
			 " and ua.id_funcionario = fa.id_funcionario "+
			 " and fa.id_perfil = pa.id_perfil "+
			 " and ue.id_funcionario = fe.id_funcionario "+
			  " and fe.id_perfil = pe.id_perfil "
	)
@Events(events={
		@Event(eventClass=EncaminhamentoEvent.class, eventType=EventType.BEFORE_INSERT)
})

public class Encaminhamento extends Base implements IInteracaoRequisicao, ISchedulable{

	private Integer idEncaminhamento;
	private Integer idRequisicao;
	// The previous status and previous user are overwritten by EncaminhamentoEvent from the
	// requisição's current values before insert, so values set here by a caller are replaced.
	private Integer idStatusAterior;
	private Integer idStatusNovo;
	private Integer idUsuarioAterior;
	private Integer idUsuarioNovo;
	// The user who performs the step; the event sets it from the acting user, not from caller
	// input.
	private Integer idUsuarioEncaminhamento;
	private Integer idClienteFuncionario;
	private String observacao;
	// Set by the event to the current timestamp at insert; the same value is also copied to the
	// requisição's last-forwarding date.
	private Timestamp dataEncaminhamento;
	// Hours and minutes are separate columns; only horas feeds the _horasGastas sum.
	private Integer horas;
	private Integer minutos;
	
	private Integer visivelCliente;
	
	// Fields prefixed with an underscore are not @Field columns; they hold joined values that the
	// @Lookup getters read from the default query.
	private String _requisicao;
	private String _statusAterior;
	private String _corStatusAterior;
	private String _statusNovo;
	private String _corStatusNovo;
	private Integer _contabilizaHoras;
	private String _usuarioAnterior;
	private String _usuarioNovo;
	private String _usuarioEncaminhamento;
	private Integer _idTipoRequisicao;
	private String _tipoRequisicao;
	// Has no mapping annotation; a caller sets it, and the event copies it to the requisição only
	// when it is non-null.
	private Date _dataRetornoContato;
	private String _cliente;
	private String _pago;
	private String _produto;
	private Time _horaEncaminhamento;
	private Integer _horasPrevistas;
	private Integer _horasGastas;
	private String _setor;
	
	// Starts as an empty list and carries no mapping annotation.
	private ArrayList<Requisicao> requisicoes = new ArrayList<Requisicao>();
	
	@Field(value="id_encaminhamento",isPrimaryKey=true)
	public Integer getIdEncaminhamento() {
		return idEncaminhamento;
	}
	public void setIdEncaminhamento(Integer idEncaminhamento) {
		this.idEncaminhamento = idEncaminhamento;
	}
	
	@Field(value="id_requisicao")
	public Integer getIdRequisicao() {
		return idRequisicao;
	}
	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}
	
	@Field(value="id_status_anterior")
	public Integer getIdStatusAterior() {
		return idStatusAterior;
	}
	public void setIdStatusAterior(Integer idStatusAterior) {
		this.idStatusAterior = idStatusAterior;
	}
	
	@Field(value="id_status_novo")
	public Integer getIdStatusNovo() {
		return idStatusNovo;
	}
	public void setIdStatusNovo(Integer idStatusNovo) {
		this.idStatusNovo = idStatusNovo;
	}
	
	@Field(value="id_usuario_anterior")
	public Integer getIdUsuarioAterior() {
		return idUsuarioAterior;
	}
	public void setIdUsuarioAterior(Integer idUsuarioAterior) {
		this.idUsuarioAterior = idUsuarioAterior;
	}
	
	@Field(value="id_usuario_novo")
	public Integer getIdUsuarioNovo() {
		return idUsuarioNovo;
	}
	public void setIdUsuarioNovo(Integer idUsuarioNovo) {
		this.idUsuarioNovo = idUsuarioNovo;
	}
	
	@Field(value="id_usuario_encaminhamento")
	public Integer getIdUsuarioEncaminhamento() {
		return idUsuarioEncaminhamento;
	}
	public void setIdUsuarioEncaminhamento(Integer idUsuarioEncaminhamento) {
		this.idUsuarioEncaminhamento = idUsuarioEncaminhamento;
	}
	
	@Field
	public String getObservacao() {
		return observacao;
	}
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	
	@Field(value="data_encaminhamento")
	public Timestamp getDataEncaminhamento() {
		return dataEncaminhamento;
	}
	public void setDataEncaminhamento(Timestamp dataEncaminhamento) {
		this.dataEncaminhamento = dataEncaminhamento;
	}
	
	@Lookup(columnAlias="r",column="titulo",alias="_requisicao")
	public String get_requisicao() {
		return _requisicao;
	}
	public void set_requisicao(String requisicao) {
		_requisicao = requisicao;
	}
	
	@Lookup(columnAlias="sa",column="descricao",alias="_statusAterior")
	public String get_statusAterior() {
		return _statusAterior;
	}
	public void set_statusAterior(String statusAterior) {
		_statusAterior = statusAterior;
	}
	
	@Lookup(columnAlias="sn",column="descricao",alias="_statusNovo")
	public String get_statusNovo() {
		return _statusNovo;
	}
	public void set_statusNovo(String statusNovo) {
		_statusNovo = statusNovo;
	}
	
	// The name comes from perfil nome, reached through ua → fa → pa, rather than from tb_usuario
	// itself.
	@Lookup(columnAlias="pa",column="nome",alias="_usuarioAnterior")
	public String get_usuarioAnterior() {
		return _usuarioAnterior;
	}
	public void set_usuarioAnterior(String usuarioAnterior) {
		_usuarioAnterior = usuarioAnterior;
	}
	
	@Lookup(columnAlias="pn",column="nome",alias="_usuarioNovo")
	public String get_usuarioNovo() {
		return _usuarioNovo;
	}
	public void set_usuarioNovo(String usuarioNovo) {
		_usuarioNovo = usuarioNovo;
	}
	
	// The name of the forwarding user, reached through ue → fe → pe; usuario() returns this value.
	@Lookup(columnAlias="pe",column="nome",alias="_usuarioEncaminhamento")
	public String get_usuarioEncaminhamento() {
		return _usuarioEncaminhamento;
	}
	public void set_usuarioEncaminhamento(String usuarioEncaminhamento) {
		_usuarioEncaminhamento = usuarioEncaminhamento;
	}
	@Lookup(columnAlias="sn",column="cor",alias="_corStatusNovo")
	public String get_corStatusNovo() {
		return _corStatusNovo;
	}
	public void set_corStatusNovo(String corStatusNovo) {
		_corStatusNovo = corStatusNovo;
	}
	// Reads the colour of the previous status from alias sa.
	@Lookup(columnAlias="sa",column="cor",alias="_corStatusAnterior")
	public String get_corStatusAterior() {
		return _corStatusAterior;
	}
	public void set_corStatusAterior(String corStatusAterior) {
		_corStatusAterior = corStatusAterior;
	}
	// No attachment is exposed for a forwarding row, so both attachment methods return null.
	public String anexoFile(){
		return null;
	};
	public String anexoName(){
		return null;
	};
	// The interaction colour and status are those of the new status, not the previous one.
	public String corStatus(){
		return _corStatusNovo;
	};
	// Returns an empty string when there is no date; otherwise returns day/month/four-digit year
	// followed by 24-hour hour:minute, using a new formatter on each call.
	public String dataHora(){
		if(dataEncaminhamento == null){
			return "";
		}else{
			return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(dataEncaminhamento);	
		}
	};
	public String mensagem(){
		return observacao;
	};
	public String status(){
		return _statusNovo;
	};
	public String tipo(){
		return "Encaminhamento";
	};
	public String usuario(){
		return _usuarioEncaminhamento;
	};
	public ArrayList<Requisicao> getRequisicoes() {
		return requisicoes;
	}
	public void setRequisicoes(ArrayList<Requisicao> requisicoes) {
		this.requisicoes = requisicoes;
	}
	
	@Field
	public Integer getHoras() {
		return horas;
	}
	public void setHoras(Integer horas) {
		this.horas = horas;
	}
	
	@Field
	public Integer getMinutos() {
		return minutos;
	}
	public void setMinutos(Integer minutos) {
		this.minutos = minutos;
	}
	
	@Lookup(columnAlias="tp",column="id_tipo_requisicao",alias="_idTipoRequisicao")
	public Integer get_idTipoRequisicao() {
		return _idTipoRequisicao;
	}
	public void set_idTipoRequisicao(Integer _idTipoRequisicao) {
		this._idTipoRequisicao = _idTipoRequisicao;
	}
	
	@Lookup(columnAlias="tp",column="descricao",alias="_tipoRequisicao")
	public String get_tipoRequisicao() {
		return _tipoRequisicao;
	}
	public void set_tipoRequisicao(String _tipoRequisicao) {
		this._tipoRequisicao = _tipoRequisicao;
	}
	
	// Taken from the new status (sn), so it reflects whether the target status counts hours.
	@Lookup(columnAlias="sn",column="contabiliza_horas",alias="_contabilizaHoras")
	public Integer get_contabilizaHoras() {
		return _contabilizaHoras;
	}
	public void set_contabilizaHoras(Integer _contabilizaHoras) {
		this._contabilizaHoras = _contabilizaHoras;
	}
	
	public Date get_dataRetornoContato() {
		return _dataRetornoContato;
	}
	public void set_dataRetornoContato(Date _dataRetornoContato) {
		this._dataRetornoContato = _dataRetornoContato;
	}
	
	// The client name is the perfil nome of the cliente empresa, reached through r → cf → ce →
	// pce.
	@Lookup(columnAlias="pce",column="nome",alias="_cliente")
	public String get_cliente() {
		return _cliente;
	}
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	@Lookup(columnAlias="r",column="pago",alias="_pago")
	public String get_pago() {
		return _pago;
	}
	public void set_pago(String _pago) {
		this._pago = _pago;
	}
	
	// EncaminhamentoVisivel maps this same column on its own, without the joins.
	@Field(value="visivel_cliente")
	public Integer getVisivelCliente() {
		return visivelCliente;
	}
	public void setVisivelCliente(Integer visivelCliente) {
		this.visivelCliente = visivelCliente;
	}
	
	@Field(value="id_cliente_funcionario")
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}
	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}
	
	// This is null when the requisição has no product, because of the LEFT JOIN on pro.
	@Lookup(columnAlias="pro",column="nome",alias="_produto")
	public String get_produto() {
		return _produto;
	}
	public void set_produto(String _produto) {
		this._produto = _produto;
	}
	
	// No columnAlias is given, so the SQL expression is used directly: the time part of this row's
	// data_encaminhamento.
	@Lookup(column="time(e.data_encaminhamento)",alias="_horaEncaminhamento")
	public Time get_horaEncaminhamento() {
		return _horaEncaminhamento;
	}
	public void set_horaEncaminhamento(Time _horaEncaminhamento) {
		this._horaEncaminhamento = _horaEncaminhamento;
	}
	
	@Lookup(column="r.horas_previstas",alias="_horasPrevistas")
	public Integer get_horasPrevistas() {
		return _horasPrevistas;
	}
	public void set_horasPrevistas(Integer _horasPrevistas) {
		this._horasPrevistas = _horasPrevistas;
	}
	
	// A correlated subquery sums horas over every forwarding row of the same requisição, including
	// this one. For example, rows with horas 2, 3 and null give 5. Minutes are not counted, and
	// the result is null when no row has horas.
	@Lookup(column="(select cast(sum(enc.horas) as signed) horas "+
				   "from tb_encaminhamento enc "+
				   "where  enc.id_requisicao = r.id_requisicao "+
				   "group by enc.id_requisicao)",alias="_horasGastas")
	public Integer get_horasGastas() {
		return _horasGastas;
	}
	public void set_horasGastas(Integer _horasGastas) {
		this._horasGastas = _horasGastas;
	}
	
	// The sector belongs to the forwarding user's funcionario (fe) through a left join, so it is
	// null when that funcionario has no sector.
	@Lookup(columnAlias="st",column="descricao",alias="_setor")
	public String get_setor() {
		return _setor;
	}
	public void set_setor(String _setor) {
		this._setor = _setor;
	}
	
	@Override
	public Integer getJobIdReferencia() {
		return this.getIdEncaminhamento();
	}
	@Override
	public String getJobTipoReferencia() {
		return "ENCAMINHAMENTO";
	}
	
	// Has no mapping annotation; its value comes only from setAgrupamento.
	private String agrupamento;
	
	public String getAgrupamento() {
		return agrupamento;
	}
	public void setAgrupamento(String agrupamento) {
		this.agrupamento = agrupamento;
	}
	
	private Integer idSetor;

	// Reads the same left-joined sector as _setor, so it is null in the same cases; its alias has
	// no underscore.
	@Lookup(columnAlias="st",column="id_setor",alias="idSetor")
	public Integer getIdSetor() {
		return idSetor;
	}
	public void setIdSetor(Integer idSetor) {
		this.idSetor = idSetor;
	}
	
}
