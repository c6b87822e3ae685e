/*
 * Support ticket view built on FrameVisualizacaoRequisicao2. It reorders the inherited action
 * buttons, adds buttons to open a development issue and to send the ticket for client evaluation,
 * removes the SQL tab, and shows associated requests in a panel that is hidden when there are
 * none. setRequisicao and both new actions call listaRequisicoesAssociadas to refresh that panel.
 * Sending for evaluation opens a forwarding dialog preset with the configured status. If the
 * dialog is saved, each DEV-type associated request is moved to a follow-up status by inserting an
 * Encaminhamento for it.
 */
package director.gui.cadastros.requisicao;

import base.gui.Botao;
import base.gui.cadastros.suporte.SuporteConfiguracaoDirectorSession;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.security.Session;
import base.util.validate.Validate;

import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.RequisicaoAssociacao;
import director.persistencia.tables.basicos.StatusRequisicao;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

public class FrameVisualizacaoTicket extends FrameVisualizacaoRequisicao2 {
    
    protected Botao btAbrirDevIssue;
    protected Botao btEnviarAvaliacaoCliente;

    /**
     * Titled wrapper around the inherited associated-requests panel. Its visibility follows
     * whether the current ticket has any associations.
     */
    protected Panel panelRequisicoesAbertas;
    
    public FrameVisualizacaoTicket(Window window, boolean modal) {
        super(window, modal);
    }
    
    @Override
    public void initComponents() {
        // The superclass setup runs first because the rest of this method rearranges components it
        // creates: btSql, panelBotoes, the associated-requests panel and the tab set.
        super.initComponents();
        
        initTelaInfo("Suporte - Visualização de Ticket", "Histórico do Ticket...", "requisicao_40.png");
        
        btSql.setVisible(false);
        
        btAbrirDevIssue = new Botao(this, "Dev - Abrir Chamado", "bug_16.png", 'D', null);
        btAbrirDevIssue.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                actionAbrirChamadoDev();
            }
        });
        
        btEnviarAvaliacaoCliente = new Botao(this, "Enviar p/ Avaliação", "avaliacao_16.png", 'D', null);
        btEnviarAvaliacaoCliente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                actionEnviarParaAvaliacaoDoCliente();
            }
        });
        
        // Buttons are re-added in a fixed order on row 0, columns 0 to 8, and the client status
        // label spans all nine columns on row 1.
        panelBotoes.removeAll();
        panelBotoes.add(btEncaminhar, grid().pos(0, 0).margin(2));
        panelBotoes.add(btMensagem, grid().pos(0, 1).margin(2));
        panelBotoes.add(btArquivo, grid().pos(0, 2).margin(2));
        panelBotoes.add(btHistoricoDoChat, grid().pos(0, 3).margin(2));
        panelBotoes.add(btCopiarRequisicao, grid().pos(0, 4).margin(2));
        panelBotoes.add(btEditarRequisicao, grid().pos(0, 5).margin(2));
        panelBotoes.add(btAddTag, grid().pos(0, 6).margin(2));
        
        panelBotoes.add(btAbrirDevIssue, grid().pos(0, 7).margin(2));
        panelBotoes.add(btEnviarAvaliacaoCliente, grid().pos(0, 8).margin(2));
        
        panelBotoes.add(lbStatusCliente, grid().pos(1, 0).margin(2).west().width(9));
        
        panelRequisicoesAbertas = new Panel("Requisições em Desenvolvimento");
        scrollRequisicoesAssociadas.setPreferredSize(300, 120);
        panelRequisicoesAssociadas.remove(btVisualizarRequisicaoAssociada);
        panelRequisicoesAbertas.add(panelRequisicoesAssociadas, grid().pos(0,0).expandHorizontal().fill());
        panel.add(panelRequisicoesAbertas, grid().line(9).col(0).expandHorizontal().margin(0).fill());
        
        // The SQL tab is removed by its title, in line with btSql being hidden above.
        tab.remove("SQLs");
    }
    
    /**
     * Does nothing without a current ticket. If the support configuration for the ticket's product
     * has no evaluation status, it shows a configuration error and stops.
     */
    protected void actionEnviarParaAvaliacaoDoCliente() {
        if (requisicao == null) {
            return;
        }
        
        SuporteConfiguracao configuracao = SuporteConfiguracaoDirectorSession.getDirectorConfiguracao(requisicao.getIdProduto());
        
        if (configuracao.getIdStatusRequisicaoParaAvaliacaoCliente() == null) {
            MessagesDialog.errorMessage(this, "Configuração", "Configure o status para avaliação cliente nas configurações do suporte.\n"
                    + "Aba 'Workflow Dev-Suporte'.");
            return;
        }
        
        try {
            StatusRequisicao status = new StatusRequisicao();
            status.setIdStatusRequisicao(configuracao.getIdStatusRequisicaoParaAvaliacaoCliente());
            // The configured id is expanded into the full StatusRequisicao record, which also
            // carries the follow-up status used for dev issues.
            status = (StatusRequisicao) with().findByOnlyPrimaryKey(status, Session.getUsuario());
            
            ArrayList<Requisicao> requisicoes = new ArrayList<Requisicao>(0);
            requisicoes.add(requisicao);
            
            FrameCadastroEncaminhamento frame = new FrameCadastroEncaminhamento(this, true, requisicoes, status, Session.getUsuario());
            new FrameConfig(frame);
            
            // Dev issues are moved only when the forwarding dialog reports isSalvo.
            if (frame.isSalvo()) {
                encaminharChamadoDevAssociadosParaConcluido(requisicao, status);
            } 
            
            // Associations and interactions are reloaded whether or not the forwarding was saved.
            listaRequisicoesAssociadas();
            carregarInteracoesRequisicao();
        } catch (Exception e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
    }
    
    /**
     * Loads the RequisicaoAssociacao rows of the current ticket. Table data is set later on the
     * event thread through invokeLater, while visibility is switched right away: shown when there
     * are rows, hidden when the list is empty. On an empty list the table keeps its previous rows
     * behind the hidden panel. Errors are only printed.
     */
    @Override
    protected void listaRequisicoesAssociadas() {
        if (requisicao == null)
            return;

        try {
            RequisicaoAssociacao ra = new RequisicaoAssociacao();
            ra.setIdRequisicao(requisicao.getIdRequisicao());
            final ArrayList<RequisicaoAssociacao> associadas = with().findByOthersFields(ra, Session.getUsuario());
            if (Validate.isNotEmpty(associadas)) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        tableRequisicoesAssociadas.setDados(associadas);
                    }
                });
                
                panelRequisicoesAbertas.setVisible(true);
            } else {
                panelRequisicoesAbertas.setVisible(false);
            }
            
            panelRequisicoesAbertas.updateUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the dev issue dialog for the current ticket, then reloads the associations and fields
     * so a newly linked issue appears.
     */
    protected void actionAbrirChamadoDev() {
        FrameCadastroAbrirChamadoDev frame = new FrameCadastroAbrirChamadoDev(this, true, requisicao);
        new FrameConfig(frame);
        listaRequisicoesAssociadas();
        refreshCampos();
    }
    
    @Override
    public void setRequisicao(Requisicao requisicao) {
        // After the inherited setter runs, the associations are reloaded so the panel matches the
        // new ticket.
        super.setRequisicao(requisicao);
        
        listaRequisicoesAssociadas();
    }
    
    /**
     * Moves DEV-type associations of req to the status given by
     * getIdStatusChamadoDevAposTicketAvaliacaoCliente on the evaluation status. It returns quietly
     * when that field is null or when there are no DEV associations.
     */
    private void encaminharChamadoDevAssociadosParaConcluido(Requisicao req, StatusRequisicao status) {
        try {
            if (status.getIdStatusChamadoDevAposTicketAvaliacaoCliente() == null)
                return;

            StatusRequisicao to = new StatusRequisicao();
            to.setIdStatusRequisicao(status.getIdStatusChamadoDevAposTicketAvaliacaoCliente());
            to = (StatusRequisicao) with().findByOnlyPrimaryKey(to, Session.getUsuario());

            RequisicaoAssociacao ra = new RequisicaoAssociacao();
            ra.setTipo("DEV");
            ra.setIdRequisicao(req.getIdRequisicao());
            ArrayList<RequisicaoAssociacao> chamados = with().findByOthersFields(ra, Session.getUsuario());

            if (Validate.isEmpty(chamados)) {
                return;
            }

            for (RequisicaoAssociacao chamado : chamados) {

                // Each forward targets the associated request (idRequisicaoAssociada), not the
                // ticket, and records the session user as the new user along with a fixed note.
                Encaminhamento enc = new Encaminhamento();
                enc.setIdEncaminhamento(null);
                enc.setIdRequisicao(chamado.getIdRequisicaoAssociada());
                enc.setIdUsuarioNovo(Session.getUsuario().getIdUsuario());
                enc.set_usuarioNovo(Session.getUsuario().get_nomePerfil());
                enc.setIdStatusNovo(to.getIdStatusRequisicao());
                enc.set_statusNovo(to.getDescricao());
                enc.setObservacao("Encaminhado para este status de forma automatica após o ticket associado ser enviado para Avaliação.");

                with().insert(enc, Session.getUsuario());
            }
        } catch (Exception e) {
            // An exception stops the remaining inserts, while forwards already inserted stay in
            // place.
            e.printStackTrace();
            MessagesDialog.showException(window, e);
        }
    }

}
