// Stand-in for the finance module's screen "Despesas Departamento Pessoal/Setor" that the menu opens (the module is not rebuilt): a titled window saying so.
package financeiro.gui.reports.financeiro;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameReportsDespesasFuncionarioSetor extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameReportsDespesasFuncionarioSetor(Window owner, boolean modal) {
		super(owner, modal, "Financeiro - Despesas Departamento Pessoal/Setor");
	}
}
