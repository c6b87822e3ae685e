// Stand-in for the in-house framework's ribbon main window: the OfficeMenu (start menu, ribbon tabs, notification panel) above panelCenter.
package base.gui.principal.office;

import java.awt.BorderLayout;

import base.gui.FramePrincipal;
import base.gui.MenuController;
import base.gui.MenuPrincipalDefault;

/** initButtonBar() builds the OfficeMenu and has the system's MenuPrincipalOffice fill it (constructMenuButtonOffice). */
public class FramePrincipalOffice extends FramePrincipal {

	private static final long serialVersionUID = 1L;

	private OfficeMenu officeMenu;

	@Override
	public void initButtonBar() {
		officeMenu = new OfficeMenu();
		getContentPane().add(officeMenu, BorderLayout.NORTH);
		MenuPrincipalDefault menu = MenuController.getInstance().getiMenuPrincipal();
		if (menu instanceof MenuPrincipalOffice) {
			((MenuPrincipalOffice) menu).constructMenuButtonOffice(this);
			menu.constructMenuReports(this);
		}
	}

	@Override
	public boolean atualizadaDados() {
		boolean r = super.atualizadaDados();
		if (officeMenu != null) {
			officeMenu.setCor(MenuColorHelper.getInstance().getMenuColor());
		}
		return r;
	}

	public OfficeMenu getOfficeMenu() {
		return officeMenu;
	}
}
