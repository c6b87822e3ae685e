// Stand-in for the in-house framework's report control screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.reports;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameControleRelatorios extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameControleRelatorios(Window owner, boolean modal) {
		super(owner, modal, "Controle de Relatórios");
	}
}
