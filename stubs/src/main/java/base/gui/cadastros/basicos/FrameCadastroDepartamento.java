// Stand-in for the in-house framework's department registry screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.basicos;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroDepartamento extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroDepartamento(Window owner, boolean modal) {
		super(owner, modal, "Cadastro de Departamentos");
	}
}
