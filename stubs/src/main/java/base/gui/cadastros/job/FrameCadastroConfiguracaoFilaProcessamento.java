// Stand-in for the in-house framework's job queue settings screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.job;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfiguracaoFilaProcessamento extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfiguracaoFilaProcessamento(Window owner, boolean modal) {
		super(owner, modal, "Fila de Processamento");
	}
}
