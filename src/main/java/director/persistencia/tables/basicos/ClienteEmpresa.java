/*
 * Maps one row of tb_cliente_empresa, a client company, onto a bean whose annotated getters the
 * persistence layer reads and fills. Properties marked @Field are the table's own columns. The
 * underscore-prefixed properties marked @Lookup carry values from tables joined in the class's
 * default query: mostly the linked profile row (alias p), plus city, state, competitor product,
 * two product rows and the organization. Deletes must pass four checks on dependent tables, and an
 * event class runs after each insert and after each update. Through ISchedulable the bean also
 * exposes its key and a fixed type string so job code can refer to it.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateDelete;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * The annotations stacked here configure the whole entity: the table with its key generator, a
 * default query aliased ce, delete checks and after-save events. In that query tb_perfil and
 * tb_org are inner joins, so a company whose id_perfil or id_org has no match is missing from
 * default reads. The city, state, competitor-product and both product joins are left joins, so
 * their lookups just stay null when unmatched. tb_produto is joined twice, as prod_at on
 * id_produto_atualizacao and as prod_sup on id_produto. The where clause 1=1 filters nothing.
 */
@Table(value = "tb_cliente_empresa", generator = "gen_tb_cliente_empresa",excludeFields="")
@QueryDefault(alias = "ce", 
			from = " tb_cliente_empresa ce " 
				 + " \tjoin tb_perfil p "
				 + "\t\t\t\t\t\ton (ce.id_perfil = p.id_perfil) "
				 + " \tleft join tb_cidade cid "
				 + "\t\t\t\ton (cid.id_cidade = p.id_cidade) "
				 + " \tleft join tb_estado est "
				 + "\t\t\t\ton (est.id_estado = cid.id_estado) "
				 + " \tleft join tb_produto_concorrente prc "
				 + "\ton (prc.id_produto_concorrente = ce.id_produto_concorrente) "
				 + " \tleft join tb_produto prod_at"
				 + "\t\t\ton (prod_at.id_produto = ce.id_produto_atualizacao) "
				 + " \tleft join tb_produto prod_sup"
				 + "\t\t\ton (prod_sup.id_produto = ce.id_produto) "
				 + " \tjoin tb_org o "
				 + "\t\t\t\t\t\t\ton (o.id_org = ce.id_org) ",
	where = " 1=1 ")
@ValidateDelete( itens = {
		@ValidateItem( message = "Esta empresa possui servidores e não pode ser removida."
		 , query = " tb_cliente_servidor ser where  ser.id_cliente_empresa = ':idClienteEmpresa' " )
		 , @ValidateItem( message = "Esta empresa possui funcionários e não pode ser removida."
		 , query = " tb_cliente_funcionario ser where  ser.id_cliente_empresa = ':idClienteEmpresa' " )
		, @ValidateItem( message = "Esta empresa possui informações e não pode ser removida."
		 , query = " tb_cliente_empresa_info ser where  ser.id_cliente_empresa = ':idClienteEmpresa' " )
		, @ValidateItem( message = "Esta empresa possui produtos vinculados e não pode ser removida."
		 , query = " tb_cliente_produto ser where  ser.id_cliente_empresa = ':idClienteEmpresa' " )
		})
@Events(events = { @Event(eventClass = FreshDeskClienteEmpresaEvent.class, eventType = EventType.AFTER_INSERT),
		@Event(eventClass = FreshDeskClienteEmpresaUpdateEvent.class, eventType = EventType.AFTER_UPDATE) })
public class ClienteEmpresa extends Base implements ISchedulable { 
	
	// Primary key. Each delete check query refers to it through the :idClienteEmpresa placeholder,
	// and getJobIdReferencia returns it.
	private Integer idClienteEmpresa;
	// Foreign key joined to tb_perfil as p. Every p lookup below comes through this one join:
	// name, documents, phones, address, bank and pix data.
	private Integer idPerfil;
	private String razaoSocial;
	private String site;
	private Integer nivelSatisfacao;
	private String status;
	// Flags and counters are boxed Integers, so a null column arrives as null. Unboxing one into
	// an int without a null check throws NullPointerException.
	private Integer permiteReceberAtualizacoes;
	private Integer permiteReceberSuporte;
	private Integer permiteAddChamadoSprint;
	private Integer servicoSuspenso;
	private String motivoRestricao;
	// The counts and totals from here down are stored columns, each read and written on its own.
	// No method in this class derives one from another. For example, totalRecebimentosBoleto is
	// not summed from the per-channel boleto totals, so whatever writes them keeps them
	// consistent.
	private Integer qtdAlunos;
	private Integer	qtdAlunosGeral;
	private Integer qtdUsuarios;	
	private Integer qtdFuncionarios;
	private Integer qtdProfessores;
	private Integer qtdMatriculas;
	private Integer qtdBoletos;
	private Integer qtdPgtoBraspag;
	private Integer qtdNfse;
	private Integer qtdBoletoPjbank;
	private Integer qtdBoletoAsaas;
	private Integer qtdBoletoTradicional;
	private Integer qtdBoletoGateway;
	private Integer qtdRecebimentos;
	private Double totalRecebimentos;
	// The only total held as BigDecimal; the money-like totals around it are Double.
	private BigDecimal totalEspacoStorage;
	// java.sql.Timestamp keeps the time of day, unlike the java.sql.Date project dates further
	// down, which hold only a date.
	private Timestamp dataUltimaAtualizacaoDados;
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
	private Double totalRecebimentosBoletoTradicional;
	private Double totalRecebimentosBoletoGateway;
	private Double totalRecebimentosBoletoPjbank;
	private Double totalRecebimentosBoletoAsaas;
	private Integer qtdPixShipay;
	private Integer qtdPixAsaas;
	private Double totalRecebimentosPixShipay;
	private Double totalRecebimentosPixAsaas;
	private Integer qtdRecebimentosCartaoCredito;
	private Double totalRecebimentosCartaoCredito;
	private Integer qtdRecebimentosCartaoCreditoAsaas;
	private Double totalRecebimentosCartaoCreditoAsaas;
	private Integer qtdRecebimentosCartaoCreditoPjbank;
	private Double totalRecebimentosCartaoCreditoPjbank;
	
	

	private Integer qtdeContratoAssinado;
	private String dadosAcessoServidor;
	private Date dataInicioProjeto;
	private Date dataTerminoProjeto;
	private Date dataVirada;
	// Foreign key to the competitor product. Its name reaches _produtoConcorrente through the left
	// join prc, and stays null when this id is null.
	private Integer idProdutoConcorrente;
	
	private Integer idUsuarioResponsavel;
	
	// From here the underscore-prefixed fields have no column in tb_cliente_empresa. Each is
	// filled through a @Lookup on an alias from the default query.
	private String _nome;
	private String _nomeImpressao;
	private String _cnpj;
	private String _cpf;
	private String _telefone;
	private String _celular;
	private String _foneComercial;
	private String _tipoPessoa;
	private String _email;
	private String _logradouro;
	private String _numero;
	private String _bairro;
	private String _cep;
	private String _complemento;
	private String _responsavelLegal;
	private String _inscricaoEstadual;
	private String _nomeBanco;
	private String _numeroBanco;
	private String _agencia;
	private String _conta;
	private String _favorecido;
	private String _chavePix;
	private String _tipoChave; 
	
	
	// Pix key type and key, like the bank fields that follow, are read from the profile row p
	// rather than from the company table.
	@Lookup( columnAlias = "p", column = "tipo_chave_pix", alias = "_tipoChave")
	public String get_tipoChave() {
		return _tipoChave;
	}
	public void set_tipoChave(String _tipoChave) {
		this._tipoChave = _tipoChave;
	}
	

	
	@Lookup( columnAlias = "p", column = "chave_pix", alias = "_chavePix")
	public String get_chavePix() {
		return _chavePix;
	}
	public void set_chavePix(String _chavePix) {
		this._chavePix = _chavePix;
	}
	
	
	// Bank name, number, agency and account all come from p. A change to these must be made on the
	// profile, not on this bean's own columns.
	@Lookup( columnAlias = "p", column = "nome_banco", alias = "_nomeBanco")
	public String get_nomeBanco() {
		return _nomeBanco;
	}
	public void set_nomeBanco(String _nomeBanco) {
		this._nomeBanco = _nomeBanco;
	}
	
	
	@Lookup( columnAlias = "p", column = "numero_banco", alias = "_numeroBanco")
	public String get_numeroBanco() {
		return _numeroBanco;
	}
	public void set_numeroBanco(String _numeroBanco) {
		this._numeroBanco = _numeroBanco;
	}
	
	
	@Lookup( columnAlias = "p", column = "agencia", alias = "_agencia")
	public String get_agencia() {
		return _agencia;
	}
	public void set_agencia(String _agencia) {
		this._agencia = _agencia;
	}
	
	
	@Lookup( columnAlias = "p", column = "conta", alias = "_conta")
	public String get_conta() {
		return _conta;
	}
	public void set_conta(String _conta) {
		this._conta = _conta;
	}
	
	
	@Lookup( columnAlias = "p", column = "favorecido", alias = "favorecido")
	public String get_favorecido() {
		return _favorecido;
	}
	public void set_favorecido(String _favorecido) {
		this._favorecido = _favorecido;
	}
	
	// _cidade and _estado come through the chain perfil to cidade to estado. If the profile has no
	// city, the cid join finds nothing and est.id_estado cannot match either, so _estado can only
	// be non-null when _cidade's row exists.
	private String _cidade;
	private String _estado;
	private String _produtoConcorrente;
	// java.sql.Time values holding only a time of day. This class enforces no ordering between the
	// start and end of the service window.
	private Time horarioAtendimentoInicio;
	private Time horarioAtendimentoFim;
	// Joined as prod_sup, whose nome fills _produtoSuporte. idProdutoAtualizacao joins the same
	// tb_produto again as prod_at, so the two ids can name different products.
	private Integer idProduto;
	private Integer filtrarModuloContratado;
	
	private String moodleLogin;
	private String moodleSenha;
	
	// Drives the prod_at join; _produtoAtualizacao is null whenever this id is null or unmatched.
	private Integer idProdutoAtualizacao;
	private String _produtoAtualizacao;
	private String _produtoSuporte;
	private Double valorMensalidade;
	private Integer situacaoAmarela;
	private Integer situacaoVermelha;
	
	// Filled from tb_org through an inner join, so any row returned by the default query has an
	// organization row behind it.
	private String _descricaoOrg;
	
	
	// isPrimaryKey marks the key column. The delete checks and getJobIdReferencia both depend on
	// this property holding the row's id.
	@Field( value = "id_cliente_empresa"
		  , isPrimaryKey = true )
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	
	@Field( value = "razao_social" )
	public String getRazaoSocial() {
		return razaoSocial;
	}
	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}
	
	// The only @Field here with no column name given; every other mapped property names its column
	// explicitly.
	@Field
	public String getSite() {
		return site;
	}
	public void setSite(String site) {
		this.site = site;
	}
	
	@Field( value = "id_perfil" )
	public Integer getIdPerfil() {
		return idPerfil;
	}
	public void setIdPerfil(Integer idPerfil) {
		this.idPerfil = idPerfil;
	}
	
	// Name of the linked profile, read from p.nome. tb_cliente_empresa keeps razaoSocial as its
	// own column beside it.
	@Lookup( columnAlias = "p", column = "nome", alias = "_nome")
	public String get_nome() {
		return _nome;
	}
	public void set_nome(String _nome) {
		this._nome = _nome;
	}
	
	@Field( value = "nivel_satisfacao" )
	public Integer getNivelSatisfacao() {
		return nivelSatisfacao;
	}
	public void setNivelSatisfacao(Integer nivelSatisfacao) {
		this.nivelSatisfacao = nivelSatisfacao;
	}
	
	@Field( value = "status" )
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	// Here the expression is split across columnAlias and column. Read as alias.column, the pieces
	// join into mask_fone(substring(p.fone, 1, 50)), so the lookup returns the formatted first 50
	// characters of the phone rather than the raw column. Editing either half alone breaks the
	// expression.
	@Lookup( columnAlias = "mask_fone(substring(p", column = "fone, 1, 50))", alias = "_telefone")
	public String get_telefone() {
		return _telefone;
	}
	public void set_telefone(String _telefone) {
		this._telefone = _telefone;
	}
	
	@Field( value = "permite_receber_atualizacoes" )
	public Integer getPermiteReceberAtualizacoes() {
		return permiteReceberAtualizacoes;
	}
	public void setPermiteReceberAtualizacoes(Integer permiteReceberAtualizacoes) {
		this.permiteReceberAtualizacoes = permiteReceberAtualizacoes;
	}
	
	@Lookup( columnAlias = "p", column = "cnpj", alias = "_cnpj")
	public String get_cnpj() {
		return _cnpj;
	}
	public void set_cnpj(String _cnpj) {
		this._cnpj = _cnpj;
	}
	
	@Lookup( columnAlias = "p", column = "tipo_pessoa", alias = "_tipo_pessoa")
	public String get_tipoPessoa() {
		return _tipoPessoa;
	}
	public void set_tipoPessoa(String _tipoPessoa) {
		this._tipoPessoa = _tipoPessoa;
	}
	
	// Same split as the phone lookup above: the two parts join into mask_fone(p.celular), so the
	// value arrives already formatted.
	@Lookup( columnAlias = "mask_fone(p", column = "celular)", alias = "_celular")
	public String get_celular() {
		return _celular;
	}
	public void set_celular(String _celular) {
		this._celular = _celular;
	}
	
	// The two parts join into mask_fone(p.fone_comercial), following the same pattern as the
	// mobile lookup.
	@Lookup( columnAlias = "mask_fone(p", column = "fone_comercial)", alias = "_foneComercial")
	public String get_foneComercial() {
		return _foneComercial;
	}
	public void set_foneComercial(String _foneComercial) {
		this._foneComercial = _foneComercial;
	}
	
	
	@Lookup( columnAlias = "p", column = "email", alias = "_email")
	public String get_email() {
		return _email;
	}
	public void set_email(String _email) {
		this._email = _email;
	}
	
	@Lookup( columnAlias = "p", column = "logradouro", alias = "_logradouro")
	public String get_logradouro() {
		return _logradouro;
	}
	public void set_logradouro(String _logradouro) {
		this._logradouro = _logradouro;
	}
	
	
	@Lookup( columnAlias = "p", column = "numero", alias = "_numero")
	public String get_numero() {
		return _numero;
	}
	public void set_numero(String _numero) {
		this._numero = _numero;
	}
	
	@Lookup( columnAlias = "p", column = "bairro", alias = "_bairro")
	public String get_bairro() {
		return _bairro;
	}
	public void set_bairro(String _bairro) {
		this._bairro = _bairro;
	}
	
	
	// The two parts join into mask_cep(p.cep), so the postal code arrives formatted by the
	// database function.
	@Lookup( columnAlias = "mask_cep(p", column = "cep)", alias = "_cep")
	public String get_cep() {
		return _cep;
	}
	public void set_cep(String _cep) {
		this._cep = _cep;
	}
	
	@Lookup( columnAlias = "p", column = "complemento", alias = "_complemento")
	public String get_complemento() {
		return _complemento;
	}
	public void set_complemento(String _complemento) {
		this._complemento = _complemento;
	}
	
	// Property and column names differ here: _responsavelLegal reads the profile column
	// representante_legal.
	@Lookup( columnAlias = "p", column = "representante_legal", alias = "_responsavelLegal")
	public String get_responsavelLegal() {
		return _responsavelLegal;
	}
	public void set_responsavelLegal(String _responsavelLegal) {
		this._responsavelLegal = _responsavelLegal;
	}
	
	@Lookup( columnAlias = "p", column = "inscricao_estadual", alias = "_inscricaoEstadual")
	public String get_inscricaoEstadual() {
		return _inscricaoEstadual;
	}
	public void set_inscricaoEstadual(String _inscricaoEstadual) {
		this._inscricaoEstadual = _inscricaoEstadual;
	}
	
	// City description from the cid left join; null when the profile has no id_cidade or it
	// matches no city.
	@Lookup( columnAlias = "cid", column = "descricao", alias = "_cidade")
	public String get_cidade() {
		return _cidade;
	}
	public void set_cidade(String _cidade) {
		this._cidade = _cidade;
	}
	
	@Lookup( columnAlias = "est", column = "descricao", alias = "_estado")
	public String get_estado() {
		return _estado;
	}
	public void set_estado(String _estado) {
		this._estado = _estado;
	}

	// Read from the same profile row as _cnpj, so both can be present on one bean; nothing here
	// picks between them.
	@Lookup( columnAlias = "p", column = "cpf", alias = "_cpf")
	public String get_cpf() {
		return _cpf;
	}
	public void set_cpf(String _cpf) {
		this._cpf = _cpf;
	}

	// qtd_alunos and qtd_alunos_geral are separate columns; neither is computed from the other in
	// this class.
	@Field( value = "qtd_alunos" )
	public Integer getQtdAlunos() {
		return qtdAlunos;
	}
	public void setQtdAlunos(Integer qtdAlunos) {
		this.qtdAlunos = qtdAlunos;
	}

	@Field( value = "qtd_usuarios" )
	public Integer getQtdUsuarios() {
		return qtdUsuarios;
	}
	public void setQtdUsuarios(Integer qtdUsuarios) {
		this.qtdUsuarios = qtdUsuarios;
	}
	
	@Field( value = "qtd_funcionarios" )
	public Integer getQtdFuncionarios() {
		return qtdFuncionarios;
	}
	public void setQtdFuncionarios(Integer qtdFuncionarios) {
		this.qtdFuncionarios = qtdFuncionarios;
	}
	
	@Field( value = "qtd_professores" )
	public Integer getQtdProfessores() {
		return qtdProfessores;
	}
	public void setQtdProfessores(Integer qtdProfessores) {
		this.qtdProfessores = qtdProfessores;
	}
	
	// Stored as a single text column in tb_cliente_empresa; this class does not parse or split it.
	@Field( value = "dados_acesso_servidor" )
	public String getDadosAcessoServidor() {
		return dadosAcessoServidor;
	}
	public void setDadosAcessoServidor(String dadosAcessoServidor) {
		this.dadosAcessoServidor = dadosAcessoServidor;
	}
	
	@Field( value = "data_inicio_projeto" )
	public Date getDataInicioProjeto() {
		return dataInicioProjeto;
	}
	public void setDataInicioProjeto(Date dataInicioProjeto) {
		this.dataInicioProjeto = dataInicioProjeto;
	}
	
	@Field( value = "data_termino_projeto" )
	public Date getDataTerminoProjeto() {
		return dataTerminoProjeto;
	}
	public void setDataTerminoProjeto(Date dataTerminoProjeto) {
		this.dataTerminoProjeto = dataTerminoProjeto;
	}
	
	@Field( value = "data_virada" )
	public Date getDataVirada() {
		return dataVirada;
	}
	public void setDataVirada(Date dataVirada) {
		this.dataVirada = dataVirada;
	}
	
	@Field( value = "id_produto_concorrente" )
	public Integer getIdProdutoConcorrente() {
		return idProdutoConcorrente;
	}
	public void setIdProdutoConcorrente(Integer idProdutoConcorrente) {
		this.idProdutoConcorrente = idProdutoConcorrente;
	}
	
	// Column names do not always follow property names. Here qtde_organizacao_contratado sits
	// behind qtdeOrganizacaoContratada, and qtde_matriculas behind qtdMatriculas, so renaming a
	// property must leave the annotation value untouched.
	@Field( value = "qtde_organizacao_contratado" )
	public Integer getQtdeOrganizacaoContratada() {
		return qtdeOrganizacaoContratada;
	}
	public void setQtdeOrganizacaoContratada(Integer qtdeOrganizacaoContratada) {
		this.qtdeOrganizacaoContratada = qtdeOrganizacaoContratada;
	}
	
	@Field( value = "qtde_suporte_contratado" )
	public Integer getQtdeSuporteContratado() {
		return qtdeSuporteContratado;
	}
	public void setQtdeSuporteContratado(Integer qtdeSuporteContratado) {
		this.qtdeSuporteContratado = qtdeSuporteContratado;
	}
	
	@Field( value = "qtde_aluno_contratado" )
	public Integer getQtdeAlunoContratado() {
		return qtdeAlunoContratado;
	}
	public void setQtdeAlunoContratado(Integer qtdeAlunoContratado) {
		this.qtdeAlunoContratado = qtdeAlunoContratado;
	}
	
	// Contracted disk quantity is a Double, while the other contracted quantities are Integer.
	@Field( value = "qtde_disco_contratado" )
	public Double getQtdeDiscoContratado() {
		return qtdeDiscoContratado;
	}
	public void setQtdeDiscoContratado(Double qtdeDiscoContratado) {
		this.qtdeDiscoContratado = qtdeDiscoContratado;
	}
	
	// Integer flag stored as-is; this class attaches no meaning to its values and checks no range.
	@Field( value = "servico_suspenso" )
	public Integer getServicoSuspenso() {
		return servicoSuspenso;
	}
	public void setServicoSuspenso(Integer servicoSuspenso) {
		this.servicoSuspenso = servicoSuspenso;
	}
	
	@Field( value = "horario_atendimento_fim" )
	public Time getHorarioAtendimentoFim() {
		return horarioAtendimentoFim;
	}
	public void setHorarioAtendimentoFim(Time horarioAtendimentoFim) {
		this.horarioAtendimentoFim = horarioAtendimentoFim;
	}
	
	// Start of the service window; it pairs with horarioAtendimentoFim, which is declared just
	// above it.
	@Field( value = "horario_atendimento_inicio" )
	public Time getHorarioAtendimentoInicio() {
		return horarioAtendimentoInicio;
	}
	public void setHorarioAtendimentoInicio(Time horarioAtendimentoInicio) {
		this.horarioAtendimentoInicio = horarioAtendimentoInicio;
	}
	
	@Field( value = "motivo_restricao" )
	public String getMotivoRestricao() {
		return motivoRestricao;
	}
	public void setMotivoRestricao(String motivoRestricao) {
		this.motivoRestricao = motivoRestricao;
	}
	@Field( value = "permite_receber_suporte" )
	public Integer getPermiteReceberSuporte() {
		return permiteReceberSuporte;
	}
	public void setPermiteReceberSuporte(Integer permiteReceberSuporte) {
		this.permiteReceberSuporte = permiteReceberSuporte;
	}
	// Timestamp of the last data refresh. This class only stores what the setter receives, so the
	// caller decides when it changes.
	@Field( value = "data_ultima_atualizacao_dados" )
	public Timestamp getDataUltimaAtualizacaoDados() {
		return dataUltimaAtualizacaoDados;
	}
	public void setDataUltimaAtualizacaoDados(
			Timestamp dataUltimaAtualizacaoDados) {
		this.dataUltimaAtualizacaoDados = dataUltimaAtualizacaoDados;
	}
	
	// Competitor product name from the left join prc on id_produto_concorrente; null when that id
	// is null.
	@Lookup( columnAlias = "prc", column = "nome_produto", alias = "_produtoConcorrente")
	public String get_produtoConcorrente() {
		return _produtoConcorrente;
	}
	public void set_produtoConcorrente(String _produtoConcorrente) {
		this._produtoConcorrente = _produtoConcorrente;
	}
	@Field( value = "id_usuario_responsavel" )
	public Integer getIdUsuarioResponsavel() {
		return idUsuarioResponsavel;
	}
	public void setIdUsuarioResponsavel(Integer idUsuarioResponsavel) {
		this.idUsuarioResponsavel = idUsuarioResponsavel;
	}
	
	@Field( value = "id_produto" )
	public Integer getIdProduto() {
		return idProduto;
	}
	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	
	// Column qtde_matriculas behind a qtd-prefixed property; search by column name when tracing
	// this value in SQL.
	@Field( value = "qtde_matriculas" )
	public Integer getQtdMatriculas() {
		return qtdMatriculas;
	}
	public void setQtdMatriculas(Integer qtdMatriculas) {
		this.qtdMatriculas = qtdMatriculas;
	}
	
	// Column qtde_boletos. The per-channel boleto counts below are separate columns and are not
	// summed into it here.
	@Field( value = "qtde_boletos" )
	public Integer getQtdBoletos() {
		return qtdBoletos;
	}
	public void setQtdBoletos(Integer qtdBoletos) {
		this.qtdBoletos = qtdBoletos;
	}
	
	// Plain String columns on the company row, written and read without any transformation in this
	// class.
	@Field( value = "moodle_login" )
	public String getMoodleLogin() {
		return moodleLogin;
	}
	public void setMoodleLogin(String moodleLogin) {
		this.moodleLogin = moodleLogin;
	}
	@Field( value = "moodle_senha" )
	public String getMoodleSenha() {
		return moodleSenha;
	}
	public void setMoodleSenha(String moodleSenha) {
		this.moodleSenha = moodleSenha;
	}
	// Counts and totals from here on are populated externally and held unchanged; the bean
	// performs no arithmetic on them.
	@Field( value = "qtde_pgto_braspag" )
	public Integer getQtdPgtoBraspag() {
		return qtdPgtoBraspag;
	}
	public void setQtdPgtoBraspag(Integer qtdPgtoBraspag) {
		this.qtdPgtoBraspag = qtdPgtoBraspag;
	}
	@Field( value = "qtde_nfse" )
	public Integer getQtdNfse() {
		return qtdNfse;
	}
	public void setQtdNfse(Integer qtdNfse) {
		this.qtdNfse = qtdNfse;
	}
	@Field( value = "qtde_boleto_pjbank" )
	public Integer getQtdBoletoPjbank() {
		return qtdBoletoPjbank;
	}
	public void setQtdBoletoPjbank(Integer qtdBoletoPjbank) {
		this.qtdBoletoPjbank = qtdBoletoPjbank;
	}
	
	
	@Field( value = "qtde_boleto_asaas" )
	public Integer getQtdBoletoAsaas() {
		return qtdBoletoAsaas;
	}
	public void setQtdBoletoAsaas(Integer qtdBoletoAsaas) {
		this.qtdBoletoAsaas = qtdBoletoAsaas;
	}
	@Field( value = "id_produto_atualizacao" )
	public Integer getIdProdutoAtualizacao() {
		return idProdutoAtualizacao;
	}
	public void setIdProdutoAtualizacao(Integer idProdutoAtualizacao) {
		this.idProdutoAtualizacao = idProdutoAtualizacao;
	}
	// Name of the update product via alias prod_at. It shares tb_produto with _produtoSuporte but
	// through a different join.
	@Lookup( columnAlias = "prod_at", column = "nome", alias = "_produtoAtualizacao")
	public String get_produtoAtualizacao() {
		return _produtoAtualizacao;
	}
	public void set_produtoAtualizacao(String _produtoAtualizacao) {
		this._produtoAtualizacao = _produtoAtualizacao;
	}
	@Lookup( columnAlias = "prod_sup", column = "nome", alias = "_produtoSuporte")
	public String get_produtoSuporte() {
		return _produtoSuporte;
	}
	public void set_produtoSuporte(String _produtoSuporte) {
		this._produtoSuporte = _produtoSuporte;
	}
	// qtd_recebimentos and total_recebimentos form a count/amount pair. The count is Integer and
	// the amount Double, so each null-checks independently.
	@Field( value = "qtde_recebimentos" )
	public Integer getQtdRecebimentos() {
		return qtdRecebimentos;
	}
	public void setQtdRecebimentos(Integer qtdRecebimentos) {
		this.qtdRecebimentos = qtdRecebimentos;
	}
	@Field( value = "total_recebimentos" )
	public Double getTotalRecebimentos() {
		return totalRecebimentos;
	}
	public void setTotalRecebimentos(Double totalRecebimentos) {
		this.totalRecebimentos = totalRecebimentos;
	}
	@Field( value = "permite_add_chamado_sprint" )
	public Integer getPermiteAddChamadoSprint() {
		return permiteAddChamadoSprint;
	}
	public void setPermiteAddChamadoSprint(Integer permiteAddChamadoSprint) {
		this.permiteAddChamadoSprint = permiteAddChamadoSprint;
	}
	@Field( value = "total_despesas" )
	public Double getTotalDespesas() {
		return totalDespesas;
	}
	public void setTotalDespesas(Double totalDespesas) {
		this.totalDespesas = totalDespesas;
	}
	// Column qtd_cancelamentos uses the qtd_ prefix while many neighbours use qtde_; match the
	// annotation exactly when querying.
	@Field( value = "qtd_cancelamentos" )
	public Integer getQtdCancelamentos() {
		return qtdCancelamentos;
	}
	public void setQtdCancelamentos(Integer qtdCancelamentos) {
		this.qtdCancelamentos = qtdCancelamentos;
	}
	@Field( value = "total_recebimentos_boleto" )
	public Double getTotalRecebimentosBoleto() {
		return totalRecebimentosBoleto;
	}
	public void setTotalRecebimentosBoleto(Double totalRecebimentosBoleto) {
		this.totalRecebimentosBoleto = totalRecebimentosBoleto;
	}
	
	@Field( value = "qtd_polos" )
	public Integer getQtdPolos() {
		return qtdPolos;
	}
	public void setQtdPolos(Integer qtdPolos) {
		this.qtdPolos = qtdPolos;
	}
	@Field( value = "qtd_acordos" )
	public Integer getQtdAcordos() {
		return qtdAcordos;
	}
	public void setQtdAcordos(Integer qtdAcordos) {
		this.qtdAcordos = qtdAcordos;
	}
	@Field( value = "total_receitas" )
	public Double getTotalReceitas() {
		return totalReceitas;
	}
	public void setTotalReceitas(Double totalReceitas) {
		this.totalReceitas = totalReceitas;
	}
	@Field( value = "total_pagamentos" )
	public Double getTotalPagamentos() {
		return totalPagamentos;
	}
	public void setTotalPagamentos(Double totalPagamentos) {
		this.totalPagamentos = totalPagamentos;
	}
	@Field( value = "total_acordos" )
	public Double getTotalAcordos() {
		return totalAcordos;
	}
	public void setTotalAcordos(Double totalAcordos) {
		this.totalAcordos = totalAcordos;
	}
	// Monthly amount as a Double column; nothing in this class validates it against zero or
	// negative values.
	@Field( value = "valor_mensalidade" )
	public Double getValorMensalidade() {
		return valorMensalidade;
	}
	public void setValorMensalidade(Double valorMensalidade) {
		this.valorMensalidade = valorMensalidade;
	}
	// Integer columns with no range checked here; their meaning is left to the code that reads
	// them.
	@Field( value = "situacao_amarela" )
	public Integer getSituacaoAmarela() {
		return situacaoAmarela;
	}
	public void setSituacaoAmarela(Integer situacaoAmarela) {
		this.situacaoAmarela = situacaoAmarela;
	}
	@Field( value = "situacao_vermelha" )
	public Integer getSituacaoVermelha() {
		return situacaoVermelha;
	}
	public void setSituacaoVermelha(Integer situacaoVermelha) {
		this.situacaoVermelha = situacaoVermelha;
	}
	// Print name from the profile row, distinct from the profile name read by _nome.
	@Lookup( columnAlias = "p", column = "nome_impressao", alias = "_nomeImpressao")
	public String get_nomeImpressao() {
		return _nomeImpressao;
	}
	public void set_nomeImpressao(String _nomeImpressao) {
		this._nomeImpressao = _nomeImpressao;
	}
	// BigDecimal keeps the database's decimal value as an exact decimal; callers compare it with
	// compareTo rather than equals when scale may differ.
	@Field( value = "total_espaco_storage" )
	public BigDecimal getTotalEspacoStorage() {
		return totalEspacoStorage;
	}
	public void setTotalEspacoStorage(BigDecimal totalEspacoStorage) {
		this.totalEspacoStorage = totalEspacoStorage;
	}
	// Pix counts and totals per channel, each a separate column with a matching
	// total_recebimentos_pix_* amount below.
	@Field( value = "qtd_pix_shipay" )
	public Integer getQtdPixShipay() {
		return qtdPixShipay;
	}
	public void setQtdPixShipay(Integer qtdPixShipay) {
		this.qtdPixShipay = qtdPixShipay;
	}
	@Field( value = "qtd_pix_asaas" )
	public Integer getQtdPixAsaas() {
		return qtdPixAsaas;
	}
	public void setQtdPixAsaas(Integer qtdPixAsaas) {
		this.qtdPixAsaas = qtdPixAsaas;
	}
	@Field( value = "total_recebimentos_pix_shipay" )
	public Double getTotalRecebimentosPixShipay() {
		return totalRecebimentosPixShipay;
	}
	public void setTotalRecebimentosPixShipay(Double totalRecebimentosPixShipay) {
		this.totalRecebimentosPixShipay = totalRecebimentosPixShipay;
	}
	@Field( value = "total_recebimentos_pix_asaas" )
	public Double getTotalRecebimentosPixAsaas() {
		return totalRecebimentosPixAsaas;
	}
	public void setTotalRecebimentosPixAsaas(Double totalRecebimentosPixAsaas) {
		this.totalRecebimentosPixAsaas = totalRecebimentosPixAsaas;
	}
	
	// General student count, a separate column from qtd_alunos above.
	@Field( value = "qtd_alunos_geral" )
	public Integer getQtdAlunosGeral() {
		return qtdAlunosGeral;
	}
	public void setQtdAlunosGeral(Integer qtdAlunosGeral) {
		this.qtdAlunosGeral = qtdAlunosGeral;
	}
	// Credit-card count and amount without a channel suffix. The channel-specific card columns
	// further down are separate and not added into these.
	@Field( value = "qtd_recebimentos_cartao_credito" )
	public Integer getQtdRecebimentosCartaoCredito() {
		return qtdRecebimentosCartaoCredito;
	}
	public void setQtdRecebimentosCartaoCredito(Integer qtdRecebimentosCartaoCredito) {
		this.qtdRecebimentosCartaoCredito = qtdRecebimentosCartaoCredito;
	}
	@Field( value = "total_recebimentos_cartao_credito" )
	public Double getTotalRecebimentosCartaoCredito() {
		return totalRecebimentosCartaoCredito;
	}
	public void setTotalRecebimentosCartaoCredito(
			Double totalRecebimentosCartaoCredito) {
		this.totalRecebimentosCartaoCredito = totalRecebimentosCartaoCredito;
	}
	
	// Organization description from tb_org, reached through the inner join on id_org.
	@Lookup( columnAlias = "o", column = "descricao", alias = "_descricaoOrg")
	public String get_descricaoOrg() {
		return _descricaoOrg;
	}
	public void set_descricaoOrg(String _descricaoOrg) {
		this._descricaoOrg = _descricaoOrg;
	}
	
	// Card receipts for one channel; this count pairs with the total that follows.
	@Field( value = "qtd_recebimentos_cartao_credito_asaas" )
	public Integer getQtdRecebimentosCartaoCreditoAsaas() {
		return qtdRecebimentosCartaoCreditoAsaas;
	}
	public void setQtdRecebimentosCartaoCreditoAsaas(Integer qtdRecebimentosCartaoCreditoAsaas) {
		this.qtdRecebimentosCartaoCreditoAsaas = qtdRecebimentosCartaoCreditoAsaas;
	}
	@Field( value = "total_recebimentos_cartao_credito_asaas" )
	public Double getTotalRecebimentosCartaoCreditoAsaas() {
		return totalRecebimentosCartaoCreditoAsaas;
	}
	public void setTotalRecebimentosCartaoCreditoAsaas(Double totalRecebimentosCartaoCreditoAsaas) {
		this.totalRecebimentosCartaoCreditoAsaas = totalRecebimentosCartaoCreditoAsaas;
	}
	
	// Column qtde_contrato_assinado; a stored count, not derived from any contract table in this
	// class.
	@Field( value = "qtde_contrato_assinado" )
	public Integer getQtdeContratoAssinado() {
		return qtdeContratoAssinado;
	}
	public void setQtdeContratoAssinado(Integer qtdeContratoAssinado) {
		this.qtdeContratoAssinado = qtdeContratoAssinado;
	}
	
	// Integer flag column; this class stores it without interpreting it.
	@Field( value = "filtrar_modulo_contratado" )
	public Integer getFiltrarModuloContratado() {
		return filtrarModuloContratado;
	}
	public void setFiltrarModuloContratado(Integer filtrarModuloContratado) {
		this.filtrarModuloContratado = filtrarModuloContratado;
	}
	
	// Boleto totals split per channel. The overall total_recebimentos_boleto column is stored on
	// its own, so this class guarantees no relation between it and these totals.
	@Field( value = "total_recebimentos_boleto_tradicional" )
	public Double getTotalRecebimentosBoletoTradicional() {
		return totalRecebimentosBoletoTradicional;
	}
	public void setTotalRecebimentosBoletoTradicional(Double totalRecebimentosBoletoTradicional) {
		this.totalRecebimentosBoletoTradicional = totalRecebimentosBoletoTradicional;
	}
	
	@Field( value = "total_recebimentos_boleto_gateway" )
	public Double getTotalRecebimentosBoletoGateway() {
		return totalRecebimentosBoletoGateway;
	}
	public void setTotalRecebimentosBoletoGateway(Double totalRecebimentosBoletoGateway) {
		this.totalRecebimentosBoletoGateway = totalRecebimentosBoletoGateway;
	}
	
	@Field( value = "total_recebimentos_boleto_pjbank" )
	public Double getTotalRecebimentosBoletoPjbank() {
		return totalRecebimentosBoletoPjbank;
	}
	public void setTotalRecebimentosBoletoPjbank(Double totalRecebimentosBoletoPjbank) {
		this.totalRecebimentosBoletoPjbank = totalRecebimentosBoletoPjbank;
	}
	
	@Field( value = "total_recebimentos_boleto_asaas" )
	public Double getTotalRecebimentosBoletoAsaas() {
		return totalRecebimentosBoletoAsaas;
	}
	public void setTotalRecebimentosBoletoAsaas(Double totalRecebimentosBoletoAsaas) {
		this.totalRecebimentosBoletoAsaas = totalRecebimentosBoletoAsaas;
	}
	
	// Boleto count for the traditional channel, paired with total_recebimentos_boleto_tradicional
	// above.
	@Field( value = "qtd_boleto_tradicional" )
	public Integer getQtdBoletoTradicional() {
		return qtdBoletoTradicional;
	}
	public void setQtdBoletoTradicional(Integer qtdBoletoTradicional) {
		this.qtdBoletoTradicional = qtdBoletoTradicional;
	}
	@Field( value = "qtd_boleto_gateway" )
	public Integer getQtdBoletoGateway() {
		return qtdBoletoGateway;
	}
	public void setQtdBoletoGateway(Integer qtdBoletoGateway) {
		this.qtdBoletoGateway = qtdBoletoGateway;
	}

	// Returns the primary key through its getter, so it is null until an id is set. Job code pairs
	// this value with the type string below.
	@Override
	public Integer getJobIdReferencia() {
		return this.getIdClienteEmpresa();
	}
	
	// Constant for every instance, so among references of this type only the id tells companies
	// apart.
	@Override
	public String getJobTipoReferencia() {
		return "CLIENTE_FRESHDESK";
	}
	
	
	// Column qtde_recebimentos_cartao_credito_pjbank uses the qtde_ prefix, unlike the other
	// per-channel card count, which maps to qtd_recebimentos_cartao_credito_asaas.
	@Field( value = "qtde_recebimentos_cartao_credito_pjbank" )
	public Integer getQtdRecebimentosCartaoCreditoPjbank() {
		return qtdRecebimentosCartaoCreditoPjbank;
	}
	public void setQtdRecebimentosCartaoCreditoPjbank(  Integer qtdRecebimentosCartaoCreditoPjbank) {
		this.qtdRecebimentosCartaoCreditoPjbank = qtdRecebimentosCartaoCreditoPjbank;
	}
	@Field( value = "total_recebimentos_cartao_credito_pjbank" )
	public Double getTotalRecebimentosCartaoCreditoPjbank() {
		return totalRecebimentosCartaoCreditoPjbank;
	}
	// Last card amount column; like every setter here it stores the given value, null included,
	// with no checks.
	public void setTotalRecebimentosCartaoCreditoPjbank( Double totalRecebimentosCartaoCreditoPjbank) {
		this.totalRecebimentosCartaoCreditoPjbank = totalRecebimentosCartaoCreditoPjbank;
	}

	
	
}
