// Stand-in for the finance module's screen "Lucro Líquido Mensal" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.graficos;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameGraficoLucratividade extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameGraficoLucratividade(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Lucro Líquido Mensal");
	}
}
