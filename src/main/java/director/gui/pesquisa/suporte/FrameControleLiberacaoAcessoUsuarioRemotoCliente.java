/*
 * Lets an operator manage which client companies one remote-support user is released for. A table
 * lists that user's existing release records. Adicionar opens a multi-select client search that
 * leaves out clients already released, then inserts one record per chosen client. Remover deletes
 * the selected records after a confirmation. Both actions end in listar, which reloads the table
 * with the records whose support-user id matches. The inherited save button is detached and
 * hidden, so changes are written through these two actions.
 */
package director.gui.pesquisa.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.consultas.basicos.FrameConsultaClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.suporte.UsuarioSuporteAcessoRemoto;
import director.persistencia.tables.suporte.UsuarioSuporteAcessoRemotoCliente;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.button.Button;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "controle.suporte.acesso.remoto.liberacao.por.cliente")
public class FrameControleLiberacaoAcessoUsuarioRemotoCliente extends FrameCadastroModelo2 {

    /**
     * The support user being configured, fixed for the frame's lifetime; its id filters listar,
     * owns new records and drives the search exclusion.
     */
    private final UsuarioSuporteAcessoRemoto usuario;
    private TableBase tbClientes;
    private Button btAdd, btRemover;

    public FrameControleLiberacaoAcessoUsuarioRemotoCliente(Window window, UsuarioSuporteAcessoRemoto usuario) {
        super(window, true);
        this.usuario = usuario;
        // Loads the rows after the superclass constructor returns; listar skips the load if the
        // table has not been built yet.
        listar();
    }

    public void initComponents() {
        initTelaInfo("Controle de acesso por cliente", "Selecione os clientes para o usuário...", null);

        ArrayList<CellConfig> columns = new ArrayList<>();
        columns.add(new CellConfig("Nr.", "$nr", 100));
        columns.add(new CellConfig("Cliente", "_cliente", 250));
        columns.add(new CellConfig("Data Liberação", "data_criacao", 180));

        tbClientes = new TableBase(columns, true);
        tbClientes.setAutoresizeOff();
        // Release timestamps show as day/month/year hour:minute, e.g. 05/03/2024 14:30.
        tbClientes.getColumn("Data Liberação").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));

        btAdd = new Botao(this, "Adicionar");
        btAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionAdicionarClientes();
            }
        });

        btRemover = new Botao(this, "Remover");
        btRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionRemover();
            }
        });

        Scroll scroll = new Scroll(tbClientes);
        scroll.setPreferredSize(550, 200);

        Panel geral = new Panel();
        geral.add(scroll, grid().pos(0, 0).fill().expandAll().width(10));
        geral.add(btAdd, grid().pos(1, 0).west());
        geral.add(btRemover, grid().pos(1, 1).west());

        panelCenter.add(geral);

        // Detaches the save button's listeners, then disables and hides it, because this screen
        // writes only through the add and remove buttons.
        unbindActionListenersFromButtom(btSalvar);

        btSalvar.setEnabled(false);
        btSalvar.setVisible(false);
    }

    private void actionRemover() {
        // The selected rows are the release records that listar loaded, so they can be passed
        // straight to deleteAll.
        final ArrayList<UsuarioSuporteAcessoRemotoCliente> clientes = tbClientes.getSelectedItens();
        if (clientes.isEmpty()) {
            MessagesDialog.informMessage(FrameControleLiberacaoAcessoUsuarioRemotoCliente.this, "Selecione algum cliente");
            return;
        }

        if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja remover o acesso deste usuário aos clientes selecionados?")) {
            return;
        }

        // Deletion runs in a Loader with cancelling turned off; an exception is printed and shown
        // as a dialog on the owning window, and finish calls listar to refresh the table.
        Loader loader = new Loader(this) {
            @Override
            public void executaAtividade(Object obj) throws GuiException {
                try {
                    with().deleteAll(clientes, Session.getUsuario());
                } catch (Exception e) {
                    e.printStackTrace();
                    MessagesDialog.showException(FrameControleLiberacaoAcessoUsuarioRemotoCliente.this.window, e);
                }
            }

            public String getStringItem(Object obj, int index) {
                return "Removendo...";
            }

            @Override
            public void finish() {
                listar();
            }
        };

        loader.permiteCancelar(false);
        loader.execute();
    }

    private void actionAdicionarClientes() {
        FrameConsultaClienteEmpresa fu = new FrameConsultaClienteEmpresa(this, true, new IResultConsulta() {
            @Override
            public void resultConsulta(Object obj) {
                // With multiple selection enabled, the search hands back a list of ClienteEmpresa;
                // an empty selection returns before any confirmation is asked.
                ArrayList<ClienteEmpresa> clientes = (ArrayList<ClienteEmpresa>) obj;
                if (Validate.isEmpty(clientes)) {
                    return;
                }

                if (!MessagesDialog.confirmMessageSimNao(FrameControleLiberacaoAcessoUsuarioRemotoCliente.this, "Confirmação", "Deseja adicionar os clientes na relação de acessos remotos do usuário '" + usuario.get_usuario() + "'?")) {
                    return;
                }

                // Builds one release record per chosen client, pairing this support user's id with
                // the client's id and stamping the session user; choosing three clients yields
                // three records with the same support-user id.
                ArrayList<UsuarioSuporteAcessoRemotoCliente> toInsert = new ArrayList<>();
                for (ClienteEmpresa u : clientes) {
                    UsuarioSuporteAcessoRemotoCliente up = new UsuarioSuporteAcessoRemotoCliente();
                    up.setIdUsuarioSuporteAcessoRemoto(usuario.getIdUsuarioSuporteAcessoRemoto());
                    up.setIdClienteEmpresa(u.getIdClienteEmpresa());
                    up.setDadosBasicos(Session.getUsuario(), true);
                    toInsert.add(up);
                }

                // The insert runs directly in the callback, not in a Loader; on an exception the
                // stack trace is printed, and listar still reloads the table afterwards.
                try {
                    with().insert(toInsert, Session.getUsuario());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listar();
            }
        }) {
            // Oculta da consulta os clientes já liberados para o usuário
            @Override
            protected String getWhere() {
                // Appends a NOT EXISTS subquery to the inherited filter so clients that already
                // have a release row for this support user are left out; it refers to the client
                // table through the alias ce.
                String where = super.getWhere();
                where += " and not exists("
                        + "select \t1 "
                        + "from \ttb_usuario_suporte_acesso_remoto_cliente x "
                        + "where \tx.id_cliente_empresa = ce.id_cliente_empresa "
                        + "\tand x.id_usuario_suporte_acesso_remoto = " + FrameControleLiberacaoAcessoUsuarioRemotoCliente.this.usuario.getIdUsuarioSuporteAcessoRemoto()
                        + " ) ";
                return where;
            }
        };

        // Multiple selection makes resultConsulta receive a list; the search runs before
        // FrameConfig opens the frame, so results are already listed when it appears.
        fu.setMultipleSelection(true);
        fu.getFramePesquisa().pesquisar();
        new FrameConfig(this, fu);
    }

    private void listar() {
        // The table is created in initComponents; before that there is nothing to fill.
        if (tbClientes == null) {
            return;
        }

        // Clears first, so a failed query leaves an empty table instead of stale rows.
        tbClientes.clear();
        try {
            // Query by example: only the support-user id is set, so findByOthersFields returns
            // every release record of that user.
            UsuarioSuporteAcessoRemotoCliente us = new UsuarioSuporteAcessoRemotoCliente();
            us.setIdUsuarioSuporteAcessoRemoto(usuario.getIdUsuarioSuporteAcessoRemoto());
            ArrayList<UsuarioSuporteAcessoRemotoCliente> clientes = with().findByOthersFields(us, Session.getUsuario());
            tbClientes.setDados(clientes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns false; saving is not used here because the save button is hidden.
     */
    public boolean insertOrUpdate() {
        return false;
    }
}
