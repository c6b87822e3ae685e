// Stand-in for the in-house framework's chat time entry (tb_atendimento_chat_apontamento): the time an agent spent on a chat on a day and whether it was already counted.
package base.persistencia.tables.suporte.chat;

import java.sql.Date;
import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_atendimento_chat_apontamento", generator = "gen_tb_atendimento_chat_apontamento", excludeFields = "")
@QueryDefault(alias = "acp", from = " tb_atendimento_chat_apontamento acp ", where = " 1=1 ")
public class AtendimentoChatApontamento extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtendimentoChatApontamento;
	private Integer idAtendimentoChat;
	private Integer idSuporteAtendente;
	private Date data;
	private Timestamp dataHoraInicio;
	private Timestamp dataHoraFim;
	private Integer contabilizado;

	@Field(value = "id_atendimento_chat_apontamento", isPrimaryKey = true)
	public Integer getIdAtendimentoChatApontamento() {
		return idAtendimentoChatApontamento;
	}

	public void setIdAtendimentoChatApontamento(Integer idAtendimentoChatApontamento) {
		this.idAtendimentoChatApontamento = idAtendimentoChatApontamento;
	}

	@Field("id_atendimento_chat")
	public Integer getIdAtendimentoChat() {
		return idAtendimentoChat;
	}

	public void setIdAtendimentoChat(Integer idAtendimentoChat) {
		this.idAtendimentoChat = idAtendimentoChat;
	}

	@Field("id_suporte_atendente")
	public Integer getIdSuporteAtendente() {
		return idSuporteAtendente;
	}

	public void setIdSuporteAtendente(Integer idSuporteAtendente) {
		this.idSuporteAtendente = idSuporteAtendente;
	}

	@Field("data")
	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	@Field("data_hora_inicio")
	public Timestamp getDataHoraInicio() {
		return dataHoraInicio;
	}

	public void setDataHoraInicio(Timestamp dataHoraInicio) {
		this.dataHoraInicio = dataHoraInicio;
	}

	@Field("data_hora_fim")
	public Timestamp getDataHoraFim() {
		return dataHoraFim;
	}

	public void setDataHoraFim(Timestamp dataHoraFim) {
		this.dataHoraFim = dataHoraFim;
	}

	@Field("contabilizado")
	public Integer getContabilizado() {
		return contabilizado;
	}

	public void setContabilizado(Integer contabilizado) {
		this.contabilizado = contabilizado;
	}
}
