// Stand-in for the finance module's screen "Receitas por Centro de Custo" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.reports.financeiro;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameReportsReceitasCentroCusto extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameReportsReceitasCentroCusto(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Receitas por Centro de Custo");
	}
}
