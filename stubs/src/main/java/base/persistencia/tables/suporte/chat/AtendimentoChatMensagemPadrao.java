// Stand-in for the in-house framework's canned chat message entity (tb_atendimento_chat_mensagem_padrao).
package base.persistencia.tables.suporte.chat;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_atendimento_chat_mensagem_padrao", generator = "gen_tb_atendimento_chat_mensagem_padrao", excludeFields = "")
@QueryDefault(alias = "acmp", from = " tb_atendimento_chat_mensagem_padrao acmp ", where = " 1=1 ")
public class AtendimentoChatMensagemPadrao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtendimentoChatMensagemPadrao;
	private Integer ordem;
	private String titulo;
	private String descricao;

	@Field(value = "id_atendimento_chat_mensagem_padrao", isPrimaryKey = true)
	public Integer getIdAtendimentoChatMensagemPadrao() {
		return idAtendimentoChatMensagemPadrao;
	}

	public void setIdAtendimentoChatMensagemPadrao(Integer idAtendimentoChatMensagemPadrao) {
		this.idAtendimentoChatMensagemPadrao = idAtendimentoChatMensagemPadrao;
	}

	@Field("ordem")
	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	@Field("titulo")
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
