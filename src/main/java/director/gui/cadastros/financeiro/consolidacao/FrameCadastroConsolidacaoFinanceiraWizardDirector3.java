/*
 * Wizard for a financial consolidation period that keeps the base wizard's steps but swaps in the
 * Director3 data-validation step.
 */
package director.gui.cadastros.financeiro.consolidacao;

import base.gui.annotation.Permissao;

import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoFinanceiraValidacaoDados;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoFinanceiraWizard;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;

import java.awt.Window;

@Permissao(type = "FORM", value = "cadastro.consolidacao.financeira")
public class FrameCadastroConsolidacaoFinanceiraWizardDirector3 extends FrameCadastroConsolidacaoFinanceiraWizard {

    public FrameCadastroConsolidacaoFinanceiraWizardDirector3(Window window, boolean modal, ConsolidacaoFinanceira consolidacao) {
        super(window, modal, consolidacao);
    }

    /**
     * Overrides the step factory so the validation step is the Director3 subclass, built non-modal
     * from the inherited window and consolidacao fields.
     */
    protected FrameCadastroConsolidacaoFinanceiraValidacaoDados getFrameStepValidacaoDados() {

        return new FrameCadastroConsolidacaoFinanceiraValidacaoDadosDirector3(window, false, consolidacao);
    }

}
