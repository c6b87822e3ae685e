/*
 * Search screen for support user requests that lists SuporteSolicitacaoUsuario records filtered by
 * free text, client and request status, and lets the operator release a user or move a request to
 * another status. The base FramePesquisa builds the query from getQuery, getWhere, getLimit and
 * getFieldsSearch and fills the table through getColumnsConfig, while this class rebuilds the
 * search bar and adds the action buttons. Each action reads the single selected row, persists
 * through with() under Session.getUsuario(), and then searches again so the table shows the new
 * state.
 */
package director.gui.consultas.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.components.button.ButtonPopUp;
import base.gui.pesquisa.FramePesquisa;
import base.persistencia.tables.notificacao.INotificacaoFrame;
import base.persistencia.tables.notificacao.INotificacaoSistema;
import base.persistencia.tables.suporte.SuporteSolicitacaoUsuario;
import base.security.Session;

import director.gui.cadastros.suporte.FrameSuporteLiberarUsuario;
import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.table.renderes.suporte.StatusSolicitacaoUsuarioSuporteCellRender;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM",value="suporte.director.solicitacao.usuario")
public class FramePesquisaSuporteSolicitacaoUsuario extends FramePesquisa implements INotificacaoFrame{

    private Botao btLiberarUsuario;
    /**
     * Status filter; the last entry has an empty value labelled TODAS, which getWhere reads as no
     * status condition.
     */
    private Combo cbStatus;
    /**
     * Client filter; when an object is chosen, its idClienteEmpresa restricts the results in
     * getWhere.
     */
    private ClienteEmpresaLov clienteEmpresaLov;
    protected ButtonPopUp btOpcoes;     
    
    public FramePesquisaSuporteSolicitacaoUsuario(Window window, boolean modal) {
        super(window, modal);

        // Runs a search as soon as the frame is built so the list is filled on opening.
        btBuscar.doClick();
    }
    
    @Override
    public void initComponents(){
        super.initComponents();
        initTelaInfo("Solicitações de Usuário de Suporte","Solicitações...","");
        cbStatus = new Combo("ABERTA,ABERTA;FECHADA,FECHADA;LIBERADA,LIBERADA;"
                                    + "RECUSADA,RECUSADA;,TODAS;");
        clienteEmpresaLov = new ClienteEmpresaLov();
        // Clears the base search panel so one row can be laid out again, left to right in columns
        // 0 to 6, with the inherited tfSearch and btBuscar plus the client and status filters.
        panelSearch.removeAll();
        tfSearch.setPreferredSize(300,24);
        clienteEmpresaLov.setPreferredSize(300);
        
        int line = 0;
        panelSearch.add(Label.with("Buscar:",true),label().line(line).col(0));
        panelSearch.add(tfSearch,grid().line(line).col(1).fill());
        panelSearch.add(Label.with("Cliente:",true),label().line(line).col(2));
        panelSearch.add(clienteEmpresaLov,grid().line(line).col(3).fill());
        panelSearch.add(Label.with("Status:",true),label().line(line).col(4));
        panelSearch.add(cbStatus,grid().line(line).col(5).fill());
        panelSearch.add(btBuscar,grid().line(line).col(6).fill());
        
        btLiberarUsuario = new Botao(this,  "Liberar Usuário");
        btLiberarUsuario.addActionListener(new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // A null selection is passed on as is, and liberarUsuario then does nothing.
                SuporteSolicitacaoUsuario sus = (SuporteSolicitacaoUsuario)table.getOnlySelectedItem();
                liberarUsuario(sus);
            }
        });
        //Botão de Opções
        btOpcoes = new ButtonPopUp(this,  "Opções");
        
        // Each menu item sets the selected request to a fixed status through
        // updateStatusSolicitacao; "Abrir" brings a request back to ABERTA, the only status from
        // which a user can be released.
        btOpcoes.addMenuItem("Recusar", "", new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                updateStatusSolicitacao("RECUSADA");
            }
        });
        
        btOpcoes.addMenuItem("Fechar", "", new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                updateStatusSolicitacao("FECHADA");
            }
        });
        
        btOpcoes.addMenuItem("Abrir", "", new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                updateStatusSolicitacao("ABERTA");
            }
        });
        
        panelSouth.setVisible(true);
        panelSouth.add(btLiberarUsuario);
        
        panelSouth.add(btOpcoes, grid().pos(0, 1));
    }
    
    /**
     * Example: for a row in ABERTA, choosing "Fechar" passes FECHADA, which differs, so the record
     * is reloaded, set to FECHADA, updated and the table refreshed; choosing "Abrir" on the same
     * row stops at the equality check without touching the database.
     */
    protected void updateStatusSolicitacao(String status){
        SuporteSolicitacaoUsuario ssu = (SuporteSolicitacaoUsuario)table.getOnlySelectedItem();
        if(ssu==null){
            MessagesDialog.informMessage(this, "Selecione uma solicitação");
            return;
        }
        
        try{
            if(status.equals(ssu.getStatusSolicitacao())){
                MessagesDialog.informMessage(this, "A solicição já se encontra no status desejado.");
                return;
            }
            // Reloads the record by its key instead of saving the table's row object, so the
            // update starts from the freshly read record.
            ssu = (SuporteSolicitacaoUsuario)with().findByOnlyPrimaryKey(ssu,Session.getUsuario());        
            ssu.setStatusSolicitacao(status);
            with().update(ssu,Session.getUsuario());
            MessagesDialog.successMessage(this, "Solicitação atualizada com sucesso.");
            pesquisar();
        }catch(Exception e){
            // A failure in the lookup or update is printed and shown in a dialog, and the search
            // is then not run again.
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
        
    }
    
    /**
     * Only requests in ABERTA can be released; other statuses and an empty selection return
     * without any message.
     */
    protected void liberarUsuario(SuporteSolicitacaoUsuario sus){
        if(sus==null||!sus.getStatusSolicitacao().equals("ABERTA")){
            return;
        }
        // Opens the release frame as modal with this screen as owner, then searches again so a
        // status changed there shows in the list.
        new FrameConfig(new FrameSuporteLiberarUsuario(this, true, sus));
        btBuscar.doClick();
    }
    
    protected String getQuery() {
        return (new SuporteSolicitacaoUsuario()).toSelect();
    }

    protected String getWhere() {
        // The neutral 1=1 lets each filter be appended with its own leading and. Example: status
        // LIBERADA and client id 7 give " and 1=1  and ssu.status_solicitacao = 'LIBERADA'  and
        // ssu.id_cliente_empresa = '7' ".
        String where = " and 1=1 ";
        if(!"".equals(cbStatus.getValue())){
            where+= " and ssu.status_solicitacao = '"+cbStatus.getValue()+"' ";
        }
        if(clienteEmpresaLov.getObject()!=null){
            where+= " and ssu.id_cliente_empresa = '"+clienteEmpresaLov.getObject().getIdClienteEmpresa()+"' ";
        }
        return where;
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class<SuporteSolicitacaoUsuario> getClasse() {
        return SuporteSolicitacaoUsuario.class;
    }

    /**
     * Each CellConfig pairs a column header, the record property it shows and a width.
     */
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<>();
        columns.add(new CellConfig("Nr.","$nr",40));
        columns.add(new CellConfig("Código","idSuporteSolicitacaoUsuario",80));
        columns.add(new CellConfig("Sistema","sistemaUsuario",70));
        columns.add(new CellConfig("Cód. Cliente","idClienteEmpresa",70));
        columns.add(new CellConfig("Cliente","_clienteEmpresa",300));
        columns.add(new CellConfig("Usuario Integ.","idUsuarioIntegracao",100));
        columns.add(new CellConfig("Nome Usuario","nomeUsuario",150));
        columns.add(new CellConfig("Grupo Usuario","grupoUsuario",150));
        columns.add(new CellConfig("Tipo","tipo",150));
        columns.add(new CellConfig("Câmpus/Polo","unidadeFisica",70));
        columns.add(new CellConfig("Status Usuario","statusUsuario",80));
        columns.add(new CellConfig("Login","loginUsuario",100));
        columns.add(new CellConfig("Status Solicitação","statusSolicitacao",150));
        columns.add(new CellConfig("Nome","nome",300));
        columns.add(new CellConfig("Email","email",200));
        columns.add(new CellConfig("CPF","cpf",100));
        columns.add(new CellConfig("Sexo","sexo",70));
        columns.add(new CellConfig("Data Nasc.","dataNascimento",70));
        columns.add(new CellConfig("Fone","fone",70));
        columns.add(new CellConfig("Celular","celular",70));
        columns.add(new CellConfig("Fone Comercial","foneComercial",70));
        columns.add(new CellConfig("Fax","fax",70));
        columns.add(new CellConfig("Logradouro","logradouro",100));
        columns.add(new CellConfig("Número","numero",70));
        columns.add(new CellConfig("Bairro","bairro",100));
        columns.add(new CellConfig("Cargo","cargo",70));
        return columns;
    }
    
    
    
    @Override
    public void updateRenderers(){
        // The header text must match the "Status Solicitação" title in getColumnsConfig exactly,
        // or the renderer cannot be attached to that column.
        table.getColumn("Status Solicitação").setCellRenderer(new StatusSolicitacaoUsuarioSuporteCellRender());
    }

    public ArrayList<CellConfig> getColumnsGroupOrder() {
        ArrayList<CellConfig> columns = new ArrayList<>();
        return columns;
    }

    protected String[] getFieldsSearch() {
        // Columns the free-text search is applied to; the ssu and cli prefixes are table aliases,
        // so they must exist in the select returned by getQuery.
        return new String[]{"ssu.nome",
            "ssu.id_cliente_empresa",
            "ssu.id_usuario_integracao",
            "ssu.nome_usuario",
            "ssu.grupo_usuario",
            "ssu.email",
            "ssu.cpf",
            "cli.razao_social"
        };
    }

    @Override
    public void doNotificacaoFrame(INotificacaoSistema notificacao) {
        
    }
}
