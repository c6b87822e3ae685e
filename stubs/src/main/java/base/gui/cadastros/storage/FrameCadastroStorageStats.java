// Stand-in for the in-house framework's storage statistics screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.storage;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroStorageStats extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroStorageStats(Window owner, boolean modal) {
		super(owner, modal, "Estatísticas de Storage");
	}
}
