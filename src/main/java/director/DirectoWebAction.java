/*
 * Menu action that asks a yes/no question and, on yes, opens the web application in the browser
 * through an authentication URL for the session user.
 */
package director;

import base.gui.actions.IAction;
import base.gui.annotation.Permissao;
import base.manager.web.WebMigrationManager;
import base.security.Session;

import java.awt.Window;

import javax.swing.JFrame;

import jdaap.gui.messages.MessagesDialog;
import jdaap.lib.gui.browser.BrowserSupport;

@Permissao(type="ACTION", value="NONE")
public class DirectoWebAction extends IAction {

	public DirectoWebAction(JFrame frame, boolean modal) {
		super(frame, modal);
	}

	@Override
	public void execute(Window window, Object objeto) {
		try {
			
			if(MessagesDialog.confirmMessageSimNao(window, "Director WEB", "Deseja acessar a aplicação WEB?")) {
		    	// The URL is built for the logged-in user with a fixed module name and landing
		    	// path.
		    	String urlAcesso = with(WebMigrationManager.class) .getAuthenticationUrl(Session.getUsuario(), "GESTAO_PROJETOS", "/projetos/requisicao/minha-requisicao");
		    	BrowserSupport.openURL(urlAcesso);
		    }
			
		} catch (Exception e) {
			// Any failure is printed and shown in a dialog instead of propagating.
			e.printStackTrace();
			MessagesDialog.showException(window, e);
		}
	}

}
