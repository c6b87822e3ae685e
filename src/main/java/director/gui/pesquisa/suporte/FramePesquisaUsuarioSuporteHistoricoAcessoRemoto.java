/*
 * Search dialog over remote-access history records, built on the generic search frame by
 * overriding its hooks. getQuery gives the base select and getWhere adds the filters read from the
 * search panel. getOrderByDefault and getFieldsSearch shape the ordering and the text search,
 * while getColumnsConfig and updateRenderers lay out the result table. A "Dados Cliente" button
 * opens the selected record's client in the client registration form and reruns the search
 * afterward.
 */
package director.gui.pesquisa.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.components.lov.GrupoUsuarioLov;
import base.gui.components.lov.UsuarioLov;
import base.gui.pesquisa.FramePesquisa;
import base.gui.tables.renderers.StatusCellRenderer;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.components.lov.ClienteEmpresaLov;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.suporte.UsuarioSuporteAcessoRemotoHistorico;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "controle.suporte.acesso.pesquisa.historico.acesso")
public class FramePesquisaUsuarioSuporteHistoricoAcessoRemoto extends FramePesquisa {

    public FramePesquisaUsuarioSuporteHistoricoAcessoRemoto(Window window, boolean modal) {
        super(window, modal);
    }

    private GrupoUsuarioLov tfGrupoUsuario;
    private UsuarioLov tfUsuario;
    private DateChangeInterval tfDataAcesso;
    private ClienteEmpresaLov tfClienteEmpresa;

    private Botao btDadosCliente;

    protected Dimension getTablePreferedSize() {
        return new Dimension(750, 230);
    }

    @Override
    public void initComponents() {
        // Runs first, because the layout below reuses the inherited tfSearch, btBuscar,
        // panelSearch and panelSouth.
        super.initComponents();
        initTelaInfo("Histórico Acessos remoto", "Histórico de acessos...", "usuario_acesso_remoto_48.png");
        tfGrupoUsuario = new GrupoUsuarioLov(FramePesquisaUsuarioSuporteHistoricoAcessoRemoto.this);
        tfDataAcesso = new DateChangeInterval();
        tfClienteEmpresa = new ClienteEmpresaLov(FramePesquisaUsuarioSuporteHistoricoAcessoRemoto.this);
        tfUsuario = new UsuarioLov(FramePesquisaUsuarioSuporteHistoricoAcessoRemoto.this);
        tfSearch.setPreferredSize(380);
        tfGrupoUsuario.setPreferredSize(200);
        tfClienteEmpresa.setPreferredSize(200);
        // The inherited search panel is emptied and rebuilt as a three-row grid: text, group and
        // search button on row 0; date interval and client on row 1; user on row 2.
        panelSearch.removeAll();
        int line = 0;
        panelSearch.add(Label.with("Busca:"), label().pos(line, 0));
        panelSearch.add(tfSearch, grid().pos(line, 1).west());
        panelSearch.add(Label.with("Grupo Usuário:"), label().pos(line, 2));
        panelSearch.add(tfGrupoUsuario, grid().pos(line, 3).west().fill());
        panelSearch.add(btBuscar, grid().pos(line, 4).west());
        line++;
        panelSearch.add(Label.with("Data:"), label().pos(line, 0));
        panelSearch.add(tfDataAcesso, grid().pos(line, 1).west().fill());
        panelSearch.add(Label.with("Cliente:"), label().pos(line, 2));
        panelSearch.add(tfClienteEmpresa, grid().pos(line, 3).west().fill());
        line++;
        panelSearch.add(Label.with("Usuário:"), label().pos(line, 0));
        panelSearch.add(tfUsuario, grid().pos(line, 1).west().fill());
        line++;

        btDadosCliente = new Botao(this, "Dados Cliente", null, 'D', "cadastro.cliente.empresa");
        btDadosCliente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                FramePesquisaUsuarioSuporteHistoricoAcessoRemoto.this.dadosClienteEmpresa();
            }
        });

        // The south panel is made visible so the added button appears.
        panelSouth.setVisible(true);
        panelSouth.add(btDadosCliente);
    }

    /**
     * Needs a selected row; with none it only informs the user. The history row carries just the
     * client id, so a ClienteEmpresa holding only that id serves as the key for findByPrimaryKey,
     * and the loaded client goes to the modal registration form. Any exception is printed to
     * standard error.
     */
    protected void dadosClienteEmpresa() {
        if (table.getOnlySelectedItem() == null) {
            MessagesDialog.informMessage(this, "Selecione um registro");
            return;
        }
        UsuarioSuporteAcessoRemotoHistorico ce = (UsuarioSuporteAcessoRemotoHistorico) table.getOnlySelectedItem();

        try {
            ClienteEmpresa cli = new ClienteEmpresa();
            cli.setIdClienteEmpresa(ce.getIdClienteEmpresa());
            cli = (ClienteEmpresa) with().findByPrimaryKey(cli, Session.getUsuario());
            FrameCadastroClienteEmpresa fc = new FrameCadastroClienteEmpresa(this, true);
            fc.setObjeto(cli);
            new FrameConfig(this, fc);
            // The search is rerun after the form so the list reflects any change made there.
            pesquisar();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The entity's select supplies the aliases hist, us, gu and ce that getWhere,
     * getOrderByDefault and getFieldsSearch refer to.
     */
    protected String getQuery() {
        return (new UsuarioSuporteAcessoRemotoHistorico()).toSelect();
    }

    protected String getWhere() {
        // Starting with " and 1=1 " lets each filter append its own " and ..." piece without
        // tracking whether one came before. Because the result itself begins with "and", it is
        // meant to follow an existing condition. Example: group 3 and client 12 give " and 1=1
        // and gu.id_grupo_usuario = 3  and hist.id_cliente_empresa = 12 ".
        String where = " and 1=1 ";
        
        if (tfGrupoUsuario.getObject() != null) {
            where += " and gu.id_grupo_usuario = " + tfGrupoUsuario.getObject().getIdGrupoUsuario() + " ";
        }
        Usuario usuario = tfUsuario.getObject();
        if (usuario != null) {
            where += " and us.id_usuario = " + usuario.getIdUsuario() + " ";
        }
        // Both ends compare date() values, so the time of day is ignored and each bound is
        // inclusive; a null end leaves that side of the interval open.
        if (tfDataAcesso.getDataInicio() != null) {
            where += " and date(hist.data_criacao) >= date('" + tfDataAcesso.getDataInicio() + "') ";
        }
        if (tfDataAcesso.getDataFim() != null) {
            where += " and date(hist.data_criacao) <= date('" + tfDataAcesso.getDataFim() + "') ";
        }
        ClienteEmpresa ce = tfClienteEmpresa.getObject();
        if (ce != null) {
            where += " and hist.id_cliente_empresa = " + ce.getIdClienteEmpresa()+" ";
        }
        return where;
    }

    protected String getOrderByDefault() {
        // Oldest access first, with ties broken by client, user group and user name.
        return " order by hist.data_criacao asc, ce.razao_social asc, gu.nome asc, us.nome asc";
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class<UsuarioSuporteAcessoRemotoHistorico> getClasse() {
       return UsuarioSuporteAcessoRemotoHistorico.class;
    }

    protected String[] getFieldsSearch() {
        // Column expressions the free-text search is matched against; they use the same aliases as
        // the select.
        return new String[]{"us.id_usuario", "us.nome", "gu.nome", "ce.razao_social"};
    }

    /**
     * Each CellConfig pairs a column title with a property and a width. The "Data Acesso" title
     * must match the one looked up in updateRenderers, or the date renderer is not applied.
     */
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
        columns.add(new CellConfig("Nr.", "$nr", 50));
        columns.add(new CellConfig("Data Acesso", "data_criacao", 150));
        columns.add(new CellConfig("Cliente", "_cliente", 250));
        columns.add(new CellConfig("Servidor", "_servidor", 180));
        columns.add(new CellConfig("Usuário", "_usuario", 180));
        columns.add(new CellConfig("Grupo Usuário", "_grupoUsuario", 240));
        columns.add(new CellConfig("Cód.", "idUsuarioSuporteAcessoRemotoHistorico", 100));
        return columns;
    }

    public void updateFilters() {

    }

    @Override
    public void updateRenderers() {

        // Column titles are read from the table model, so each renderer is set only when its
        // column exists and getColumn is never asked for an absent title.
        ArrayList<String> cols = new ArrayList<String>();
        cols.addAll(Arrays.asList(table.getModelBase().getColumns()));

        if (cols.contains("Acesso Habilitado")) {
            table.getColumn("Acesso Habilitado").setCellRenderer(new BooleanCellRenderer());
        }
        if (cols.contains("Status Usuário")) {
            table.getColumn("Status Usuário").setCellRenderer(new StatusCellRenderer());
        }
        if (cols.contains("Data Acesso")) {
            // Access timestamps are shown as day/month/year with hours and minutes.
            table.getColumn("Data Acesso").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));
        }
    }

}
