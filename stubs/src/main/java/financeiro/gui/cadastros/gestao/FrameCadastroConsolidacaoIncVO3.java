// Stand-in for the finance module's consolidation inconsistency screen (IncVO3) (the module is not rebuilt): a titled window saying so.
package financeiro.gui.cadastros.gestao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;

public class FrameCadastroConsolidacaoIncVO3 extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConsolidacaoIncVO3(Window owner, boolean modal, ConsolidacaoFinanceira consolidacao) {
		super(owner, modal, "Financeiro - Inconsistências da consolidação"
				+ (consolidacao == null || consolidacao.getIdConsolidacaoFinanceira() == null ? "" : " " + consolidacao.getIdConsolidacaoFinanceira()));
	}
}
