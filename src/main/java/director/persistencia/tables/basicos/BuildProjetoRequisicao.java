/*
 * Maps the link between one build and one request in tb_build_projeto_requisicao. Its only stored
 * columns are its own key, the build id and the request id. Every underscore field is a read-only
 * @Lookup value from the default query's joins: the request, its client employee, the request's
 * current status row, the build, and the user who created the link. BuildProjetoEvent reads the
 * status settings through lookups of this kind. It creates link rows with only the three stored
 * columns and the basic data set.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * All five joins are inner, so the default query returns no link whose request, client employee,
 * status, build or creating user is missing. The sr join uses the request's current status, so
 * every status lookup reflects the request as it stands now.
 */
@Table(value="tb_build_projeto_requisicao", generator="gen_tb_build_projeto_requisicao",excludeFields="")
@QueryDefault(alias="breq", 
			  from=" tb_build_projeto_requisicao breq " +
			       "	join tb_requisicao req " +
			       "			on (req.id_requisicao = breq.id_requisicao) " +
			       "	join tb_cliente_funcionario cf " +
			       "	on (cf.id_cliente_funcionario = req.id_cliente_funcionario) "+
			       " join tb_status_requisicao sr " +
			       "	on (sr.id_status_requisicao = req.id_status_requisicao) " +
			       "	join tb_build_projeto bp " +
			       "		on (bp.id_build_projeto = breq.id_build_projeto) " +
			       "	join tb_usuario us_build " +
			       "		on (us_build.id_usuario = breq.id_usuario_criacao) ",	
			  where=" 1=1 ")
public class BuildProjetoRequisicao extends Base {
	
	/**
	 * Primary key, filled from the generator gen_tb_build_projeto_requisicao via getGen before
	 * insert.
	 */
	private Integer idBuildProjetoRequisicao;
	private Integer idBuildProjeto;
	private Integer idRequisicao;
	
	private String _build;
	private Date _dataGeracaoBuild;
	private String _usuarioCadastroBuild;
	private String _titulo;
	private Integer _idStatusRequisicaoEncaminhamentoPosRelease;
	private Integer _idStatusRequisicaoEncaminhamentoPosAtualizacao;
	private Integer _idStatusTicketAposAtualizacaoChamado;
	private Integer _permiteEncaminhar;
	private Integer _idStatusRequisicaoAtual;
	private Integer _idUsuarioCadastro;
	private Integer _idClienteEmpresa;
	private String _tipo;
	
	@Field(value="id_build_projeto_requisicao", isPrimaryKey=true)
	public Integer getIdBuildProjetoRequisicao() {
		return idBuildProjetoRequisicao;
	}
	
	public void setIdBuildProjetoRequisicao(Integer idBuildProjetoRequisicao) {
		this.idBuildProjetoRequisicao = idBuildProjetoRequisicao;
	}
	
	@Field("id_build_projeto")
	public Integer getIdBuildProjeto() {
		return idBuildProjeto;
	}
	
	public void setIdBuildProjeto(Integer idBuildProjeto) {
		this.idBuildProjeto = idBuildProjeto;
	}
	
	@Field("id_requisicao")
	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}
	
	@Lookup(columnAlias="req", column="titulo",alias="_titulo")
	public String get_titulo() {
		return _titulo;
	}

	public void set_titulo(String titulo) {
		this._titulo = titulo;
	}

	/**
	 * The post-release target status configured on the request's current status. BuildProjetoEvent
	 * moves the request to it when forwarding is allowed.
	 */
	@Lookup(columnAlias="sr", column="id_status_requisicao_encaminhamento_pos_release",alias="_idStatusRequisicaoEncaminhamentoPosRelease")
	public Integer get_idStatusRequisicaoEncaminhamentoPosRelease() {
		return _idStatusRequisicaoEncaminhamentoPosRelease;
	}

	public void set_idStatusRequisicaoEncaminhamentoPosRelease(Integer idStatusRequisicaoEncaminhamentoPosRelease) {
		this._idStatusRequisicaoEncaminhamentoPosRelease = idStatusRequisicaoEncaminhamentoPosRelease;
	}

	@Lookup(columnAlias="sr", column="id_status_requisicao_encaminhamento_pos_atualizacao",alias="_idStatusRequisicaoEncaminhamentoPosAtualizacao")
	public Integer get_idStatusRequisicaoEncaminhamentoPosAtualizacao() {
		return _idStatusRequisicaoEncaminhamentoPosAtualizacao;
	}
	
	public void set_idStatusRequisicaoEncaminhamentoPosAtualizacao(Integer idStatusRequisicaoEncaminhamentoPosAtualizacao) {
		this._idStatusRequisicaoEncaminhamentoPosAtualizacao = idStatusRequisicaoEncaminhamentoPosAtualizacao;
	}

	/**
	 * A flag from the current status row; BuildProjetoEvent forwards only when it equals 1.
	 */
	@Lookup(columnAlias="sr", column="permite_encaminhar",alias="_permiteEncaminhar")
	public Integer get_permiteEncaminhar() {
		return _permiteEncaminhar;
	}

	public void set_permiteEncaminhar(Integer permiteEncaminhar) {
		this._permiteEncaminhar = permiteEncaminhar;
	}

	/**
	 * Taken from req.id_status_requisicao, the same column that the sr join matches, so it always
	 * equals the key of the status row behind the sr lookups.
	 */
	@Lookup(columnAlias="req", column="id_status_requisicao",alias="_idStatusRequisicaoAtual")
	public Integer get_idStatusRequisicaoAtual() {
		return _idStatusRequisicaoAtual;
	}

	public void set_idStatusRequisicaoAtual(Integer idStatusRequisicaoAtual) {
		this._idStatusRequisicaoAtual = idStatusRequisicaoAtual;
	}

	/**
	 * The user who registered the request, from req, not the user who created this link.
	 */
	@Lookup(columnAlias="req", column="id_usuario_cadastro",alias="_idUsuarioCadastro")
	public Integer get_idUsuarioCadastro() {
		return _idUsuarioCadastro;
	}

	public void set_idUsuarioCadastro(Integer idUsuarioCadastro) {
		this._idUsuarioCadastro = idUsuarioCadastro;
	}

	/**
	 * Reached in two steps: the request's client employee, then that employee's client company.
	 */
	@Lookup(columnAlias="cf", column="id_cliente_empresa",alias="_idClienteEmpresa")
	public Integer get_idClienteEmpresa() {
		return _idClienteEmpresa;
	}

	public void set_idClienteEmpresa(Integer idClienteEmpresa) {
		this._idClienteEmpresa = idClienteEmpresa;
	}

	/**
	 * Description and generation date of the build this link points to, read from bp through
	 * breq.id_build_projeto.
	 */
	@Lookup(columnAlias="bp", column="descricao",alias="_build")
	public String get_build() {
		return _build;
	}

	public void set_build(String build) {
		this._build = build;
	}

	@Lookup(columnAlias="bp", column="data_geracao_build",alias="_dataGeracaoBuild")
	public Date get_dataGeracaoBuild() {
		return _dataGeracaoBuild;
	}

	public void set_dataGeracaoBuild(Date dataGeracaoBuild) {
		this._dataGeracaoBuild = dataGeracaoBuild;
	}
	

	/**
	 * Despite the name, us_build is joined on breq.id_usuario_criacao, so this is the name of the
	 * user who created the link row, not of the build's creator.
	 */
	@Lookup(columnAlias="us_build", column="nome",alias="_usuarioCadastroBuild")
	public String get_usuarioCadastroBuild() {
		return _usuarioCadastroBuild;
	}

	public void set_usuarioCadastroBuild(String usuarioCadastroBuild) {
		this._usuarioCadastroBuild = usuarioCadastroBuild;
	}
	/**
	 * Read from the request's tipo_chamado column under the alias _tipo.
	 */
	@Lookup(columnAlias="req", column="tipo_chamado",alias="_tipo")
	public String get_tipo() {
		return _tipo;
	}

	public void set_tipo(String tipo) {
		this._tipo = tipo;
	}

	/**
	 * Another setting of the request's current status row, read alongside the post-release and
	 * post-update target statuses.
	 */
	@Lookup(columnAlias="sr", column="id_status_ticket_apos_atualizacao_chamado",alias="_idStatusTicketAposAtualizacaoChamado")
	public Integer get_idStatusTicketAposAtualizacaoChamado() {
		return _idStatusTicketAposAtualizacaoChamado;
	}

	public void set_idStatusTicketAposAtualizacaoChamado(Integer idStatusTicketAposAtualizacaoChamado) {
		this._idStatusTicketAposAtualizacaoChamado = idStatusTicketAposAtualizacaoChamado;
	}

}
