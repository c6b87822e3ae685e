/*
 * Maps one client-company record for searches. Each getter marked @Field reads a column of
 * tb_cliente_empresa, aliased ce. Each getter marked @Lookup reads an expression over the tables
 * joined in the default query: name, contact and address values come from the profile table p,
 * place names from cid and est, product names from prc and prod_at, and counters and money totals
 * are sums over info rows in cei. Every getter and setter only returns or assigns its own field,
 * so all logic lives in the annotation strings.
 */
package director.persistencia.tables.basicos;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_cliente_empresa", generator = "gen_tb_cliente_empresa", excludeFields = "")
@QueryDefault(where = " 1=1 ", alias = "ce", from = " tb_cliente_empresa ce  "
		+ "\tjoin tb_perfil p \t\t\t\t\t"
		+ "\ton (ce.id_perfil = p.id_perfil) "
		+ "\tleft join tb_cidade cid " + "\t\t\t\ton (cid.id_cidade = p.id_cidade) "
		+ "\tleft join tb_estado est " + "\t\t\t\ton (est.id_estado = cid.id_estado) "
		+ "\tleft join tb_produto_concorrente prc " + "\ton (prc.id_produto_concorrente = ce.id_produto_concorrente) "
		+ "\tleft join tb_produto prod_at" + "\t\t\ton (prod_at.id_produto = ce.id_produto_atualizacao)  left join tb_cliente_empresa_info cei   on (cei.id_cliente_empresa = ce.id_cliente_empresa) ")
public class PesquisaClienteEmpresa extends Base {

	/**
	 * Key of the record, filled through the primary-key getter below.
	 */
	private Integer idClienteEmpresa;
	private Integer idPerfil;
	private String razaoSocial;
	private String site;
	/**
	 * Plain integer columns of ce; the code gives no meaning to their values beyond storing them.
	 */
	private Integer nivelSatisfacao;
	private String status;
	private Integer permiteReceberAtualizacoes;
	private Integer permiteReceberSuporte;
	private Integer permiteAddChamadoSprint;
	private Integer servicoSuspenso;
	private String motivoRestricao;
	/**
	 * Counts read straight from ce columns, unlike the cei sums that follow.
	 */
	private Integer qtdAlunos;
	private Integer qtdUsuarios;
	private Integer qtdFuncionarios;
	private Integer qtdProfessores;
	private Integer qtdMatriculas;
	private Integer qtdBoletos;
	private Integer qtdPgtoBraspag;
	private Integer qtdNfse;
	
	/**
	 * Per-channel boleto counts. All four are sums over cei, and the tradicional and gateway ones
	 * use coalesce so they come back as 0 rather than null.
	 */
	private Integer qtdBoletoPjbank;
	private Integer qtdBoletoAsaas;
	private Integer qtdBoletoTradicional;	
	private Integer qtdBoletoGateway;
	
	private Integer qtdPixShipay;
	private Integer qtdPixAsaas;
	
	/**
	 * Money totals are Double, so summed amounts carry binary floating-point rounding; storage
	 * space below uses BigDecimal instead.
	 */
	private Double totalRecebimentosPixShipay;
	private Double totalRecebimentosPixAsaas;
	
	private Integer qtdRecebimentos;
	private Double totalRecebimentos;
	/**
	 * BigDecimal keeps the summed storage value exact, with no floating-point rounding.
	 */
	private BigDecimal totalEspacoStorage;
	private Timestamp dataUltimaAtualizacaoDados;

	/**
	 * Contracted quantities come straight from ce columns. Disk is a Double, so it may hold
	 * fractions.
	 */
	private Integer qtdeOrganizacaoContratada;
	private Integer qtdeSuporteContratado;
	private Integer qtdeAlunoContratado;
	private Double qtdeDiscoContratado;

	private Double totalDespesas;
	private Double totalRecebimentosBoleto;
	private Integer qtdCancelamentos;
	private Integer qtdPolos;
	private Integer qtdAcordos;
	private Double totalReceitas;
	private Double totalPagamentos;
	private Double totalAcordos;
	private Integer qtdeContratoAssinado;
	
	/**
	 * Per-channel received totals, each summed over cei with nulls turned into 0.
	 */
	private Double totalRecebimentosBoletoTradicional;
	private Double totalRecebimentosBoletoGateway;
	private Double totalRecebimentosBoletoPjbank;
	private Double totalRecebimentosBoletoAsaas;
	
	private String dadosAcessoServidor;

	private Date dataInicioProjeto;
	private Date dataTerminoProjeto;
	private Date dataVirada;

	private Integer idProdutoConcorrente;
	private Integer idUsuarioResponsavel;

	/**
	 * Fields with a leading underscore hold joined values from p, cid, est, prc and prod_at,
	 * exposed through get_/set_ accessors.
	 */
	private String _nome;
	private String _nomeImpressao;
	private String _cnpj;
	private String _cpf;
	private String _telefone;
	private String _celular;
	private String _foneComercial;
	private String _email;
	private String _logradouro;
	private String _numero;
	private String _bairro;
	private String _cep;
	private String _complemento;
	private String _responsavelLegal;
	private String _inscricaoEstadual;
	private String _cidade;

	private String _estado;
	private String _produtoConcorrente;

	/**
	 * Service-window times, held as java.sql.Time from the horario_atendimento columns.
	 */
	private Time horarioAtendimentoInicio;
	private Time horarioAtendimentoFim;

	private Integer idProduto;

	private String moodleLogin;
	private String moodleSenha;
	/**
	 * The foreign key that picks the prod_at row; _produtoAtualizacao holds that row's name.
	 */
	private Integer idProdutoAtualizacao;
	private String _produtoAtualizacao;

	private Double valorMensalidade;
	private Integer situacaoAmarela;
	private Integer situacaoVermelha;
	
	private Integer qtdDiplomasRegistrados;
	private Integer qtdAssinaturasDiploma;

	@Field(value = "id_cliente_empresa", isPrimaryKey = true)
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Field("razao_social")
	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	@Field
	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	/**
	 * id_perfil is both a ce column and the inner-join key to p, so it decides which profile row
	 * every p-based lookup reads.
	 */
	@Field("id_perfil")
	public Integer getIdPerfil() {
		return idPerfil;
	}

	public void setIdPerfil(Integer idPerfil) {
		this.idPerfil = idPerfil;
	}

	/**
	 * Read from the joined profile p, not from ce. It can still be null when p.nome is null.
	 */
	@Lookup(columnAlias = "p", column = "nome", alias = "_nome")
	public String get_nome() {
		return _nome;
	}

	public void set_nome(String _nome) {
		this._nome = _nome;
	}

	@Field("nivel_satisfacao")
	public Integer getNivelSatisfacao() {
		return nivelSatisfacao;
	}

	public void setNivelSatisfacao(Integer nivelSatisfacao) {
		this.nivelSatisfacao = nivelSatisfacao;
	}

	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * columnAlias and column only form SQL once joined with a dot: mask_fone(substring(p.fone, 1,
	 * 50)). The phone is cut to its first 50 characters before mask_fone formats it. The
	 * parentheses are split across the two attributes, so edit them as a pair.
	 */
	@Lookup(columnAlias = "mask_fone(substring(p", column = "fone, 1, 50))", alias = "_telefone")
	public String get_telefone() {
		return _telefone;
	}

	public void set_telefone(String _telefone) {
		this._telefone = _telefone;
	}

	@Field("permite_receber_atualizacoes")
	public Integer getPermiteReceberAtualizacoes() {
		return permiteReceberAtualizacoes;
	}

	public void setPermiteReceberAtualizacoes(Integer permiteReceberAtualizacoes) {
		this.permiteReceberAtualizacoes = permiteReceberAtualizacoes;
	}

	@Lookup(columnAlias = "p", column = "cnpj", alias = "_cnpj")
	public String get_cnpj() {
		return _cnpj;
	}

	public void set_cnpj(String _cnpj) {
		this._cnpj = _cnpj;
	}

	/**
	 * Joined the same way, this forms mask_fone(p.celular), with no length cut, unlike the main
	 * phone.
	 */
	@Lookup(columnAlias = "mask_fone(p", column = "celular)", alias = "_celular")
	public String get_celular() {
		return _celular;
	}

	public void set_celular(String _celular) {
		this._celular = _celular;
	}

	/**
	 * Forms mask_fone(p.fone_comercial) once the two attributes are joined.
	 */
	@Lookup(columnAlias = "mask_fone(p", column = "fone_comercial)", alias = "_foneComercial")
	public String get_foneComercial() {
		return _foneComercial;
	}

	public void set_foneComercial(String _foneComercial) {
		this._foneComercial = _foneComercial;
	}

	@Lookup(columnAlias = "p", column = "email", alias = "_email")
	public String get_email() {
		return _email;
	}

	public void set_email(String _email) {
		this._email = _email;
	}

	@Lookup(columnAlias = "p", column = "logradouro", alias = "_logradouro")
	public String get_logradouro() {
		return _logradouro;
	}

	public void set_logradouro(String _logradouro) {
		this._logradouro = _logradouro;
	}

	@Lookup(columnAlias = "p", column = "numero", alias = "_numero")
	public String get_numero() {
		return _numero;
	}

	public void set_numero(String _numero) {
		this._numero = _numero;
	}

	@Lookup(columnAlias = "p", column = "bairro", alias = "_bairro")
	public String get_bairro() {
		return _bairro;
	}

	public void set_bairro(String _bairro) {
		this._bairro = _bairro;
	}

	/**
	 * Forms mask_cep(p.cep), so the value arrives already passed through that database function.
	 */
	@Lookup(columnAlias = "mask_cep(p", column = "cep)", alias = "_cep")
	public String get_cep() {
		return _cep;
	}

	public void set_cep(String _cep) {
		this._cep = _cep;
	}

	@Lookup(columnAlias = "p", column = "complemento", alias = "_complemento")
	public String get_complemento() {
		return _complemento;
	}

	public void set_complemento(String _complemento) {
		this._complemento = _complemento;
	}

	/**
	 * The property is named responsavel, but the column read is p.representante_legal; the
	 * annotation string decides which column is used.
	 */
	@Lookup(columnAlias = "p", column = "representante_legal", alias = "_responsavelLegal")
	public String get_responsavelLegal() {
		return _responsavelLegal;
	}

	public void set_responsavelLegal(String _responsavelLegal) {
		this._responsavelLegal = _responsavelLegal;
	}

	@Lookup(columnAlias = "p", column = "inscricao_estadual", alias = "_inscricaoEstadual")
	public String get_inscricaoEstadual() {
		return _inscricaoEstadual;
	}

	public void set_inscricaoEstadual(String _inscricaoEstadual) {
		this._inscricaoEstadual = _inscricaoEstadual;
	}

	/**
	 * cid is left-joined on the profile's id_cidade, so this is null when the profile has no city
	 * or the id matches no row.
	 */
	@Lookup(columnAlias = "cid", column = "descricao", alias = "_cidade")
	public String get_cidade() {
		return _cidade;
	}

	public void set_cidade(String _cidade) {
		this._cidade = _cidade;
	}

	/**
	 * est is reached only through cid, so the state is null whenever the city join found nothing,
	 * even if a state exists.
	 */
	@Lookup(columnAlias = "est", column = "descricao", alias = "_estado")
	public String get_estado() {
		return _estado;
	}

	public void set_estado(String _estado) {
		this._estado = _estado;
	}

	@Lookup(columnAlias = "p", column = "cpf", alias = "_cpf")
	public String get_cpf() {
		return _cpf;
	}

	public void set_cpf(String _cpf) {
		this._cpf = _cpf;
	}

	@Field("qtd_alunos")
	public Integer getQtdAlunos() {
		return qtdAlunos;
	}

	public void setQtdAlunos(Integer qtdAlunos) {
		this.qtdAlunos = qtdAlunos;
	}

	@Field("qtd_usuarios")
	public Integer getQtdUsuarios() {
		return qtdUsuarios;
	}

	public void setQtdUsuarios(Integer qtdUsuarios) {
		this.qtdUsuarios = qtdUsuarios;
	}

	@Field("qtd_funcionarios")
	public Integer getQtdFuncionarios() {
		return qtdFuncionarios;
	}

	public void setQtdFuncionarios(Integer qtdFuncionarios) {
		this.qtdFuncionarios = qtdFuncionarios;
	}

	@Field("qtd_professores")
	public Integer getQtdProfessores() {
		return qtdProfessores;
	}

	public void setQtdProfessores(Integer qtdProfessores) {
		this.qtdProfessores = qtdProfessores;
	}

	@Field("dados_acesso_servidor")
	public String getDadosAcessoServidor() {
		return dadosAcessoServidor;
	}

	public void setDadosAcessoServidor(String dadosAcessoServidor) {
		this.dadosAcessoServidor = dadosAcessoServidor;
	}

	@Field("data_inicio_projeto")
	public Date getDataInicioProjeto() {
		return dataInicioProjeto;
	}

	public void setDataInicioProjeto(Date dataInicioProjeto) {
		this.dataInicioProjeto = dataInicioProjeto;
	}

	@Field("data_termino_projeto")
	public Date getDataTerminoProjeto() {
		return dataTerminoProjeto;
	}

	public void setDataTerminoProjeto(Date dataTerminoProjeto) {
		this.dataTerminoProjeto = dataTerminoProjeto;
	}

	@Field("data_virada")
	public Date getDataVirada() {
		return dataVirada;
	}

	public void setDataVirada(Date dataVirada) {
		this.dataVirada = dataVirada;
	}

	/**
	 * Also the key of the left join to prc, whose product name fills _produtoConcorrente.
	 */
	@Field("id_produto_concorrente")
	public Integer getIdProdutoConcorrente() {
		return idProdutoConcorrente;
	}

	public void setIdProdutoConcorrente(Integer idProdutoConcorrente) {
		this.idProdutoConcorrente = idProdutoConcorrente;
	}

	/**
	 * The column string ends in contratado while the property ends in Contratada; the string is
	 * what maps it.
	 */
	@Field("qtde_organizacao_contratado")
	public Integer getQtdeOrganizacaoContratada() {
		return qtdeOrganizacaoContratada;
	}

	public void setQtdeOrganizacaoContratada(Integer qtdeOrganizacaoContratada) {
		this.qtdeOrganizacaoContratada = qtdeOrganizacaoContratada;
	}

	@Field("qtde_suporte_contratado")
	public Integer getQtdeSuporteContratado() {
		return qtdeSuporteContratado;
	}

	public void setQtdeSuporteContratado(Integer qtdeSuporteContratado) {
		this.qtdeSuporteContratado = qtdeSuporteContratado;
	}

	@Field("qtde_aluno_contratado")
	public Integer getQtdeAlunoContratado() {
		return qtdeAlunoContratado;
	}

	public void setQtdeAlunoContratado(Integer qtdeAlunoContratado) {
		this.qtdeAlunoContratado = qtdeAlunoContratado;
	}

	/**
	 * Double, unlike the other contracted quantities, which are Integer.
	 */
	@Field("qtde_disco_contratado")
	public Double getQtdeDiscoContratado() {
		return qtdeDiscoContratado;
	}

	public void setQtdeDiscoContratado(Double qtdeDiscoContratado) {
		this.qtdeDiscoContratado = qtdeDiscoContratado;
	}

	@Field("servico_suspenso")
	public Integer getServicoSuspenso() {
		return servicoSuspenso;
	}

	public void setServicoSuspenso(Integer servicoSuspenso) {
		this.servicoSuspenso = servicoSuspenso;
	}

	@Field("horario_atendimento_fim")
	public Time getHorarioAtendimentoFim() {
		return horarioAtendimentoFim;
	}

	public void setHorarioAtendimentoFim(Time horarioAtendimentoFim) {
		this.horarioAtendimentoFim = horarioAtendimentoFim;
	}

	@Field("horario_atendimento_inicio")
	public Time getHorarioAtendimentoInicio() {
		return horarioAtendimentoInicio;
	}

	public void setHorarioAtendimentoInicio(Time horarioAtendimentoInicio) {
		this.horarioAtendimentoInicio = horarioAtendimentoInicio;
	}

	@Field("motivo_restricao")
	public String getMotivoRestricao() {
		return motivoRestricao;
	}

	public void setMotivoRestricao(String motivoRestricao) {
		this.motivoRestricao = motivoRestricao;
	}

	@Field("permite_receber_suporte")
	public Integer getPermiteReceberSuporte() {
		return permiteReceberSuporte;
	}

	public void setPermiteReceberSuporte(Integer permiteReceberSuporte) {
		this.permiteReceberSuporte = permiteReceberSuporte;
	}

	/**
	 * A Timestamp, so it keeps the time of day, unlike the java.sql.Date columns.
	 */
	@Field("data_ultima_atualizacao_dados")
	public Timestamp getDataUltimaAtualizacaoDados() {
		return dataUltimaAtualizacaoDados;
	}

	public void setDataUltimaAtualizacaoDados(Timestamp dataUltimaAtualizacaoDados) {
		this.dataUltimaAtualizacaoDados = dataUltimaAtualizacaoDados;
	}

	/**
	 * prc is left-joined on ce.id_produto_concorrente, so this is null when that id is null or
	 * matches no row.
	 */
	@Lookup(columnAlias = "prc", column = "nome_produto", alias = "_produtoConcorrente")
	public String get_produtoConcorrente() {
		return _produtoConcorrente;
	}

	public void set_produtoConcorrente(String _produtoConcorrente) {
		this._produtoConcorrente = _produtoConcorrente;
	}

	@Field("id_usuario_responsavel")
	public Integer getIdUsuarioResponsavel() {
		return idUsuarioResponsavel;
	}

	public void setIdUsuarioResponsavel(Integer idUsuarioResponsavel) {
		this.idUsuarioResponsavel = idUsuarioResponsavel;
	}

	/**
	 * Plain ce column. Unlike id_produto_atualizacao, no join in the default query uses it.
	 */
	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	/**
	 * Forms sum(cei.qtde_matriculas), which adds the info rows of a client; for example, rows of
	 * 120 and 80 give 200. With no info row, the left join yields one all-null row and SUM returns
	 * null, so this Integer can be null.
	 */
	@Lookup(columnAlias = "sum(cei", column = "qtde_matriculas)", alias = "qtde_matriculas")
	public Integer getQtdMatriculas() {
		return qtdMatriculas;
	}

	public void setQtdMatriculas(Integer qtdMatriculas) {
		this.qtdMatriculas = qtdMatriculas;
	}

	/**
	 * Same pattern as the matriculas sum. Rows of 5 and 7 give 12, and no info rows gives null.
	 */
	@Lookup(columnAlias = "sum(cei", column = "qtde_boletos)", alias = "qtde_boletos")
	public Integer getQtdBoletos() {
		return qtdBoletos;
	}

	public void setQtdBoletos(Integer qtdBoletos) {
		this.qtdBoletos = qtdBoletos;
	}

	@Field("moodle_login")
	public String getMoodleLogin() {
		return moodleLogin;
	}

	public void setMoodleLogin(String moodleLogin) {
		this.moodleLogin = moodleLogin;
	}

	@Field("moodle_senha")
	public String getMoodleSenha() {
		return moodleSenha;
	}

	public void setMoodleSenha(String moodleSenha) {
		this.moodleSenha = moodleSenha;
	}

	@Lookup(columnAlias = "sum(cei", column = "qtde_pgto_braspag)", alias = "qtde_pgto_braspag")
	public Integer getQtdPgtoBraspag() {
		return qtdPgtoBraspag;
	}

	public void setQtdPgtoBraspag(Integer qtdPgtoBraspag) {
		this.qtdPgtoBraspag = qtdPgtoBraspag;
	}

	@Lookup(columnAlias = "sum(cei", column = "qtde_nfse)", alias = "qtde_nfse")
	public Integer getQtdNfse() {
		return qtdNfse;
	}

	public void setQtdNfse(Integer qtdNfse) {
		this.qtdNfse = qtdNfse;
	}

	@Lookup(columnAlias = "sum(cei", column = "qtde_boleto_pjbank)", alias = "qtde_boleto_pjbank")
	public Integer getQtdBoletoPjbank() {
		return qtdBoletoPjbank;
	}

	public void setQtdBoletoPjbank(Integer qtdBoletoPjbank) {
		this.qtdBoletoPjbank = qtdBoletoPjbank;
	}

	/**
	 * Summed like the other boleto counts, but its result column is labelled in camel case,
	 * qtdBoletoAsaas, while nearby sums use snake-case labels. Keep the label and the getter
	 * together if either is renamed.
	 */
	@Lookup(columnAlias = "sum(cei", column = "qtde_boleto_asaas)", alias = "qtdBoletoAsaas")
	public Integer getQtdBoletoAsaas() {
		return qtdBoletoAsaas;
	}

	public void setQtdBoletoAsaas(Integer qtdBoletoAsaas) {
		this.qtdBoletoAsaas = qtdBoletoAsaas;
	}

	/**
	 * Key of the left join to prod_at; changing it changes which product name _produtoAtualizacao
	 * reads.
	 */
	@Field("id_produto_atualizacao")
	public Integer getIdProdutoAtualizacao() {
		return idProdutoAtualizacao;
	}

	public void setIdProdutoAtualizacao(Integer idProdutoAtualizacao) {
		this.idProdutoAtualizacao = idProdutoAtualizacao;
	}

	/**
	 * Read from prod_at.nome. It is null when id_produto_atualizacao is null or matches no
	 * product.
	 */
	@Lookup(columnAlias = "prod_at", column = "nome", alias = "_produtoAtualizacao")
	public String get_produtoAtualizacao() {
		return _produtoAtualizacao;
	}

	public void set_produtoAtualizacao(String _produtoAtualizacao) {
		this._produtoAtualizacao = _produtoAtualizacao;
	}

	@Lookup(columnAlias = "sum(cei", column = "qtde_recebimentos)", alias = "qtde_recebimentos")
	public Integer getQtdRecebimentos() {
		return qtdRecebimentos;
	}

	public void setQtdRecebimentos(Integer qtdRecebimentos) {
		this.qtdRecebimentos = qtdRecebimentos;
	}

	/**
	 * A plain SUM over cei. It ignores null rows and gives null only when every matched value is
	 * null; for example, 100.5, null and 49.5 give 150.0.
	 */
	@Lookup(columnAlias = "sum(cei", column = "total_recebimentos)", alias = "total_recebimentos")
	public Double getTotalRecebimentos() {
		return totalRecebimentos;
	}

	public void setTotalRecebimentos(Double totalRecebimentos) {
		this.totalRecebimentos = totalRecebimentos;
	}

	@Field("permite_add_chamado_sprint")
	public Integer getPermiteAddChamadoSprint() {
		return permiteAddChamadoSprint;
	}

	public void setPermiteAddChamadoSprint(Integer permiteAddChamadoSprint) {
		this.permiteAddChamadoSprint = permiteAddChamadoSprint;
	}

	@Lookup(columnAlias = "sum(cei", column = "total_despesas)", alias = "total_despesas")
	public Double getTotalDespesas() {
		return totalDespesas;
	}

	public void setTotalDespesas(Double totalDespesas) {
		this.totalDespesas = totalDespesas;
	}

	@Lookup(columnAlias = "sum(cei", column = "qtd_cancelamentos)", alias = "qtd_cancelamentos")
	public Integer getQtdCancelamentos() {
		return qtdCancelamentos;
	}

	public void setQtdCancelamentos(Integer qtdCancelamentos) {
		this.qtdCancelamentos = qtdCancelamentos;
	}

	/**
	 * A plain sum, with no coalesce. Unlike the four per-channel boleto totals, it can come back
	 * null.
	 */
	@Lookup(columnAlias = "sum(cei", column = "total_recebimentos_boleto)", alias = "total_recebimentos_boleto")
	public Double getTotalRecebimentosBoleto() {
		return totalRecebimentosBoleto;
	}

	public void setTotalRecebimentosBoleto(Double totalRecebimentosBoleto) {
		this.totalRecebimentosBoleto = totalRecebimentosBoleto;
	}

	/**
	 * Read from ce, so unlike qtdAcordos and qtdCancelamentos it is not summed over cei.
	 */
	@Field("qtd_polos")
	public Integer getQtdPolos() {
		return qtdPolos;
	}

	public void setQtdPolos(Integer qtdPolos) {
		this.qtdPolos = qtdPolos;
	}

	@Lookup(columnAlias = "sum(cei", column = "qtd_acordos)", alias = "qtd_acordos")
	public Integer getQtdAcordos() {
		return qtdAcordos;
	}

	public void setQtdAcordos(Integer qtdAcordos) {
		this.qtdAcordos = qtdAcordos;
	}

	@Lookup(columnAlias = "sum(cei", column = "total_receitas)", alias = "total_receitas")
	public Double getTotalReceitas() {
		return totalReceitas;
	}

	public void setTotalReceitas(Double totalReceitas) {
		this.totalReceitas = totalReceitas;
	}

	@Lookup(columnAlias = "sum(cei", column = "total_pagamentos)", alias = "total_pagamentos")
	public Double getTotalPagamentos() {
		return totalPagamentos;
	}

	public void setTotalPagamentos(Double totalPagamentos) {
		this.totalPagamentos = totalPagamentos;
	}

	@Lookup(columnAlias = "sum(cei", column = "total_acordos)", alias = "total_acordos")
	public Double getTotalAcordos() {
		return totalAcordos;
	}

	public void setTotalAcordos(Double totalAcordos) {
		this.totalAcordos = totalAcordos;
	}

	@Field("valor_mensalidade")
	public Double getValorMensalidade() {
		return valorMensalidade;
	}

	public void setValorMensalidade(Double valorMensalidade) {
		this.valorMensalidade = valorMensalidade;
	}

	@Field("situacao_amarela")
	public Integer getSituacaoAmarela() {
		return situacaoAmarela;
	}

	public void setSituacaoAmarela(Integer situacaoAmarela) {
		this.situacaoAmarela = situacaoAmarela;
	}

	@Field("situacao_vermelha")
	public Integer getSituacaoVermelha() {
		return situacaoVermelha;
	}

	public void setSituacaoVermelha(Integer situacaoVermelha) {
		this.situacaoVermelha = situacaoVermelha;
	}

	@Lookup(columnAlias = "p", column = "nome_impressao", alias = "_nomeImpressao")
	public String get_nomeImpressao() {
		return _nomeImpressao;
	}

	public void set_nomeImpressao(String _nomeImpressao) {
		this._nomeImpressao = _nomeImpressao;
	}

	/**
	 * The sum is received as BigDecimal, keeping exact decimal digits of the storage total.
	 */
	@Lookup(columnAlias = "sum(cei", column = "total_espaco_storage)", alias = "totalEspacoStorage")
	public BigDecimal getTotalEspacoStorage() {
		return totalEspacoStorage;
	}

	public void setTotalEspacoStorage(BigDecimal totalEspacoStorage) {
		this.totalEspacoStorage = totalEspacoStorage;
	}

	@Lookup(columnAlias = "sum(cei", column = "qtd_diplomas_registrados)", alias = "qtdDiplomasRegistrados")
	public Integer getQtdDiplomasRegistrados() {
		return qtdDiplomasRegistrados;
	}

	public void setQtdDiplomasRegistrados(Integer qtdDiplomasRegistrados) {
		this.qtdDiplomasRegistrados = qtdDiplomasRegistrados;
	}

	@Lookup(columnAlias = "sum(cei", column = "qtd_assinaturas_diploma)", alias = "qtdAssinaturasDiploma")
	public Integer getQtdAssinaturasDiploma() {
		return qtdAssinaturasDiploma;
	}

	public void setQtdAssinaturasDiploma(Integer qtdAssinaturasDiploma) {
		this.qtdAssinaturasDiploma = qtdAssinaturasDiploma;
	}

	/**
	 * coalesce turns each null cei value into 0 before summing. Rows 4, null and 6 give 10, and a
	 * client with no info row (one all-null joined row) gets 0 instead of null.
	 */
	@Lookup(columnAlias = "sum(coalesce(cei", column = "qtd_pix_shipay,0))", alias = "qtdPixShipay")
	public Integer getQtdPixShipay() {
		return qtdPixShipay;
	}

	public void setQtdPixShipay(Integer qtdPixShipay) {
		this.qtdPixShipay = qtdPixShipay;
	}

	/**
	 * Same coalesced sum as the Shipay count, so it comes back as 0 rather than null when no
	 * values exist.
	 */
	@Lookup(columnAlias = "sum(coalesce(cei", column = "qtd_pix_asaas,0))", alias = "qtdPixAsaas")
	public Integer getQtdPixAsaas() {
		return qtdPixAsaas;
	}

	public void setQtdPixAsaas(Integer qtdPixAsaas) {
		this.qtdPixAsaas = qtdPixAsaas;
	}
	
	/**
	 * A coalesced money sum. Values 10.0 and null give 10.0, and no info rows give 0.
	 */
	@Lookup(columnAlias = "sum(coalesce(cei", column = "total_recebimentos_pix_shipay,0))", alias = "totalRecebimentosPixShipay")
	public Double getTotalRecebimentosPixShipay() {
		return totalRecebimentosPixShipay;
	}

	public void setTotalRecebimentosPixShipay(Double totalRecebimentosPixShipay) {
		this.totalRecebimentosPixShipay = totalRecebimentosPixShipay;
	}
	
	@Lookup(columnAlias = "sum(coalesce(cei", column = "total_recebimentos_pix_asaas,0))", alias = "totalRecebimentosPixAsaas")
	public Double getTotalRecebimentosPixAsaas() {
		return totalRecebimentosPixAsaas;
	}

	public void setTotalRecebimentosPixAsaas(Double totalRecebimentosPixAsaas) {
		this.totalRecebimentosPixAsaas = totalRecebimentosPixAsaas;
	}

	/**
	 * A coalesced count, so clients without info rows show 0 signed contracts rather than null.
	 */
	@Lookup(columnAlias = "sum(coalesce(cei", column = "qtde_contrato_assinado,0))", alias = "qtdeContratoAssinado")
	public Integer getQtdeContratoAssinado() {
		return qtdeContratoAssinado;
	}

	public void setQtdeContratoAssinado(Integer qtdeContratoAssinado) {
		this.qtdeContratoAssinado = qtdeContratoAssinado;
	}

	/**
	 * A coalesced per-channel total. Together with the gateway, pjbank and asaas totals it is
	 * computed independently of total_recebimentos_boleto, and nothing here checks that they
	 * agree.
	 */
	@Lookup(columnAlias = "sum(coalesce(cei", column = "total_recebimentos_boleto_tradicional,0))", alias = "totalRecebimentosBoletoTradicional")
	public Double getTotalRecebimentosBoletoTradicional() {
		return totalRecebimentosBoletoTradicional;
	}

	public void setTotalRecebimentosBoletoTradicional(Double totalRecebimentosBoletoTradicional) {
		this.totalRecebimentosBoletoTradicional = totalRecebimentosBoletoTradicional;
	}

	@Lookup(columnAlias = "sum(coalesce(cei", column = "total_recebimentos_boleto_gateway,0))", alias = "totalRecebimentosBoletoGateway")
	public Double getTotalRecebimentosBoletoGateway() {
		return totalRecebimentosBoletoGateway;
	}

	public void setTotalRecebimentosBoletoGateway(Double totalRecebimentosBoletoGateway) {
		this.totalRecebimentosBoletoGateway = totalRecebimentosBoletoGateway;
	}

	@Lookup(columnAlias = "sum(coalesce(cei", column = "total_recebimentos_boleto_pjbank,0))", alias = "totalRecebimentosBoletoPjbank")
	public Double getTotalRecebimentosBoletoPjbank() {
		return totalRecebimentosBoletoPjbank;
	}

	public void setTotalRecebimentosBoletoPjbank(Double totalRecebimentosBoletoPjbank) {
		this.totalRecebimentosBoletoPjbank = totalRecebimentosBoletoPjbank;
	}

	@Lookup(columnAlias = "sum(coalesce(cei", column = "total_recebimentos_boleto_asaas,0))", alias = "totalRecebimentosBoletoAsaas")
	public Double getTotalRecebimentosBoletoAsaas() {
		return totalRecebimentosBoletoAsaas;
	}

	public void setTotalRecebimentosBoletoAsaas(Double totalRecebimentosBoletoAsaas) {
		this.totalRecebimentosBoletoAsaas = totalRecebimentosBoletoAsaas;
	}

	/**
	 * A coalesced count, so it is 0 when no info values exist; the asaas and pjbank boleto counts
	 * use plain sums and can be null instead.
	 */
	@Lookup(columnAlias = "sum(coalesce(cei", column = "qtd_boleto_tradicional,0))", alias = "qtdBoletoTradicional")
	public Integer getQtdBoletoTradicional() {
		return qtdBoletoTradicional;
	}

	public void setQtdBoletoTradicional(Integer qtdBoletoTradicional) {
		this.qtdBoletoTradicional = qtdBoletoTradicional;
	}

	/**
	 * Follows the same coalesced pattern as the tradicional count just above.
	 */
	@Lookup(columnAlias = "sum(coalesce(cei", column = "qtd_boleto_gateway,0))", alias = "qtdBoletoGateway")
	public Integer getQtdBoletoGateway() {
		return qtdBoletoGateway;
	}

	public void setQtdBoletoGateway(Integer qtdBoletoGateway) {
		this.qtdBoletoGateway = qtdBoletoGateway;
	}

}
