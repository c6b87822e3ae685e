// Stand-in for the finance module's screen "Saldos" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.pesquisa;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaSaldosCaixa extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaSaldosCaixa(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Saldos");
	}
}
