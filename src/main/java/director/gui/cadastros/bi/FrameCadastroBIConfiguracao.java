/*
 * Edits the single BI configuration record: the server URL and a default client, reachable only
 * with the "bi.configuracao" form permission. The constructor loads the stored record into conf
 * through inicialize, then copies it into the fields with refreshCampos. conf is shared state for
 * the base form: getObjeto hands it out, and populaObjeto and setObjeto replace it. Saving inserts
 * or updates depending on whether the record has an id. It then reloads and refreshes, so the
 * fields show what was stored.
 */
package director.gui.cadastros.bi;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.components.combo.ComboBoxCliente;
import base.security.Session;

import director.persistencia.tables.bi.BIConfiguracao;

import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.annotations.Component;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type="FORM",value="bi.configuracao")
public class FrameCadastroBIConfiguracao extends FrameCadastroModelo2 {

    private static final long serialVersionUID = 1461459266441891582L;
    private BIConfiguracao conf;
    @Component("urlServidor")
    private TextField tfUrlServidor;
    @Component("idCliente")
    private ComboBoxCliente tfCliente;

    public FrameCadastroBIConfiguracao(Window janela, boolean t) {
        super(janela, t);
        inicialize();
        refreshCampos();
    }
    
    private void inicialize(){
        
        // The empty instance is the lookup key for findByPrimaryKey. If the lookup throws, the
        // assignment is skipped, conf stays this blank record, and the next save inserts instead
        // of updating.
        conf = new BIConfiguracao();
        
        try {
            conf = (BIConfiguracao)with().findByPrimaryKey(conf,Session.getUsuario());
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initComponents() {
        
        initTelaInfo("BI - Configurações", "Configurações BI...", "config_45.png");
        
        tfUrlServidor.setPreferredSize(400,25);
        tfUrlServidor.setPlaceHolder("Ex: http://192.168.0.1:8080/directorWeb/");
        tfCliente.setPreferredSize(100,25);
        
        Panel panel = new Panel();
        panel.add(new Label("URL Servidor:"), label().col(0).line(0));
        // The URL field spans three grid columns on row 0. The client combo sits under it on row 1
        // with the same span and also fills horizontally.
        panel.add(tfUrlServidor, grid().col(1).line(0).west().width(3));
        
        panel.add(new Label("Cliente Padrão:"), label().col(0).line(1));
        panel.add(tfCliente, grid().col(1).line(1).west().width(3).fill());
        
        panelCenter.add(panel,grid().margin(10));
    }

    @Override
    public boolean insertOrUpdate() {
        
        // Copies the field values into conf (see populaObjeto), so the id loaded at startup
        // decides between insert and update below.
        BIConfiguracao config = (BIConfiguracao) populaObjeto(getObjeto());
        
        try {
            
            if (config.getIdConfiguracao() == null){
                // The flag is true for a new record and false for an update.
                config.setDadosBasicos(Session.getUsuario(), true);
                with().insert(config,Session.getUsuario());
            }else{
                config.setDadosBasicos(Session.getUsuario(), false);
                with().update(config,Session.getUsuario());
            }
            
            MessagesDialog.informMessage(null,"Configurações atualizadas com sucesso!");
            // Reading the record back picks up the id assigned on insert, so a second save becomes
            // an update.
            inicialize();
            refreshCampos();
        } catch (RemoteException e) {
            // A RemoteException is only printed, with no dialog, yet the method still returns
            // true.
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
            MessagesDialog.showException(null,e);
        }
        return true;
    }
    
    @Override
    public Object populaObjeto(Object obj) {

        // Keeps conf pointing at the populated record, so getObjeto returns the values just
        // entered.
        conf = (BIConfiguracao) super.populaObjeto(obj);

        return conf;
    }

    @Override
    public Object newInstanceObject() {
        return new BIConfiguracao();
    }

    @Override
    public Object getObjeto() {
        return conf;
    }

    @Override
    public void setObjeto(Object objeto) {
        this.conf = (BIConfiguracao)objeto;
        // Replacing the record also refreshes the fields so they match it.
        refreshCampos();
    }
}
