/*
 * Opens the Director BI in the system browser as soon as the dialog is constructed. acessar first
 * makes sure a Power BI token exists and is still valid, regenerating it otherwise, then opens an
 * authentication URL for the session user. The form itself only shows a notice and hides its south
 * panel.
 */
package director.gui.reports.bi;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.manager.powerbi.PowerBIManager;
import base.persistencia.tables.powerbi.PowerBIConfiguracao;
import base.powerbi.PowerBIToken;
import base.security.Session;
import base.util.validate.Validate;

import java.awt.Window;

import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.lib.gui.browser.BrowserSupport;

@Permissao(type = "FORM", value = "bi.relatorio.desenvolvimento")
public class FrameAcessoBIDirector extends FrameCadastroModelo2 {

    public FrameAcessoBIDirector(Window window, boolean modal) {
        super(window, modal);
        acessar();
    }

    public void initComponents() {
        initTelaInfo("BI - Director", "Acesso os indicadores do Director", "");

        panelCenter.removeAll();

        Label label = new Label("O BI foi aberto em uma nova janela do navegador padrão do seu sistema!");

        panelCenter.add(label);

        panelSouth.setVisible(false);
    }

    private void acessar() {
        try {
            PowerBIToken token = new PowerBIToken();
            token = (PowerBIToken) with().findByPrimaryKey(new PowerBIToken(), Session.getUsuario());
            // A token is regenerated when none is found, or when the current timestamp is not
            // between its change date and its expiry.
            if (token == null || token.getIdPowerBIToken() == null) {
                getGerarToken();
            } else if (!DateUtil.between(token.getData_alteracao(), token.getTokenAuthExpiration(), DateUtil.getTimestamp())) {
                // token expirou
                getGerarToken();
            }

            // The URL is the API base plus "bi-director/auth/", the user id, a slash and the value
            // of getSenha; user 7, for example, gives base + "bi-director/auth/7/" + that value.
            // The browser opens even if regeneration failed.
            String URL = ((PowerBIManager) with(PowerBIManager.class)).getUrlApi(Session.getUsuario()) + "bi-director/auth/" + Session.getUsuario().getIdUsuario() + "/" + Session.getUsuario().getSenha();

            BrowserSupport.openURL(URL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getGerarToken() {
        PowerBIConfiguracao config = new PowerBIConfiguracao();
        try {
            config = (PowerBIConfiguracao) ((PowerBIManager) with(PowerBIManager.class)).findByPrimaryKey(config, Session.getUsuario());
            // A new token is requested only when a configuration exists with a non-empty client
            // id. Errors are printed and do not stop acessar.
            if (config != null && !Validate.isNullOrEmpty(config.getClientId())) {
                ((PowerBIManager) with(PowerBIManager.class)).getTokenAcess(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean insertOrUpdate() {
        return false;
    }
}
