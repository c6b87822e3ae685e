// Stand-in for the in-house framework's main-window hooks: what a system does when the main window and the organisation are ready.
package base.gui;

import base.persistencia.tables.permissoes.Org;

public interface IFramePrincipal {

	void onInitPrincipal(FramePrincipal principal);

	void onInitOrganizacao(Org organizacao);
}
