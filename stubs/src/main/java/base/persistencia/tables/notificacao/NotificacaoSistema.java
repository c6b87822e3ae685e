// Stand-in for the in-house framework's in-app notification (tb_notificacao_sistema): text, type, the screen it opens
// with its parameters, the record it refers to, and the per-user rows (NotificacaoUsuario) saved with it.
package base.persistencia.tables.notificacao;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_notificacao_sistema", generator = "gen_tb_notificacao_sistema", excludeFields = "")
@QueryDefault(alias = "ns", from = " tb_notificacao_sistema ns ", where = " 1=1 ")
public class NotificacaoSistema extends Base implements INotificacaoSistema {

	private static final long serialVersionUID = 1L;

	private Integer idNotificacao;
	private String descricao;
	private String tipo;
	private String frame;
	private String parameters;
	private String referencia;
	private Integer idReferencia;
	private Integer isParaTodos;
	private Integer mostrarNoQuadroAvisos;
	private Date dataValidade;
	private Timestamp dataNotificacao;

	private ArrayList<NotificacaoUsuario> notificacoesUsuarios = new ArrayList<NotificacaoUsuario>();

	@Field(value = "id_notificacao", isPrimaryKey = true)
	public Integer getIdNotificacao() {
		return idNotificacao;
	}

	public void setIdNotificacao(Integer idNotificacao) {
		this.idNotificacao = idNotificacao;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field(value = "tipo", matchMode = MatchMode.EXACT)
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Field("frame")
	public String getFrame() {
		return frame;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	@Field("parameters")
	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	@Field(value = "referencia", matchMode = MatchMode.EXACT)
	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	@Field("id_referencia")
	public Integer getIdReferencia() {
		return idReferencia;
	}

	public void setIdReferencia(Integer idReferencia) {
		this.idReferencia = idReferencia;
	}

	@Field("is_para_todos")
	public Integer getIsParaTodos() {
		return isParaTodos;
	}

	public void setIsParaTodos(Integer isParaTodos) {
		this.isParaTodos = isParaTodos;
	}

	@Field("mostrar_no_quadro_avisos")
	public Integer getMostrarNoQuadroAvisos() {
		return mostrarNoQuadroAvisos;
	}

	public void setMostrarNoQuadroAvisos(Integer mostrarNoQuadroAvisos) {
		this.mostrarNoQuadroAvisos = mostrarNoQuadroAvisos;
	}

	@Field("data_validade")
	public Date getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	@Field("data_notificacao")
	public Timestamp getDataNotificacao() {
		return dataNotificacao;
	}

	public void setDataNotificacao(Timestamp dataNotificacao) {
		this.dataNotificacao = dataNotificacao;
	}

	/** The per-user rows to save with the notification (not a column). */
	public ArrayList<NotificacaoUsuario> getNotificacoesUsuarios() {
		return notificacoesUsuarios;
	}

	public void setNotificacoesUsuarios(ArrayList<NotificacaoUsuario> notificacoesUsuarios) {
		this.notificacoesUsuarios = notificacoesUsuarios;
	}
}
