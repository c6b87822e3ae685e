// Stand-in for the in-house framework's holiday calendar screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.basicos.calendario;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroCalendario extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroCalendario(Window owner, boolean modal) {
		super(owner, modal, "Calendário/Feriados");
	}
}
