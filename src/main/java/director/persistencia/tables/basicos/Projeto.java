/*
 * Maps a tb_projeto row together with display text taken from several joins, and keeps two forms
 * of the project colour in step. The default query inner-joins the creating user u and the product
 * prod, so a project missing either is not returned. The responsible user's chain (us_res,
 * fun_res, pf_res), the sector s and the required build br are left joins, so their lookups come
 * back null when absent. ProjetoEvent is registered to run before insert, and equality rests on
 * idProjeto whenever both sides have one.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;
import java.util.ArrayList;

import jdaap.gui.util.ColorUtil;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

@Table(value = "tb_projeto", generator = "gen_tb_projeto", excludeFields = "")
@QueryDefault(alias = "proj", from = " tb_projeto proj " + "	inner join tb_usuario u "
		+ "			on (u.id_usuario = proj.id_usuario) " + "	inner join tb_produto prod "
		+ "			on (prod.id_produto = proj.id_produto) " + "	left join tb_usuario us_res "
		+ "		on (us_res.id_usuario = proj.id_usuario_responsavel)  " + "	left join tb_funcionario fun_res "
		+ "	on (fun_res.id_funcionario = us_res.id_funcionario) " + "	left join tb_perfil pf_res "
		+ "			on (pf_res.id_perfil = fun_res.id_perfil)  left join tb_setor s "
		+ "				on s.id_setor = proj.id_setor " + "	left join tb_build_projeto br "
		+ "		on (br.id_build_projeto = proj.id_build_projeto_requerido) ", where = " 1=1 ")
@Events(events = { @Event(eventClass = ProjetoEvent.class, eventType = EventType.BEFORE_INSERT) })
public class Projeto extends Base {

	private Integer idProjeto;
	private Integer idUsuarioResponsavel;
	private String titulo;
	private String nomeReduzido;
	private String descricao;
	private Integer idSetor;
	private String _setor;
	private Date dataInicio;
	private Date dataTermino;
	private Date dataPrevistaTermino;
	private Date dataAtualizacao;
	// Only cor is mapped to a column (see getCor). corHex has no annotation and exists only as the
	// converted form kept by the two setters.
	private String cor;
	private String corHex;
	private Integer mostrarCalendarioProjetos;
	private Integer filtrarUsuariosVincularProjeto;
	private Integer permiteAtualizarRelease;
	private Integer horasProjeto;

	// These are the status texts the class names. setStatus accepts any string and does not check
	// it against them.
	public static final String CORRENTE = "CORRENTE";
	public static final String FINALIZADA = "FINALIZADA";
	public static final String AGUARDANDO = "AGUARDANDO";
	public static final String CANCELADO = "CANCELADO";
	public static final String PARADO = "PARADO";

	private String status;
	private Integer idUsuario;
	private Integer idProduto;
	// The getter carries no @Field or @Lookup, so this list is not tied to any column by this
	// mapping.
	private ArrayList instituicoes;
	private String _usuario;
	private String _produto;
	private String _usuarioResponsavel;
	private String dependencias;
	private Integer idBuildProjetoRequerido;
	private String _buildRequerido;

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

	public ArrayList getInstituicoes() {
		return instituicoes;
	}

	public void setInstituicoes(ArrayList instituicoes) {
		this.instituicoes = instituicoes;
	}

	// The value is u.descricao from the inner join on id_usuario, that is, the user who created
	// the project, not the responsible one.
	@Lookup(columnAlias = "u", column = "descricao", alias = "_usuario")
	public String get_usuario() {
		return _usuario;
	}

	public void set_usuario(String usuario) {
		_usuario = usuario;
	}

	@Lookup(columnAlias = "prod", column = "nome", alias = "_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String produto) {
		_produto = produto;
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

	@Field(value = "mostrar_calendario_projetos")
	public Integer getMostrarCalendarioProjetos() {
		return mostrarCalendarioProjetos;
	}

	public void setMostrarCalendarioProjetos(Integer mostrarCalendarioProjetos) {
		this.mostrarCalendarioProjetos = mostrarCalendarioProjetos;
	}

	@Field(value = "horas_projeto")
	public Integer getHorasProjeto() {
		return horasProjeto;
	}

	public void setHorasProjeto(Integer horasProjeto) {
		this.horasProjeto = horasProjeto;
	}

	@Field
	public String getCor() {
		return cor;
	}

	// Setting cor also refreshes corHex through ColorUtil.rgbToHex. It writes the field directly
	// rather than calling setCorHex, so the two setters never call each other. A null or empty cor
	// leaves the previous corHex in place.
	public void setCor(String cor) {
		this.cor = cor;

		if (cor != null && !cor.isEmpty())
			corHex = ColorUtil.rgbToHex(cor);
	}

	public String getCorHex() {
		return corHex;
	}

	// This mirrors setCor: a non-empty hex value rewrites cor through ColorUtil.hexToRgb, and that
	// cor is the value that gets stored.
	public void setCorHex(String corHex) {
		this.corHex = corHex;

		if (corHex != null && !corHex.isEmpty())
			cor = ColorUtil.hexToRgb(corHex);
	}

	@Field(value = "id_usuario_responsavel")
	public Integer getIdUsuarioResponsavel() {
		return idUsuarioResponsavel;
	}

	public void setIdUsuarioResponsavel(Integer idUsuarioResponsavel) {
		this.idUsuarioResponsavel = idUsuarioResponsavel;
	}

	// The value is pf_res.nome, reached through us_res, then fun_res, then pf_res, so it is the
	// name of the responsible user's profile. It is null when any link in that left-join chain is
	// missing.
	@Lookup(columnAlias = "pf_res", column = "nome", alias = "_usuarioResponsavel")
	public String get_usuarioResponsavel() {
		return _usuarioResponsavel;
	}

	public void set_usuarioResponsavel(String _usuarioResponsavel) {
		this._usuarioResponsavel = _usuarioResponsavel;
	}

	// When both ids are non-null, only idProjeto decides the result. For example, two instances
	// with idProjeto 7 are equal even if their titles differ, while 7 and 8 are never equal.
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Projeto) {
			Projeto proj = (Projeto) obj;
			if (idProjeto != null && proj.getIdProjeto() != null) {
				if (idProjeto.equals(proj.getIdProjeto()))
					return true;
				else
					return false;

			}
		}
		// This fallback covers objects that are not a Projeto and any case where either id is
		// null, such as a project not yet inserted.
		return super.equals(obj);
	}

	@Field(value = "id_setor")
	public Integer getIdSetor() {
		return idSetor;
	}

	public void setIdSetor(Integer idSetor) {
		this.idSetor = idSetor;
	}

	// s is a left join on id_setor, so a project without a sector still loads, with _setor null.
	@Lookup(columnAlias = "s", column = "descricao", alias = "_setor")
	public String get_setor() {
		return _setor;
	}

	public void set_setor(String _setor) {
		this._setor = _setor;
	}

	@Field(value = "filtrar_usuarios_vincular_projeto")
	public Integer getFiltrarUsuariosVincularProjeto() {
		return filtrarUsuariosVincularProjeto;
	}

	public void setFiltrarUsuariosVincularProjeto(Integer filtrarUsuariosVincularProjeto) {
		this.filtrarUsuariosVincularProjeto = filtrarUsuariosVincularProjeto;
	}

	@Field(value = "permite_atualizar_release")
	public Integer getPermiteAtualizarRelease() {
		return permiteAtualizarRelease;
	}

	public void setPermiteAtualizarRelease(Integer permiteAtualizarRelease) {
		this.permiteAtualizarRelease = permiteAtualizarRelease;
	}

	@Field(value = "dependencias")
	public String getDependencias() {
		return dependencias;
	}

	public void setDependencias(String dependencias) {
		this.dependencias = dependencias;
	}

	@Field(value = "nome_reduzido")
	public String getNomeReduzido() {
		return nomeReduzido;
	}

	public void setNomeReduzido(String nomeReduzido) {
		this.nomeReduzido = nomeReduzido;
	}

	// This holds the key of the joined build row br. The project's own build is not stored in this
	// class.
	@Field(value = "id_build_projeto_requerido")
	public Integer getIdBuildProjetoRequerido() {
		return idBuildProjetoRequerido;
	}

	public void setIdBuildProjetoRequerido(Integer idBuildProjetoRequerido) {
		this.idBuildProjetoRequerido = idBuildProjetoRequerido;
	}

	// The value is br.descricao from a left join, so it is null when idBuildProjetoRequerido is
	// null or matches no build.
	@Lookup(columnAlias = "br", column = "descricao", alias = "_buildRequerido")
	public String get_buildRequerido() {
		return _buildRequerido;
	}

	public void set_buildRequerido(String _buildRequerido) {
		this._buildRequerido = _buildRequerido;
	}

	@Field(value = "data_prevista_termino")
	public Date getDataPrevistaTermino() {
		return dataPrevistaTermino;
	}

	public void setDataPrevistaTermino(Date dataPrevistaTermino) {
		this.dataPrevistaTermino = dataPrevistaTermino;
	}

}
