// Stand-in for the in-house framework's notification director: runs a NotificacaoBuilder's steps for an organisation
// (and optionally the record it refers to) and hands back the NotificacaoSistema, with its NotificacaoUsuario rows,
// for NotificacaoSistemaManager.salvarNotificacao to insert.
package base.persistencia.tables.notificacao.builder;

import base.persistencia.tables.notificacao.NotificacaoSistema;

public class GeradorNotificacacao {

	private final NotificacaoBuilder builder;
	private final Integer idOrganizacao;
	private final String referencia;
	private final Integer idReferencia;

	public GeradorNotificacacao(NotificacaoBuilder builder, Integer idOrganizacao) {
		this(builder, idOrganizacao, null, null);
	}

	public GeradorNotificacacao(NotificacaoBuilder builder, Integer idOrganizacao, String referencia, Integer idReferencia) {
		this.builder = builder;
		this.idOrganizacao = idOrganizacao;
		this.referencia = referencia;
		this.idReferencia = idReferencia;
	}

	public void buildNotificacao() {
		builder.criarNotificacao();
		builder.buildId_org(idOrganizacao);
		builder.buildDescricao();
		builder.buildTipo();
		builder.buildFrame();
		builder.buildParameters();
		builder.buildIsParaTodos();
		if (referencia != null || idReferencia != null) {
			builder.buildReferencia(referencia, idReferencia);
		}
		builder.buildNotificacoeUsuario(idOrganizacao);
	}

	public NotificacaoSistema getNotificacao() {
		return builder.getNotificacao();
	}
}
