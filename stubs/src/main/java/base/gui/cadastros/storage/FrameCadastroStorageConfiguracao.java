// Stand-in for the in-house framework's storage settings screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.storage;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroStorageConfiguracao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroStorageConfiguracao(Window owner, boolean modal) {
		super(owner, modal, "Configuração de Storage");
	}
}
