/*
 * Maps one project, joined with one of its requisitions, to a single bean for reading. The @Table
 * and @QueryDefault annotations name tb_projeto and a FROM clause that joins the project to its
 * requisition updates, requisitions, users, etapas, sector, sprint, client and requisition type.
 * @Field getters bind columns of tb_projeto, and @Lookup getters pull columns from the joined
 * aliases. Because of the inner join on tb_atualizacao_requisicao, a project gives one row per
 * linked requisition update, and more when that update is tied to several etapas. equals compares
 * only idProjeto, so those rows count as the same project.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The inner joins drop any project with no requisition update, and any requisition that lacks a
 * priority, a status, a developer with a funcionario and perfil, a client or a type. A plain
 * "join" is also inner. The left joins keep the row when the etapa link, responsible user, sector
 * or sprint is missing, and leave those lookups null. The sprint is reached through r.id_sprint,
 * so it belongs to the requisition, not the project. The where clause repeats the product join
 * condition, so it removes nothing beyond the joins.
 */
@Table(value = "tb_projeto", generator = "gen_tb_projeto", excludeFields = "")
@QueryDefault(alias = "proj",
	from = " tb_projeto proj " + 
			"	inner join tb_usuario u " + 
			"			on (u.id_usuario = proj.id_usuario) " + 
			"	inner join tb_produto prod " + 
			"			on (prod.id_produto = proj.id_produto) " + 
			" inner join tb_atualizacao_requisicao ar on ar.id_projeto = proj.id_projeto " + 
			"	inner join tb_requisicao r " + 
			"			on r.id_requisicao = ar.id_requisicao " + 
			"	inner join tb_prioridade pr" + 
			"			on pr.id_prioridade = r.id_prioridade " + 
			"	inner join tb_status_requisicao sr" + 
			"	on sr.id_status_requisicao = r.id_status_requisicao " + 
			"	inner join tb_usuario us_req" + 
			"		on us_req.id_usuario = r.id_usuario_desenvolvedor " + 
			"	inner join tb_funcionario fun_req " + 
			"	on fun_req.id_funcionario = us_req.id_funcionario " + 
			"	inner join tb_perfil per_req" + 
			"		on per_req.id_perfil = fun_req.id_perfil " + 
			"	left join tb_projeto_etapa_requisicao per on per.id_atualizacao_requisicao = ar.id_atualizacao_requisicao " + 
			"	left join tb_projeto_etapa pe" + 
			"		on pe.id_projeto_etapa = per.id_projeto_etapa " + 
			"	left join tb_usuario us_res " + 
			"		on (us_res.id_usuario = proj.id_usuario_responsavel)  " + 
			"	left join tb_funcionario fun_res " + 
			"	on (fun_res.id_funcionario = us_res.id_funcionario) " + 
			"	left join tb_perfil pf_res " + 
			"			on (pf_res.id_perfil = fun_res.id_perfil)  "
			+ "left join tb_setor s "
			+ "				on s.id_setor = proj.id_setor  "
			+ "left join tb_sprint sp "
			+ "				on sp.id_sprint = r.id_sprint  "
			+ "join tb_cliente_funcionario cf "
			+ "		on (cf.id_cliente_funcionario = r.id_cliente_funcionario) "
			+ "	join tb_cliente_empresa ce "
			+ "			on (ce.id_cliente_empresa = cf.id_cliente_empresa) "
			+ "	join tb_tipo_requisicao tr"
			+ "			on (tr.id_tipo_requisicao = r.id_tipo_requisicao) ",
	where = " prod.id_produto = proj.id_produto ")
public class ProjetoAtividade extends Base {

	// Primary key of tb_projeto, and the only value equals compares when both sides have one.
	private Integer idProjeto;
	private Integer idUsuarioResponsavel;
	private String titulo;
	private String descricao;
	private Integer idSetor;
	// Holds the descricao of tb_setor row s, joined by proj.id_setor; it stays null when the
	// project has no sector, because that join is a left join.
	private String _setor;
	private Date dataInicio;
	private Date dataTermino;
	private Date dataAtualizacao;
	// Column of the project itself, unlike horasPrevistas and horasGastas, which come from the
	// requisition of the current row.
	private Integer horasProjeto;
	private String status;
	
	private Integer idUsuario;
	private Integer idProduto;
	private String _usuario;
	private String _produto;
	private String _usuarioResponsavel;
	
	// The fields from here to corEtapa describe the requisition update and the etapa of the
	// current row, not the project; two rows for the same project can hold different values here.
	private Integer idRequisicao;
	private String requisicao;
	private String statusRequisicao;
	private String corRequisicao;
	private String usuarioRequisicao;
	private Integer idAtualizacaoRequisicao;
	private Integer idProjetoEtapaRequisicao;
	private Integer idEtapa;
	private String etapa;
	// Read from pe.concluido as an Integer, the same type ProjetoEtapa uses for that column; it is
	// null when the requisition update has no etapa link.
	private Integer etapaConcluida;
	private Date dataEntregaEtapa;
	private String corEtapa;
	
	private Integer horasPrevistas;
	// Null when the requisition has no tb_encaminhamento rows, because the grouped subquery then
	// returns no row.
	private Integer horasGastas;
	
	private String _prioridade;
	private String _corPrioridade;
	private String _cliente;
	private String _tipoRequisicao;
	
	//utilizar na funcionalidade de sprint
	private Integer idSprint;
	private String _sprint;
	
	// Comma-separated ids of every project linked to the same requisition, filled by the
	// correlated subquery on its getter.
	private String _idsProjetos;
	
	@Field(value = "id_projeto", isPrimaryKey = true)
	public Integer getIdProjeto() {
		return idProjeto;
	}
	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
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
	
	@Field("data_atualizacao")
	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}
	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	
	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}
	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	// Takes descricao from u, the user in proj.id_usuario, through an inner join, so a project
	// whose user row is missing is not read at all.
	@Lookup(column = "descricao", columnAlias = "u", alias = "_usuario")
	public String get_usuario() {
		return _usuario;
	}
	public void set_usuario(String _usuario) {
		this._usuario = _usuario;
	}
	
	@Lookup(column = "nome", columnAlias = "prod", alias = "_produto")
	public String get_produto() {
		return _produto;
	}
	public void set_produto(String _produto) {
		this._produto = _produto;
	}
	
	@Field
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}
	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	
	@Field("data_inicio")
	public Date getDataInicio() {
		return dataInicio;
	}
	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}
	@Field("data_termino")
	public Date getDataTermino() {
		return dataTermino;
	}
	public void setDataTermino(Date dataTermino) {
		this.dataTermino = dataTermino;
	}
	@Field("horas_projeto")
	public Integer getHorasProjeto() {
		return horasProjeto;
	}
	public void setHorasProjeto(Integer horasProjeto) {
		this.horasProjeto = horasProjeto;
	}
	
	@Field("id_usuario_responsavel")
	public Integer getIdUsuarioResponsavel() {
		return idUsuarioResponsavel;
	}
	public void setIdUsuarioResponsavel(Integer idUsuarioResponsavel) {
		this.idUsuarioResponsavel = idUsuarioResponsavel;
	}
	
	// Takes nome from pf_res, the perfil reached through the responsible user's funcionario, so
	// the value is that profile's name. It is null when id_usuario_responsavel is unset or any
	// link in that left-joined chain is missing.
	@Lookup(column = "nome", columnAlias = "pf_res", alias = "_usuarioResponsavel")
	public String get_usuarioResponsavel() {
		return _usuarioResponsavel;
	}
	public void set_usuarioResponsavel(String _usuarioResponsavel) {
		this._usuarioResponsavel = _usuarioResponsavel;
	}
	
	// When both ids are non-null, the result depends only on them: rows for project 5 with
	// requisitions 10 and 11 are equal, while projects 5 and 6 are not. If either id is null, or
	// obj is not a ProjetoAtividade, the decision falls to Base.equals.
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof ProjetoAtividade) {
			ProjetoAtividade proj = (ProjetoAtividade)obj;
			if(this.idProjeto != null && proj.getIdProjeto() != null) {
				if(this.idProjeto.equals(proj.getIdProjeto())) {
					return true;
				}
				return false;
			}
		}
		return super.equals(obj);
	}
	
	@Field("id_setor")
	public Integer getIdSetor() {
		return idSetor;
	}
	public void setIdSetor(Integer idSetor) {
		this.idSetor = idSetor;
	}
	
	@Lookup(column = "descricao", columnAlias = "s", alias = "_setor")
	public String get_setor() {
		return _setor;
	}
	public void set_setor(String _setor) {
		this._setor = _setor;
	}
	
	// Comes from r, so it identifies the requisition of this row; a project linked to three
	// requisitions yields three rows with three values here.
	@Lookup(column = "id_requisicao", columnAlias = "r", alias = "idRequisicao")
	public Integer getIdRequisicao() {
		return idRequisicao;
	}
	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}
	
	@Lookup(column = "titulo", columnAlias = "r", alias = "requisicao")
	public String getRequisicao() {
		return requisicao;
	}
	public void setRequisicao(String requisicao) {
		this.requisicao = requisicao;
	}
	
	@Lookup(column = "descricao", columnAlias = "sr", alias = "statusRequisicao")
	public String getStatusRequisicao() {
		return statusRequisicao;
	}
	public void setStatusRequisicao(String statusRequisicao) {
		this.statusRequisicao = statusRequisicao;
	}
	
	@Lookup(column = "cor", columnAlias = "sr", alias = "corRequisicao")
	public String getCorRequisicao() {
		return corRequisicao;
	}
	public void setCorRequisicao(String corRequisicao) {
		this.corRequisicao = corRequisicao;
	}
	
	// The etapa lookups from pe are null when the requisition update has no row in
	// tb_projeto_etapa_requisicao, since both joins to it are left joins.
	@Lookup(column = "id_projeto_etapa", columnAlias = "pe", alias = "idEtapa")
	public Integer getIdEtapa() {
		return idEtapa;
	}
	public void setIdEtapa(Integer idEtapa) {
		this.idEtapa = idEtapa;
	}
	
	@Lookup(column = "descricao", columnAlias = "pe", alias = "etapa")
	public String getEtapa() {
		return etapa;
	}
	public void setEtapa(String etapa) {
		this.etapa = etapa;
	}
	
	@Lookup(column = "data_entrega", columnAlias = "pe", alias = "dataEntregaEtapa")
	public Date getDataEntregaEtapa() {
		return dataEntregaEtapa;
	}
	public void setDataEntregaEtapa(Date dataEntregaEtapa) {
		this.dataEntregaEtapa = dataEntregaEtapa;
	}
	
	// Takes nome from per_req, the perfil of the requisition's developer
	// (r.id_usuario_desenvolvedor). These joins are inner, so a developer without funcionario or
	// perfil removes the row.
	@Lookup(column = "nome", columnAlias = "per_req", alias = "usuarioRequisicao")
	public String getUsuarioRequisicao() {
		return usuarioRequisicao;
	}
	public void setUsuarioRequisicao(String usuarioRequisicao) {
		this.usuarioRequisicao = usuarioRequisicao;
	}
	
	// The other lookups put columnAlias and column together as alias.column. Read the same way,
	// the two halves here form a scalar subquery that sums enc.horas over the requisition's
	// tb_encaminhamento rows and casts the sum to signed. For example, rows of 3 and 5 hours give
	// 8.
	@Lookup(columnAlias = "(select cast(sum(enc", column = "horas) as signed) horas " + 
			"from tb_encaminhamento enc " + 
			"where  enc.id_requisicao = r.id_requisicao " + 
			"group by enc.id_requisicao)", alias = "horasGastas")
	public Integer getHorasGastas() {
		return horasGastas;
	}
	public void setHorasGastas(Integer horasGastas) {
		this.horasGastas = horasGastas;
	}
	
	// Planned hours of the requisition in r; compare with horasGastas for the same row.
	@Lookup(column = "horas_previstas", columnAlias = "r", alias = "horasPrevistas")
	public Integer getHorasPrevistas() {
		return horasPrevistas;
	}
	public void setHorasPrevistas(Integer horasPrevistas) {
		this.horasPrevistas = horasPrevistas;
	}
	
	@Lookup(column = "concluido", columnAlias = "pe", alias = "etapaConcluida")
	public Integer getEtapaConcluida() {
		return etapaConcluida;
	}
	public void setEtapaConcluida(Integer etapaConcluida) {
		this.etapaConcluida = etapaConcluida;
	}
	
	@Lookup(column = "id_projeto_etapa_requisicao", columnAlias = "per", alias = "idProjetoEtapaRequisicao")
	public Integer getIdProjetoEtapaRequisicao() {
		return idProjetoEtapaRequisicao;
	}
	public void setIdProjetoEtapaRequisicao(Integer idProjetoEtapaRequisicao) {
		this.idProjetoEtapaRequisicao = idProjetoEtapaRequisicao;
	}
	
	// Key of the ar row that ties this project to the requisition; it is always present, because
	// that join is inner.
	@Lookup(column = "id_atualizacao_requisicao", columnAlias = "ar", alias = "idAtualizacaoRequisicao")
	public Integer getIdAtualizacaoRequisicao() {
		return idAtualizacaoRequisicao;
	}
	public void setIdAtualizacaoRequisicao(Integer idAtualizacaoRequisicao) {
		this.idAtualizacaoRequisicao = idAtualizacaoRequisicao;
	}
	
	@Lookup(column = "cor", columnAlias = "pe", alias = "corEtapa")
	public String getCorEtapa() {
		return corEtapa;
	}
	public void setCorEtapa(String corEtapa) {
		this.corEtapa = corEtapa;
	}
	
	// Priority description and its color both come from pr, inner-joined on r.id_prioridade.
	@Lookup(column = "descricao", columnAlias = "pr", alias = "_prioridade")
	public String get_prioridade() {
		return _prioridade;
	}
	public void set_prioridade(String _prioridade) {
		this._prioridade = _prioridade;
	}
	
	@Lookup(column = "cor", columnAlias = "pr", alias = "_corPrioridade")
	public String get_corPrioridade() {
		return _corPrioridade;
	}
	public void set_corPrioridade(String _corPrioridade) {
		this._corPrioridade = _corPrioridade;
	}
	
	// razao_social of the client company ce, reached from the requisition through
	// cf.id_cliente_empresa.
	@Lookup(column = "razao_social", columnAlias = "ce", alias = "_cliente")
	public String get_cliente() {
		return _cliente;
	}
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	@Lookup(column = "descricao", columnAlias = "tr", alias = "_tipoRequisicao")
	public String get_tipoRequisicao() {
		return _tipoRequisicao;
	}
	public void set_tipoRequisicao(String _tipoRequisicao) {
		this._tipoRequisicao = _tipoRequisicao;
	}
	
	// Null when the requisition has no sprint, because sp is left-joined on r.id_sprint.
	@Lookup(column = "id_sprint", columnAlias = "sp", alias = "idSprint")
	public Integer getIdSprint() {
		return idSprint;
	}
	public void setIdSprint(Integer idSprint) {
		this.idSprint = idSprint;
	}

	@Lookup(column = "nome", columnAlias = "sp", alias = "_sprint")
	public String get_sprint() {
		return _sprint;
	}
	public void set_sprint(String _sprint) {
		this._sprint = _sprint;
	}
	
	// The subquery is correlated on r.id_requisicao and gathers every linked project in ascending
	// order. For example, a requisition tied to projects 7, 3 and 12 yields "3,7,12", so each row
	// also shows the other projects sharing its requisition.
	@Lookup(
			column = "(select group_concat(x.id_projeto order by x.id_projeto asc) "
					+ "from tb_atualizacao_requisicao x where x.id_requisicao = r.id_requisicao )",
			alias = "_idsProjetos")
	public String get_idsProjetos() {
		return _idsProjetos;
	}
	public void set_idsProjetos(String _idsProjetos) {
		this._idsProjetos = _idsProjetos;
	}
}
