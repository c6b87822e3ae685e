/*
 * Edits the single release-environment configuration record of the session's organization,
 * together with the list of users registered for notifications. The constructor loads the record
 * by organization id and hands it to setObjeto, which fills the annotated fields and refreshes the
 * notification-user table. insertOrUpdate reads the fields back into the record and inserts or
 * updates it. It then stores the saved record in ReleaseSession, so later script-install frames
 * use the new values without reloading. setObjeto needs tbUsuarioServidor, which initComponents
 * builds, so initComponents must have run before the constructor reaches carregaDados.
 */
package director.gui.cadastros.release;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.components.ServerNameTextField;
import base.gui.components.panel.PanelEdit;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;

import director.gui.components.lov.UsuarioDirectorLov;
import director.persistencia.tables.release.ReleaseConfiguracao;
import director.persistencia.tables.release.ReleaseUsuarioServidor;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.cadastro.FrameCadastro;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.PasswordField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.beans.Base;

@Permissao(type = "FORM", value = "pesquisa.build.atualizacao.configuracoes")
public class FrameCadastroReleaseConfiguracao extends FrameCadastroModelo2 {
    /**
     * Record currently being edited; replaced by each load, setObjeto call and save, and read back
     * by getObjeto.
     */
    private ReleaseConfiguracao configuracao;

    @Component(value = "releaseServerUrl", messageValidate = "Informe a URL do servidor de releases")
    private TextField releaseServerUrl;
    
    @Component(value = "releaseServerPorta", messageValidate = "Informe a Porta SSH do servidor de releases")
    private IntTextField releaseServerPorta;

    @Component(value = "releaseServerUsuario", messageValidate = "Informe o Usuário SSH do servidor de releases")
    private TextField releaseServerUsuario;
    
    @Component(value = "releaseServerSenha", messageValidate = "Informe a Senha do Usuário SSH do servidor de releases")
    private PasswordField releaseServerSenha;

    @Component(value = "releaseServerBasePath", messageValidate = "Informe o caminho base do repositório de releases")
    private TextField releaseServerBasePath;

    @Component(value = "releaseFtpUrl", messageValidate = "Informe a URL do FTP de releases")
    private TextField releaseFtpUrl;

    @Component(value = "releaseFtpUsuario", messageValidate = "Informe o Usuário do FTP de releases")
    private TextField releaseFtpUsuario;
    
    @Component(value = "releaseFtpSenha", messageValidate = "Informe a Senha do Usuário do FTP de releases")
    private PasswordField releaseFtpSenha;
    
    @Component(value = "sshPadraoUsuario", messageValidate = "Informe o Usuário SSH padrão dos servidores")
    private TextField sshPadraoUsuario;
    
    @Component(value = "sshPadraoSenha", messageValidate = "Informe a Senha padrão dos Usuários SSH dos servidores")
    private PasswordField sshPadraoSenha;

    @Component(value = "sshPadraoPorta", messageValidate = "Informe a Porta padrão do SSH dos servidores")
    private IntTextField sshPadraoPorta;

    @Component(value = "atualizacaoFtpUrl", messageValidate = "Informe a URL do FTP de atualizações")
    private TextField atualizacaoFtpUrl;

    @Component(value = "atualizacaoFtpUsuario", messageValidate = "Informe o Usuário do FTP de atualizações")
    private TextField atualizacaoFtpUsuario;
    
    @Component(value = "atualizacaoFtpSenha", messageValidate = "Informe a Senha do Usuário do FTP de atualizações")
    private PasswordField atualizacaoFtpSenha;
    
    @Component(value = "idUsuario", messageValidate = "Informe o Usuário padrão das threads de controle dos servidores")
    private UsuarioDirectorLov tfIdUsuario;
      
    @Component("serverName")
    private ServerNameTextField tfServerName;
        
    /**
     * Table of ReleaseUsuarioServidor rows for the notification tab; created in initComponents and
     * relisted on every setObjeto and after users are added.
     */
    private PanelEdit tbUsuarioServidor;
    
    public FrameCadastroReleaseConfiguracao(Window window, boolean modal) {
        super(window, modal);
        carregaDados();
    }
    
    /**
     * Builds a key object holding only the session organization's id, so findByPrimaryKey looks up
     * that organization's one configuration. Any exception is printed and swallowed, and setObjeto
     * is then skipped.
     */
    private void carregaDados() {
        try {
            configuracao = new ReleaseConfiguracao();
            configuracao.setIdOrganizacao(Session.getOrganizacao().getIdOrg());
            configuracao = (ReleaseConfiguracao) with().findByPrimaryKey(configuracao, Session.getUsuario());
            setObjeto(configuracao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void changeState(boolean state) {
        super.changeState(state);
    }
    
    /**
     * Sizes the fields and builds the notification-user table. It then lays out five titled panels
     * stacked in one column and places them with the table in two tabs.
     */
    public void initComponents() {
        initTelaInfo("Configurações do Ambiente de Releases",
                "Preencha os campos para cadastrar...",
                "config_45.png");
        
        releaseServerUrl.setPreferredSize(330);
        releaseServerPorta.setPreferredSize(70);
        releaseServerSenha.setPreferredSize(120);
        releaseServerUsuario.setPreferredSize(120);
        
        releaseFtpUrl.setPreferredSize(330);
        releaseFtpSenha.setPreferredSize(120);
        releaseFtpUsuario.setPreferredSize(120);

        atualizacaoFtpUrl.setPreferredSize(330);
        atualizacaoFtpSenha.setPreferredSize(120);
        atualizacaoFtpUsuario.setPreferredSize(120);
        
        sshPadraoUsuario.setPreferredSize(120);
        sshPadraoSenha.setPreferredSize(120);
        sshPadraoPorta.setPreferredSize(70);
        tfIdUsuario.setPreferredSize(330);
        
        // The add action of this panel does not return an edit frame. It opens a multi-select user
        // search, and its callback inserts one row per chosen user.
        tbUsuarioServidor = new PanelEdit(this) {
            public FrameCadastro newFrameCadastro() {
                IResultConsulta ic = new IResultConsulta() {
                    @Override
                    public void resultConsulta(Object obj) {
                        // The search frame delivers the selected users as an ArrayList. Each user
                        // is inserted separately, so one failed insert is printed and the loop
                        // carries on with the rest.
                        ArrayList<Usuario> dados = (ArrayList<Usuario>) obj;
                        for (Usuario us : dados) {
                            try {
                                ReleaseUsuarioServidor rus = new ReleaseUsuarioServidor();
                                rus.setIdUsuario(us.getIdUsuario());
                                // The true flag marks these as new-record basic data, the same
                                // flag insertOrUpdate passes on its insert path.
                                rus.setDadosBasicos(Session.getUsuario(), true);
                                FrameCadastroReleaseConfiguracao.with().insert(rus, Session.getUsuario());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Relists after all inserts so the tab shows the users just added.
                        tbUsuarioServidor.listar();
                    }
                };
                FrameConsultaUsuarioNotificacaoServidor frame = new FrameConsultaUsuarioNotificacaoServidor(FrameCadastroReleaseConfiguracao.this, true, ic);
                frame.setMultipleSelection(true);
                new FrameConfig(FrameCadastroReleaseConfiguracao.this, frame);
                // Returning null leaves the panel with no edit frame to open; all the work
                // happened through the search frame and its callback.
                return null;
            }

            // An empty ReleaseUsuarioServidor serves as the template object the panel lists from.
            public Base getObjectToList() {
                ReleaseUsuarioServidor rus = new ReleaseUsuarioServidor();
                return rus;
            }

            public ArrayList<CellConfig> getColumns() {
                ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
                // Column keys are passed to CellConfig as written; the numbers are pixel widths,
                // 50 for the number and 250 for the name.
                columns.add(new CellConfig("Nr.", "$nr", 50));
                columns.add(new CellConfig("Nome", "_nome", 250));
                return columns;
            }
        };
        
        Panel geral = new Panel();
        Panel pssh = new Panel("Servidor de releases (Geração)");
        int linha = 0;                
        pssh.add(Label.with("URL:"), label().pos(linha, 0));        
        // The URL spans width 5 so it lines up under the five columns used by the user, password
        // and port row below (columns 1 to 5).
        pssh.add(releaseServerUrl, grid().pos(linha, 1).west().fill().width(5));
        linha++;
        pssh.add(Label.with("Usuário:"), label().pos(linha, 0));        
        pssh.add(releaseServerUsuario, grid().pos(linha, 1).west().fill());
        pssh.add(Label.with("Senha:"), label().pos(linha, 2));        
        pssh.add(releaseServerSenha, grid().pos(linha, 3).west());
        pssh.add(Label.with("Porta:"), label().pos(linha, 4));        
        pssh.add(releaseServerPorta, grid().pos(linha, 5).west());
        linha++;
        pssh.add(Label.with("Repositório:"), label().pos(linha, 0));        
        pssh.add(releaseServerBasePath, grid().pos(linha, 1).west().fill().width(5));
        linha++;
        
        Panel pftp = new Panel("FTP de releases (Publisher)");
        linha = 0;                
        pftp.add(Label.with("URL:"), label().pos(linha, 0));        
        // Width 3 matches columns 1 to 3 of the user and password row beneath it.
        pftp.add(releaseFtpUrl, grid().pos(linha, 1).west().fill().width(3).fill().expandHorizontal());
        linha++;
        pftp.add(Label.with("Usuário:"), label().pos(linha, 0));        
        pftp.add(releaseFtpUsuario, grid().pos(linha, 1).west().fill().expandHorizontal());
        pftp.add(Label.with("Senha:"), label().pos(linha, 2));        
        pftp.add(releaseFtpSenha, grid().pos(linha, 3).west());
        
        Panel psshp = new Panel("Usuário SSH padrão");
        // linha is not reset before this panel, so its only row uses index 1, carried over from
        // pftp.
        psshp.add(Label.with("Usuário:"), label().pos(linha, 0));        
        psshp.add(sshPadraoUsuario, grid().pos(linha, 1).west().fill().expandHorizontal());
        psshp.add(Label.with("Senha:"), label().pos(linha, 2));        
        psshp.add(sshPadraoSenha, grid().pos(linha, 3).west());
        psshp.add(Label.with("Porta:"), label().pos(linha, 4));        
        psshp.add(sshPadraoPorta, grid().pos(linha, 5).west());
        linha++;
        
        Panel pftpa = new Panel("FTP de atualização (Clientes)");
        linha = 0;
        pftpa.add(Label.with("URL:"), label().pos(linha, 0));        
        pftpa.add(atualizacaoFtpUrl, grid().pos(linha, 1).west().fill().width(3).fill().expandHorizontal());
        linha++;
        pftpa.add(Label.with("Usuário:"), label().pos(linha, 0));        
        pftpa.add(atualizacaoFtpUsuario, grid().pos(linha, 1).west().fill().expandHorizontal());
        pftpa.add(Label.with("Senha:"), label().pos(linha, 2));        
        pftpa.add(atualizacaoFtpSenha, grid().pos(linha, 3).west());
        
        Panel pgerais = new Panel("Outras configurações");
        linha = 0;                
        pgerais.add(Label.with("Usuário thread:"), label().pos(linha, 0));        
        pgerais.add(tfIdUsuario, grid().pos(linha, 1).west().fill().fill().expandHorizontal().width(2));
        linha++;
        pgerais.add(Label.with("IP servidor:"), label().pos(linha, 0));        
        pgerais.add(tfServerName, grid().pos(linha, 1).west().fill().expandHorizontal());
        linha++;
        
        // Stacking order on screen is release server, release FTP, update FTP, default SSH, then
        // others. This differs from the order the panels were built in.
        geral.add(pssh, grid().pos(0, 0).fill().expandHorizontal());
        geral.add(pftp, grid().pos(1, 0).fill().expandHorizontal());
        geral.add(pftpa, grid().pos(2, 0).fill().expandHorizontal());
        geral.add(psshp, grid().pos(3, 0).fill().expandHorizontal());
        geral.add(pgerais, grid().pos(4, 0).fill().expandHorizontal());
        
        Tabbed tabs = new Tabbed();
        tabs.addTab("Gerais", geral);
        tabs.addTab("Usuários Notificação", tbUsuarioServidor);
        panelCenter.add(tabs);
        
        // Called only after the field has been placed in its panel.
        tfServerName.inicialize();
    }
        
    @Override
    public void setObjeto(Object objeto) {
        // Every load and save path goes through here, so the fields and the user table always
        // reflect the record just set.
        configuracao = (ReleaseConfiguracao) objeto;
        refreshCampos();
        tbUsuarioServidor.listar();
    }
    
    @Override
    public Object newInstanceObject() {
        return new ReleaseConfiguracao();
    }
    
    @Override
    public Object getObjeto() {
        return configuracao;
    }
    
    @Override
    protected boolean validaCampos() {
        if (!super.validaCampos()) {
            return false;
        }
        return true;
    }

    /**
     * populaObjeto copies the field values into the current record. A null organization id means
     * the record has not been stored yet, so it is inserted with setDadosBasicos(..., true).
     * Otherwise it is updated with false. The id is set from the session on both paths before the
     * call. The returned record is pushed back to the form and cached in ReleaseSession. Errors
     * are printed and shown in a dialog. The method returns true on both success and failure.
     */
    public boolean insertOrUpdate() {
        try {
            configuracao = (ReleaseConfiguracao) populaObjeto(getObjeto());
            if (configuracao.getIdOrganizacao()== null) {
                configuracao.setDadosBasicos(Session.getUsuario(), true);
                configuracao.setIdOrganizacao(Session.getOrganizacao().getIdOrg());
                this.configuracao = (ReleaseConfiguracao) this.with().insert(this.configuracao, Session.getUsuario());
            } else {
                configuracao.setDadosBasicos(Session.getUsuario(), false);
                configuracao.setIdOrganizacao(Session.getOrganizacao().getIdOrg());
                this.configuracao = (ReleaseConfiguracao) this.with().update(this.configuracao, Session.getUsuario());
            }
            setObjeto(configuracao);
            MessagesDialog.successMessage(this, "As Configurações foram salvas com sucesso!");
            // Caching here means the script-install frames pick up the new servers and credentials
            // through ReleaseSession.getConfig without a reload.
            ReleaseSession.setConfig(configuracao);            
        } catch (Exception e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
        return true;
    }
}
