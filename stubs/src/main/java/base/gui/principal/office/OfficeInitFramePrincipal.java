// Stand-in for the in-house framework's set-up of the ribbon ("Office") main window: which main window to build.
package base.gui.principal.office;

import base.gui.DefaultInitFramePrincipal;
import base.gui.FramePrincipal;
import base.gui.IFramePrincipal;
import base.persistencia.tables.permissoes.Org;

public class OfficeInitFramePrincipal extends DefaultInitFramePrincipal implements IFramePrincipal {

	/** The main window (systems give their FramePrincipalOffice subclass). */
	public FramePrincipal newInstanceOfFramePrincipal() {
		return new FramePrincipalOffice();
	}

	@Override
	public void onInitPrincipal(FramePrincipal principal) {
		DefaultInitFramePrincipal.principal = principal;
		initPanelCenter();
	}

	@Override
	public void onInitOrganizacao(Org organizacao) {
	}
}
