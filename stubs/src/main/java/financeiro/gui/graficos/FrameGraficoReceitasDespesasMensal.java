// Stand-in for the finance module's screen "Receitas x Despesas" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.graficos;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameGraficoReceitasDespesasMensal extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameGraficoReceitasDespesasMensal(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Receitas x Despesas");
	}
}
