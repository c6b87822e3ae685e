/*
 * Holds one row of table tb_configuracao_org as a mutable bean that the swa.persistency library
 * fills and saves. Each property is a private field with a plain getter and setter, and the @Field
 * annotation on the getter names the column the property is bound to. id_configuracao_org is the
 * only property marked as primary key, and the id_org accessors override ones declared by Base. No
 * accessor converts or checks anything, so whatever a caller or the library sets, null included,
 * is returned unchanged by the matching getter.
 */
package director.persistencia.tables.config;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * value is the table name and generator is the name of the key generator handed to the persistence
 * library, so renaming either here must match the database.
 */
@Table(value = "tb_configuracao_org", generator = "gen_tb_configuracao_org")
public class ConfiguracaoOrg extends Base {

	/**
	 * These four codes are static but not final, so they are shared by every instance and any code
	 * can reassign them at runtime, with the change seen everywhere. Nothing in this class ties
	 * them to a property or checks a stored value against them.
	 */
	public static String COMISSAO_PERCENTUAL = "CP";
	public static String COMISSAO_VALOR_MANUAL = "VM";
	/**
	 * POR_ALUNO and POR_TURMA are separate from the two COMISSAO codes above; the class itself
	 * does not say which property each pair is meant for.
	 */
	public static String POR_ALUNO = "AL";
	public static String POR_TURMA = "TU";
	
	/**
	 * Every property uses a boxed type, so a column read as SQL NULL can stay null here instead of
	 * turning into 0, false or 0.0.
	 */
	private Integer idConfiguracaoOrg;
	/**
	 * The switch-like settings are Integer rather than boolean, so callers must handle null before
	 * unboxing: an int assignment from a null Integer throws NullPointerException. Comparing two
	 * Integer objects with == tests identity, so equals or intValue is the reliable way to test a
	 * value.
	 */
	private Integer validarRetencoes;
	private Integer validarEmprestimos;
	private Integer validarDependencias;
	private Integer validarFinanceiro;
	private Integer validarDocumentos;
	private Integer anularDatasFrequencia;
	private Integer tipoArredondamentoNota;
	private String tituloAvisoAniversariantes;
	private String tituloAtrasoMensalidade;
	private String mensagemAtrasoMensalidade;
	private Integer validarVisualRetencaoNotaAluno;
	private Integer utilizarConfNotaSubPeriodo;
	private String arquivoHistorico;
	private Integer diasApos;
	private Integer diasAntes;
	private Integer adicionarComissao;
	private Double valorComissao;
	private String tipoValorComissao;
	private String tipoCalculoComissao;
	private String arquivoRecibo;
	private Integer idGrauGraduacaoExtensao;
	private Integer idTipoProcessoSeletivoExtensao;	
	private String reportCartaCobranca;	
	/**
	 * Unlike the camel-case fields around it, this field uses the column-style name, and two
	 * accessor pairs read and write it further down.
	 */
	private Integer min_intervalo_sala_turma;
	private Double percentualJuros;
	private Double valorAcrescimo;
	private Double percentualMulta;
	private String motivoAcrescimo;
	private Integer idMetodoRecebimento ;
	private Integer addValorDescontoBoleto;
	private Integer addValorAcrescimoBoleto;
	private Integer addValorConvenioBoleto;	
	private Integer confirmaValorContrato;
	private String arquivoContrato;
	private String arquivoContrato2;
	private String reportNotasDisciplina;
	private String email;
	private String autenticacaoUsuario;
	private String autenticacaoSenha;
	private String servidorEmail;
	private String emailSecretaria;
	private String emailFinanceiro;
	private String emailAdministracao;
	private String htmlEmailAniversariantes;
	private String htmlCartaConvite;	
	private String msgAniversariantes;
	private String formatoRa;
	private Integer validaCpfAluno;
	private Integer validaRgAluno;
	private Integer validaNacionalidadeAluno;	
	private Integer validaEmailAluno;
	private Integer validaNaturalidadeAluno;
	private Integer validaDataNascimentoAluno;
	private Integer validaLogradouroAluno;
	private Integer validaCidadeAluno;
	private Integer validaBairroAluno;
	private Integer validaLocalidadeAluno;
	private Integer validaCepAluno;
	private Integer validaDDDAluno;
	private Integer validaFoneAluno;
	private Integer validaCelularAluno;	
	private Integer idSetorPagamento;
	private Integer idSetorProximaParcela;
	private Integer idStatusInicialSolicitacao;
	private Integer naoGerarNovasParcelasExistentes;
	private Integer somarValoresParcelasMesmoMes;
	private Integer idTipoRecebimentoBoleto;
	private String reportConteudoMinistrado;
	private String reportNotasDisciplinaProfessor;
	private String reportDiarioFrequencia;
	private Integer numeroMaximoDependencias;
	private Integer numeroMaximoDisciplinasMatriculadas;
	private Integer gerarPrimeiraParcela;
	private Integer utilizarConveniosAlunoPrimeiraParcela;
	private Integer utilizarPagadoresAlunoPrimeiraParcela;
	private Integer apresentarContratoFinalizar;
	private Integer apresentarBoletoFinalizar;
	private String arquivoManualAluno;
	private String arquivoNormativasAluno;
	/**
	 * java.sql.Date carries a calendar date for JDBC use; the two calendar bounds are independent
	 * fields and no ordering between start and end is enforced here.
	 */
	private java.sql.Date dataInicioCalendario;
	private java.sql.Date dataFimCalendario;
	/**
	 * Backs the id_org accessors at the end of the class, which override Base's declarations so
	 * this class keeps the value in its own field.
	 */
	private Integer id_org;

	@Field(value = "id_configuracao_org", isPrimaryKey = true )
	public Integer getIdConfiguracaoOrg() {
		return idConfiguracaoOrg;
	}

	public void setIdConfiguracaoOrg(Integer idConfiguracaoOrg) {
		this.idConfiguracaoOrg = idConfiguracaoOrg;
	}

	@Field(value = "validar_retencoes")
	public Integer getValidarRetencoes() {
		return validarRetencoes;
	}

	public void setValidarRetencoes(Integer validarRetencoes) {
		this.validarRetencoes = validarRetencoes;
	}

	@Field(value = "validar_emprestimos")
	public Integer getValidarEmprestimos() {
		return validarEmprestimos;
	}

	public void setValidarEmprestimos(Integer validarEmprestimos) {
		this.validarEmprestimos = validarEmprestimos;
	}

	@Field(value = "validar_dependencias")
	public Integer getValidarDependencias() {
		return validarDependencias;
	}

	public void setValidarDependencias(Integer validarDependencias) {
		this.validarDependencias = validarDependencias;
	}

	@Field(value = "validar_financeiro")
	public Integer getValidarFinanceiro() {
		return validarFinanceiro;
	}

	public void setValidarFinanceiro(Integer validarFinanceiro) {
		this.validarFinanceiro = validarFinanceiro;
	}

	@Field(value = "validar_documentos")
	public Integer getValidarDocumentos() {
		return validarDocumentos;
	}

	public void setValidarDocumentos(Integer validarDocumentos) {
		this.validarDocumentos = validarDocumentos;
	}

	@Field(value = "anular_datas_frequencia")
	public Integer getAnularDatasFrequencia() {
		return anularDatasFrequencia;
	}

	public void setAnularDatasFrequencia(Integer anularDatasFrequencia) {
		this.anularDatasFrequencia = anularDatasFrequencia;
	}
	
	/**
	 * Held as a bare Integer code; this class defines no constants for it and accepts any value,
	 * so the meaning of each number lives in the code that reads it.
	 */
	@Field(value = "tipo_arredondamento_nota")
	public Integer getTipoArredondamentoNota() {
		return tipoArredondamentoNota;
	}

	public void setTipoArredondamentoNota(Integer tipoArredondamentoNota) {
		this.tipoArredondamentoNota = tipoArredondamentoNota;
	}
	
	@Field(value = "validar_visual_retencao_nota_aluno")
	public Integer getValidarVisualRetencaoNotaAluno() {
		return validarVisualRetencaoNotaAluno;
	}

	/**
	 * The parameter list is wrapped over two lines only for width; the setter is an ordinary
	 * assignment like the others.
	 */
	public void setValidarVisualRetencaoNotaAluno(
			Integer validarVisualRetencaoNotaAluno) {
		this.validarVisualRetencaoNotaAluno = validarVisualRetencaoNotaAluno;
	}
	
	@Field(value = "utilizar_conf_nota_sub_periodo")	
	public Integer getUtilizarConfNotaSubPeriodo() {
		return utilizarConfNotaSubPeriodo;
	}

	public void setUtilizarConfNotaSubPeriodo(Integer utilizarConfNotaSubPeriodo) {
		this.utilizarConfNotaSubPeriodo = utilizarConfNotaSubPeriodo;
	}
	
	/**
	 * Neither day count is range-checked: zero, negative values and null are stored as given, so
	 * any check on sign or size belongs to the caller.
	 */
	@Field(value = "dias_apos")
	public Integer getDiasApos() {
		return diasApos;
	}

	public void setDiasApos(Integer diasApos) {
		this.diasApos = diasApos;
	}

	@Field(value = "dias_antes")
	public Integer getDiasAntes() {
		return diasAntes;
	}

	public void setDiasAntes(Integer diasAntes) {
		this.diasAntes = diasAntes;
	}

	@Field(value = "adicionar_comissao")
	public Integer getAdicionarComissao() {
		return adicionarComissao;
	}

	public void setAdicionarComissao(Integer adicionarComissao) {
		this.adicionarComissao = adicionarComissao;
	}

	/**
	 * Stored as a Double with no bounds; this class does not decide whether the number is read as
	 * a percentage or as an amount, which depends on how the two comissao type codes below are
	 * interpreted elsewhere.
	 */
	@Field(value = "valor_comissao")
	public Double getValorComissao() {
		return valorComissao;
	}

	public void setValorComissao(Double valorComissao) {
		this.valorComissao = valorComissao;
	}

	/**
	 * Holds a String code; the class declares String constants at the top, but neither this setter
	 * nor the getter compares the stored value with them, so an unknown code is kept silently.
	 */
	@Field(value = "tipo_valor_comissao")
	public String getTipoValorComissao() {
		return tipoValorComissao;
	}

	public void setTipoValorComissao(String tipoValorComissao) {
		this.tipoValorComissao = tipoValorComissao;
	}

	/**
	 * Same as the value type above: any String, including null or empty, is stored unchanged.
	 */
	@Field(value = "tipo_calculo_comissao")
	public String getTipoCalculoComissao() {
		return tipoCalculoComissao;
	}

	public void setTipoCalculoComissao(String tipoCalculoComissao) {
		this.tipoCalculoComissao = tipoCalculoComissao;
	}
	
	@Field(value = "arquivo_historico")
	public String getArquivoHistorico() {
		return arquivoHistorico;
	}

	public void setArquivoHistorico(String arquivoHistorico) {
		this.arquivoHistorico = arquivoHistorico;
	}	
	
	@Field(value = "arquivo_recibo")
	public String getArquivoRecibo() {
		return arquivoRecibo;
	}
	
	public void setArquivoRecibo(String arquivoRecibo) {
		this.arquivoRecibo = arquivoRecibo;
	}
	
	@Field(value = "titulo_atraso_mensalidade")
	public String getTituloAtrasoMensalidade() {
		return tituloAtrasoMensalidade;
	}

	public void setTituloAtrasoMensalidade(String tituloAtrasoMensalidade) {
		this.tituloAtrasoMensalidade = tituloAtrasoMensalidade;
	}
	
	@Field(value = "mensagem_atraso_mensalidade")
	public String getMensagemAtrasoMensalidade() {
		return mensagemAtrasoMensalidade;
	}

	public void setMensagemAtrasoMensalidade(String mensagemAtrasoMensalidade) {
		this.mensagemAtrasoMensalidade = mensagemAtrasoMensalidade;
	}

	@Field(value = "id_grau_graduacao_extensao")
	public Integer getIdGrauGraduacaoExtensao() {
		return idGrauGraduacaoExtensao;
	}

	public void setIdGrauGraduacaoExtensao(Integer idGrauGraduacaoExtensao) {
		this.idGrauGraduacaoExtensao = idGrauGraduacaoExtensao;
	}
	
	@Field(value = "id_tipo_processo_seletivo_extensao")
	public Integer getIdTipoProcessoSeletivoExtensao() {
		return idTipoProcessoSeletivoExtensao;
	}

	public void setIdTipoProcessoSeletivoExtensao(
			Integer idTipoProcessoSeletivoExtensao) {
		this.idTipoProcessoSeletivoExtensao = idTipoProcessoSeletivoExtensao;
	}
	
	@Field(value = "report_carta_cobranca")
	public String getReportCartaCobranca() {
		return reportCartaCobranca;
	}

	public void setReportCartaCobranca(String reportCartaCobranca) {
		this.reportCartaCobranca = reportCartaCobranca;
	}

	@Field(value = "min_intervalo_sala_turma")
	public Integer getMinIntervaloSalaTurma() {
		return min_intervalo_sala_turma;
	}

	public void setMinIntervaloSalaTurma(Integer min_intervalo_sala_turma) {
		this.min_intervalo_sala_turma = min_intervalo_sala_turma;
	}

	/**
	 * A second, unannotated pair over the same field: a value set through
	 * setMin_intervalo_sala_turma is returned by getMinIntervaloSalaTurma and the other way round,
	 * since both pairs read and write one variable.
	 */
	public Integer getMin_intervalo_sala_turma() {
		return min_intervalo_sala_turma;
	}

	public void setMin_intervalo_sala_turma(Integer min_intervalo_sala_turma) {
		this.min_intervalo_sala_turma = min_intervalo_sala_turma;
	}
	
	/**
	 * The three charge settings that follow (percentualJuros, valorAcrescimo, percentualMulta) are
	 * Doubles held exactly as set; no rounding, scale or range is applied in this class.
	 */
	@Field(value = "percentual_juros")
	public Double getPercentualJuros() {
		return percentualJuros;
	}

	public void setPercentualJuros(Double percentualJuros) {
		this.percentualJuros = percentualJuros;
	}

	@Field(value = "valor_acrescimo")
	public Double getValorAcrescimo() {
		return valorAcrescimo;
	}

	public void setValorAcrescimo(Double valorAcrescimo) {
		this.valorAcrescimo = valorAcrescimo;
	}

	@Field(value = "percentual_multa")
	public Double getPercentualMulta() {
		return percentualMulta;
	}

	public void setPercentualMulta(Double percentualMulta) {
		this.percentualMulta = percentualMulta;
	}

	@Field(value = "motivo_acrescimo")
	public String getMotivoAcrescimo() {
		return motivoAcrescimo;
	}

	public void setMotivoAcrescimo(String motivoAcrescimo) {
		this.motivoAcrescimo = motivoAcrescimo;
	}

	@Field(value = "id_metodo_recebimento")
	public Integer getIdMetodoRecebimento () {
		return idMetodoRecebimento ;
	}

	public void setIdMetodoRecebimento (Integer idMetodoRecebimento ) {
		this.idMetodoRecebimento  = idMetodoRecebimento ;
	}

	/**
	 * These three boleto switches follow the Integer pattern above and are independent of one
	 * another; nothing here makes one depend on another.
	 */
	@Field(value = "add_valor_desconto_boleto")
	public Integer getAddValorDescontoBoleto() {
		return addValorDescontoBoleto;
	}

	public void setAddValorDescontoBoleto(Integer addValorDescontoBoleto) {
		this.addValorDescontoBoleto = addValorDescontoBoleto;
	}

	@Field(value = "add_valor_acrescimo_boleto")
	public Integer getAddValorAcrescimoBoleto() {
		return addValorAcrescimoBoleto;
	}

	public void setAddValorAcrescimoBoleto(Integer addValorAcrescimoBoleto) {
		this.addValorAcrescimoBoleto = addValorAcrescimoBoleto;
	}

	@Field(value = "add_valor_convenio_boleto")
	public Integer getAddValorConvenioBoleto() {
		return addValorConvenioBoleto;
	}

	public void setAddValorConvenioBoleto(Integer addValorConvenioBoleto) {
		this.addValorConvenioBoleto = addValorConvenioBoleto;
	}

	@Field(value = "confirma_valor_contrato")
	public Integer getConfirmaValorContrato() {
		return confirmaValorContrato;
	}

	public void setConfirmaValorContrato(Integer confirmaValorContrato) {
		this.confirmaValorContrato = confirmaValorContrato;
	}
	
	@Field(value = "arquivo_contrato")
	public String getArquivoContrato() {
		return arquivoContrato;
	}

	public void setArquivoContrato(String arquivoContrato) {
		this.arquivoContrato = arquivoContrato;
	}

	/**
	 * The column name arquivo_contrato_2 has an underscore before the digit that the property name
	 * arquivoContrato2 lacks, so the mapping cannot be derived from the property name alone.
	 */
	@Field(value = "arquivo_contrato_2")
	public String getArquivoContrato2() {
		return arquivoContrato2;
	}

	public void setArquivoContrato2(String arquivoContrato2) {
		this.arquivoContrato2 = arquivoContrato2;
	}

	@Field(value = "report_notas_disciplina")
	public String getReportNotasDisciplina() {
		return reportNotasDisciplina;
	}

	public void setReportNotasDisciplina(String reportNotasDisciplina) {
		this.reportNotasDisciplina = reportNotasDisciplina;
	}

	@Field()
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Field(value = "autenticacao_usuario")
	public String getAutenticacaoUsuario() {
		return autenticacaoUsuario;
	}

	public void setAutenticacaoUsuario(String autenticacaoUsuario) {
		this.autenticacaoUsuario = autenticacaoUsuario;
	}

	/**
	 * The value passes through unchanged in both directions; this class applies no encoding or
	 * masking to it.
	 */
	@Field(value = "autenticacao_senha")
	public String getAutenticacaoSenha() {
		return autenticacaoSenha;
	}

	public void setAutenticacaoSenha(String autenticacaoSenha) {
		this.autenticacaoSenha = autenticacaoSenha;
	}

	@Field(value = "servidor_email")
	public String getServidorEmail() {
		return servidorEmail;
	}

	public void setServidorEmail(String servidorEmail) {
		this.servidorEmail = servidorEmail;
	}
	
	@Field(value = "formato_ra")
	public String getFormatoRa() {
		return formatoRa;
	}

	public void setFormatoRa(String formatoRa) {
		this.formatoRa = formatoRa;
	}
	
	@Field("email")
	public String getEmailSecretaria() {
		return emailSecretaria;
	}

	public void setEmailSecretaria(String emailSecretaria) {
		this.emailSecretaria = emailSecretaria;
	}

	@Field("email_financeiro")
	public String getEmailFinanceiro() {
		return emailFinanceiro;
	}

	public void setEmailFinanceiro(String emailFinanceiro) {
		this.emailFinanceiro = emailFinanceiro;
	}

	@Field("email_administracao")
	public String getEmailAdministracao() {
		return emailAdministracao;
	}

	public void setEmailAdministracao(String emailAdministracao) {
		this.emailAdministracao = emailAdministracao;
	}
	
	/**
	 * The HTML and message texts below are stored verbatim as Strings; any placeholder handling or
	 * escaping happens in the code that uses them.
	 */
	@Field("html_email_aniversariantes")
	public String getHtmlEmailAniversariantes() {
		return htmlEmailAniversariantes;
	}

	public void setHtmlEmailAniversariantes(String htmlEmailAniversariantes) {
		this.htmlEmailAniversariantes = htmlEmailAniversariantes;
	}

	@Field("html_carta_convite")
	public String getHtmlCartaConvite() {
		return htmlCartaConvite;
	}

	public void setHtmlCartaConvite(String htmlCartaConvite) {
		this.htmlCartaConvite = htmlCartaConvite;
	}

	
	@Field("msg_aniversariantes")
	public String getMsgAniversariantes() {
		return msgAniversariantes;
	}

	public void setMsgAniversariantes(String msgAniversariantes) {
		this.msgAniversariantes = msgAniversariantes;
	}

	/**
	 * Each valida_*_aluno column below gets its own Integer switch, all following the same
	 * null-aware pattern as the other switches.
	 */
	@Field("valida_cpf_aluno")
	public Integer getValidaCpfAluno() {
		return validaCpfAluno;
	}

	public void setValidaCpfAluno(Integer validaCpfAluno) {
		this.validaCpfAluno = validaCpfAluno;
	}

	@Field("valida_rg_aluno")
	public Integer getValidaRgAluno() {
		return validaRgAluno;
	}

	public void setValidaRgAluno(Integer validaRgAluno) {
		this.validaRgAluno = validaRgAluno;
	}

	@Field("valida_nacionalidade_aluno")
	public Integer getValidaNacionalidadeAluno() {
		return validaNacionalidadeAluno;
	}

	public void setValidaNacionalidadeAluno(Integer validaNacionalidadeAluno) {
		this.validaNacionalidadeAluno = validaNacionalidadeAluno;
	}

	@Field("valida_email_aluno")
	public Integer getValidaEmailAluno() {
		return validaEmailAluno;
	}

	public void setValidaEmailAluno(Integer validaEmailAluno) {
		this.validaEmailAluno = validaEmailAluno;
	}

	@Field("valida_naturalidade_aluno")
	public Integer getValidaNaturalidadeAluno() {
		return validaNaturalidadeAluno;
	}

	public void setValidaNaturalidadeAluno(Integer validaNaturalidadeAluno) {
		this.validaNaturalidadeAluno = validaNaturalidadeAluno;
	}

	@Field("valida_data_nascimento_aluno")
	public Integer getValidaDataNascimentoAluno() {
		return validaDataNascimentoAluno;
	}

	public void setValidaDataNascimentoAluno(Integer validaDataNascimentoAluno) {
		this.validaDataNascimentoAluno = validaDataNascimentoAluno;
	}

	@Field("valida_logradouro_aluno")
	public Integer getValidaLogradouroAluno() {
		return validaLogradouroAluno;
	}

	public void setValidaLogradouroAluno(Integer validaLogradouroAluno) {
		this.validaLogradouroAluno = validaLogradouroAluno;
	}

	@Field("valida_cidade_aluno")
	public Integer getValidaCidadeAluno() {
		return validaCidadeAluno;
	}

	public void setValidaCidadeAluno(Integer validaCidadeAluno) {
		this.validaCidadeAluno = validaCidadeAluno;
	}

	@Field("valida_bairro_aluno")
	public Integer getValidaBairroAluno() {
		return validaBairroAluno;
	}

	public void setValidaBairroAluno(Integer validaBairroAluno) {
		this.validaBairroAluno = validaBairroAluno;
	}

	@Field("valida_localidade_aluno")
	public Integer getValidaLocalidadeAluno() {
		return validaLocalidadeAluno;
	}

	public void setValidaLocalidadeAluno(Integer validaLocalidadeAluno) {
		this.validaLocalidadeAluno = validaLocalidadeAluno;
	}

	@Field("valida_cep_aluno")
	public Integer getValidaCepAluno() {
		return validaCepAluno;
	}

	public void setValidaCepAluno(Integer validaCepAluno) {
		this.validaCepAluno = validaCepAluno;
	}

	@Field("valida_ddd_aluno")
	public Integer getValidaDDDAluno() {
		return validaDDDAluno;
	}

	public void setValidaDDDAluno(Integer validaDDDAluno) {
		this.validaDDDAluno = validaDDDAluno;
	}

	@Field("valida_fone_aluno")
	public Integer getValidaFoneAluno() {
		return validaFoneAluno;
	}

	public void setValidaFoneAluno(Integer validaFoneAluno) {
		this.validaFoneAluno = validaFoneAluno;
	}

	@Field("valida_celular_aluno")
	public Integer getValidaCelularAluno() {
		return validaCelularAluno;
	}

	public void setValidaCelularAluno(Integer validaCelularAluno) {
		this.validaCelularAluno = validaCelularAluno;
	}		
	
	@Field("titulo_aviso_aniversariantes")
	public String getTituloAvisoAniversariantes() {
		return tituloAvisoAniversariantes;
	}

	public void setTituloAvisoAniversariantes(String tituloAvisoAniversariantes) {
		this.tituloAvisoAniversariantes = tituloAvisoAniversariantes;
	}

	/**
	 * Ids are held as plain Integers; no related object is loaded and no check that the id exists
	 * is made here.
	 */
	@Field("id_setor_pagamento")
	public Integer getIdSetorPagamento() {
		return idSetorPagamento;
	}

	public void setIdSetorPagamento(Integer idSetorPagamento) {
		this.idSetorPagamento = idSetorPagamento;
	}

	@Field("id_setor_proxima_parcela")
	public Integer getIdSetorProximaParcela() {
		return idSetorProximaParcela;
	}

	public void setIdSetorProximaParcela(Integer idSetorProximaParcela) {
		this.idSetorProximaParcela = idSetorProximaParcela;
	}

	@Field("id_status_inicial_solicitacao")
	public Integer getIdStatusInicialSolicitacao() {
		return idStatusInicialSolicitacao;
	}

	public void setIdStatusInicialSolicitacao(Integer idStatusInicialSolicitacao) {
		this.idStatusInicialSolicitacao = idStatusInicialSolicitacao;
	}

	/**
	 * Stored like the other Integer switches; the getter and setter do nothing beyond reading and
	 * writing the field.
	 */
	@Field("nao_gerar_novas_parcelas_existentes")
	public Integer getNaoGerarNovasParcelasExistentes() {
		return naoGerarNovasParcelasExistentes;
	}	

	public void setNaoGerarNovasParcelasExistentes(
			Integer naoGerarNovasParcelasExistentes) {
		this.naoGerarNovasParcelasExistentes = naoGerarNovasParcelasExistentes;
	}

	@Field("somar_valores_parcelas_mesmo_mes")
	public Integer getSomarValoresParcelasMesmoMes() {
		return somarValoresParcelasMesmoMes;
	}

	public void setSomarValoresParcelasMesmoMes(Integer somarValoresParcelasMesmoMes) {
		this.somarValoresParcelasMesmoMes = somarValoresParcelasMesmoMes;
	}

	@Field("id_tipo_recebimento_boleto")
	public Integer getIdTipoRecebimentoBoleto() {
		return idTipoRecebimentoBoleto;
	}

	public void setIdTipoRecebimentoBoleto(Integer idTipoRecebimentoBoleto) {
		this.idTipoRecebimentoBoleto = idTipoRecebimentoBoleto;
	}

	@Field("report_conteudo_ministrado")
	public String getReportConteudoMinistrado() {
		return reportConteudoMinistrado;
	}

	public void setReportConteudoMinistrado(String reportConteudoMinistrado) {
		this.reportConteudoMinistrado = reportConteudoMinistrado;
	}
	
	@Field("report_notas_disciplina_professor")
	public String getReportNotasDisciplinaProfessor() {
		return reportNotasDisciplinaProfessor;
	}

	public void setReportNotasDisciplinaProfessor(
			String reportNotasDisciplinaProfessor) {
		this.reportNotasDisciplinaProfessor = reportNotasDisciplinaProfessor;
	}

	@Field("report_diario_frequencia")
	public String getReportDiarioFrequencia() {
		return reportDiarioFrequencia;
	}

	public void setReportDiarioFrequencia(String reportDiarioFrequencia) {
		this.reportDiarioFrequencia = reportDiarioFrequencia;
	}

	/**
	 * The two limits below accept any Integer, including zero, negative values and null, so code
	 * that enforces them must decide what a missing or non-positive limit means.
	 */
	@Field("numero_maximo_dependencias")	
	public Integer getNumeroMaximoDependencias() {
		return numeroMaximoDependencias;
	}

	public void setNumeroMaximoDependencias(Integer numeroMaximoDependencias) {
		this.numeroMaximoDependencias = numeroMaximoDependencias;
	}

	@Field("numero_maximo_disciplinas_matriculadas")	
	public Integer getNumeroMaximoDisciplinasMatriculadas() {
		return numeroMaximoDisciplinasMatriculadas;
	}

	public void setNumeroMaximoDisciplinasMatriculadas(
			Integer numeroMaximoDisciplinasMatriculadas) {
		this.numeroMaximoDisciplinasMatriculadas = numeroMaximoDisciplinasMatriculadas;
	}

	/**
	 * The first-parcela settings that follow are separate Integer switches; this class does not
	 * require one to be set before another.
	 */
	@Field("gerar_primeira_parcela")	
	public Integer getGerarPrimeiraParcela() {
		return gerarPrimeiraParcela;
	}

	public void setGerarPrimeiraParcela(Integer gerarPrimeiraParcela) {
		this.gerarPrimeiraParcela = gerarPrimeiraParcela;
	}

	@Field("utilizar_convenios_aluno_primeira_parcela")		
	public Integer getUtilizarConveniosAlunoPrimeiraParcela() {
		return utilizarConveniosAlunoPrimeiraParcela;
	}

	public void setUtilizarConveniosAlunoPrimeiraParcela(
			Integer utilizarConveniosAlunoPrimeiraParcela) {
		this.utilizarConveniosAlunoPrimeiraParcela = utilizarConveniosAlunoPrimeiraParcela;
	}

	@Field("utilizar_pagadores_aluno_primeira_parcela")	
	public Integer getUtilizarPagadoresAlunoPrimeiraParcela() {
		return utilizarPagadoresAlunoPrimeiraParcela;
	}

	public void setUtilizarPagadoresAlunoPrimeiraParcela(
			Integer utilizarPagadoresAlunoPrimeiraParcela) {
		this.utilizarPagadoresAlunoPrimeiraParcela = utilizarPagadoresAlunoPrimeiraParcela;
	}

	@Field("apresentar_contrato_finalizar")	
	public Integer getApresentarContratoFinalizar() {
		return apresentarContratoFinalizar;
	}

	public void setApresentarContratoFinalizar(Integer apresentarContratoFinalizar) {
		this.apresentarContratoFinalizar = apresentarContratoFinalizar;
	}

	@Field("apresentar_boleto_finalizar")
	public Integer getApresentarBoletoFinalizar() {
		return apresentarBoletoFinalizar;
	}

	public void setApresentarBoletoFinalizar(Integer apresentarBoletoFinalizar) {
		this.apresentarBoletoFinalizar = apresentarBoletoFinalizar;
	}

	@Field("arquivo_manual_aluno")		
	public String getArquivoManualAluno() {
		return arquivoManualAluno;
	}

	public void setArquivoManualAluno(String arquivoManualAluno) {
		this.arquivoManualAluno = arquivoManualAluno;
	}

	@Field("arquivo_normativas_aluno")
	public String getArquivoNormativasAluno() {
		return arquivoNormativasAluno;
	}

	public void setArquivoNormativasAluno(String arquivoNormativasAluno) {
		this.arquivoNormativasAluno = arquivoNormativasAluno;
	}

	/**
	 * Each bound is set and read on its own, so a start later than the end is kept as given.
	 */
	@Field("data_inicio_calendario")
	public java.sql.Date getDataInicioCalendario() {
		return dataInicioCalendario;
	}

	public void setDataInicioCalendario(java.sql.Date dataInicioCalendario) {
		this.dataInicioCalendario = dataInicioCalendario;
	}

	@Field("data_fim_calendario")
	public java.sql.Date getDataFimCalendario() {
		return dataFimCalendario;
	}

	public void setDataFimCalendario(java.sql.Date dataFimCalendario) {
		this.dataFimCalendario = dataFimCalendario;
	}

	@Override
	@Field("id_org")
	public Integer getId_org() {
		return id_org;
	}

	/**
	 * Writes only the local id_org field, which the overriding getter above returns.
	 */
	@Override
	public void setId_org(Integer id_org) {
		this.id_org = id_org;	
	}	
	 

	
}
