// Stand-in for the in-house framework's ribbon colour: the colour of the main window's ribbon.
package base.gui.principal.office;

import java.awt.Color;

import base.Application;

public class MenuColorHelper {

	private static final MenuColorHelper INSTANCE = new MenuColorHelper();

	private Color menuColor;

	public static MenuColorHelper getInstance() {
		return INSTANCE;
	}

	/** Sets the colour and paints the open main window's ribbon with it. */
	public void setMenuColor(Color cor) {
		this.menuColor = cor;
		Object principal = Application.getFramePrincipal();
		if (principal instanceof FramePrincipalOffice && ((FramePrincipalOffice) principal).getOfficeMenu() != null) {
			((FramePrincipalOffice) principal).getOfficeMenu().setCor(cor);
		}
	}

	public Color getMenuColor() {
		return menuColor != null ? menuColor : OfficeMenu.OFFICE_MENU_TAB_BASE_COLOR;
	}
}
