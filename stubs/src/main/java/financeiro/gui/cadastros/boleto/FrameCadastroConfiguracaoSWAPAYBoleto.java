// Stand-in for the finance module's screen "Configuração Boletos" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.boleto;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfiguracaoSWAPAYBoleto extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfiguracaoSWAPAYBoleto(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Configuração Boletos");
	}
}
