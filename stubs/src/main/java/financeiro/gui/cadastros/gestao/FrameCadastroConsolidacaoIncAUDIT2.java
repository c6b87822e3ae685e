// Stand-in for the finance module's consolidation inconsistency screen (IncAUDIT2) (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.gestao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;

public class FrameCadastroConsolidacaoIncAUDIT2 extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConsolidacaoIncAUDIT2(Window owner, boolean modal, ConsolidacaoFinanceira consolidacao) {
		super(owner, modal, "Financeiro - Inconsistências da consolidação"
				+ (consolidacao == null || consolidacao.getIdConsolidacaoFinanceira() == null ? "" : " " + consolidacao.getIdConsolidacaoFinanceira()));
	}
}
