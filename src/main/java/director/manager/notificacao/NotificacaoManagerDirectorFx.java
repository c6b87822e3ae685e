/*
 * Handles a system notification by opening the window it points to. The notification's frame name
 * is looked up among the main office frame's ribbon buttons, and the matching button is clicked to
 * open its window. If that window accepts notifications, the notification is passed to it. The
 * class is marked deprecated.
 */
package director.manager.notificacao;

import base.Application;
import base.gui.principal.office.FramePrincipalOffice;
import base.gui.principal.office.RibbonButton;
import base.manager.notificacao.INotificacaoManager;
import base.persistencia.tables.notificacao.INotificacaoFrame;
import base.persistencia.tables.notificacao.INotificacaoSistema;

import java.awt.Window;

@Deprecated
public class NotificacaoManagerDirectorFx implements INotificacaoManager {

	public NotificacaoManagerDirectorFx()
	{
	}
	
	/**
	 * Uses the notification's frame string as a class key into the office menu. The cast below
	 * requires the application's main frame to be a FramePrincipalOffice, or it throws
	 * ClassCastException.
	 */
	public boolean doNotificacao(INotificacaoSistema notificacao) {
		String frame = notificacao.getFrame();
		FramePrincipalOffice frameP = (FramePrincipalOffice)Application.getFramePrincipal();
		RibbonButton button = frameP.getOfficeMenu().getButtonByClasse(frame);
		if (button != null)
		{
			// The click comes first so that getInstancedWindow has a window to return.
			button.doClick();
			Window window = button.getInstancedWindow();
			if (window instanceof INotificacaoFrame)
			{
				INotificacaoFrame nFrame = (INotificacaoFrame)window;
				nFrame.doNotificacaoFrame(notificacao);
			}
		}
		// Returns true even when no button or notification-aware window was found.
		return true;
	}

	

}
