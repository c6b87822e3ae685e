// Stand-in for the in-house framework's support configuration of a product (tb_suporte_configuracao): the initial priority/status/type and users of tickets, the statuses of phone and chat attendances, improvement requests and the messages sent to clients.
package base.persistencia.tables.suporte;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_suporte_configuracao", generator = "gen_tb_suporte_configuracao", excludeFields = "")
@QueryDefault(alias = "sc", from = " tb_suporte_configuracao sc left join tb_produto prod on (prod.id_produto = sc.id_produto) ", where = " 1=1 ")
public class SuporteConfiguracao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idSuporteConfiguracao;
	private Integer idProduto;
	private Integer idPrioridade;
	private Integer idUsuarioResponsavelPadrao;
	private Integer idStatusRequisicao;
	private Integer idTipoRequisicao;
	private Integer idUsuarioEncaminhamentoPadrao;
	private Integer tamanhoMaxPorChamadoMB;
	private Integer idStatusRequisicaoCorrecao;
	private Integer idStatusRequisicaoConclusao;
	private Integer idStatusRequisicaoAtTelInicial;
	private Integer idStatusRequisicaoAtTelConclusao;
	private Integer idTipoRequisicaoAtTel;
	private Integer idTipoRequisicaoAtAtViaChat;
	private Integer idStatusRequisicaoAtViaChatInicial;
	private Integer idStatusRequisicaoAtViaChatConclusao;
	private String mensagemInicioChat;
	private String mensagemTemporariaFilaEspera;
	private Integer ativarMensagemTemporariaFilaEspera;
	private String melhoriaMensagemTrabalhosAtuais;
	private String melhoriaMensagemRecusa;
	private String melhoriaMensagemAgradecimento;
	private String melhoriaMensagemExplicativaEscolha;
	private Integer idStatusRequisicaoMelhoria;
	private Integer idTipoRequisicaoMelhoria;
	private Integer idUsuarioPadraoMelhoria;
	private Integer menuMelhorias;
	private Integer ativarMensagemAberturaTicket;
	private String mensagemAberturaTicket;
	private String mensagemAvisoConclusaoTicket;
	private String mensagemPosConclusaoTicket;
	private Integer idStatusRequisicaoParaAvaliacaoCliente;
	private Integer idStatusRequisicaoTicketPosAberturaChamadoDev;
	private String _descricao;

	@Field(value = "id_suporte_configuracao", isPrimaryKey = true)
	public Integer getIdSuporteConfiguracao() {
		return idSuporteConfiguracao;
	}

	public void setIdSuporteConfiguracao(Integer idSuporteConfiguracao) {
		this.idSuporteConfiguracao = idSuporteConfiguracao;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Field("id_prioridade")
	public Integer getIdPrioridade() {
		return idPrioridade;
	}

	public void setIdPrioridade(Integer idPrioridade) {
		this.idPrioridade = idPrioridade;
	}

	@Field("id_usuario_responsavel_padrao")
	public Integer getIdUsuarioResponsavelPadrao() {
		return idUsuarioResponsavelPadrao;
	}

	public void setIdUsuarioResponsavelPadrao(Integer idUsuarioResponsavelPadrao) {
		this.idUsuarioResponsavelPadrao = idUsuarioResponsavelPadrao;
	}

	@Field("id_status_requisicao")
	public Integer getIdStatusRequisicao() {
		return idStatusRequisicao;
	}

	public void setIdStatusRequisicao(Integer idStatusRequisicao) {
		this.idStatusRequisicao = idStatusRequisicao;
	}

	@Field("id_tipo_requisicao")
	public Integer getIdTipoRequisicao() {
		return idTipoRequisicao;
	}

	public void setIdTipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	@Field("id_usuario_encaminhamento_padrao")
	public Integer getIdUsuarioEncaminhamentoPadrao() {
		return idUsuarioEncaminhamentoPadrao;
	}

	public void setIdUsuarioEncaminhamentoPadrao(Integer idUsuarioEncaminhamentoPadrao) {
		this.idUsuarioEncaminhamentoPadrao = idUsuarioEncaminhamentoPadrao;
	}

	@Field("tamanho_max_por_chamado_mb")
	public Integer getTamanhoMaxPorChamadoMB() {
		return tamanhoMaxPorChamadoMB;
	}

	public void setTamanhoMaxPorChamadoMB(Integer tamanhoMaxPorChamadoMB) {
		this.tamanhoMaxPorChamadoMB = tamanhoMaxPorChamadoMB;
	}

	@Field("id_status_requisicao_correcao")
	public Integer getIdStatusRequisicaoCorrecao() {
		return idStatusRequisicaoCorrecao;
	}

	public void setIdStatusRequisicaoCorrecao(Integer idStatusRequisicaoCorrecao) {
		this.idStatusRequisicaoCorrecao = idStatusRequisicaoCorrecao;
	}

	@Field("id_status_requisicao_conclusao")
	public Integer getIdStatusRequisicaoConclusao() {
		return idStatusRequisicaoConclusao;
	}

	public void setIdStatusRequisicaoConclusao(Integer idStatusRequisicaoConclusao) {
		this.idStatusRequisicaoConclusao = idStatusRequisicaoConclusao;
	}

	@Field("id_status_requisicao_at_tel_inicial")
	public Integer getIdStatusRequisicaoAtTelInicial() {
		return idStatusRequisicaoAtTelInicial;
	}

	public void setIdStatusRequisicaoAtTelInicial(Integer idStatusRequisicaoAtTelInicial) {
		this.idStatusRequisicaoAtTelInicial = idStatusRequisicaoAtTelInicial;
	}

	@Field("id_status_requisicao_at_tel_conclusao")
	public Integer getIdStatusRequisicaoAtTelConclusao() {
		return idStatusRequisicaoAtTelConclusao;
	}

	public void setIdStatusRequisicaoAtTelConclusao(Integer idStatusRequisicaoAtTelConclusao) {
		this.idStatusRequisicaoAtTelConclusao = idStatusRequisicaoAtTelConclusao;
	}

	@Field("id_tipo_requisicao_at_tel")
	public Integer getIdTipoRequisicaoAtTel() {
		return idTipoRequisicaoAtTel;
	}

	public void setIdTipoRequisicaoAtTel(Integer idTipoRequisicaoAtTel) {
		this.idTipoRequisicaoAtTel = idTipoRequisicaoAtTel;
	}

	@Field("id_tipo_requisicao_at_via_chat")
	public Integer getIdTipoRequisicaoAtAtViaChat() {
		return idTipoRequisicaoAtAtViaChat;
	}

	public void setIdTipoRequisicaoAtAtViaChat(Integer idTipoRequisicaoAtAtViaChat) {
		this.idTipoRequisicaoAtAtViaChat = idTipoRequisicaoAtAtViaChat;
	}

	@Field("id_status_requisicao_at_via_chat_inicial")
	public Integer getIdStatusRequisicaoAtViaChatInicial() {
		return idStatusRequisicaoAtViaChatInicial;
	}

	public void setIdStatusRequisicaoAtViaChatInicial(Integer idStatusRequisicaoAtViaChatInicial) {
		this.idStatusRequisicaoAtViaChatInicial = idStatusRequisicaoAtViaChatInicial;
	}

	@Field("id_status_requisicao_at_via_chat_conclusao")
	public Integer getIdStatusRequisicaoAtViaChatConclusao() {
		return idStatusRequisicaoAtViaChatConclusao;
	}

	public void setIdStatusRequisicaoAtViaChatConclusao(Integer idStatusRequisicaoAtViaChatConclusao) {
		this.idStatusRequisicaoAtViaChatConclusao = idStatusRequisicaoAtViaChatConclusao;
	}

	@Field("mensagem_inicio_chat")
	public String getMensagemInicioChat() {
		return mensagemInicioChat;
	}

	public void setMensagemInicioChat(String mensagemInicioChat) {
		this.mensagemInicioChat = mensagemInicioChat;
	}

	@Field("mensagem_temporaria_fila_espera")
	public String getMensagemTemporariaFilaEspera() {
		return mensagemTemporariaFilaEspera;
	}

	public void setMensagemTemporariaFilaEspera(String mensagemTemporariaFilaEspera) {
		this.mensagemTemporariaFilaEspera = mensagemTemporariaFilaEspera;
	}

	@Field("ativar_mensagem_temporaria_fila_espera")
	public Integer getAtivarMensagemTemporariaFilaEspera() {
		return ativarMensagemTemporariaFilaEspera;
	}

	public void setAtivarMensagemTemporariaFilaEspera(Integer ativarMensagemTemporariaFilaEspera) {
		this.ativarMensagemTemporariaFilaEspera = ativarMensagemTemporariaFilaEspera;
	}

	@Field("melhoria_mensagem_trabalhos_atuais")
	public String getMelhoriaMensagemTrabalhosAtuais() {
		return melhoriaMensagemTrabalhosAtuais;
	}

	public void setMelhoriaMensagemTrabalhosAtuais(String melhoriaMensagemTrabalhosAtuais) {
		this.melhoriaMensagemTrabalhosAtuais = melhoriaMensagemTrabalhosAtuais;
	}

	@Field("melhoria_mensagem_recusa")
	public String getMelhoriaMensagemRecusa() {
		return melhoriaMensagemRecusa;
	}

	public void setMelhoriaMensagemRecusa(String melhoriaMensagemRecusa) {
		this.melhoriaMensagemRecusa = melhoriaMensagemRecusa;
	}

	@Field("melhoria_mensagem_agradecimento")
	public String getMelhoriaMensagemAgradecimento() {
		return melhoriaMensagemAgradecimento;
	}

	public void setMelhoriaMensagemAgradecimento(String melhoriaMensagemAgradecimento) {
		this.melhoriaMensagemAgradecimento = melhoriaMensagemAgradecimento;
	}

	@Field("melhoria_mensagem_explicativa_escolha")
	public String getMelhoriaMensagemExplicativaEscolha() {
		return melhoriaMensagemExplicativaEscolha;
	}

	public void setMelhoriaMensagemExplicativaEscolha(String melhoriaMensagemExplicativaEscolha) {
		this.melhoriaMensagemExplicativaEscolha = melhoriaMensagemExplicativaEscolha;
	}

	@Field("id_status_requisicao_melhoria")
	public Integer getIdStatusRequisicaoMelhoria() {
		return idStatusRequisicaoMelhoria;
	}

	public void setIdStatusRequisicaoMelhoria(Integer idStatusRequisicaoMelhoria) {
		this.idStatusRequisicaoMelhoria = idStatusRequisicaoMelhoria;
	}

	@Field("id_tipo_requisicao_melhoria")
	public Integer getIdTipoRequisicaoMelhoria() {
		return idTipoRequisicaoMelhoria;
	}

	public void setIdTipoRequisicaoMelhoria(Integer idTipoRequisicaoMelhoria) {
		this.idTipoRequisicaoMelhoria = idTipoRequisicaoMelhoria;
	}

	@Field("id_usuario_padrao_melhoria")
	public Integer getIdUsuarioPadraoMelhoria() {
		return idUsuarioPadraoMelhoria;
	}

	public void setIdUsuarioPadraoMelhoria(Integer idUsuarioPadraoMelhoria) {
		this.idUsuarioPadraoMelhoria = idUsuarioPadraoMelhoria;
	}

	@Field("menu_melhorias")
	public Integer getMenuMelhorias() {
		return menuMelhorias;
	}

	public void setMenuMelhorias(Integer menuMelhorias) {
		this.menuMelhorias = menuMelhorias;
	}

	@Field("ativar_mensagem_abertura_ticket")
	public Integer getAtivarMensagemAberturaTicket() {
		return ativarMensagemAberturaTicket;
	}

	public void setAtivarMensagemAberturaTicket(Integer ativarMensagemAberturaTicket) {
		this.ativarMensagemAberturaTicket = ativarMensagemAberturaTicket;
	}

	@Field("mensagem_abertura_ticket")
	public String getMensagemAberturaTicket() {
		return mensagemAberturaTicket;
	}

	public void setMensagemAberturaTicket(String mensagemAberturaTicket) {
		this.mensagemAberturaTicket = mensagemAberturaTicket;
	}

	@Field("mensagem_aviso_conclusao_ticket")
	public String getMensagemAvisoConclusaoTicket() {
		return mensagemAvisoConclusaoTicket;
	}

	public void setMensagemAvisoConclusaoTicket(String mensagemAvisoConclusaoTicket) {
		this.mensagemAvisoConclusaoTicket = mensagemAvisoConclusaoTicket;
	}

	@Field("mensagem_pos_conclusao_ticket")
	public String getMensagemPosConclusaoTicket() {
		return mensagemPosConclusaoTicket;
	}

	public void setMensagemPosConclusaoTicket(String mensagemPosConclusaoTicket) {
		this.mensagemPosConclusaoTicket = mensagemPosConclusaoTicket;
	}

	@Field("id_status_requisicao_para_avaliacao_cliente")
	public Integer getIdStatusRequisicaoParaAvaliacaoCliente() {
		return idStatusRequisicaoParaAvaliacaoCliente;
	}

	public void setIdStatusRequisicaoParaAvaliacaoCliente(Integer idStatusRequisicaoParaAvaliacaoCliente) {
		this.idStatusRequisicaoParaAvaliacaoCliente = idStatusRequisicaoParaAvaliacaoCliente;
	}

	@Field("id_status_requisicao_ticket_pos_abertura_chamado_dev")
	public Integer getIdStatusRequisicaoTicketPosAberturaChamadoDev() {
		return idStatusRequisicaoTicketPosAberturaChamadoDev;
	}

	public void setIdStatusRequisicaoTicketPosAberturaChamadoDev(Integer idStatusRequisicaoTicketPosAberturaChamadoDev) {
		this.idStatusRequisicaoTicketPosAberturaChamadoDev = idStatusRequisicaoTicketPosAberturaChamadoDev;
	}

	@Lookup(columnAlias = "prod", column = "nome", alias = "_descricao")
	public String get_descricao() {
		return _descricao;
	}

	public void set_descricao(String _descricao) {
		this._descricao = _descricao;
	}
}
