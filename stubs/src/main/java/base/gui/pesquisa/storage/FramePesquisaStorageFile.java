// Stand-in for the in-house framework's storage file search screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.pesquisa.storage;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaStorageFile extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaStorageFile(Window owner, boolean modal) {
		super(owner, modal, "Arquivos do Storage");
	}
}
