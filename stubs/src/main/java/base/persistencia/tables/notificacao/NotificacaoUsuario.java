// Stand-in for the in-house framework's notification-per-user row (tb_notificacao_usuario): who is notified and whether
// they saw / clicked it; the notification's reference is looked up from tb_notificacao_sistema.
package base.persistencia.tables.notificacao;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_notificacao_usuario", generator = "gen_tb_notificacao_usuario", excludeFields = "")
@QueryDefault(alias = "nu", from = " tb_notificacao_usuario nu inner join tb_notificacao_sistema ns on (ns.id_notificacao = nu.id_notificacao) ", where = " 1=1 ")
public class NotificacaoUsuario extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idNotificacaoUsuario;
	private Integer idNotificacao;
	private Integer idUsuario;
	private Integer visualizou;
	private Integer clicou;

	private String _referencia;
	private Integer _idReferencia;

	@Field(value = "id_notificacao_usuario", isPrimaryKey = true)
	public Integer getIdNotificacaoUsuario() {
		return idNotificacaoUsuario;
	}

	public void setIdNotificacaoUsuario(Integer idNotificacaoUsuario) {
		this.idNotificacaoUsuario = idNotificacaoUsuario;
	}

	@Field("id_notificacao")
	public Integer getIdNotificacao() {
		return idNotificacao;
	}

	public void setIdNotificacao(Integer idNotificacao) {
		this.idNotificacao = idNotificacao;
	}

	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	@Field("visualizou")
	public Integer getVisualizou() {
		return visualizou;
	}

	public void setVisualizou(Integer visualizou) {
		this.visualizou = visualizou;
	}

	@Field("clicou")
	public Integer getClicou() {
		return clicou;
	}

	public void setClicou(Integer clicou) {
		this.clicou = clicou;
	}

	@Lookup(columnAlias = "ns", column = "referencia", alias = "_referencia", matchMode = MatchMode.EXACT)
	public String get_referencia() {
		return _referencia;
	}

	public void set_referencia(String _referencia) {
		this._referencia = _referencia;
	}

	@Lookup(columnAlias = "ns", column = "id_referencia", alias = "_idReferencia")
	public Integer get_idReferencia() {
		return _idReferencia;
	}

	public void set_idReferencia(Integer _idReferencia) {
		this._idReferencia = _idReferencia;
	}
}
