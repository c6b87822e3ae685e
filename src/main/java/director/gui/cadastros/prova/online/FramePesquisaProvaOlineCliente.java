/*
 * Lists the online-exam clients of the current organization and offers actions on the selected
 * row. initComponents replaces the inherited search panel with a text filter plus environment,
 * client and status filters, and fills the south panel with five action buttons. The search is
 * assembled from getQuery, getWhere, getFieldsSearch and getOrderByDefault, and each result row is
 * a ProvaOnlineCliente shown through getColumnsConfig and updateRenderers. The four actions on an
 * existing row follow one order: take the single selected row, check it, ask for confirmation, run
 * one ProvaOnlineManager call inside a non-cancellable Loader, and re-run the search in finish.
 */
package director.gui.cadastros.prova.online;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.tables.renderers.StatusCellRenderer;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.table.renderer.AmbienteServidorCellRenderer;
import director.manager.prova.online.ProvaOnlineManager;
import director.persistencia.tables.prova.online.ProvaOnlineCliente;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.messages.MessagesDialog;

@Permissao( type = "FORM", value = "prova.online.controle")
public class FramePesquisaProvaOlineCliente extends FramePesquisa {
    
    private Botao btNovoCliente;
    private Botao btCredenciarCliente;
    private Botao btAlterarIp;
    private Botao btAlterarStatus;
    private Botao btIntegrarJacad;
    
    private Combo tfStatus, tfAmbiente;
    private ClienteEmpresaLov tfClienteEmpresa;

    public FramePesquisaProvaOlineCliente(Window parent, boolean rootPaneCheckingEnabled) {
        super(parent, rootPaneCheckingEnabled);
    }

    @Override
    public void initComponents(){
        // Runs first because panelSearch, tfSearch, btBuscar and panelSouth, all inherited, are
        // used below.
        super.initComponents();

        this.initTelaInfo("Prova online - Controle de clientes", "", "");    
        tfClienteEmpresa = new ClienteEmpresaLov(this);
        tfAmbiente = new Combo(",TODOS;PRODUCAO,Produção;HOMOLOGACAO,Homologação;");
        tfStatus = new Combo(",TODOS;ATIVO,Ativo;INATIVO,Inativo;");

        tfClienteEmpresa.setPreferredSize(200);
        
        // Clearing the inherited layout and re-adding tfSearch and btBuscar gives a two-row grid:
        // filter, environment and search button on row 0, client and status on row 1.
        panelSearch.removeAll();
        int line = 0;
        panelSearch.add(Label.with("Filtro:"), label().pos(line, 0));
        panelSearch.add(tfSearch, grid().pos(line, 1).west());
        panelSearch.add(Label.with("Ambiente:"), label().pos(line, 2));
        panelSearch.add(tfAmbiente, grid().pos(line, 3).west());
        panelSearch.add(btBuscar, grid().pos(line, 4).west());
        line++;

        panelSearch.add(Label.with("Cliente:"), label().pos(line, 0));
        panelSearch.add(tfClienteEmpresa, grid().pos(line, 1).west().fill());
        panelSearch.add(Label.with("Status:"), label().pos(line, 2).fill());
        panelSearch.add(tfStatus, grid().pos(line, 3).west());
        line++;
        
        // The last Botao argument of each button extends this form's @Permissao value
        // prova.online.controle with a button-specific suffix.
        btNovoCliente = new Botao(this, "Novo Cliente", null, 'N', "prova.online.controle.button.add.cliente");
        btNovoCliente.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                actionNovoCliente();
            }
        });
        
        btCredenciarCliente = new Botao(this, "Credenciar Cliente", null, 'C', "prova.online.controle.button.credenciar.cliente");
        btCredenciarCliente.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                actionCredenciarCliente();
            }
        });
        
        btAlterarStatus = new Botao(this, "Alterar Status", null, 'S', "prova.online.controle.button.alterar.status");
        btAlterarStatus.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                actionAlterarStatusCliente();
            }
        });
        
        btAlterarIp = new Botao(this, "Alterar IP", null, 'I', "prova.online.controle.button.alterar.ip");
        btAlterarIp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                actionAlterarIpCliente();
            }
        });

        btIntegrarJacad = new Botao(this, "Integrar com JACAD", null, 'J', "prova.online.controle.button.integrar.jacad");
        btIntegrarJacad.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                actionAtivarIntegracao();
            }
        });
        
        // panelSouth is cleared and made visible so only these five buttons appear, in one row in
        // the order they are added.
        panelSouth.removeAll();
        panelSouth.setVisible(true);
        panelSouth.add(btNovoCliente, grid().pos(0,0));
        panelSouth.add(btCredenciarCliente, grid().pos(0,1));
        panelSouth.add(btAlterarStatus, grid().pos(0,2));
        panelSouth.add(btAlterarIp, grid().pos(0,3));
        panelSouth.add(btIntegrarJacad, grid().pos(0,4));
    }
    
    private void actionAtivarIntegracao(){
        // A null result stops the action with a message before any confirmation or Loader is
        // created.
        ProvaOnlineCliente cliente = (ProvaOnlineCliente) table.getOnlySelectedItem();
        if(cliente == null){
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return;
        }
        
        // An integrado value of 1 marks a client whose integration is already set up, so the
        // manager is not called again.
        if(Validate.eq(cliente.getIntegrado(), 1)){
            MessagesDialog.informMessage(this, "Este cliente já está com a integração configurada!");
            return;
        }
        
        if(!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja ativar a integração no JACAD deste cliente ?"))
            return;
        
        // The manager call runs inside the Loader and catches its own exceptions, reporting them
        // against this window, so executaAtividade returns normally either way.
        Loader loader = new Loader(this){
            public void executaAtividade(Object obj) throws GuiException{
                try{
                    with(ProvaOnlineManager.class).integrarComJacad(cliente, Session.getUsuario());
                }
                catch(Exception e){
                    e.printStackTrace();
                    MessagesDialog.showException(FramePesquisaProvaOlineCliente.this.window, e);
                }
            }
            public String getStringItem(Object obj, int index){
                return "Processando...";
            }
            public void finish(){
                // Re-running the search reloads the rows so the table reflects what the manager
                // call changed.
                pesquisar();
            }
        };
        loader.permiteCancelar(false);
        loader.execute();
    }
    
    private void actionAlterarIpCliente(){
        ProvaOnlineCliente cliente = (ProvaOnlineCliente) table.getOnlySelectedItem();
        if(cliente == null){
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return; 
        } 
        
        // The input dialog starts with the client's current DNS value; whatever it returns is
        // passed unchanged to alterarIp after confirmation.
        String novoDns = MessagesDialog.inputMessage(this, "Alteração de DNS ou IP", "Alteraçao DNS/IP", cliente.getDnsServidor());
        
        String msg = "Deseja alterar alterar o DNS/IP de acesso a plataforma do Prova Online ?";
        if(!MessagesDialog.confirmMessageSimNao(this, "Confirmação", msg)) return;
        
        Loader loader = new Loader(this){
            public void executaAtividade(Object obj) throws GuiException{
                try{
                    with(ProvaOnlineManager.class).alterarIp(cliente, novoDns, Session.getUsuario());
                }
                catch(Exception e){
                    e.printStackTrace();
                    MessagesDialog.showException(FramePesquisaProvaOlineCliente.this.window, e);
                }
            }
            public String getStringItem(Object obj, int index){
                return "Processando...";
            }
            public void finish(){
                pesquisar();
            }
        };
        loader.permiteCancelar(false);
        loader.execute();
    }
    
    private void actionAlterarStatusCliente(){
        ProvaOnlineCliente cliente = (ProvaOnlineCliente) table.getOnlySelectedItem();
        if(cliente == null){
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return; 
        }
        
        // The message only predicts the toggle; the target status is not passed to alterarStatus.
        // Any status other than ATIVO, null included, shows ATIVO: INATIVO gives ATIVO, ATIVO
        // gives INATIVO.
        String msg = "Deseja alterar o status deste cliente para "+ ( !"ATIVO".equals(cliente.getStatus()) ? "ATIVO" : "INATIVO"  ) +" ?";
        if(!MessagesDialog.confirmMessageSimNao(this, "Confirmação", msg))
            return;
        
        Loader loader = new Loader(this){
            public void executaAtividade(Object obj) throws GuiException{
                try{
                    with(ProvaOnlineManager.class).alterarStatus(cliente, Session.getUsuario());
                }
                catch(Exception e){
                    e.printStackTrace();
                    MessagesDialog.showException(FramePesquisaProvaOlineCliente.this.window, e);
                }
            }
            public String getStringItem(Object obj, int index){
                return "Processando...";
            }
            public void finish(){
                pesquisar();
            }
        };
        loader.permiteCancelar(false);
        loader.execute();
    }
    
    private void actionNovoCliente(){
        FrameCadastroProvaOnlineNovoCliente frame = new FrameCadastroProvaOnlineNovoCliente(getWindowOwner(), true);
        new FrameConfig(this, frame);
        // Runs as soon as the FrameConfig constructor returns.
        pesquisar();
    }
    
    private void actionCredenciarCliente(){
        ProvaOnlineCliente cliente = (ProvaOnlineCliente) table.getOnlySelectedItem();
        if(cliente == null){
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return;
        }
        
        String msg = "Deseja credenciar o cliente selecionado ?";
        if(!MessagesDialog.confirmMessageSimNao(this, "Confirmação", msg)) return;
        
        Loader loader = new Loader(this){
            public void executaAtividade(Object obj) throws GuiException{
                try{
                    with(ProvaOnlineManager.class).credenciarCliente(cliente, Session.getUsuario());
                }
                catch(Exception e){
                    e.printStackTrace();
                    MessagesDialog.showException(FramePesquisaProvaOlineCliente.this.window, e);
                }
            }
            public String getStringItem(Object obj, int index){
                return "Processando...";
            }
            public void finish(){
                pesquisar();
            }
        };
        loader.permiteCancelar(false);
        loader.execute();
    }

    public void changeState(boolean state){
        super.changeState(state);
    }
    
    protected String getQuery(){
        // The select comes from a fresh ProvaOnlineCliente; the where, search-field and order-by
        // fragments use the aliases pc and ce, which that select must define.
        return new ProvaOnlineCliente().toSelect();
    }
    
    protected String getWhere(){
        String where = " and pc.id_org = "+ Session.getOrganizacao().getIdOrg() +" ";
        if(!"".equals(tfStatus.getValue())) where += " and pc.status = '"+ tfStatus.getValue() +"' ";
        if(!"".equals(tfAmbiente.getValue())) where += " and pc.ambiente = '"+ tfAmbiente.getValue() +"' ";
        return where;
    }
    
    protected String[] getFieldsSearch(){
        // Lists columns from both pc and ce, including the company's razao_social alongside the
        // client's own description, status, IP and environment.
        return new String[]{ "pc.descricao", "pc.status", "pc.ip_servidor", "pc.ambiente", "ce.razao_social" };
    }
    
    protected String getOrderByDefault(){
        // Sorted by company name, then by description within each company.
        return " order by ce.razao_social, pc.descricao ";
    }
    
    protected Integer getLimit(){
        return null;
    }
    
    protected Class<ProvaOnlineCliente> getClasse(){
        return ProvaOnlineCliente.class;
    }
    
    public ArrayList<CellConfig> getColumnsConfig(){
        // Each CellConfig takes a header title, a field name and a width; updateRenderers finds
        // columns by these titles, so renaming one here needs the same change there.
        ArrayList<CellConfig> columns = new ArrayList<>();		
        columns.add( new CellConfig("Nr.", "$nr", 70) );		
        columns.add( new CellConfig("Token", "token", 200) );
        columns.add( new CellConfig("Cliente", "_cliente", 150) );
        columns.add( new CellConfig("Descrição", "descricao", 150) );
        columns.add( new CellConfig("Ambiente", "ambiente", 100) );
        columns.add( new CellConfig("Integrado", "integrado", 100) );
        columns.add( new CellConfig("Status", "status", 100) );
        columns.add( new CellConfig("IP Servidor", "ipServidor", 120) );
        columns.add( new CellConfig("DNS Servidor", "dnsServidor", 120) );
        columns.add( new CellConfig("Cód. Cliente", "idClienteEmpresa", 70) );
        columns.add( new CellConfig("Dt. Integração", "dataIntegracao", 120) );
        
        return columns;
    }
    
    public void updateRenderers(){
        super.updateRenderers();
        
        // Renderers are attached by title, and only for titles present in the model's columns, so
        // a column absent from the model is skipped rather than looked up.
        ArrayList<String> cols = new ArrayList<>();
        cols.addAll( Arrays.asList(table.getModelBase().getColumns()) );
        
        if(cols.contains("Ambiente"))
            table.getColumn("Ambiente").setCellRenderer( new AmbienteServidorCellRenderer() );
        
        if(cols.contains("Status"))
            table.getColumn("Status").setCellRenderer( new StatusCellRenderer() );
        
        if(cols.contains("Integrado"))
            table.getColumn("Integrado").setCellRenderer( new BooleanCellRenderer() );
        
        // The pattern shows day, month and four-digit year, then 24-hour hours and minutes.
        if(cols.contains("Dt. Integração"))
            table.getColumn("Dt. Integração").setCellRenderer( new ColumnRenderer("dd/MM/yyyy HH:mm") );
    }
    
}
