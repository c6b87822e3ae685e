// Stand-in for the in-house framework's notification builder: a client server updated / scheduled for update, opening the client server search.
package base.persistencia.tables.notificacao.builder;

import java.util.ArrayList;

public class NotificacaoAtualizacaoCliente extends NotificacaoBuilder {

	public NotificacaoAtualizacaoCliente(ArrayList<Integer> usuariosASeremNotificados, String parameters, String mensagemAdicionalDescricao) {
		super(usuariosASeremNotificados, parameters, mensagemAdicionalDescricao);
	}

	@Override
	public void buildDescricao() {
		notificacao.setDescricao(mensagemAdicionalDescricao != null ? mensagemAdicionalDescricao : "");
	}

	@Override
	public void buildFrame() {
		notificacao.setFrame("director.gui.pesquisa.servidor.FramePesquisaClienteServidor");
	}

	@Override
	public void buildTipo() {
		notificacao.setTipo("ATUALIZACAO_CLIENTE");
	}
}
