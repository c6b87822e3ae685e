// Stand-in for the in-house framework's employee time-clock screen screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.basicos.registro.ponto;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroRegistroPontoFuncionario extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroRegistroPontoFuncionario(Window owner, boolean modal) {
		super(owner, modal, "Relógio Ponto");
	}
}
