// Stand-in for the in-house framework's attendance entity (tb_atendimento_telefone): a phone/WhatsApp/e-mail/... attendance of a client employee, the ticket it opened, who attended, when, and the minutes spent.
package base.persistencia.tables.suporte;

import java.awt.Color;
import java.sql.Timestamp;

import base.gui.GuiUtil;
import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_atendimento_telefone", generator = "gen_tb_atendimento_telefone", excludeFields = "")
@QueryDefault(alias = "atf", from = " tb_atendimento_telefone atf  left join tb_cliente_funcionario cf on (cf.id_cliente_funcionario = atf.id_cliente_funcionario)  left join tb_cliente_empresa cli on (cli.id_cliente_empresa = cf.id_cliente_empresa)  left join tb_perfil cfp on (cfp.id_perfil = cf.id_perfil)  left join tb_usuario us on (us.id_usuario = atf.id_usuario_desenvolvedor)  left join tb_funcionario f_us on (f_us.id_funcionario = us.id_funcionario)  left join tb_perfil pf_us on (pf_us.id_perfil = f_us.id_perfil) ", where = " 1=1 ")
public class AtendimentoTelefone extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtendimentoTelefone;
	private Integer idRequisicao;
	private String titulo;
	private String tipo;
	private String status;
	private Integer idClienteFuncionario;
	private Integer idProduto;
	private Integer idUsuarioDesenvolvedor;
	private Timestamp dataHoraInicio;
	private Timestamp dataHoraFim;
	private Integer horas;
	private String _clienteEmpresa;
	private String _nomeUsuario;
	private String _nomeUsuarioAtendente;

	@Field(value = "id_atendimento_telefone", isPrimaryKey = true)
	public Integer getIdAtendimentoTelefone() {
		return idAtendimentoTelefone;
	}

	public void setIdAtendimentoTelefone(Integer idAtendimentoTelefone) {
		this.idAtendimentoTelefone = idAtendimentoTelefone;
	}

	@Field("id_requisicao")
	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}

	@Field("titulo")
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	@Field(value = "tipo", matchMode = MatchMode.EXACT)
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("id_cliente_funcionario")
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Field("id_usuario_desenvolvedor")
	public Integer getIdUsuarioDesenvolvedor() {
		return idUsuarioDesenvolvedor;
	}

	public void setIdUsuarioDesenvolvedor(Integer idUsuarioDesenvolvedor) {
		this.idUsuarioDesenvolvedor = idUsuarioDesenvolvedor;
	}

	@Field("data_hora_inicio")
	public Timestamp getDataHoraInicio() {
		return dataHoraInicio;
	}

	public void setDataHoraInicio(Timestamp dataHoraInicio) {
		this.dataHoraInicio = dataHoraInicio;
	}

	@Field("data_hora_fim")
	public Timestamp getDataHoraFim() {
		return dataHoraFim;
	}

	public void setDataHoraFim(Timestamp dataHoraFim) {
		this.dataHoraFim = dataHoraFim;
	}

	@Field("horas")
	public Integer getHoras() {
		return horas;
	}

	public void setHoras(Integer horas) {
		this.horas = horas;
	}

	@Lookup(columnAlias = "cli", column = "razao_social", alias = "_clienteEmpresa")
	public String get_clienteEmpresa() {
		return _clienteEmpresa;
	}

	public void set_clienteEmpresa(String _clienteEmpresa) {
		this._clienteEmpresa = _clienteEmpresa;
	}

	@Lookup(columnAlias = "cfp", column = "nome", alias = "_nomeUsuario")
	public String get_nomeUsuario() {
		return _nomeUsuario;
	}

	public void set_nomeUsuario(String _nomeUsuario) {
		this._nomeUsuario = _nomeUsuario;
	}

	@Lookup(columnAlias = "pf_us", column = "nome", alias = "_nomeUsuarioAtendente")
	public String get_nomeUsuarioAtendente() {
		return _nomeUsuarioAtendente;
	}

	public void set_nomeUsuarioAtendente(String _nomeUsuarioAtendente) {
		this._nomeUsuarioAtendente = _nomeUsuarioAtendente;
	}

	/** Label of an attendance type (TELEFONICO, WHATSAPP, EMAIL, ...). */
	public static String getDescricaoTipo(String tipo) {
		if (tipo == null) {
			return "";
		}
		switch (tipo) {
		case "TELEFONICO":
			return "Telefônico";
		case "WHATSAPP":
			return "Whatsapp";
		case "EMAIL":
			return "E-mail";
		case "ZOOM":
			return "Zoom";
		case "SKYPE":
			return "Skype";
		case "TEAM_VIEWER":
			return "Team Viewer";
		case "TEAMS":
			return "Teams";
		case "MEET":
			return "Google Meets";
		case "SLACK":
			return "Slack";
		case "DISCORD":
			return "Discord";
		default:
			return "null".equals(tipo) ? "" : tipo;
		}
	}

	/** Colour of an attendance type in the tables. */
	public static Color getCorTipo(String tipo) {
		if ("TELEFONICO".equals(tipo)) {
			return GuiUtil.getAzulClaro();
		}
		if ("WHATSAPP".equals(tipo)) {
			return GuiUtil.getVerdeClaro();
		}
		if ("EMAIL".equals(tipo)) {
			return GuiUtil.getAmareloClaro();
		}
		if (tipo == null || "null".equals(tipo) || tipo.isEmpty()) {
			return Color.WHITE;
		}
		return GuiUtil.getLaranjaClaro();
	}
}
