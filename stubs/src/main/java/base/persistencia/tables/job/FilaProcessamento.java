// Stand-in for the in-house framework's job-queue row (tb_fila_processamento): a routine queued for an entity
// (ISchedulable type/id), its priority, state and the time it was queued and run.
package base.persistencia.tables.job;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_fila_processamento", generator = "gen_tb_fila_processamento", excludeFields = "")
@QueryDefault(alias = "fp", from = " tb_fila_processamento fp ", where = " 1=1 ")
public class FilaProcessamento extends Base {

	private static final long serialVersionUID = 1L;

	public static final String AGUARDANDO = "AGUARDANDO";
	public static final String PROCESSANDO = "PROCESSANDO";
	public static final String CONCLUIDO = "CONCLUIDO";
	public static final String ERRO = "ERRO";

	private Integer idFilaProcessamento;
	private String rotina;
	private String tipoReferencia;
	private Integer idReferencia;
	private Integer prioridade;
	private String status;
	private Integer tentativas;
	private String mensagem;
	private Timestamp dataAgendamento;
	private Timestamp dataProcessamento;

	@Field(value = "id_fila_processamento", isPrimaryKey = true)
	public Integer getIdFilaProcessamento() {
		return idFilaProcessamento;
	}

	public void setIdFilaProcessamento(Integer idFilaProcessamento) {
		this.idFilaProcessamento = idFilaProcessamento;
	}

	@Field(value = "rotina", matchMode = MatchMode.EXACT)
	public String getRotina() {
		return rotina;
	}

	public void setRotina(String rotina) {
		this.rotina = rotina;
	}

	@Field(value = "tipo_referencia", matchMode = MatchMode.EXACT)
	public String getTipoReferencia() {
		return tipoReferencia;
	}

	public void setTipoReferencia(String tipoReferencia) {
		this.tipoReferencia = tipoReferencia;
	}

	@Field("id_referencia")
	public Integer getIdReferencia() {
		return idReferencia;
	}

	public void setIdReferencia(Integer idReferencia) {
		this.idReferencia = idReferencia;
	}

	@Field("prioridade")
	public Integer getPrioridade() {
		return prioridade;
	}

	public void setPrioridade(Integer prioridade) {
		this.prioridade = prioridade;
	}

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("tentativas")
	public Integer getTentativas() {
		return tentativas;
	}

	public void setTentativas(Integer tentativas) {
		this.tentativas = tentativas;
	}

	@Field("mensagem")
	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	@Field("data_agendamento")
	public Timestamp getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Timestamp dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	@Field("data_processamento")
	public Timestamp getDataProcessamento() {
		return dataProcessamento;
	}

	public void setDataProcessamento(Timestamp dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}
}
