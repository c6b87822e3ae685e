// Stand-in for the in-house framework's REST tokens screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.rest;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroRestToken extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroRestToken(Window owner, boolean modal) {
		super(owner, modal, "Tokens REST");
	}
}
