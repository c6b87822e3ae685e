// Stand-in for the in-house framework's notification builder: a ticket handed to a user ("Novo chamado <id> para você <nome>"), opening the requisition search.
package base.persistencia.tables.notificacao.builder;

import java.util.ArrayList;

public class NotificacaoNovoChamado extends NotificacaoBuilder {

	public NotificacaoNovoChamado(ArrayList<Integer> usuariosASeremNotificados, String parameters, String mensagemAdicionalDescricao) {
		super(usuariosASeremNotificados, parameters, mensagemAdicionalDescricao);
	}

	@Override
	public void buildDescricao() {
		notificacao.setDescricao("Novo chamado " + (mensagemAdicionalDescricao != null ? mensagemAdicionalDescricao : ""));
	}

	@Override
	public void buildFrame() {
		notificacao.setFrame("director.gui.pesquisa.FramePesquisaRequisicao");
	}

	@Override
	public void buildTipo() {
		notificacao.setTipo("NOVO_CHAMADO");
	}
}
