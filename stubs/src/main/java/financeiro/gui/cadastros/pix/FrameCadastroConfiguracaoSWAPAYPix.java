// Stand-in for the finance module's screen "Configuração PIX" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.pix;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfiguracaoSWAPAYPix extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfiguracaoSWAPAYPix(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Configuração PIX");
	}
}
