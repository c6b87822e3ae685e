// Stand-in for the finance module's screen "Despesas com Funcionarios" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.guia.pagamento;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroDespesasFuncionario extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroDespesasFuncionario(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Despesas com Funcionarios");
	}
}
