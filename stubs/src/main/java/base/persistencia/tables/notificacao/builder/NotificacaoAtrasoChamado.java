// Stand-in for the in-house framework's notification builder: a ticket past its due date, opening the requisition search.
package base.persistencia.tables.notificacao.builder;

import java.util.ArrayList;

public class NotificacaoAtrasoChamado extends NotificacaoBuilder {

	public NotificacaoAtrasoChamado(ArrayList<Integer> usuariosASeremNotificados, String parameters, String mensagemAdicionalDescricao) {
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
		notificacao.setTipo("ATRASO_CHAMADO");
	}
}
