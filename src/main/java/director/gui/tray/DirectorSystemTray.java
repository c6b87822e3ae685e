/*
 * Tray menu for the director application: after the base class's default actions, it adds
 * separated entries that open the request-registration frame and the support chat frame.
 */
package director.gui.tray;

import base.gui.IFramePrincipal;
import base.gui.tray.BaseSystemTray;

import director.gui.cadastros.requisicao.FrameCadastroRequisicao;
import director.gui.cadastros.suporte.FrameAcessoSuporteChatDirector;

public class DirectorSystemTray extends BaseSystemTray {

	public DirectorSystemTray(IFramePrincipal iframe) {
		super(iframe);
	}

	@Override
	public void initDefaultActions() {
		// The base actions run first, so the added items come after them in the menu.
		super.initDefaultActions();
		
		addSeparator();
		
		addMenuItem("Cadastrar Requisição", FrameCadastroRequisicao.class);
		
		addSeparator();
		
		addMenuItem("Chat", FrameAcessoSuporteChatDirector.class);
	}
	
}
