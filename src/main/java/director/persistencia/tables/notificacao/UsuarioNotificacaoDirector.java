/*
 * Persistent bean for one row of tb_usuario_notificacao_director, linking a user and an
 * organization to a set of Integer columns. Each getter's @Field annotation binds its property to
 * a column, while the setters carry no annotation. Only the id getter is marked as primary key.
 */
package director.persistencia.tables.notificacao;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Keys come from the gen_tb_usuario_notificacao_director generator, and no fields are excluded.
 * The default query aliases the table as und and inner-joins tb_usuario on id_usuario, so a row
 * whose user is missing from tb_usuario never appears. The 1=1 condition matches every row and
 * filters nothing by itself.
 */
@Table(value = "tb_usuario_notificacao_director", generator = "gen_tb_usuario_notificacao_director", excludeFields = "")

@QueryDefault(   alias = "und", 

				 from = " tb_usuario_notificacao_director und  " + 
					 			  " inner join tb_usuario user on user.id_usuario = und.id_usuario ", 

				 where = " 1=1 ") 		 

public class UsuarioNotificacaoDirector extends Base {
		
			

	
	// Entidade beans
	private Integer idUsuarioNotificacaoDirector;
	private Integer idOrganizacao;
	private Integer idUsuario;
	private Integer novoEncaminhamentoRecebido;
	private Integer clienteAtualizacaoAgendada;
	private Integer clienteAtualizacaoRealizada;
	private Integer requisicaoAssinaturaEncaminhamento;
	private Integer requisicaoAssinaturaMensagem;
	private Integer requisicaoAssinaturaAnexo;
	
	/**
	 * This is the only property marked isPrimaryKey, so it is what identifies the row; it stays
	 * null on a new bean until assigned.
	 */
	@Field(value = "id_usuario_notificacao_director", isPrimaryKey = true)
	public Integer getIdUsuarioNotificacaoDirector() {
		return idUsuarioNotificacaoDirector;
	}

	public void setIdUsuarioNotificacaoDirector(Integer idUsuarioNotificacaoDirector) {
		this.idUsuarioNotificacaoDirector = idUsuarioNotificacaoDirector;
	}
	
	@Field("id_organizacao")
	public Integer getIdOrganizacao() {
		return idOrganizacao;
	}

	public void setIdOrganizacao(Integer idOrganizacao) {
		this.idOrganizacao = idOrganizacao;
	}
	
	/**
	 * The default query's inner join compares this value with tb_usuario.id_usuario, so it must
	 * match an existing user for the row to be read back through that query.
	 */
	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	@Field("cliente_atualizacao_agendada")
	public Integer getClienteAtualizacaoAgendada() {
		return clienteAtualizacaoAgendada;
	}

	public void setClienteAtualizacaoAgendada(Integer clienteAtualizacaoAgendada) {
		this.clienteAtualizacaoAgendada = clienteAtualizacaoAgendada;
	}
	
	@Field("cliente_atualizacao_realizada")
	public Integer getClienteAtualizacaoRealizada() {
		return clienteAtualizacaoRealizada;
	}

	public void setClienteAtualizacaoRealizada(Integer clienteAtualizacaoRealizada) {
		this.clienteAtualizacaoRealizada = clienteAtualizacaoRealizada;
	}
	
	@Field("requisicao_assinatura_encaminhamento")
	public Integer getRequisicaoAssinaturaEncaminhamento() {
		return requisicaoAssinaturaEncaminhamento;
	}

	public void setRequisicaoAssinaturaEncaminhamento(Integer requisicaoAssinaturaEncaminhamento) {
		this.requisicaoAssinaturaEncaminhamento = requisicaoAssinaturaEncaminhamento;
	}
	
	@Field("requisicao_assinatura_mensagem")
	public Integer getRequisicaoAssinaturaMensagem() {
		return requisicaoAssinaturaMensagem;
	}

	public void setRequisicaoAssinaturaMensagem(Integer requisicaoAssinaturaMensagem) {
		this.requisicaoAssinaturaMensagem = requisicaoAssinaturaMensagem;
	}
	
	@Field("requisicao_assinatura_anexo")
	public Integer getRequisicaoAssinaturaAnexo() {
		return requisicaoAssinaturaAnexo;
	}

	public void setRequisicaoAssinaturaAnexo(Integer requisicaoAssinaturaAnexo) {
		this.requisicaoAssinaturaAnexo = requisicaoAssinaturaAnexo;
	}
	
	@Field("novo_encaminhamento_recebido")
	public Integer getNovoEncaminhamentoRecebido() {
		return novoEncaminhamentoRecebido;
	}

	public void setNovoEncaminhamentoRecebido(Integer novoEncaminhamentoRecebido) {
		this.novoEncaminhamentoRecebido = novoEncaminhamentoRecebido;
	}
	
	

}
