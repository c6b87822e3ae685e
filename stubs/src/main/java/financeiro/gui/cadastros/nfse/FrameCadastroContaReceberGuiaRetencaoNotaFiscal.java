// Stand-in for the finance module's screen "Conta a Receber - Guia de Retenção" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.nfse;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroContaReceberGuiaRetencaoNotaFiscal extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroContaReceberGuiaRetencaoNotaFiscal(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Conta a Receber - Guia de Retenção");
	}
}
