// Stand-in for the in-house framework's notification builder: a ticket forwarded to a user, opening the requisition search.
package base.persistencia.tables.notificacao.builder;

import java.util.ArrayList;

public class NotificacaoEncaminhamento extends NotificacaoBuilder {

	public NotificacaoEncaminhamento(ArrayList<Integer> usuariosASeremNotificados, String parameters, String mensagemAdicionalDescricao) {
		super(usuariosASeremNotificados, parameters, mensagemAdicionalDescricao);
	}

	@Override
	public void buildDescricao() {
		notificacao.setDescricao(mensagemAdicionalDescricao != null ? mensagemAdicionalDescricao : "");
	}

	@Override
	public void buildFrame() {
		notificacao.setFrame("director.gui.pesquisa.FramePesquisaRequisicao");
	}

	@Override
	public void buildTipo() {
		notificacao.setTipo("ENCAMINHAMENTO");
	}
}
