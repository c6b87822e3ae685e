// Stand-in for the in-house framework's BI routines screen screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.bi;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroBIRotinasProcessamento extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroBIRotinasProcessamento(Window owner, boolean modal) {
		super(owner, modal, "Rotinas de Processamento BI");
	}
}
