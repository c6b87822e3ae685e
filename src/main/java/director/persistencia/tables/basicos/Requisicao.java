/*
 * Maps one row of tb_requisicao to a bean for the persistence framework. Properties marked @Field
 * are stored columns of that table. Properties marked @Lookup are read-only values filled from the
 * joins of the default query or from computed SQL expressions. RequisicaoEvent is registered to
 * run both before and after each update. Two methods compare this instance with the previous state
 * of the same requisition: one builds an HTML change log, and the other reports whether the
 * module, type or due date changed. Static helpers turn the computed day counts into display
 * colours.
 */
package director.persistencia.tables.basicos;

import base.gui.GuiUtil;
import base.persistencia.tables.job.ISchedulable;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * The comma-separated tables are tied together by equality conditions in the where clause, so they
 * act as inner joins. A requisition missing a matching registering user, developer, their
 * employees and profiles, client employee, client company, product, priority, status or type is
 * therefore left out of default queries. Module, sprint and tester are left joins, so rows without
 * them still load, with null lookups. The support user is left-joined on both the client employee
 * and the client company.
 */
@Table(value = "tb_requisicao", generator = "gen_tb_requisicao", excludeFields = "")
@QueryDefault(alias = "r",
		from = " " +
				" tb_cliente_funcionario cf left join tb_suporte_usuario su on (su.id_cliente_funcionario = cf.id_cliente_funcionario and su.id_cliente_empresa = cf.id_cliente_empresa)," +
				" " +
				" tb_perfil pf," +
				" " +
				" tb_cliente_empresa ce," +
				" " +
				" tb_perfil pce," +
				" " +
				" tb_usuario userCad," +
				" " +
				" tb_funcionario funCad," +
				" " +
				" tb_perfil perCad," +
				" " +
				" tb_usuario userDev," +
				" " +
				" tb_funcionario funDev," +
				" " +
				" tb_perfil perDev," +
				" " +
				" tb_produto p," +
				" tb_prioridade pr," +
				" tb_status_requisicao sr," +
				" " +
				" tb_tipo_requisicao tr," +
				" " +
				" tb_requisicao r" +
				" " +
				" left join tb_modulo_produto m on (r.id_produto_modulo = m.id_modulo_produto)" +
				" " +
				" left join tb_sprint sp on sp.id_sprint = r.id_sprint" +
				" \tleft join tb_usuario us_tester on (us_tester.id_usuario = r.id_usuario_tester) ",
		where = " cf.id_cliente_funcionario = r.id_cliente_funcionario " +
				" and cf.id_cliente_empresa = ce.id_cliente_empresa " +
				" and ce.id_perfil = pce.id_perfil " +
				" and userCad.id_usuario = r.id_usuario_cadastro " +
				" and userCad.id_funcionario = funCad.id_funcionario " +
				" and funCad.id_perfil = perCad.id_perfil " +
				" and userDev.id_usuario = r.id_usuario_desenvolvedor " +
				" and userDev.id_funcionario = funDev.id_funcionario " +
				" and funDev.id_perfil = perDev.id_perfil " +
				" and p.id_produto = r.id_produto " +
				" and pr.id_prioridade = r.id_prioridade " +
				" and sr.id_status_requisicao = r.id_status_requisicao " +
				" and r.id_tipo_requisicao = tr.id_tipo_requisicao " +
				" and pf.id_perfil = cf.id_perfil "
)
@Events(events = {
		@Event(eventClass = RequisicaoEvent.class, eventType = EventType.BEFORE_UPDATE),
		@Event(eventClass = RequisicaoEvent.class, eventType = EventType.AFTER_UPDATE)
})
public class Requisicao extends Base implements ISchedulable{
	
	// Fields without a leading underscore back @Field columns. The exceptions are horasGastas and
	// diasRestantes, which are filled by computed lookups.
	private Integer idRequisicao;
	private String titulo;
	private String descricao;
	private Timestamp dataInsercao;
	private Date dataPrevistaConclusao;
	private Timestamp dataUltimoEncaminhamento;
	private Date dataRetornoContato;
	private Integer horasPrevistas;
	private Integer idUsuarioCadastro;
	private Integer idClienteFuncionario;
	private Integer idUsuarioDesenvolvedor;
	private Integer idProduto;
	private Integer idPrioridade;
	private Integer idStatusRequisicao;
	private Integer idTipoRequisicao;
	private Integer idProdutoModulo;
	// Underscore-prefixed fields hold lookup values from the joined tables. Setting them in code
	// does not change the joined rows they came from.
	private String _modulo;
	private String atores;
	private String preCondicoes;
	private String posCondicoes;
	private String fluxo;
	private String pago;

	// These are the values that tipoChamado holds. getTipoChamadoDescricao turns them into labels.
	public final static String CHAMADO = "CHAMADO";
	public final static String TICKET = "TICKET";
	public final static String SUGESTAO_MELHORIA = "SUGESTAO_MELHORIA";

	private String tipoChamado;
	private Integer visivelCliente;
	private Integer horasGastas;
	private Integer backlog;
	private Integer importancia;
	private Integer relevancia;
	private Integer abrangencia;
	private Integer multiplicador;
	private Integer score;
	private Integer idSprint;
	private String _sprint;
	private String _faseKanban;
	private String _usuarioCadastro;
	private String _usuarioDesenvolvedor;
	private String _clienteFuncionario;
	private Integer _idCliente;
	private String _cliente;
	private Integer _clientePermiteReceberSuporte;
	private Integer _clientePermiteAddChamadoSprint;
	private String _produto;
	private String _prioridade;
	private String _corPrioridade;
	private String _status;
	private String _corStatus;
	private String _projetos;
	private String _tipoRequisicao;
	private Integer _idPerfilClienteEmpresa;
	private Integer _contabilizaHoras, _disponivelParaBuild;
	private Integer _sinalizarParaAgendarAtualizacao;
	private Integer _notificarCliente;
	private Integer _concluirTicketAutomaticamente, _diasParaConcluirTicketAutomaticamente, _permiteEncaminhamento, _permiteInteracaoUsuarioCentralSuporte;
	private Integer _idUsuarioIntegracao;

	private String linkFreshDesk;

	private Integer idAtendimentoChat;

	private Integer diasRestantes;

	private Integer idUsuarioTester;

	private String _usuarioTester;

	public Requisicao(){
	}
	
	// This constructor sets only the key, which gives a bean identified by its primary key alone.
	public Requisicao(Integer idRequisicao){
		this.idRequisicao = idRequisicao;
	}

	@Field(value = "id_requisicao", isPrimaryKey = true)
	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}
	
	@Field
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	
	@Field
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@Field("data_insercao")
	public Timestamp getDataInsercao() {
		return dataInsercao;
	}

	public void setDataInsercao(Timestamp dataInsercao) {
		this.dataInsercao = dataInsercao;
	}
	
	@Field("data_prevista_conclusao")
	public Date getDataPrevistaConclusao() {
		return dataPrevistaConclusao;
	}

	public void setDataPrevistaConclusao(Date dataPrevistaConclusao) {
		this.dataPrevistaConclusao = dataPrevistaConclusao;
	}
	
	@Field("horas_previstas")
	public Integer getHorasPrevistas() {
		return horasPrevistas;
	}

	public void setHorasPrevistas(Integer horasPrevistas) {
		this.horasPrevistas = horasPrevistas;
	}
	
	@Field("id_usuario_cadastro")
	public Integer getIdUsuarioCadastro() {
		return idUsuarioCadastro;
	}

	public void setIdUsuarioCadastro(Integer idUsuarioCadastro) {
		this.idUsuarioCadastro = idUsuarioCadastro;
	}
	@Field("id_cliente_funcionario")
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}
	@Field("id_usuario_desenvolvedor")
	public Integer getIdUsuarioDesenvolvedor() {
		return idUsuarioDesenvolvedor;
	}

	public void setIdUsuarioDesenvolvedor(Integer idUsuarioDesenvolvedor) {
		this.idUsuarioDesenvolvedor = idUsuarioDesenvolvedor;
	}


	@Field("id_prioridade")
	public Integer getIdPrioridade() {
		return idPrioridade;
	}

	public void setIdPrioridade(Integer idPrioridade) {
		this.idPrioridade = idPrioridade;
	}
	
	@Field("id_status_requisicao")
	public Integer getIdStatusRequisicao() {
		return idStatusRequisicao;
	}

	public void setIdStatusRequisicao(Integer idStatusRequisicao) {
		this.idStatusRequisicao = idStatusRequisicao;
	}
	// The name shown here comes from the profile (perCad) of the employee linked to the
	// registering user, not from the user row itself.
	@Lookup(columnAlias = "perCad", column = "nome",alias = "_usuarioCadastro")
	public String get_usuarioCadastro() {
		return _usuarioCadastro;
	}

	public void set_usuarioCadastro(String usuarioCadastro) {
		this._usuarioCadastro = usuarioCadastro;
	}

	// Like the registering user, the developer name is taken from that employee's profile
	// (perDev).
	@Lookup(columnAlias = "perDev", column = "nome",alias = "_usuarioDesenvolvedor")
	public String get_usuarioDesenvolvedor() {
		return _usuarioDesenvolvedor;
	}

	public void set_usuarioDesenvolvedor(String usuarioDesenvolvedor) {
		this._usuarioDesenvolvedor = usuarioDesenvolvedor;
	}

	// The client employee name is read from that employee's own profile (pf).
	@Lookup(columnAlias = "pf", column = "nome",alias = "_clienteFuncionario")
	public String get_clienteFuncionario() {
		return _clienteFuncionario;
	}

	public void set_clienteFuncionario(String clienteFuncionario) {
		this._clienteFuncionario = clienteFuncionario;
	}

	@Lookup(columnAlias = "ce", column = "razao_social",alias = "_cliente")
	public String get_cliente() {
		return _cliente;
	}

	public void set_cliente(String cliente) {
		this._cliente = cliente;
	}

	@Lookup(columnAlias = "m", column = "descricao",alias = "_modulo")
	public String get_modulo() {
		return _modulo;
	}

	public void set_modulo(String modulo) {
		this._modulo = modulo;
	}

	@Lookup(columnAlias = "pr", column = "descricao",alias = "_prioridade")
	public String get_prioridade() {
		return _prioridade;
	}

	public void set_prioridade(String prioridade) {
		this._prioridade = prioridade;
	}
	@Lookup(columnAlias = "pr", column = "cor",alias = "_corPrioridade")
	public String get_corPrioridade() {
		return _corPrioridade;
	}

	public void set_corPrioridade(String corPrioridade) {
		this._corPrioridade = corPrioridade;
	}

	@Lookup(columnAlias = "sr", column = "descricao",alias = "_status")
	public String get_status() {
		return _status;
	}

	public void set_status(String status) {
		this._status = status;
	}

	@Lookup(columnAlias = "sr", column = "cor",alias = "_corStatus")
	public String get_corStatus() {
		return _corStatus;
	}

	public void set_corStatus(String corStatus) {
		this._corStatus = corStatus;
	}

	// The client company id is read through the client-employee join, so it is only present on
	// rows loaded by the default query.
	@Lookup(columnAlias = "ce", column = "id_cliente_empresa",alias = "_idCliente")
	public Integer get_idCliente() {
		return _idCliente;
	}

	public void set_idCliente(Integer idCliente) {
		this._idCliente = idCliente;
	}

	@Field("id_tipo_requisicao")
	public Integer getIdTipoRequisicao() {
		return idTipoRequisicao;
	}

	public void setIdTipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	@Lookup(columnAlias = "tr", column = "descricao",alias = "_tipoRequisicao")
	public String get_tipoRequisicao() {
		return _tipoRequisicao;
	}

	public void set_tipoRequisicao(String tipoRequisicao) {
		this._tipoRequisicao = tipoRequisicao;
	}

	@Field
	public String getAtores() {
		return atores;
	}

	public void setAtores(String atores) {
		this.atores = atores;
	}

	@Field("pre_condicoes")
	public String getPreCondicoes() {
		return preCondicoes;
	}

	public void setPreCondicoes(String preCondicoes) {
		this.preCondicoes = preCondicoes;
	}

	@Field("pos_condicoes")
	public String getPosCondicoes() {
		return posCondicoes;
	}

	public void setPosCondicoes(String posCondicoes) {
		this.posCondicoes = posCondicoes;
	}

	@Field
	public String getFluxo() {
		return fluxo;
	}

	public void setFluxo(String fluxo) {
		this.fluxo = fluxo;
	}

	@Field("data_ultimo_encaminhamento")
	public Timestamp getDataUltimoEncaminhamento() {
		return dataUltimoEncaminhamento;
	}

	public void setDataUltimoEncaminhamento(Timestamp dataUltimoEncaminhamento) {
		this.dataUltimoEncaminhamento = dataUltimoEncaminhamento;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Lookup(columnAlias = "p", column = "nome",alias = "_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String _produto) {
		this._produto = _produto;
	}

	// The SQL text is split at the dot between columnAlias and column. Read together, it is a
	// correlated subquery that lists the requisition's project ids from tb_atualizacao_requisicao
	// in ascending order, separated by ", ", cast to text.
	@Lookup(columnAlias = "cast((select group_concat(ar", column = "id_projeto ORDER BY ar.id_projeto asc separator ', ') from tb_atualizacao_requisicao ar where ar.id_requisicao = r.id_requisicao) as char)",alias = "_atualizacoes")
	public String get_projetos() {
		return _projetos;
	}

	public void set_projetos(String _projetos) {
		this._projetos = _projetos;
	}

	@Field("data_retorno_contato")
	public Date getDataRetornoContato() {
		return dataRetornoContato;
	}

	public void setDataRetornoContato(Date dataRetornoContato) {
		this.dataRetornoContato = dataRetornoContato;
	}

	// This lookup returns the profile id of the client company (pce), not the profile of the
	// client employee.
	@Lookup(columnAlias = "pce", column = "id_perfil", alias = "_idPerfilClienteEmpresa")
	public Integer get_idPerfilClienteEmpresa() {
		return _idPerfilClienteEmpresa;
	}

	public void set_idPerfilClienteEmpresa(Integer _idPerfilClienteEmpresa) {
		this._idPerfilClienteEmpresa = _idPerfilClienteEmpresa;
	}

	@Field("pago")
	public String getPago() {
		return pago;
	}

	public void setPago(String pago) {
		this.pago = pago;
	}

	// Read across columnAlias and column, this is a subquery that sums tb_encaminhamento.horas for
	// this requisition as a signed integer. A requisition with no forwarding rows yields no
	// subquery row, so horasGastas is null rather than 0.
	@Lookup(columnAlias = "(select cast(sum(enc", column = "horas) as signed) horas from tb_encaminhamento enc where  enc.id_requisicao = r.id_requisicao group by enc.id_requisicao)", alias = "horasGastas")
	public Integer getHorasGastas() {
		return horasGastas;
	}

	public void setHorasGastas(Integer horasGastas) {
		this.horasGastas = horasGastas;
	}

	@Field("visivel_cliente")
	public Integer getVisivelCliente() {
		return visivelCliente;
	}

	public void setVisivelCliente(Integer visivelCliente) {
		this.visivelCliente = visivelCliente;
	}

	// This flag and the other sr lookups below come from the row of the requisition's current
	// status. They describe that status, not the requisition itself.
	@Lookup(columnAlias = "sr", column = "contabiliza_horas", alias = "_contabilizaHoras")
	public Integer get_contabilizaHoras() {
		return _contabilizaHoras;
	}

	public void set_contabilizaHoras(Integer _contabilizaHoras) {
		this._contabilizaHoras = _contabilizaHoras;
	}

	@Field("id_produto_modulo")
	public Integer getIdProdutoModulo() {
		return idProdutoModulo;
	}

	public void setIdProdutoModulo(Integer idProdutoModulo) {
		this.idProdutoModulo = idProdutoModulo;
	}

	// Builds an HTML fragment with one "de ... para ..." line per changed item, comparing the
	// previous state with this instance. The lines cover title, type, priority, module, client and
	// due date. Labels for type, priority, module and client come from the lookup fields, so both
	// objects need to have been loaded through the default query.
	public String getAlteracoesRequisicao(Requisicao anterior) {
		String alteracoes = "";

		// With no previous state there is nothing to compare, and the empty string means "no
		// changes".
		if(anterior == null) return alteracoes;

		// Title, type id, priority id and client employee id are dereferenced on the previous
		// object without null checks, so they are expected to be filled.
		if (!anterior.getTitulo().equals(this.getTitulo())) {
			alteracoes += "<b>Título de</b> '" + anterior.getTitulo() +
					"' <b>para</b> '" + this.getTitulo() + "'.<br>";

		}

		if (!anterior.getIdTipoRequisicao().equals(this.getIdTipoRequisicao())) {
			alteracoes += "<b>Tipo</b> de " + anterior.get_tipoRequisicao() +
					" <b>para</b> " + this.get_tipoRequisicao() + ".<br>";

		}

		if (!anterior.getIdPrioridade().equals(this.getIdPrioridade())) {
			alteracoes += "<b>Prioridade</b> de " + anterior.get_prioridade() +
					" <b>para</b> " + this.get_prioridade() + ".<br>";

		}

		// The module is compared only when both sides have one, so setting or clearing a module
		// adds no line here.
		if(anterior.getIdProdutoModulo() != null && this.getIdProdutoModulo() != null){
			if (!anterior.getIdProdutoModulo().equals(this.getIdProdutoModulo())) {
				alteracoes += "<b>Módulo</b> de " + anterior.get_modulo() +
						" <b>para</b> " + this.get_modulo() + ".<br>";

			}
		}


		// A change of client employee is reported with both the employee and the company names,
		// for example "Cliente de A - X para B - Y".
		if (!anterior.getIdClienteFuncionario().equals(this.getIdClienteFuncionario())) {
			alteracoes += "<b>Cliente</b> de " + anterior.get_clienteFuncionario() + " - "
					+ anterior.get_cliente() +
					" <b>para</b> " + this.get_clienteFuncionario() + " - " + this.get_cliente() + ".<br>";

		}

		// Dates are compared through their DateUtil day strings, so two values on the same day
		// count as equal. A null date becomes "não informado"; if both are null, the strings match
		// and no line is added.
		String dataConclusaoAnterior = (anterior.getDataPrevistaConclusao() != null ? DateUtil.getDataDDMMYYYY(anterior.getDataPrevistaConclusao()) : "não informado" );
		String dataConclusaoPosterior = (this.getDataPrevistaConclusao() != null ? DateUtil.getDataDDMMYYYY(this.getDataPrevistaConclusao()) : "não informado" );

		if (!dataConclusaoAnterior.equals(dataConclusaoPosterior)) {
			alteracoes += "<b>Data de Conclusão</b> de " + dataConclusaoAnterior +
					" <b>para</b> " + dataConclusaoPosterior + ".<br>";

		}


		// The heading is added only when at least one line was produced, so callers can test the
		// result with isEmpty().
		if (!alteracoes.isEmpty()) alteracoes = "<b>Alterou dados</b> <br>" + alteracoes;

		return alteracoes;
	}

	// Narrower than getAlteracoesRequisicao: only the module, the type and the due date count
	// here. Title, priority and client do not. It returns false when there is no previous state.
	public boolean isAlterouDadosImportantes(Requisicao anterior){
		boolean alterou = false;

		if(anterior == null) return alterou;


		// A previous module of null counts as a change, whatever the current module is. Example:
		// null to 7 returns true, and 7 to 7 does not set the flag.
		if(anterior.getIdProdutoModulo() == null || !anterior.getIdProdutoModulo().equals(this.getIdProdutoModulo())){
			alterou = true;
		}

		// The type follows the same rule: a missing previous type id is treated as changed.
		if(anterior.getIdTipoRequisicao() == null || !anterior.getIdTipoRequisicao().equals(this.getIdTipoRequisicao())){
			alterou = true;
		}

		// As in getAlteracoesRequisicao, both due dates go through DateUtil day strings before
		// they are compared.
		String dataConclusaoAnterior = (anterior.getDataPrevistaConclusao() != null ? DateUtil.getDataDDMMYYYY(anterior.getDataPrevistaConclusao()) : "não informado" );
		String dataConclusaoPosterior = (this.getDataPrevistaConclusao() != null ? DateUtil.getDataDDMMYYYY(this.getDataPrevistaConclusao()) : "não informado2" );

		if (!dataConclusaoAnterior.equals(dataConclusaoPosterior)) {
			alterou = true;

		}

		return alterou;
	}
	@Lookup(columnAlias = "sr", column = "disponivel_para_build", alias = "_disponivelParaBuild")
	public Integer get_disponivelParaBuild() {
		return _disponivelParaBuild;
	}

	public void set_disponivelParaBuild(Integer _disponivelParaBuild) {
		this._disponivelParaBuild = _disponivelParaBuild;
	}
	// This is null when the client employee has no tb_suporte_usuario row, because that table is
	// left-joined.
	@Lookup(columnAlias = "su", column = "id_usuario_integracao", alias = "_idUsuarioIntegracao")
	public Integer get_idUsuarioIntegracao() {
		return _idUsuarioIntegracao;
	}

	public void set_idUsuarioIntegracao(Integer _idUsuarioIntegracao) {
		this._idUsuarioIntegracao = _idUsuarioIntegracao;
	}
	@Lookup(columnAlias = "sr", column = "notificar_cliente", alias = "_notificarCliente")
	public Integer get_notificarCliente() {
		return _notificarCliente;
	}

	public void set_notificarCliente(Integer _notificarCliente) {
		this._notificarCliente = _notificarCliente;
	}

	@Field
	public Integer getBacklog() {
		return backlog;
	}

	public void setBacklog(Integer backlog) {
		this.backlog = backlog;
	}

	@Field
	public Integer getImportancia() {
		return importancia;
	}

	public void setImportancia(Integer importancia) {
		this.importancia = importancia;
	}

	@Field
	public Integer getRelevancia() {
		return relevancia;
	}

	public void setRelevancia(Integer relevancia) {
		this.relevancia = relevancia;
	}

	@Field
	public Integer getAbrangencia() {
		return abrangencia;
	}

	public void setAbrangencia(Integer abrangencia) {
		this.abrangencia = abrangencia;
	}

	@Field
	public Integer getMultiplicador() {
		return multiplicador;
	}

	public void setMultiplicador(Integer multiplicador) {
		this.multiplicador = multiplicador;
	}

	@Field
	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	@Field("id_sprint")
	public Integer getIdSprint() {
		return idSprint;
	}

	public void setIdSprint(Integer idSprint) {
		this.idSprint = idSprint;
	}

	@Lookup(columnAlias = "sp", column = "nome", alias = "_sprint")
	public String get_sprint() {
		return _sprint;
	}

	public void set_sprint(String _sprint) {
		this._sprint = _sprint;
	}

	// Read together, this is a CASE expression. It gives the day difference from today to the
	// expected conclusion date only when the status has permite_encaminhar = 1, and null
	// otherwise. Example: a due date two days ahead gives 2, and one three days past gives -3.
	@Lookup(columnAlias = "case when sr", column = "permite_encaminhar = 1 then datediff(r.data_prevista_conclusao, current_date) else null end", alias = "diasRestantes")
	public Integer getDiasRestantes() {
		return diasRestantes;
	}

	public void setDiasRestantes(Integer diasRestantes) {
		this.diasRestantes = diasRestantes;
	}

	@Lookup(columnAlias = "sr", column = "fase_kanban", alias = "_faseKanban")
	public String get_faseKanban() {
		return _faseKanban;
	}

	public void set_faseKanban(String _faseKanban) {
		this._faseKanban = _faseKanban;
	}

	// Returns null for a null count, which is the case for statuses that do not allow forwarding,
	// so such rows get no colour.
	public static Color getCorDiasRestantes(Integer diasRestantes){

		if(diasRestantes == null) return null;

		// The buckets are: below 0 gives (255,0,0); exactly 0 gives (255,128,128); 1 to 2 gives
		// (255,128,0); 3 gives (255,208,64); 4 to 5 gives (88,160,220); anything above 5 gives
		// (0,191,0). Example: 2 falls into (255,128,0), and 6 falls into (0,191,0).
		if(diasRestantes < 0){
			return new Color(255,0,0);
		}else if(diasRestantes == 0){
			return new Color(255,128,128);
		}else if(diasRestantes > 0 && diasRestantes <= 2){
			return new Color(255,128,0);
		}else if(diasRestantes > 2 && diasRestantes <= 3){
			return new Color(255,208,64);
		}else if(diasRestantes > 3 && diasRestantes <= 5){
			return new Color(88,160,220);
		}else return new Color(0,191,0);

	}

	@Lookup(columnAlias = "sr", column = "permite_encaminhar", alias = "_permiteEncaminhamento")
	public Integer get_permiteEncaminhamento() {
		return _permiteEncaminhamento;
	}

	public void set_permiteEncaminhamento(Integer _permiteEncaminhamento) {
		this._permiteEncaminhamento = _permiteEncaminhamento;
	}

	@Lookup(columnAlias = "sr", column = "permite_interacao_usuario_central_suporte", alias = "_permiteInteracaoUsuarioCentralSuporte")
	public Integer get_permiteInteracaoUsuarioCentralSuporte() {
		return _permiteInteracaoUsuarioCentralSuporte;
	}

	public void set_permiteInteracaoUsuarioCentralSuporte(Integer _permiteInteracaoUsuarioCentralSuporte) {
		this._permiteInteracaoUsuarioCentralSuporte = _permiteInteracaoUsuarioCentralSuporte;
	}

	@Field("id_atendimento_chat")
	public Integer getIdAtendimentoChat() {
		return idAtendimentoChat;
	}

	public void setIdAtendimentoChat(Integer idAtendimentoChat) {
		this.idAtendimentoChat = idAtendimentoChat;
	}

	// EXACT match mode is set for this column, unlike the other fields, so filtering on it
	// compares the whole value, as expected for the constant codes.
	@Field(value = "tipo_chamado", matchMode = MatchMode.EXACT)
	public String getTipoChamado() {
		return tipoChamado;
	}

	public void setTipoChamado(String tipoChamado) {
		this.tipoChamado = tipoChamado;
	}

	@Lookup(columnAlias = "sr", column = "concluir_ticket_automaticamente", alias = "_concluirTicketAutomaticamente")
	public Integer get_concluirTicketAutomaticamente() {
		return _concluirTicketAutomaticamente;
	}

	public void set_concluirTicketAutomaticamente(Integer _concluirTicketAutomaticamente) {
		this._concluirTicketAutomaticamente = _concluirTicketAutomaticamente;
	}

	@Lookup(columnAlias = "sr", column = "dias_para_concluir_ticket_automaticamente", alias = "_diasParaConcluirTicketAutomaticamente")
	public Integer get_diasParaConcluirTicketAutomaticamente() {
		return _diasParaConcluirTicketAutomaticamente;
	}

	public void set_diasParaConcluirTicketAutomaticamente(Integer _diasParaConcluirTicketAutomaticamente) {
		this._diasParaConcluirTicketAutomaticamente = _diasParaConcluirTicketAutomaticamente;
	}

	@Lookup(columnAlias = "ce", column = "permite_receber_suporte",alias = "_clientePermiteReceberSuporte")
	public Integer get_clientePermiteReceberSuporte() {
		return _clientePermiteReceberSuporte;
	}

	public void set_clientePermiteReceberSuporte(Integer _clientePermiteReceberSuporte) {
		this._clientePermiteReceberSuporte = _clientePermiteReceberSuporte;
	}

	@Field("id_usuario_tester")
	public Integer getIdUsuarioTester() {
		return idUsuarioTester;
	}

	public void setIdUsuarioTester(Integer idUsuarioTester) {
		this.idUsuarioTester = idUsuarioTester;
	}

	@Lookup(columnAlias = "us_tester", column = "nome",alias = "_usuarioTester")
	public String get_usuarioTester() {
		return _usuarioTester;
	}

	public void set_usuarioTester(String _usuarioTester) {
		this._usuarioTester = _usuarioTester;
	}

	@Lookup(columnAlias = "ce", column = "permite_add_chamado_sprint",alias = "_clientePermiteAddChamadoSprint")
	public Integer get_clientePermiteAddChamadoSprint() {
		return _clientePermiteAddChamadoSprint;
	}

	public void set_clientePermiteAddChamadoSprint(Integer _clientePermiteAddChamadoSprint) {
		this._clientePermiteAddChamadoSprint = _clientePermiteAddChamadoSprint;
	}

	@Lookup(columnAlias = "sr", column = "sinalizar_para_agendar_atualizacao", alias = "_sinalizarParaAgendarAtualizacao")
	public Integer get_sinalizarParaAgendarAtualizacao() {
		return _sinalizarParaAgendarAtualizacao;
	}

	public void set_sinalizarParaAgendarAtualizacao(Integer _sinalizarParaAgendarAtualizacao) {
		this._sinalizarParaAgendarAtualizacao = _sinalizarParaAgendarAtualizacao;
	}


	// A null type, CHAMADO and any value not listed all map to "Requisição". Only TICKET and
	// SUGESTAO_MELHORIA get their own labels.
	public String getTipoChamadoDescricao(){
		if(this.getTipoChamado() == null) return "Requisição";

		if(CHAMADO.equals(this.getTipoChamado())){
			return "Requisição";
		}else if(TICKET.equals(this.getTipoChamado())){
			return "Ticket";
		}else if(SUGESTAO_MELHORIA.equals(this.getTipoChamado())){
			return "Sugestão";
		}else return "Requisição";
	}


	private Integer id_integracao_freshDesk;
	// idTicket carries no mapping annotation on its accessors, unlike its neighbours, so it only
	// holds what code sets on the object.
	private Long idTicket;
	@Field("id_integracao_freshdesk")
	public Integer getId_integracao_freshDesk() {
		return id_integracao_freshDesk;
	}

	public void setId_integracao_freshDesk(Integer id_integracao_freshDesk) {
		this.id_integracao_freshDesk = id_integracao_freshDesk;
	}

	public Long getIdTicket() {
		return idTicket;
	}

	public void setIdTicket(Long idTicket) {
		this.idTicket = idTicket;
	}

	@Field("LinkFreshDesk")
	public String getLinkFreshDesk() {
		return linkFreshDesk;
	}

	public void setLinkFreshDesk(String linkFreshDesk) {
		this.linkFreshDesk = linkFreshDesk;
	}

	// Together with getJobTipoReferencia, this identifies the requisition to the scheduling code:
	// the primary key plus the fixed type "REQUISICAO". It is null until the requisition has a
	// key.
	@Override
	public Integer getJobIdReferencia() {
		return this.getIdRequisicao();
	}

	@Override
	public String getJobTipoReferencia() {
		return "REQUISICAO";
	}

	private Integer diasUltimoEncaminhamento;
	// The absolute value makes the count non-negative whichever way the date lies from today. It
	// is null when the last forwarding date is null.
	@Lookup(column = "abs(datediff(r.data_ultimo_encaminhamento, current_date))", alias = "diasUltimoEncaminhamento")
	public Integer getDiasUltimoEncaminhamento() {
		return diasUltimoEncaminhamento;
	}

	public void setDiasUltimoEncaminhamento(Integer diasUltimoEncaminhamento) {
		this.diasUltimoEncaminhamento = diasUltimoEncaminhamento;
	}

	// Returns null for a null count. Otherwise it buckets the days since the last forwarding into
	// GuiUtil colours.
	public static Color getCorDiasUltimoEncaminhamento(Integer diasUltimoEncaminhamento){

		if(diasUltimoEncaminhamento == null) return null;

		// The first test already covers 0 and every value up to 3. Example: 3 gives dark green, 4
		// to 5 light green, 6 to 10 light yellow, and 11 or more dark red.
		if(diasUltimoEncaminhamento == 0 || diasUltimoEncaminhamento <= 3){
			return GuiUtil.getVerdeEscuro();
		}else if(diasUltimoEncaminhamento > 3 && diasUltimoEncaminhamento <= 5){
			return GuiUtil.getVerdeClaro();
		}else if(diasUltimoEncaminhamento > 5 && diasUltimoEncaminhamento <= 10){
			return GuiUtil.getAmareloClaro();
		}else if(diasUltimoEncaminhamento > 10){
			return GuiUtil.getVermelhoEscuro();
		}else return GuiUtil.getVermelhoEscuro();

	}

}
