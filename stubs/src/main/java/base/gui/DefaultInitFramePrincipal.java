// Stand-in for the in-house framework's default main-window set-up: keeps the main window and fills its centre.
package base.gui;

public class DefaultInitFramePrincipal {

	public static FramePrincipal principal;

	/** Fills the main window's panelCenter (empty by default). */
	public void initPanelCenter() {
	}
}
