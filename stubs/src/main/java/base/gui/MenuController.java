// Stand-in for the in-house framework's menu registry: the system's main menu (set once by the client at start).
package base.gui;

public class MenuController {

	private static final MenuController INSTANCE = new MenuController();

	private MenuPrincipalDefault iMenuPrincipal;
	private MenuPrincipalDefault iMenuPrincipalV2;

	public static MenuController getInstance() {
		return INSTANCE;
	}

	public void setiMenuPrincipal(MenuPrincipalDefault menu) {
		this.iMenuPrincipal = menu;
	}

	public MenuPrincipalDefault getiMenuPrincipal() {
		return iMenuPrincipal;
	}

	/** The menu of the newer main window. */
	public void setiMenuPrincipalV2(MenuPrincipalDefault menu) {
		this.iMenuPrincipalV2 = menu;
	}

	public MenuPrincipalDefault getiMenuPrincipalV2() {
		return iMenuPrincipalV2;
	}
}
