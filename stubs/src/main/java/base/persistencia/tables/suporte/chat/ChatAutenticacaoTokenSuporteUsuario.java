// Stand-in for the in-house framework's chat access token of a support-central user (tb_chat_autenticacao_token_suporte_usuario).
package base.persistencia.tables.suporte.chat;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_chat_autenticacao_token_suporte_usuario", generator = "gen_tb_chat_autenticacao_token_suporte_usuario", excludeFields = "")
@QueryDefault(alias = "ctu", from = " tb_chat_autenticacao_token_suporte_usuario ctu ", where = " 1=1 ")
public class ChatAutenticacaoTokenSuporteUsuario extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idChatAutenticacaoTokenSuporteUsuario;
	private Integer idSuporteUsuario;
	private Integer idContratoSuporte;
	private String accessToken;
	private Timestamp dataExpiracao;
	private Integer ativo;

	@Field(value = "id_chat_autenticacao_token_suporte_usuario", isPrimaryKey = true)
	public Integer getIdChatAutenticacaoTokenSuporteUsuario() {
		return idChatAutenticacaoTokenSuporteUsuario;
	}

	public void setIdChatAutenticacaoTokenSuporteUsuario(Integer idChatAutenticacaoTokenSuporteUsuario) {
		this.idChatAutenticacaoTokenSuporteUsuario = idChatAutenticacaoTokenSuporteUsuario;
	}

	@Field("id_suporte_usuario")
	public Integer getIdSuporteUsuario() {
		return idSuporteUsuario;
	}

	public void setIdSuporteUsuario(Integer idSuporteUsuario) {
		this.idSuporteUsuario = idSuporteUsuario;
	}

	@Field("id_contrato_suporte")
	public Integer getIdContratoSuporte() {
		return idContratoSuporte;
	}

	public void setIdContratoSuporte(Integer idContratoSuporte) {
		this.idContratoSuporte = idContratoSuporte;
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
