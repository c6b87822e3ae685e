// Stand-in for the in-house framework's support-rating screen: a titled window naming the rating it was opened for.
package base.gui.cadastros.suporte;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameSuporteAvaliarAtendimento extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameSuporteAvaliarAtendimento(Window owner, boolean modal, Object avaliacao) {
		super(owner, modal, "Avaliar Atendimento", avaliacao == null ? null : "Avaliação: " + avaliacao);
	}
}
