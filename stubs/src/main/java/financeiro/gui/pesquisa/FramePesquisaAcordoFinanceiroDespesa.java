// Stand-in for the finance module's screen "Acordos Despesas" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.pesquisa;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaAcordoFinanceiroDespesa extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaAcordoFinanceiroDespesa(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Acordos Despesas");
	}
}
