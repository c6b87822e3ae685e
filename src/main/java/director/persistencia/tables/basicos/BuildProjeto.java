/*
 * Maps a project build to table tb_build_projeto. Getters marked @Field map stored columns.
 * Getters marked @Lookup are read-only values filled by the default query, either from its joins
 * (project, the build the project requires, the creating user) or from a correlated subquery.
 * @Events registers BuildProjetoEvent to run after every insert and update; that event links the
 * project's requests to the build. Two static helpers turn the status string into a display colour
 * and a label.
 */
package director.persistencia.tables.basicos;

import base.gui.GuiUtil;

import java.awt.Color;
import java.sql.Date;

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
 * The required build is reached through proj.id_build_projeto_requerido, the project's column, not
 * a column of this build row. The left joins keep builds whose project has no required build or
 * whose creating user is missing. The project join is inner, so a build without a matching project
 * is not returned.
 */
@Table(value="tb_build_projeto", generator="gen_build_projeto",excludeFields="")
@QueryDefault(alias="b", 
			  from=" tb_build_projeto b " +
			       "	join tb_projeto proj on proj.id_projeto = b.id_projeto " +
			       "	left join tb_build_projeto br " +
			       "		on (br.id_build_projeto = proj.id_build_projeto_requerido) " +
			       "	left join tb_usuario uc on (uc.id_usuario = b.id_usuario_criacao) ",
			  where=" 1=1 ")
@Events(events={@Event(eventClass=BuildProjetoEvent.class, eventType=EventType.AFTER_INSERT),
		@Event(eventClass=BuildProjetoEvent.class, eventType=EventType.AFTER_UPDATE)})
public class BuildProjeto extends Base {

	private Integer idBuildProjeto;
	private Integer idProjeto;
	private String descricao;
	private String identificacao;
	private Date dataGeracaoBuild;
	private String arquivoBuild;
	private Integer permitirRegredirAtualizacao;
	private String changelog;
	private Integer disponivelCliente;
	// When this is 1, BuildProjetoEvent returns at once and neither links requests nor forwards
	// them.
	private Integer naoEncaminharChamados; // 1- Sim ; 0-Nao
	private String status; // ATIVO / INATIVO
	
	// Every underscore field is read only through a @Lookup getter, filled from joined tables or a
	// subquery, and has no @Field column of its own.
	private Integer _idProduto; //Produto do build
	private Integer _qtdeRequisicoes; 
	private String _projeto;
	private String _buildRequerido;
	private String _usuarioCriacao;
	
	@Field(value="id_build_projeto", isPrimaryKey=true)
	public Integer getIdBuildProjeto() {
		return idBuildProjeto;
	}
	
	public void setIdBuildProjeto(Integer idBuildProjeto) {
		this.idBuildProjeto = idBuildProjeto;
	}
	
	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@Field("data_geracao_build")
	public Date getDataGeracaoBuild() {
		return dataGeracaoBuild;
	}
	
	public void setDataGeracaoBuild(Date dataGeracaoBuild) {
		this.dataGeracaoBuild = dataGeracaoBuild;
	}

	@Field("id_projeto")
	public Integer getIdProjeto() {
		return idProjeto;
	}

	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
	}

	@Lookup(columnAlias="proj", column="id_produto",alias="_idProduto")
	public Integer get_idProduto() {
		return _idProduto;
	}

	public void set_idProduto(Integer idProduto) {
		this._idProduto = idProduto;
	}
	
	// Counts the request links in tb_build_projeto_requisicao whose build id equals this row's id,
	// correlated through alias b. A build with no links gets 0, not null.
	@Lookup(column="(select count(x.id_build_projeto) from tb_build_projeto_requisicao x"+
						" where x.id_build_projeto = b.id_build_projeto)",
			alias="_qtdeRequisicoes")
	public Integer get_qtdeRequisicoes() {
		return _qtdeRequisicoes;
	}

	public void set_qtdeRequisicoes(Integer qtdeRequisicoes) {
		this._qtdeRequisicoes = qtdeRequisicoes;
	}
	
	// EXACT match compares the whole value. ATIVO is contained in INATIVO, so only a whole-value
	// comparison keeps a search for one from also hitting the other.
	@Field(value="status", matchMode=MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	// Calling equals on the literal keeps a null status from throwing. INATIVO gives dark red,
	// ATIVO gives light green, and anything else, null included, gives null, which callers must
	// handle.
	public static Color getCorStatusAwt(String status){
		if ("INATIVO".equals(status)){
			return GuiUtil.getVermelhoEscuro();
		}else if ("ATIVO".equals(status)){
			return GuiUtil.getVerdeClaro();
		}
		return null;
	}

	// Same mapping as the colour helper, but an unknown or null status yields an empty string
	// rather than null.
	public static String getStatusDescricao(String status){
		if ("INATIVO".equals(status)){
			return "Inativo";
		}else if ("ATIVO".equals(status)){
			return "Ativo";
		}
		return "";
	}

	@Field("arquivo_build")
	public String getArquivoBuild() {
		return arquivoBuild;
	}

	public void setArquivoBuild(String arquivoBuild) {
		this.arquivoBuild = arquivoBuild;
	}

	@Field("permitir_regredir_atualizacao")
	public Integer getPermitirRegredirAtualizacao() {
		return permitirRegredirAtualizacao;
	}

	public void setPermitirRegredirAtualizacao(Integer permitirRegredirAtualizacao) {
		this.permitirRegredirAtualizacao = permitirRegredirAtualizacao;
	}

	@Field("changelog")
	public String getChangelog() {
		return changelog;
	}

	public void setChangelog(String changelog) {
		this.changelog = changelog;
	}

	@Lookup(columnAlias="proj", column="titulo",alias="_projeto")
	public String get_projeto() {
		return _projeto;
	}

	public void set_projeto(String projeto) {
		this._projeto = projeto;
	}

	@Field("disponivel_cliente")
	public Integer getDisponivelCliente() {
		return disponivelCliente;
	}

	public void setDisponivelCliente(Integer disponivelCliente) {
		this.disponivelCliente = disponivelCliente;
	}

	@Lookup(columnAlias="br", column="descricao",alias="_buildRequerido")
	public String get_buildRequerido() {
		return _buildRequerido;
	}

	public void set_buildRequerido(String buildRequerido) {
		this._buildRequerido = buildRequerido;
	}

	// Identification is filtered with EXACT match, like status.
	@Field(value="identificacao", matchMode=MatchMode.EXACT)
	public String getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}
	@Field("nao_encaminhar_chamados")
	public Integer getNaoEncaminharChamados() {
		return naoEncaminharChamados;
	}

	public void setNaoEncaminharChamados(Integer naoEncaminharChamados) {
		this.naoEncaminharChamados = naoEncaminharChamados;
	}

	@Lookup(columnAlias="uc", column="nome",alias="_usuarioCriacao")
	public String get_usuarioCriacao() {
		return _usuarioCriacao;
	}

	public void set_usuarioCriacao(String usuarioCriacao) {
		this._usuarioCriacao = usuarioCriacao;
	}
	
}
