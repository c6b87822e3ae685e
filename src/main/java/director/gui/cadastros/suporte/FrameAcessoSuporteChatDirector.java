/*
 * Opens the support chat in the system's default browser for the logged-in user. The constructor
 * calls acessar, which looks up the user's support-attendant record, asks the director manager for
 * an access token, and joins the API base URL, token and attendant id into an auth link. The
 * window itself only shows a notice label and saves nothing.
 */
package director.gui.cadastros.suporte;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.manager.suporte.SuporteManager;
import base.persistencia.tables.suporte.SuporteAtendente;
import base.persistencia.tables.suporte.chat.ChatAutenticacaoTokenSuporteAtendente;
import base.security.Session;

import director.manager.suporte.SuporteDirectorManager;

import java.awt.Window;

import jdaap.gui.components.label.Label;
import jdaap.gui.messages.MessagesDialog;
import jdaap.lib.gui.browser.BrowserSupport;

@Permissao(type = "FORM", value = "suporte.atendimento.chat")
public class FrameAcessoSuporteChatDirector extends FrameCadastroModelo2 {
    public FrameAcessoSuporteChatDirector(Window parent, boolean modal) {
        super(parent, modal);
        // Runs after the superclass constructor returns, so the lookup and the browser launch
        // happen as soon as the frame is created.
        acessar();
    }

    @Override
    public void initComponents() {
        initTelaInfo("Suporte - Chat", "Atenda os Usuários com gentileza", "");
        panelCenter.removeAll();
        Label label = new Label("O chat foi aberto em uma nova janela do navegador padrão do seu sistema!");
        panelCenter.add(label);
        panelSouth.setVisible(false);
    }

    public void acessar() {
        SuporteAtendente sa = new SuporteAtendente();
        // Only the user id is set, so the primary-key lookup finds the attendant linked to this
        // user.
        sa.setIdUsuario(Session.getUsuario().getIdUsuario());

        try {
            sa = (SuporteAtendente) with().findByPrimaryKey(sa, Session.getUsuario());
            // Without an attendant record the user is told so and no browser is opened.
            if (sa == null || sa.getIdSuporteAtendente() == null) {
                MessagesDialog.informMessage(this, "Você não está cadastrado como Atendente de Suporte.");
                return;
            } else {
                ChatAutenticacaoTokenSuporteAtendente token = ((SuporteDirectorManager) with(SuporteDirectorManager.class)).getTokenToSuporteAtendente(sa.getIdSuporteAtendente(), Session.getUsuario());
                // A missing token ends the method without any message to the user.
                if (token == null || token.getAccessToken() == null) {
                    return;
                }
                // No separator is added after the base URL; with base B, token T and attendant 7
                // the result is B + "suporte-chat/auth/T/7".
                String URL = ((SuporteManager) with(SuporteManager.class)).getUrlApi(Session.getUsuario()) + "suporte-chat/auth/"+token.getAccessToken()+"/"+sa.getIdSuporteAtendente();
                BrowserSupport.openURL(URL);
            }
        } catch (Exception e) {
            // Failures are only printed to the console.
            e.printStackTrace();
        }
    }

    @Override
    public boolean insertOrUpdate() {
        // Always false, since this frame stores no data.
        return false;
    }
}
