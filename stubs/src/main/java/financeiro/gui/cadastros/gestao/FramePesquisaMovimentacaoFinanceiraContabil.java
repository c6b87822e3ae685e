// Stand-in for the finance module's screen "Mov. Financeira" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.gestao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaMovimentacaoFinanceiraContabil extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaMovimentacaoFinanceiraContabil(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Mov. Financeira");
	}
}
