// Stand-in for the in-house framework's building-unit registry screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.basicos;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroUnidadeFisica extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroUnidadeFisica(Window owner, boolean modal) {
		super(owner, modal, "Cadastro de Unidades Físicas");
	}
}
