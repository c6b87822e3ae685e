// Stand-in for the finance module's screen "Guias de Retenção" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.pesquisa.nfse.guia.retencao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaNotaFiscalGuiaRetencao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaNotaFiscalGuiaRetencao(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Guias de Retenção");
	}
}
