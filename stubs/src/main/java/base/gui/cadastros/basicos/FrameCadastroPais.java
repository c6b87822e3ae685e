// Stand-in for the in-house framework's country registry screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.basicos;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroPais extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroPais(Window owner, boolean modal) {
		super(owner, modal, "Cadastro de Países");
	}
}
