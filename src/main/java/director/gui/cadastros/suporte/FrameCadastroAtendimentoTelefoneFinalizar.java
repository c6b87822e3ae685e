/*
 * Shows a dialog that closes an open phone support attendance, first proposing how many minutes it
 * took since the request's latest forwarding record. The constructor that receives the attendance
 * stores it and immediately runs calcularHoras, which may stamp the attendance's end time and
 * prefill the minutes field. On confirmation, insertOrUpdate loads the product's support
 * configuration, copies the field's value into the attendance and passes both to the support
 * manager, closing the dialog only when that call succeeds.
 */
package director.gui.cadastros.suporte;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.cadastros.suporte.SuporteConfiguracaoDirectorSession;
import base.persistencia.tables.suporte.AtendimentoTelefone;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.security.Session;
import base.util.validate.Validate;

import director.manager.suporte.SuporteAtendimentoManager;
import director.persistencia.tables.basicos.Encaminhamento;

import java.awt.Window;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;

import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "suporte.atendimento.telefone")
public class FrameCadastroAtendimentoTelefoneFinalizar extends FrameCadastroModelo2 {
    /**
     * Attendance being closed; only the three-argument constructor sets it, and calcularHoras
     * returns at once while it is null.
     */
    private AtendimentoTelefone atendimentoTelefone;
    /**
     * Holds the elapsed minutes; created in initComponents, so calcularHoras and insertOrUpdate
     * need that to have run.
     */
    private TimerTextField tfHorasEncAnterior;

    public FrameCadastroAtendimentoTelefoneFinalizar(Window parent, boolean modal) {
        super(parent, modal);
    }

    public FrameCadastroAtendimentoTelefoneFinalizar(Window parent, boolean modal, AtendimentoTelefone atendimentoTelefone) {
        super(parent, modal);
        this.atendimentoTelefone = atendimentoTelefone;
        calcularHoras();
    }

    @Override
    public boolean insertOrUpdate() {
        // The configuration is looked up by the attendance's own product, so closing needs no
        // product choice on screen.
        SuporteConfiguracao configuracao = SuporteConfiguracaoDirectorSession.getDirectorConfiguracao(atendimentoTelefone.getIdProduto());
        if (configuracao == null || configuracao.getIdProduto() == null) {
            MessagesDialog.informMessage(this, "Nenhuma configuração encontrada");
            return false;
        }
        if (configuracao.getIdStatusRequisicaoAtTelConclusao() == null) {
            MessagesDialog.informMessage(this, "Status Conclusão do Atendimento não configurado");
            return false;
        }

        try {
            // Horas is written before the remote call, so a failed call leaves the edited value on
            // the attendance object.
            atendimentoTelefone.setHoras(tfHorasEncAnterior.getValue());
            ((SuporteAtendimentoManager) with(SuporteAtendimentoManager.class)).finalizarAtendimentoTelefone(configuracao, atendimentoTelefone, Session.getUsuario());
            // The dialog closes only after the manager call returns without throwing; both catch
            // branches return false and keep it open for another try.
            dispose();
        } catch (RemoteException e) {
            e.printStackTrace();
            MessagesDialog.informMessage(this, "Erro ao finalizar o atendimento: " + e.getMessage());
            return false;
        } catch (GenericException e) {
            e.printStackTrace();
            MessagesDialog.informMessage(this, "Erro ao finalizar o atendimento: " + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void initComponents() {
        initTelaInfo("Finalizar Atendimento telefônico", "Atendimentos via Telefone...", "");

        Panel geral = new Panel();
        tfHorasEncAnterior = new TimerTextField();

        geral.add(Label.with("Total de horas discorridas do inicio do atendimento até o presente momento", true), label().pos(0, 0).width(2).margin(0, 0, 15, 0));
        geral.add(Label.with("Horas:", true), label().pos(1, 0));
        geral.add(tfHorasEncAnterior, grid().pos(1, 1).west());

        btSalvar.setText("Finalizar");
        panelCenter.add(geral);
    }

    /**
     * Prefills the field only when the latest forwarding of the same request counts hours and is
     * dated today; otherwise the field and the end time stay untouched.
     */
    protected void calcularHoras() {
        if (atendimentoTelefone == null) {
            return;
        }

        try {
            Encaminhamento enc = new Encaminhamento();
            enc.setIdRequisicao(atendimentoTelefone.getIdRequisicao());
            // Queries forwarding rows matching the example's request id, ordered by id descending,
            // with 1 as the last argument, and uses only the first row as the most recent one.
            ArrayList<Encaminhamento> encs = with().findByOthersFields(enc, Session.getUsuario(), "", " e.id_encaminhamento desc ", 1);
            if (Validate.isNotEmpty(encs)) {
                Encaminhamento ultimoEncaminhamento = encs.get(0);
                // All four checks must pass: counted-hours flag equal to 1, a non-null date, and a
                // date on the current calendar day, compared without the time part.
                if (ultimoEncaminhamento.get_contabilizaHoras() != null &&
                        ultimoEncaminhamento.get_contabilizaHoras() == 1 &&
                        ultimoEncaminhamento.getDataEncaminhamento() != null &&
                        DateUtil.compareOnlyDates(ultimoEncaminhamento.getDataEncaminhamento(), DateUtil.getSQLDate()) == 0) {

                    Timestamp dataHoje = DateUtil.getTimestamp();
                    Timestamp dataUltimoEnc = ultimoEncaminhamento.getDataEncaminhamento();
                    // Whole minutes between that forwarding and now, truncated by integer
                    // division; 09:15:00 to 10:45:50 is 5,450,000 ms, giving 90 minutes.
                    int min = (int) ((dataHoje.getTime() - dataUltimoEnc.getTime()) / 1000 / 60);
                    // The end time is set here, at the same instant used for the minute count, and
                    // only on this path.
                    atendimentoTelefone.setDataHoraFim(dataHoje);
                    tfHorasEncAnterior.setValue(min);
                    tfHorasEncAnterior.updateUI();
                }
            }
        } catch (Exception e) {
        }
    }
}
