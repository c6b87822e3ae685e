// Stand-in for the finance module's screen "Controle Financeiro" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.pesquisa;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaTransacao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaTransacao(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Controle Financeiro");
	}
}
