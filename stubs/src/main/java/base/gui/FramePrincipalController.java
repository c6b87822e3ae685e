// Stand-in for the in-house framework's main-window controller: the system's set-up hooks, and the opening of the main window after sign-in.
package base.gui;

import java.awt.EventQueue;

import base.Application;
import base.gui.principal.office.OfficeInitFramePrincipal;
import base.gui.thread.alert.SystemAlertController;
import base.security.Session;

public class FramePrincipalController {

	private static final FramePrincipalController INSTANCE = new FramePrincipalController();

	private IFramePrincipal iframe;
	private FramePrincipal framePrincipal;

	public static FramePrincipalController getInstance() {
		return INSTANCE;
	}

	public void setIframe(IFramePrincipal iframe) {
		this.iframe = iframe;
	}

	public IFramePrincipal getIframe() {
		return iframe;
	}

	public FramePrincipal getFramePrincipal() {
		return framePrincipal;
	}

	/**
	 * Builds the main window (the set-up's newInstanceOfFramePrincipal()), its menu, the set-up hooks for it and the
	 * session's organisation, shows it and starts the registered alerts. Runs on the event thread.
	 */
	public FramePrincipal abrirFramePrincipal() {
		if (!EventQueue.isDispatchThread()) {
			try {
				EventQueue.invokeAndWait(this::abrirFramePrincipal);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return framePrincipal;
		}
		FramePrincipal f = iframe instanceof OfficeInitFramePrincipal ? ((OfficeInitFramePrincipal) iframe).newInstanceOfFramePrincipal() : new FramePrincipal();
		framePrincipal = f;
		Application.setFramePrincipal(f);
		f.inicializar();
		if (iframe != null) {
			iframe.onInitPrincipal(f);
			iframe.onInitOrganizacao(Session.getOrganizacao());
		}
		f.setVisible(true);
		SystemAlertController.getInstance().startAlerts();
		return f;
	}

	/** After the organisation of the session changed: the set-up's hook and the main window's title. */
	public void organizacaoAlterada() {
		if (iframe != null) {
			iframe.onInitOrganizacao(Session.getOrganizacao());
		}
		if (framePrincipal != null) {
			framePrincipal.atualizadaDados();
		}
	}
}
