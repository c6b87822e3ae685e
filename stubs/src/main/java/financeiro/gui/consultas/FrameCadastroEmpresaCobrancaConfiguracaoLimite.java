// Stand-in for the finance module's screen "Limite de Encargos e Descontos por Empresa de Cobrança" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.consultas;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroEmpresaCobrancaConfiguracaoLimite extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroEmpresaCobrancaConfiguracaoLimite(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Limite de Encargos e Descontos por Empresa de Cobrança");
	}
}
