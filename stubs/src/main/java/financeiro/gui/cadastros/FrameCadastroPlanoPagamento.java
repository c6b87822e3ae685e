// Stand-in for the finance module's screen "Planos de Pagamento" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroPlanoPagamento extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroPlanoPagamento(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Planos de Pagamento");
	}
}
