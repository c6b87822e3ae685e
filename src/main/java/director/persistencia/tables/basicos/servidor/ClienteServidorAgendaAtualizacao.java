/*
 * Maps scheduled updates of a client server, each with its dates, build, user and two independent
 * codes: situacao and status. The default query joins the server, its company, that company's
 * profile and, optionally, the build, so lookup fields carry names and ids from those tables.
 * Static helpers turn each code set into a display label and an AWT colour. Empty or unrecognised
 * codes yield "" or null.
 */
package director.persistencia.tables.basicos.servidor;

import base.gui.GuiUtil;
import base.util.validate.Validate;

import java.awt.Color;
import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_cliente_servidor_agenda_atualizacao", generator = "gen_tb_cliente_ag_atualizacao", excludeFields = "")
@QueryDefault(alias = "ag", from = "tb_cliente_servidor_agenda_atualizacao ag " +
								"	join tb_cliente_servidor ser on (ser.id_cliente_servidor = ag.id_cliente_servidor) " +
								"	join tb_cliente_empresa ce " +
								"	 on (ce.id_cliente_empresa = ser.id_cliente_empresa) " +
								"	join tb_perfil p " +
								"			 on (ce.id_perfil = p.id_perfil) " +
								"	left join tb_build_projeto	b	 on (b.id_build_projeto = ag.id_build_projeto) ", where = " 1=1 ")
public class ClienteServidorAgendaAtualizacao extends Base{

	private Integer idClienteServidorAgendaAtualizacao;
	private Integer idClienteServidor;
	private Integer idUsuario;
	private Integer idProjeto;
	private Integer idBuildProjeto;
	private Timestamp dataProgramada;
	private Timestamp dataConclusao;
	private Timestamp dataInicio;

	/**
	 * These are the codes for situacao. They are a separate set from the status codes below, and
	 * the helpers never mix the two.
	 */
	public static final String AGUARDANDO = "AGUARDANDO";
	public static final String ATUALIZACAO = "ATUALIZACAO";
	public static final String CONCLUIDO = "CONCLUIDO";
	private String situacao;


	public static final String PENDENTE = "PENDENTE";
	public static final String ATUALIZADO = "ATUALIZADO";
	public static final String CANCELADO = "CANCELADO";
	private String status;

	/**
	 * Both constants hold the string "SWA", so comparing against either gives the same result.
	 */
	public static final String CLIENTE = "SWA";
	public static final String SWA = "SWA";

	private String agendadoPor;
	private String usuarioClienteAgendamento;
	private String usuarioClienteCancelamento;

	private String _servidor;
	private String _nome;
	private String _cliente;
	private String _razaoSocial;
	private String _build;
	private String _identificacao;
	private Integer _idClienteEmpresa;
	private Integer _idProduto;

	@Field(value = "id_cliente_servidor_agenda_atualizacao", isPrimaryKey = true)
	public Integer getIdClienteServidorAgendaAtualizacao() {
		return idClienteServidorAgendaAtualizacao;
	}

	public void setIdClienteServidorAgendaAtualizacao(Integer idClienteServidorAgendaAtualizacao) {
		this.idClienteServidorAgendaAtualizacao = idClienteServidorAgendaAtualizacao;
	}

	@Field("id_cliente_servidor")
	public Integer getIdClienteServidor() {
		return idClienteServidor;
	}

	public void setIdClienteServidor(Integer idClienteServidor) {
		this.idClienteServidor = idClienteServidor;
	}

	/**
	 * Filters on status use exact matching, because the column holds fixed codes.
	 */
	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Lookup(columnAlias = "p", column = "nome", alias = "_nome")
	public String get_nome() {
		return _nome;
	}

	public void set_nome(String _nome) {
		this._nome = _nome;
	}

	/**
	 * This reads the same p.nome column as _nome, so _cliente and _nome hold equal values.
	 */
	@Lookup(columnAlias = "p", column = "nome", alias = "_cliente")
	public String get_cliente() {
		return _cliente;
	}

	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}

	@Lookup(columnAlias = "ce", column = "razao_social", alias = "_razaoSocial")
	public String get_razaoSocial() {
		return _razaoSocial;
	}

	public void set_razaoSocial(String _razaoSocial) {
		this._razaoSocial = _razaoSocial;
	}

	@Lookup(columnAlias = "ser", column = "nome", alias = "_servidor")
	public String get_servidor() {
		return _servidor;
	}

	public void set_servidor(String _servidor) {
		this._servidor = _servidor;
	}

	@Field("id_build_projeto")
	public Integer getIdBuildProjeto() {
		return idBuildProjeto;
	}

	public void setIdBuildProjeto(Integer idBuildProjeto) {
		this.idBuildProjeto = idBuildProjeto;
	}

	@Lookup(columnAlias = "b", column = "descricao", alias = "_build")
	public String get_build() {
		return _build;
	}

	public void set_build(String _build) {
		this._build = _build;
	}

	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	/**
	 * For example, "CANCELADO" gives "Cancelado". A null or empty value, or a situacao code such
	 * as "CONCLUIDO", falls through to "".
	 */
	public static String getStatusDescricao(String status) {
		if(Validate.isNullOrEmpty(status)) {
			return "";
		}else if(ClienteServidorAgendaAtualizacao.PENDENTE.equals(status)) {
			return "Pendente";
		}else if(ClienteServidorAgendaAtualizacao.ATUALIZADO.equals(status)) {
			return "Atualizado";
		}else if(ClienteServidorAgendaAtualizacao.CANCELADO.equals(status)) {
			return "Cancelado";
		}
		return "";
	}

	/**
	 * For example, "ATUALIZACAO" gives "Em atualização", while the status code "ATUALIZADO" is not
	 * in this set and gives "".
	 */
	public static String getSituacaoDescricao(String situacao) {
		if(Validate.isNullOrEmpty(situacao)) {
			return "";
		}else if(ClienteServidorAgendaAtualizacao.AGUARDANDO.equals(situacao)) {
			return "Aguardando";
		}else if(ClienteServidorAgendaAtualizacao.ATUALIZACAO.equals(situacao)) {
			return "Em atualização";
		}else if(ClienteServidorAgendaAtualizacao.CONCLUIDO.equals(situacao)) {
			return "Concluído";
		}
		return "";
	}

	@Field("id_projeto")
	public Integer getIdProjeto() {
		return idProjeto;
	}

	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
	}

	/**
	 * The company id is not a column of the schedule row. It is reached through the server join:
	 * ser.id_cliente_empresa matched to ce.
	 */
	@Lookup(columnAlias = "ce", column = "id_cliente_empresa", alias = "_idClienteEmpresa")
	public Integer get_idClienteEmpresa() {
		return _idClienteEmpresa;
	}

	public void set_idClienteEmpresa(Integer _idClienteEmpresa) {
		this._idClienteEmpresa = _idClienteEmpresa;
	}

	@Field(value = "situacao", matchMode = MatchMode.EXACT)
	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	@Field("data_programada")
	public Timestamp getDataProgramada() {
		return dataProgramada;
	}

	public void setDataProgramada(Timestamp dataProgramada) {
		this.dataProgramada = dataProgramada;
	}

	@Field("data_conclusao")
	public Timestamp getDataConclusao() {
		return dataConclusao;
	}

	public void setDataConclusao(Timestamp dataConclusao) {
		this.dataConclusao = dataConclusao;
	}

	@Field("data_inicio")
	public Timestamp getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Timestamp dataInicio) {
		this.dataInicio = dataInicio;
	}

	/**
	 * The method returns null for null, empty or unknown input, so callers must accept having no
	 * colour. PENDENTE shares light blue with situacao AGUARDANDO, and ATUALIZADO shares light
	 * green with CONCLUIDO.
	 */
	public static Color getCorStatusAwt(String status) {
		if(Validate.isNullOrEmpty(status)) {
			return null;
		}else if(ClienteServidorAgendaAtualizacao.PENDENTE.equals(status)) {
			return GuiUtil.getAzulClaro();
		}else if(ClienteServidorAgendaAtualizacao.ATUALIZADO.equals(status)) {
			return GuiUtil.getVerdeClaro();
		}else if(ClienteServidorAgendaAtualizacao.CANCELADO.equals(status)) {
			return GuiUtil.getVermelhoClaro();
		}
		return null;
	}

	/**
	 * ATUALIZACAO maps to light yellow, the only colour not also used by the status helper.
	 */
	public static Color getCorSituacaoAwt(String situacao) {
		if(Validate.isNullOrEmpty(situacao)) {
			return null;
		}else if(ClienteServidorAgendaAtualizacao.AGUARDANDO.equals(situacao)) {
			return GuiUtil.getAzulClaro();
		}else if(ClienteServidorAgendaAtualizacao.ATUALIZACAO.equals(situacao)) {
			return GuiUtil.getAmareloClaro();
		}else if(ClienteServidorAgendaAtualizacao.CONCLUIDO.equals(situacao)) {
			return GuiUtil.getVerdeClaro();
		}
		return null;
	}

	@Field("usuario_cliente_agendamento")
	public String getUsuarioClienteAgendamento() {
		return usuarioClienteAgendamento;
	}

	public void setUsuarioClienteAgendamento(String usuarioClienteAgendamento) {
		this.usuarioClienteAgendamento = usuarioClienteAgendamento;
	}

	@Field("usuario_cliente_cancelamento")
	public String getUsuarioClienteCancelamento() {
		return usuarioClienteCancelamento;
	}

	public void setUsuarioClienteCancelamento(String usuarioClienteCancelamento) {
		this.usuarioClienteCancelamento = usuarioClienteCancelamento;
	}

	/**
	 * This is matched exactly, and it is null whenever the left join finds no build.
	 */
	@Lookup(columnAlias = "b", column = "identificacao", alias = "_identificacao", matchMode = MatchMode.EXACT)
	public String get_identificacao() {
		return _identificacao;
	}

	public void set_identificacao(String _identificacao) {
		this._identificacao = _identificacao;
	}

	public String getAgendadoPor() {
		return agendadoPor;
	}

	public void setAgendadoPor(String agendadoPor) {
		this.agendadoPor = agendadoPor;
	}

	/**
	 * The product id comes from the client company row reached through the server join.
	 */
	@Lookup(columnAlias = "ce", column = "id_produto", alias = "_idProduto")
	public Integer get_idProduto() {
		return _idProduto;
	}

	public void set_idProduto(Integer _idProduto) {
		this._idProduto = _idProduto;
	}
}
