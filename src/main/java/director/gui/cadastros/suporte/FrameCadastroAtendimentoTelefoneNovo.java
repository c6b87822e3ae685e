/*
 * Starts a new support attendance by picking a contact channel, a product and a client contact,
 * then asking the support manager to open it. Choosing a client refreshes a status label that
 * shows the first restriction found on that client, or a green no-restrictions note. validaCampos
 * requires all three choices; insertOrUpdate checks the product again and then requires that
 * product's configuration to define an initial status, a default priority and a request type
 * before it calls the manager. A failed call shows the exception and keeps the dialog open;
 * success closes it.
 */
package director.gui.cadastros.suporte;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.cadastros.suporte.SuporteConfiguracaoDirectorSession;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ClienteFuncionarioProjetoLov;
import director.gui.components.lov.ProdutoLov;
import director.manager.suporte.SuporteAtendimentoManager;
import director.persistencia.tables.basicos.ClienteFuncionario;

import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "suporte.atendimento.telefone")
public class FrameCadastroAtendimentoTelefoneNovo extends FrameCadastroModelo2 {
    private Label lbStatusCliente;
    private ProdutoLov tfProduto;
    private Combo tfTipo;
    private ClienteFuncionarioProjetoLov tfClienteFuncionario;

    public FrameCadastroAtendimentoTelefoneNovo(Window parent, boolean modal) {
        super(parent, modal);
    }

    @Override
    public boolean insertOrUpdate() {
        // This check repeats the one in validaCampos, while client and type are not checked again
        // here, so the call on the next lines relies on validaCampos for them.
        if (tfProduto.getObject() == null) {
            MessagesDialog.informMessage(this, "Selecione o Produto");
            return false;
        }
        SuporteConfiguracao configuracao = SuporteConfiguracaoDirectorSession.getDirectorConfiguracao(tfProduto.getObject().getIdProduto());
        if (configuracao == null || configuracao.getIdProduto() == null) {
            MessagesDialog.informMessage(this, "Nenhuma configuração encontrada");
            return false;
        }
        if (configuracao.getIdStatusRequisicaoAtTelInicial() == null) {
            MessagesDialog.informMessage(this, "Status Inicial do Atendimento não configurado");
            return false;
        }
        // Each missing configuration id stops the start with its own message, so the manager is
        // only called with all three ids set.
        if (configuracao.getIdPrioridade() == null) {
            MessagesDialog.informMessage(this, "Prioridade Padrão não configurada");
            return false;
        }
        if (configuracao.getIdTipoRequisicaoAtTel() == null) {
            MessagesDialog.informMessage(this, "Tipo da requisição não configurada");
            return false;
        }

        try {
            ((SuporteAtendimentoManager) with(SuporteAtendimentoManager.class)).iniciarAtendimentoTelefone(configuracao, tfProduto.getObject().getIdProduto(), tfClienteFuncionario.getObject().getIdClienteFuncionario(), tfTipo.getValue(), Session.getUsuario());
            dispose();
        } catch (RemoteException e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
            return false;
        } catch (GenericException e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
            return false;
        }
        return true;
    }

    @Override
    public void initComponents() {
        initTelaInfo("Iniciar novo atendimento", "Atendimentos...", "");

        Panel geral = new Panel();
        // Entries are written as code,label pairs separated by semicolons, one pair per channel.
        tfTipo = new Combo("TELEFONICO,Telefônico;WHATSAPP,Whatsapp;EMAIL,E-mail;ZOOM,Zoom;SKYPE,Skype;TEAM_VIEWER,Team Viewer;TEAMS,Teams;MEET,Google Meets;SLACK,Slack;DISCORD,Discord;");
        tfProduto = new ProdutoLov();
        tfClienteFuncionario = new ClienteFuncionarioProjetoLov(this);
        lbStatusCliente = Label.with("");

        tfProduto.setPreferredSize(360, 25);
        tfClienteFuncionario.setPreferredSize(360, 25);

        // Every change of client selection recomputes the restriction label through
        // actionSinalizarRestricaoSuporte.
        tfClienteFuncionario.setiChangeSelection(new IChangeSelection() {
            @Override
            public void onChangeSelection() {
                actionSinalizarRestricaoSuporte();
            }
        });
        // Registers tfProduto as a dependency of the client lookup, pairing the field idProduto on
        // both sides.
        tfClienteFuncionario.addDependencia(tfProduto, "idProduto", "idProduto");

        geral.add(Label.with("Tipo Atendimento:"), label().pos(0, 0));
        geral.add(tfTipo, grid().pos(0, 1).west());
        // The status label sits on the type row, filling the space to the right of the combo.
        geral.add(lbStatusCliente, grid().pos(0, 2).west().fill());
        geral.add(Label.with("Produto:"), label().pos(1, 0));
        geral.add(tfProduto, grid().pos(1, 1).width(2).west().fill());
        geral.add(Label.with("Cliente:"), label().pos(2, 0));
        geral.add(tfClienteFuncionario, grid().pos(2, 1).width(2).west().fill());

        btSalvar.setText("Iniciar");
        panelCenter.add(geral);
    }

    /**
     * Checks run in a fixed priority order and the first match wins through hasRestricao:
     * suspended service, then no support, then no updates, then no sprints. A client with
     * suspended service and support also blocked shows only the suspended message. Red marks the
     * first two and orange the last two.
     */
    private void actionSinalizarRestricaoSuporte() {
        ClienteFuncionario cliente = tfClienteFuncionario.getObject();
        // The label is cleared first, so a deselected client leaves it empty instead of showing
        // the previous client's status.
        lbStatusCliente.setText("");
        boolean hasRestricao = false;
        if (cliente != null) {
            // Cliente com serviço suspenso
            if (cliente != null && Validate.eq(cliente.get_servicoSuspenso(), 1)) {
                lbStatusCliente.setText("<html><font color='red'><b>Cliente com serviço suspenso!</b></font></html>");
                hasRestricao = true;
            }

            // Cliente com restrição de suporte
            if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteReceberSuporte(), 1)) {
                lbStatusCliente.setText("<html><font color='red'><b>Cliente com restrição de suporte!</b></font></html>");
                hasRestricao = true;
            }
            // Cliente com restrição de atualização
            if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteReceberAtualizacoes(), 1)) {
                lbStatusCliente.setText("<html><font color='#e67009'><b>Cliente com restrição de atualização!</b></font></html>");
                hasRestricao = true;
            }
            // Cliente com restrição de sprint
            if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteAddChamadoSprint(), 1)) {
                lbStatusCliente.setText("<html><font color='#e67009'><b>Cliente com restrição para sprints!</b></font></html>");
                hasRestricao = true;
            }

            // Green appears only when none of the four checks matched.
            if (!hasRestricao) {
                lbStatusCliente.setText("<html><font color='green'><b>Cliente sem restrições :)</b></font></html>");
            }
        }
        lbStatusCliente.updateUI();
    }

    @Override
    protected boolean validaCampos() {
        if (tfProduto.getObject() == null) {
            MessagesDialog.informMessage(this, "Selecione um Produto!");
            return false;
        }
        if (tfClienteFuncionario.getObject() == null) {
            MessagesDialog.informMessage(this, "Selecione um Funcionário");
            return false;
        }
        if (Validate.isNullOrEmpty(tfTipo.getValue())) {
            MessagesDialog.informMessage(this, "Selecione um tipo de atendimento");
            return false;
        }
        return true;
    }
}
