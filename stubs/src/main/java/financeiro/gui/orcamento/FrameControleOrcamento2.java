// Stand-in for the finance module's screen "Orçamento" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.orcamento;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameControleOrcamento2 extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameControleOrcamento2(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Orçamento");
	}
}
