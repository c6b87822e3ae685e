// Stand-in for the finance module's screen "Conferência Movimento Contábil" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.inconsistencias;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameConferenciaMovimentoContabil extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameConferenciaMovimentoContabil(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Conferência Movimento Contábil");
	}
}
