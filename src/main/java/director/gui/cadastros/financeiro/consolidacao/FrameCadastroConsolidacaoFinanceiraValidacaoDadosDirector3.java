/*
 * Runs a set of validation checks on one financial consolidation and shows each outcome on a
 * status label, overriding steps of the inherited validation frame. Each check sends the
 * consolidation held by the superclass and the session user to a remote manager. It marks its
 * label from the returned status, and most checks also set the shared success flag to false on a
 * non-OK status or an exception. The show and detail methods open modal inconsistency frames for
 * the same consolidation through FrameConfig.
 */
package director.gui.cadastros.financeiro.consolidacao;

import base.gui.annotation.Permissao;
import base.security.Session;

import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoFinanceiraValidacaoDados;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoIncAUDIT2;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoIncCASDEC3;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoIncCC;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoIncDIFFVL3;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoIncVL3;
import financeiro.gui.cadastros.gestao.FrameCadastroConsolidacaoIncVO3;
import financeiro.manager.MovimentacaoManager;
import financeiro.manager.gestao.ConsolidacaoFinanceiraManager;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import financeiro.persistencia.tables.gestao.ItemConciliacao;

import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.gui.FrameConfig;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "cadastro.conciliacao.financeira")
public class FrameCadastroConsolidacaoFinanceiraValidacaoDadosDirector3 extends FrameCadastroConsolidacaoFinanceiraValidacaoDados {

    private static final long serialVersionUID = 1L;

    /**
     * The consolidation is handed to the superclass, which exposes it as consolidacao for the
     * check and frame-opening methods below.
     */
    public FrameCadastroConsolidacaoFinanceiraValidacaoDadosDirector3(Window window, boolean modal, ConsolidacaoFinanceira consolidacao) {
        super(window, modal, consolidacao);
    }

    protected void detalhesCentrosCusto() {
        FrameCadastroConsolidacaoIncCC fc = new FrameCadastroConsolidacaoIncCC(this, true, consolidacao);
        // Unlike the other frame openers here, FrameConfig receives only the child frame and not
        // this frame as owner.
        new FrameConfig(fc);
    }

    public void initComponents() {
        // The inherited setup runs first, so the two visibility settings below override whatever
        // it chose for these labels.
        super.initComponents();
        this.lbConveniosFinanciamento.setVisible(true);
        this.lbAuditoriaValores.setVisible(false);
    }

    protected int processAuditoria() {
        // Processing is requested by consolidation id. A failure only turns the label red: this
        // check never touches the shared success flag, unlike the value and decimal checks.
        try {
            ((MovimentacaoManager) with(MovimentacaoManager.class)).processarDados3(consolidacao.getIdConsolidacaoFinanceira(), Session.getUsuario());
            lbProcessarAuditoria.setSuccess(true);
        } catch (RemoteException e) {
            e.printStackTrace();
            lbProcessarAuditoria.setSuccess(false);

        } catch (GenericException e) {
            e.printStackTrace();
            lbProcessarAuditoria.setSuccess(false);

        }

        // Returns 1 whether the call succeeded or threw.
        return 1;
    }

    protected int processValorOriginal() {
        try {
            // The manager returns a status string rather than throwing for inconsistencies, so the
            // outcome is decided by the comparison below.
            String status = ((ConsolidacaoFinanceiraManager) with(ConsolidacaoFinanceiraManager.class)).verificarInconsistenciasValorOriginalSomaItens3(consolidacao, Session.getUsuario());

            // With the constant on the left of equals, a null status counts as a failure instead
            // of raising a NullPointerException.
            if (ItemConciliacao.OK.equals(status)) {
                lbValorOriginal.setSuccess(true);
            }
            else {
                lbValorOriginal.setSuccess(false);
                // Clearing success is one-way: no method shown sets it back to true, so a single
                // failed check leaves the whole validation failed.
                this.success = false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            lbValorOriginal.setSuccess(false);
            this.success = false;
        } catch (GenericException e) {
            e.printStackTrace();
            lbValorOriginal.setSuccess(false);
            this.success = false;
        }

        return 1;
    }

    protected int processValorLiquido() {
        try {
            // Same pattern as the original value check, applied to the net value and reported on
            // lbValorLiquido.
            String status = ((ConsolidacaoFinanceiraManager) with(ConsolidacaoFinanceiraManager.class)).verificarInconsistenciasValorLiquidoSomaItens3(consolidacao, Session.getUsuario());

            if (ItemConciliacao.OK.equals(status)) {
                lbValorLiquido.setSuccess(true);
            }
            else {
                lbValorLiquido.setSuccess(false);
                this.success = false;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            lbValorLiquido.setSuccess(false);
            this.success = false;
        } catch (GenericException e) {
            e.printStackTrace();
            lbValorLiquido.setSuccess(false);
            this.success = false;
        }

        // Returns 1 regardless of outcome, like the other value checks.
        return 1;
    }

    protected int processAuditoriaInconsistencias() {
        // Returns 0 without calling any manager or changing any label or the success flag.
        return 0;
    }

    protected int processValorMaiorOriginal() {
        try {
            // Same status-to-label pattern, with the result shown on lbDiffValor.
            String status = ((ConsolidacaoFinanceiraManager) with(ConsolidacaoFinanceiraManager.class)).verificarInconsistenciasValorLiquidoMaiorQueOriginal3(consolidacao, Session.getUsuario());

            if (ItemConciliacao.OK.equals(status)) {
                lbDiffValor.setSuccess(true);
            }
            else {
                lbDiffValor.setSuccess(false);
                this.success = false;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            lbDiffValor.setSuccess(false);
            this.success = false;
        } catch (GenericException e) {
            e.printStackTrace();
            lbDiffValor.setSuccess(false);
            this.success = false;
        }

        return 1;
    }

    protected int processCasasDecimais() {
        try {
            // Same pattern again, with the decimal places check reported on lbCasasDecimais.
            String status = ((ConsolidacaoFinanceiraManager) with(ConsolidacaoFinanceiraManager.class)).verificarInconsistenciasCasasDecimais3(consolidacao, Session.getUsuario());

            if (ItemConciliacao.OK.equals(status)) {
                lbCasasDecimais.setSuccess(true);
            }
            else {
                lbCasasDecimais.setSuccess(false);
                this.success = false;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            lbCasasDecimais.setSuccess(false);
            this.success = false;
        } catch (GenericException e) {
            e.printStackTrace();
            lbCasasDecimais.setSuccess(false);
            this.success = false;
        }

        return 1;
    }

    protected void detalhesAuditoriaInconsistencias() {
        FrameCadastroConsolidacaoIncAUDIT2 fc = new FrameCadastroConsolidacaoIncAUDIT2(this, true, consolidacao);
        // The audit detail frame is opened with this frame as owner, like the show methods below.
        new FrameConfig(this, fc);
    }

    protected int getMaxProgressBar() {
        // Keeps the inherited maximum unchanged.
        return super.getMaxProgressBar();
    }

    protected void showInconsistenciasValorOriginal() {
        // Each show method opens a modal child of this frame bound to the same consolidation,
        // pairing with the check that sets the corresponding label.
        FrameCadastroConsolidacaoIncVO3 fc = new FrameCadastroConsolidacaoIncVO3(this, true, consolidacao);
        new FrameConfig(this, fc);
    }

    protected void showInconsistenciasValorLiquido() {
        FrameCadastroConsolidacaoIncVL3 fc = new FrameCadastroConsolidacaoIncVL3(this, true, consolidacao);
        new FrameConfig(this, fc);
    }

    protected void showInconsistenciasValorMaiorOriginal() {
        FrameCadastroConsolidacaoIncDIFFVL3 fc = new FrameCadastroConsolidacaoIncDIFFVL3(this, true, consolidacao);
        new FrameConfig(this, fc);
    }

    protected void showInconsistenciasCasasDecimais() {
        FrameCadastroConsolidacaoIncCASDEC3 fc = new FrameCadastroConsolidacaoIncCASDEC3(this, true, consolidacao);
        new FrameConfig(this, fc);
    }

}
