// Stand-in for the in-house framework's notification builder: builds the NotificacaoSistema and its per-user
// NotificacaoUsuario rows step by step (GeradorNotificacacao drives the steps); subclasses give the frame and type.
package base.persistencia.tables.notificacao.builder;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import base.persistencia.tables.notificacao.NotificacaoSistema;
import base.persistencia.tables.notificacao.NotificacaoUsuario;
import jdaap.gui.components.data.DateUtil;

public abstract class NotificacaoBuilder {

	protected NotificacaoSistema notificacao;
	protected List<Integer> usuariosASeremNotificados;
	protected String parameters;
	protected String mensagemAdicionalDescricao;

	public NotificacaoBuilder(ArrayList<Integer> usuariosASeremNotificados, String parameters, String mensagemAdicionalDescricao) {
		this.usuariosASeremNotificados = usuariosASeremNotificados != null ? usuariosASeremNotificados : new ArrayList<Integer>();
		this.parameters = parameters;
		this.mensagemAdicionalDescricao = mensagemAdicionalDescricao;
	}

	/** Starts a new notification dated now, for the listed users only and not on the notice board. */
	public void criarNotificacao() {
		notificacao = new NotificacaoSistema();
		notificacao.setDataNotificacao(DateUtil.getTimestamp());
		notificacao.setIsParaTodos(0);
		notificacao.setMostrarNoQuadroAvisos(0);
	}

	public NotificacaoSistema getNotificacao() {
		return notificacao;
	}

	public void buildDescricao() {
		notificacao.setDescricao(mensagemAdicionalDescricao != null ? mensagemAdicionalDescricao : "");
	}

	/** The screen (class name) the notification opens. */
	public abstract void buildFrame();

	public abstract void buildTipo();

	public void buildIsParaTodos() {
		notificacao.setIsParaTodos(0);
	}

	public void buildParameters() {
		notificacao.setParameters(parameters);
	}

	public void buildReferencia(String referencia, Integer idReferencia) {
		notificacao.setReferencia(referencia);
		notificacao.setIdReferencia(idReferencia);
	}

	public void buildId_org(Integer idOrganizacao) {
		notificacao.setId_org(idOrganizacao);
	}

	/** One unseen, unclicked row per user to notify. */
	public void buildNotificacoeUsuario(Integer idOrganizacao) {
		for (Integer idUsuario : usuariosASeremNotificados) {
			if (idUsuario == null) {
				continue;
			}
			NotificacaoUsuario nu = new NotificacaoUsuario();
			nu.setIdNotificacao(notificacao.getIdNotificacao());
			nu.setIdUsuario(idUsuario);
			nu.setVisualizou(0);
			nu.setClicou(0);
			nu.setId_org(idOrganizacao);
			notificacao.getNotificacoesUsuarios().add(nu);
		}
	}

	/** Shows the notification on the notice board until the date. */
	public void buildMostrarNoQuadro(Date data) {
		notificacao.setMostrarNoQuadroAvisos(1);
		notificacao.setDataValidade(data);
	}
}
