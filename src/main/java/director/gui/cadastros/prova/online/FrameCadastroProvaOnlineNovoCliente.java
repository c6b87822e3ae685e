/*
 * Collects a client company, one of its servers, a description and an environment, and passes them
 * to ProvaOnlineManager.novoCliente to register the client for the online exam. initComponents
 * builds and lays out the fields, and wires the company lookup so that choosing a company
 * refreshes the server combo. Before saving, validaCampos runs the superclass rules and then
 * requires a company, a server and a description. insertOrUpdate then asks for confirmation, calls
 * the manager and closes the form when the call succeeds.
 */
package director.gui.cadastros.prova.online;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.combo.ComboBoxClienteServidor;
import director.gui.components.lov.ClienteEmpresaLov;
import director.manager.prova.online.ProvaOnlineManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.prova.online.ProvaOnlineCliente;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao( type = "FORM", value = "lista.cliente.mobile")
public class FrameCadastroProvaOnlineNovoCliente extends FrameCadastroModelo2 {
    
    /**
     * Holds the object given to setObjeto and, after insertOrUpdate, the result of populaObjeto;
     * the manager call itself reads the field values, not this object.
     */
    private ProvaOnlineCliente cliente;
    
    private ClienteEmpresaLov tfidClienteEmpresa;
    @Component(value = "descricao", messageValidate = "Selecione uma descrição")
    private TextField tfDescricao;
    @Component(value = "ambiente", messageValidate = "Selecione um ambiente")
    private Combo tfAmbiente;
    private ComboBoxClienteServidor tfServidor;
    
    public FrameCadastroProvaOnlineNovoCliente(Window parent, boolean rootPaneCheckingEnabled) { 
        super(parent, rootPaneCheckingEnabled);
    }

    /**
     * tfDescricao and tfAmbiente are not created here, so they must already be assigned when this
     * runs, or setItens and setPreferredSize would throw.
     */
    public void initComponents() {
        this.initTelaInfo("Prova online - Credenciar", "Preencha os campos para cadastrar...", null);
        tfidClienteEmpresa = new ClienteEmpresaLov(this){
            @Override
            public void eventSelection(Object objeto){
                // Refreshing after the superclass handles the selection reloads the server combo,
                // which is tied to this lookup by setTfClienteEmpresa; tfServidor is assigned
                // further down, which works because this only runs on a later user selection.
                super.eventSelection(objeto);
                FrameCadastroProvaOnlineNovoCliente.this.tfServidor.refresh();
            }
        };

        tfServidor = new ComboBoxClienteServidor();
        tfServidor.setTfClienteEmpresa(tfidClienteEmpresa);
        tfServidor.setClienteObrigatorio(true);
        
        // Each semicolon-separated item is value,label, so the combo yields PRODUCAO or
        // HOMOLOGACAO as the value later passed to novoCliente.
        tfAmbiente.setItens("PRODUCAO,Produção;HOMOLOGACAO,Homologação;");

        tfidClienteEmpresa.setPreferredSize(250);
        tfServidor.setPreferredSize(250);
        tfDescricao.setPreferredSize(250);
        tfAmbiente.setPreferredSize(120);

        Panel geral = new Panel();
        int line = 0;
        
        geral.add(Label.with("Cliente:"), label().pos(line, 0));
        geral.add(tfidClienteEmpresa, grid().pos(line, 1).west().fill());        
        line++;
        
        geral.add(Label.with("Servidor:"), label().pos(line, 0));
        geral.add(tfServidor, grid().pos(line, 1).west().fill());        
        line++;
        
        geral.add(Label.with("Descrição:"), label().pos(line, 0));
        geral.add(tfDescricao, grid().pos(line, 1).west().fill());        
        line++;
        
        geral.add(Label.with("Ambiente:"), label().pos(line, 0));
        geral.add(tfAmbiente, grid().pos(line, 1).west());
        line++;
        
        panelCenter.add(geral);
    }
    

    @Override
    public void setObjeto(Object objeto) {
        this.cliente = (ProvaOnlineCliente) objeto;
    }

    @Override
    public ProvaOnlineCliente getObjeto() {
        return cliente;
    }

    @Override
    protected boolean validaCampos() { 
        // Superclass checks run first; the remaining checks stop at the first failure and show a
        // single message.
        if(!super.validaCampos())
            return false;
        
        ClienteEmpresa ce = (ClienteEmpresa) tfidClienteEmpresa.getObject();
        // A selected object without an id counts as no selection.
        if(ce == null || ce.getIdClienteEmpresa() == null){
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return false;
        }

        ClienteServidor cs = tfServidor.getObject();
        if(cs == null || cs.getIdClienteServidor() == null){
            MessagesDialog.informMessage(this, "Informe o servidor que será credenciado");
            return false;
        }
        
        if(Validate.isNullOrEmpty(tfDescricao.getValue())){
            MessagesDialog.informMessage(this, "Informe uma descrição para este ambiente");
            return false;
        }

        return true;
    }
    
    public boolean insertOrUpdate() { 
        try{
            if(!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja credenciar o cliente e o servidor informado para o Prova online ?"))
                return false;

            // Exceptions from populaObjeto or novoCliente are caught below, so the form stays open
            // and shows the error instead of closing.
            this.cliente = (ProvaOnlineCliente) populaObjeto(getObjeto());
            with(ProvaOnlineManager.class).novoCliente( (ClienteEmpresa) tfidClienteEmpresa.getObject(), tfServidor.getObject(), tfDescricao.getValue(), tfAmbiente.getValue(), Session.getUsuario() );
            // Reached only when novoCliente did not throw; every path still returns false.
            dispose();
        }
        catch(Exception e){
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
        
        return false;
    }
    
}
