/*
 * Maps a sprint row: its dates, capacity figures, status, blocking flags and links to a kanban
 * board and an optional product. Two hour totals are computed by subqueries over the sprint's
 * requests. Two update checks refuse a save as CONCLUIDO while its requests are unfinished.
 */
package director.persistencia.tables.scrum;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.annotation.validate.ValidateUpdate;
import swa.persistency.beans.Base;

/**
 * The board join is inner, so a sprint needs an existing board to appear. The product join is
 * left, so a sprint without a product still appears, with _produto null. Each update check matches
 * rows only when the ':status' literal becomes 'CONCLUIDO', so saves under any other status are
 * not affected. The first check matches when a request of the sprint lacks
 * data_prevista_conclusao. The second matches when a request sits in a status whose
 * permite_encaminhar is 1, with a null flag counted as 0.
 */
@Table(value = "tb_sprint", generator = "gen_tb_sprint", excludeFields = "")
@QueryDefault(alias = "sp", from = " tb_sprint sp \t" +
								   "join tb_quadro_kanban qk " +
								   "on qk.id_quadro_kanban = sp.id_quadro_kanban \t" +
				 				   "left join tb_produto prod " +
				 				   "on (prod.id_produto = sp.id_produto) ", where = " 1 = 1 ")

@ValidateUpdate(
	itens = { 
		@ValidateItem(
			query = " tb_requisicao r where r.id_sprint = :idSprint and ':status' = 'CONCLUIDO' and r.data_prevista_conclusao is null",
			message = "Não é possível concluir uma sprint com chamados sem data prevista de conclusão informada"
		),		
		@ValidateItem( 
			query = " \t\t" +
					"tb_requisicao r" +
					"\t\tinner join tb_status_requisicao sr on sr.id_status_requisicao = r.id_status_requisicao " +
					" where " +
					"\t\tr.id_sprint = :idSprint "+
					"\t\tand coalesce(sr.permite_encaminhar, 0) = 1 " +
					"\t\tand ':status' = 'CONCLUIDO' " +
					"\t",
			message = "Não é possível concluir uma sprint com chamados em aberto")
	}
)
public class Sprint extends Base {

	private Integer idSprint;
	private String nome;
	private Date dataInicio;
	private Date dataTermino;
	private Integer nrParticipantes;
	private Integer horasParticipanteDia;
	private Integer nrDiasUteis;
	private Integer horasSprint;
	// Sprint lifecycle values for status; only CONCLUIDO appears in the update checks.
	public static final String AGUARDANDO = "AGUARDANDO";
	public static final String DESENVOLVIMENTO = "DESENVOLVIMENTO";
	public static final String CONCLUIDO = "CONCLUIDO";
	public static final String CANCELADO = "CANCELADO";
	private String status;
	private Integer horasPrevChamados;
	private Integer horasGastas;
	// Integer flags mapped to bloquear_adicao_chamado and bloquear_reabertura_chamado; nothing in
	// this class reads their values.
	private Integer bloquearAdicaoChamado;
	private Integer bloquearReaberturaChamado;
	private Integer idProduto;
	private String _produto;
	private Integer idQuadroKanban;
	private String _quadro;

	public Sprint() {
		super();
	}

	@Field(value = "id_sprint", isPrimaryKey = true)
	public Integer getIdSprint() {
		return idSprint;
	}

	public void setIdSprint(Integer idSprint) {
		this.idSprint = idSprint;
	}

	@Field("nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Field("data_inicio")
	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	@Field("data_termino")
	public Date getDataTermino() {
		return dataTermino;
	}

	public void setDataTermino(Date dataTermino) {
		this.dataTermino = dataTermino;
	}

	@Field("nr_participantes")
	public Integer getNrParticipantes() {
		return nrParticipantes;
	}

	public void setNrParticipantes(Integer nrParticipantes) {
		this.nrParticipantes = nrParticipantes;
	}

	@Field("horas_participante_dia")
	public Integer getHorasParticipanteDia() {
		return horasParticipanteDia;
	}

	public void setHorasParticipanteDia(Integer horasParticipanteDia) {
		this.horasParticipanteDia = horasParticipanteDia;
	}

	@Field("nr_dias_uteis")
	public Integer getNrDiasUteis() {
		return nrDiasUteis;
	}

	public void setNrDiasUteis(Integer nrDiasUteis) {
		this.nrDiasUteis = nrDiasUteis;
	}

	@Field("horas_sprint")
	public Integer getHorasSprint() {
		return horasSprint;
	}

	public void setHorasSprint(Integer horasSprint) {
		this.horasSprint = horasSprint;
	}

	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	// The subquery is split across columnAlias and column so the two read together as
	// r.horas_previstas. It rounds the sum of planned hours over the sprint's requests: for
	// example, 2.5 + 3.75 = 6.25 becomes 6. The result is null when the sprint has no requests,
	// since an SQL sum over no rows is null.
	@Lookup(columnAlias = "(select round(sum(r", column ="horas_previstas)) from tb_requisicao r where r.id_sprint = sp.id_sprint)", alias = "horasPrevChamados")
	public Integer getHorasPrevChamados() {
		return horasPrevChamados;
	}

	public void setHorasPrevChamados(Integer horasPrevChamados) {
		this.horasPrevChamados = horasPrevChamados;
	}

	// Sums enc.horas over forwarding records of the sprint's requests whose new status has
	// contabiliza_horas equal to 1, with a null flag counted as 0. Like horasPrevChamados, it is
	// split at enc.horas, rounded, and null when no record qualifies.
	@Lookup(
		columnAlias = "(select " + 
					  "\t\tround(sum(enc", column="horas)) horas " + 
					  "\tfrom " + 
					  "\t\ttb_requisicao r " + 
					  "\t\tinner join tb_encaminhamento enc on enc.id_requisicao = r.id_requisicao " +
					  "\t\tinner join tb_status_requisicao sr on sr.id_status_requisicao = enc.id_status_novo " +
					  "\twhere " +
					  "\t\tr.id_sprint = sp.id_sprint " + 
					  "\t\tand coalesce(sr.contabiliza_horas, 0) = 1" +
					  ")", alias = "horasGastas")
	public Integer getHorasGastas() {
		return horasGastas;
	}

	public void setHorasGastas(Integer horasGastas) {
		this.horasGastas = horasGastas;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Lookup(columnAlias = "prod", column = "nome", alias = "_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String _produto) {
		this._produto = _produto;
	}

	@Field("bloquear_adicao_chamado")
	public Integer getBloquearAdicaoChamado() {
		return bloquearAdicaoChamado;
	}

	public void setBloquearAdicaoChamado(Integer bloquearAdicaoChamado) {
		this.bloquearAdicaoChamado = bloquearAdicaoChamado;
	}

	@Field("id_quadro_kanban")
	public Integer getIdQuadroKanban() {
		return idQuadroKanban;
	}

	public void setIdQuadroKanban(Integer idQuadroKanban) {
		this.idQuadroKanban = idQuadroKanban;
	}

	@Lookup(columnAlias = "qk", column = "nome", alias = "_quadro")
	public String get_quadro() {
		return _quadro;
	}

	public void set_quadro(String _quadro) {
		this._quadro = _quadro;
	}

	@Field("bloquear_reabertura_chamado")
	public Integer getBloquearReaberturaChamado() {
		return bloquearReaberturaChamado;
	}

	public void setBloquearReaberturaChamado(Integer bloquearReaberturaChamado) {
		this.bloquearReaberturaChamado = bloquearReaberturaChamado;
	}

}
