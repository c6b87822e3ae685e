/*
 * Specializes the financial consolidation form so that consolidating data opens the Director3
 * wizard instead of the base one. The consolidate action first checks that a period is selected,
 * that it is ABERTO and that its configuration passes validaConfiguracoesConsolidacao. It then
 * hands the period to the wizard, and finally reloads the period and the form so they show its
 * current stored state.
 */
package director.gui.cadastros.financeiro.consolidacao;

import base.gui.annotation.Permissao;
import base.security.Session;

import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoFinanceira;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoFinanceiraWizard;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;

import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.gui.FrameConfig;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "cadastro.consolidacao.financeira")
public class FrameCadastroConsolidacaoFinanceiraDirector3 extends FrameCadastroConsolidacaoFinanceira {

    public FrameCadastroConsolidacaoFinanceiraDirector3(Window window, boolean modal) {
        super(window, modal);
    }

    protected void consolidarDados(Integer idOrg) {
        if (getConsolidacao() == null) {
            MessagesDialog.informMessage(this, "Selecione uma perído de consolidação");
            return;
        }
        if (!ConsolidacaoFinanceira.ABERTO.equals(getConsolidacao().getSituacao())) {
            MessagesDialog.informMessage(this, "Este período de consolidação não está em ABERTO");
            return;
        }

        if (!validaConfiguracoesConsolidacao(this))
            return;

        FrameCadastroConsolidacaoFinanceiraWizard fc = new FrameCadastroConsolidacaoFinanceiraWizardDirector3(this, true, getConsolidacao());
        new FrameConfig(fc);

        try {
            // Re-reads the period by primary key with the session user so the form shows the
            // situation stored after the wizard, then refreshes the fields and reloads the form.
            this.tfConsolidacao.setConsolidacao((ConsolidacaoFinanceira) with().findByOnlyPrimaryKey(getConsolidacao(), Session.getUsuario()));
            refreshCampos();
            carregar();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }

    }
}
