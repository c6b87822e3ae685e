// Stand-in for the in-house framework's chat-history viewer (the support chat is a service that is not rebuilt): a titled window naming the chat.
package base.gui.cadastros.chat;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameSuporteChatHistoricoMensagens extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameSuporteChatHistoricoMensagens(Window owner, boolean modal, Object atendimentoChat) {
		super(owner, modal, "Histórico de Mensagens do Chat", atendimentoChat == null ? null : "Atendimento: " + atendimentoChat);
	}
}
