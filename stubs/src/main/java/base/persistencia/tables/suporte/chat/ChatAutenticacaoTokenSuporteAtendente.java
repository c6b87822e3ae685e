// Stand-in for the in-house framework's chat access token of an agent (tb_chat_autenticacao_token_suporte_atendente).
package base.persistencia.tables.suporte.chat;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_chat_autenticacao_token_suporte_atendente", generator = "gen_tb_chat_autenticacao_token_suporte_atendente", excludeFields = "")
@QueryDefault(alias = "cta", from = " tb_chat_autenticacao_token_suporte_atendente cta ", where = " 1=1 ")
public class ChatAutenticacaoTokenSuporteAtendente extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idChatAutenticacaoTokenSuporteAtendente;
	private Integer idSuporteAtendente;
	private String accessToken;
	private Timestamp dataExpiracao;
	private Integer ativo;

	@Field(value = "id_chat_autenticacao_token_suporte_atendente", isPrimaryKey = true)
	public Integer getIdChatAutenticacaoTokenSuporteAtendente() {
		return idChatAutenticacaoTokenSuporteAtendente;
	}

	public void setIdChatAutenticacaoTokenSuporteAtendente(Integer idChatAutenticacaoTokenSuporteAtendente) {
		this.idChatAutenticacaoTokenSuporteAtendente = idChatAutenticacaoTokenSuporteAtendente;
	}

	@Field("id_suporte_atendente")
	public Integer getIdSuporteAtendente() {
		return idSuporteAtendente;
	}

	public void setIdSuporteAtendente(Integer idSuporteAtendente) {
		this.idSuporteAtendente = idSuporteAtendente;
	}

	@Field(value = "access_token", matchMode = MatchMode.EXACT)
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Field("data_expiracao")
	public Timestamp getDataExpiracao() {
		return dataExpiracao;
	}

	public void setDataExpiracao(Timestamp dataExpiracao) {
		this.dataExpiracao = dataExpiracao;
	}

	@Field("ativo")
	public Integer getAtivo() {
		return ativo;
	}

	public void setAtivo(Integer ativo) {
		this.ativo = ativo;
	}
}
