/*
 * Maps one row of tb_status_requisicao: a status with description, type, colour, kanban phase and
 * a set of Integer settings and related status ids. Deleting a status is guarded by
 * @ValidateDelete, which looks in tb_requisicao for rows still pointing at it. The colour is held
 * twice, as cor and corHex, and the two setters keep them in step through ColorUtil; only cor
 * carries a @Field. The static String constants are text codes kept beside the mapped properties.
 */
package director.persistencia.tables.basicos;

import jdaap.gui.util.ColorUtil;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateDelete;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;

@Table(value = "tb_status_requisicao", generator = "gen_status_requisicao", excludeFields = "")
@ValidateDelete(itens = @ValidateItem(query = " tb_requisicao where  id_status_requisicao = :pk ", message = "Este Status possui alguma Requisição associada!"))
public class StatusRequisicao extends Base{

	private Integer idStatusRequisicao;
	private String descricao;
	/**
	 * Text codes whose values equal their names; as static fields they are not bean properties and
	 * map to no column.
	 */
	public static final String NAO_INFORMADO = "NAO_INFORMADO";
	public static final String PENDENTE_EMPRESA = "PENDENTE_EMPRESA";
	public static final String CONCLUIDO = "CONCLUIDO";
	public static final String CANCELADO = "CANCELADO";
	public static final String TESTE = "TESTE";
	public static final String TREINAMENTO = "TREINAMENTO";
	private String tipo;
	private String status;
	private Integer freshEncaminhamento;
	private Integer permiteEncaminhar;
	private String cor;
	private String corHex;
	private Integer definirStatusInicial;
	private Integer contabilizaHoras;
	private Integer agendamentoContato;
	private Integer correcao;
	private Integer bugVersao;
	private Integer disponivelParaBuild;
	private Integer sinalizarParaAgendarAtualizacao;
	/**
	 * KANBAN_CONCLUIDO has the same text as CONCLUIDO, so a string holding that text equals both
	 * constants; faseKanban is a plain String, so nothing here limits it to these four codes.
	 */
	public static final String KANBAN_AGUARDANDO = "AGUARDANDO";
	public static final String KANBAN_DESENVOLVENDO = "DESENVOLVENDO";
	public static final String KANBAN_TESTANDO = "TESTANDO";
	public static final String KANBAN_CONCLUIDO = "CONCLUIDO";
	private String faseKanban;
	/**
	 * Integer columns named after status ids; this class only stores them and never loads the
	 * status they name, so a caller needing one must fetch that StatusRequisicao itself.
	 */
	private Integer idStatusRequisicaoEncaminhamentoPosRelease;
	private Integer idStatusRequisicaoEncaminhamentoPosAtualizacao;
	private Integer idStatusRequisicaoEncaminhamentoPosInteracaoCliente;
	private Integer idStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento;
	private Integer idStatusChamadoDevAposTicketAvaliacaoCliente;
	private Integer idStatusTicketAposAtualizacaoChamado;

	/**
	 * Further Integer settings passed straight through with no range checks, so
	 * prazoEmDiasNotificacao or diasParaConcluirTicketAutomaticamente may hold zero, negatives or
	 * null.
	 */
	private Integer notificarCliente;
	private Integer prazoEmDiasNotificacao;
	private Integer permiteInteracaoUsuarioCentralSuporte;
	private Integer concluirTicketAutomaticamente;
	private Integer diasParaConcluirTicketAutomaticamente;
	private Integer utilizavelApenasRequisicaoTipoChamado;
	private Integer registrarAtualizacaoCliente;

	@Field(value = "id_status_requisicao", isPrimaryKey=true)
	public Integer getIdStatusRequisicao() { return idStatusRequisicao; }
	public void setIdStatusRequisicao(Integer idStatusRequisicao) { this.idStatusRequisicao = idStatusRequisicao; }

	@Field
	public String getDescricao() { return descricao; }
	public void setDescricao(String descricao) { this.descricao = descricao; }

	@Field("tipo")
	public String getTipo() { return tipo; }
	public void setTipo(String tipo) { this.tipo = tipo; }

	@Field("permite_encaminhar")
	public Integer getPermiteEncaminhar() { return permiteEncaminhar; }
	public void setPermiteEncaminhar(Integer permiteEncaminhar) { this.permiteEncaminhar = permiteEncaminhar; }

	@Field
	public String getCor() { return cor; }
	/**
	 * Also derives corHex with ColorUtil.rgbToHex, but only for a non-empty value; a null or empty
	 * cor is stored while corHex keeps its earlier value.
	 */
	public void setCor(String cor) {
		this.cor = cor;
		if (cor != null && !cor.isEmpty()) {
			this.corHex = ColorUtil.rgbToHex(cor);
		}
	}

	@Field("definir_status_inicial")
	public Integer getDefinirStatusInicial() { return definirStatusInicial; }
	public void setDefinirStatusInicial(Integer definirStatusInicial) { this.definirStatusInicial = definirStatusInicial; }

	@Field("contabiliza_horas")
	public Integer getContabilizaHoras() { return contabilizaHoras; }
	public void setContabilizaHoras(Integer contabilizaHoras) { this.contabilizaHoras = contabilizaHoras; }

	@Field("agendamento_contato")
	public Integer getAgendamentoContato() { return agendamentoContato; }
	public void setAgendamentoContato(Integer agendamentoContato) { this.agendamentoContato = agendamentoContato; }

	@Field("correcao")
	public Integer getCorrecao() { return correcao; }
	public void setCorrecao(Integer correcao) { this.correcao = correcao; }

	@Field("bug_versao")
	public Integer getBugVersao() { return bugVersao; }
	public void setBugVersao(Integer bugVersao) { this.bugVersao = bugVersao; }

	@Field("disponivel_para_build")
	public Integer getDisponivelParaBuild() { return disponivelParaBuild; }
	public void setDisponivelParaBuild(Integer disponivelParaBuild) { this.disponivelParaBuild = disponivelParaBuild; }

	@Field("notificar_cliente")
	public Integer getNotificarCliente() { return notificarCliente; }
	public void setNotificarCliente(Integer notificarCliente) { this.notificarCliente = notificarCliente; }

	@Field("prazo_em_dias_notificacao")
	public Integer getPrazoEmDiasNotificacao() { return prazoEmDiasNotificacao; }
	public void setPrazoEmDiasNotificacao(Integer prazoEmDiasNotificacao) { this.prazoEmDiasNotificacao = prazoEmDiasNotificacao; }

	@Field("fase_kanban")
	public String getFaseKanban() { return faseKanban; }
	public void setFaseKanban(String faseKanban) { this.faseKanban = faseKanban; }

	@Field("id_status_requisicao_encaminhamento_pos_release")
	public Integer getIdStatusRequisicaoEncaminhamentoPosRelease() { return idStatusRequisicaoEncaminhamentoPosRelease; }
	public void setIdStatusRequisicaoEncaminhamentoPosRelease(Integer idStatusRequisicaoEncaminhamentoPosRelease) { this.idStatusRequisicaoEncaminhamentoPosRelease = idStatusRequisicaoEncaminhamentoPosRelease; }

	@Field("id_status_requisicao_encaminhamento_pos_atualizacao")
	public Integer getIdStatusRequisicaoEncaminhamentoPosAtualizacao() { return idStatusRequisicaoEncaminhamentoPosAtualizacao; }
	public void setIdStatusRequisicaoEncaminhamentoPosAtualizacao(Integer idStatusRequisicaoEncaminhamentoPosAtualizacao) {  this.idStatusRequisicaoEncaminhamentoPosAtualizacao = idStatusRequisicaoEncaminhamentoPosAtualizacao; }

	@Field("id_status_requisicao_encaminhamento_pos_interacao_cliente")
	public Integer getIdStatusRequisicaoEncaminhamentoPosInteracaoCliente() { return idStatusRequisicaoEncaminhamentoPosInteracaoCliente; }
	public void setIdStatusRequisicaoEncaminhamentoPosInteracaoCliente(Integer idStatusRequisicaoEncaminhamentoPosInteracaoCliente) { this.idStatusRequisicaoEncaminhamentoPosInteracaoCliente = idStatusRequisicaoEncaminhamentoPosInteracaoCliente; }

	@Field("concluir_ticket_automaticamente")
	public Integer getConcluirTicketAutomaticamente() { return concluirTicketAutomaticamente; }
	public void setConcluirTicketAutomaticamente(Integer concluirTicketAutomaticamente) { this.concluirTicketAutomaticamente = concluirTicketAutomaticamente; }

	@Field("dias_para_concluir_ticket_automaticamente")
	public Integer getDiasParaConcluirTicketAutomaticamente() { return diasParaConcluirTicketAutomaticamente; }
	public void setDiasParaConcluirTicketAutomaticamente(Integer diasParaConcluirTicketAutomaticamente) { this.diasParaConcluirTicketAutomaticamente = diasParaConcluirTicketAutomaticamente; }

	@Field("permite_interacao_usuario_central_suporte")
	public Integer getPermiteInteracaoUsuarioCentralSuporte() { return permiteInteracaoUsuarioCentralSuporte; }
	public void setPermiteInteracaoUsuarioCentralSuporte(Integer permiteInteracaoUsuarioCentralSuporte) { this.permiteInteracaoUsuarioCentralSuporte = permiteInteracaoUsuarioCentralSuporte; }

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() { return status; }

	@Field("fresh_encaminhamento")
	public Integer getFreshEncaminhamento() { return freshEncaminhamento; }
	public void setFreshEncaminhamento(Integer freshEncaminhamento) { this.freshEncaminhamento = freshEncaminhamento; }

	public void setStatus(String status) { this.status = status; }

	@Field("id_status_chamado_dev_apos_ticket_avaliacao_cliente")
	public Integer getIdStatusChamadoDevAposTicketAvaliacaoCliente() { return idStatusChamadoDevAposTicketAvaliacaoCliente; }
	public void setIdStatusChamadoDevAposTicketAvaliacaoCliente(Integer idStatusChamadoDevAposTicketAvaliacaoCliente) { this.idStatusChamadoDevAposTicketAvaliacaoCliente = idStatusChamadoDevAposTicketAvaliacaoCliente; }

	@Field("id_status_ticket_apos_atualizacao_chamado")
	public Integer getIdStatusTicketAposAtualizacaoChamado() { return idStatusTicketAposAtualizacaoChamado; }
	public void setIdStatusTicketAposAtualizacaoChamado(Integer idStatusTicketAposAtualizacaoChamado) { this.idStatusTicketAposAtualizacaoChamado = idStatusTicketAposAtualizacaoChamado; }

	@Field("sinalizar_para_agendar_atualizacao")
	public Integer getSinalizarParaAgendarAtualizacao() { return sinalizarParaAgendarAtualizacao; }
	public void setSinalizarParaAgendarAtualizacao(Integer sinalizarParaAgendarAtualizacao) { this.sinalizarParaAgendarAtualizacao = sinalizarParaAgendarAtualizacao; }

	/**
	 * The column name shortens the property name, so a rename of the property must leave this
	 * column string as it is.
	 */
	@Field("id_status_requisicao_enc_pos_abertura_desenvolvimento")
	public Integer getIdStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento() { return idStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento; }
	public void setIdStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento(Integer idStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento) { this.idStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento = idStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento; }

	@Field("utilizavel_apenas_requisicao_tipo_chamado")
	public Integer getUtilizavelApenasRequisicaoTipoChamado() { return utilizavelApenasRequisicaoTipoChamado; }
	public void setUtilizavelApenasRequisicaoTipoChamado(Integer utilizavelApenasRequisicaoTipoChamado) { this.utilizavelApenasRequisicaoTipoChamado = utilizavelApenasRequisicaoTipoChamado; }

	public String getCorHex() { return corHex; }
	/**
	 * Mirror of setCor: converts with ColorUtil.hexToRgb and writes the cor field directly rather
	 * than calling setCor, so the two setters never call each other back; null or empty input
	 * leaves cor unchanged.
	 */
	public void setCorHex(String corHex) {
		this.corHex = corHex;
		if (corHex != null && !corHex.isEmpty()) {
			this.cor = ColorUtil.hexToRgb(corHex);
		}
	}

	@Field("registrar_atualizacao_cliente")
	public Integer getRegistrarAtualizacaoCliente() { return registrarAtualizacaoCliente; }
	public void setRegistrarAtualizacaoCliente(Integer registrarAtualizacaoCliente) { this.registrarAtualizacaoCliente = registrarAtualizacaoCliente; }
}
