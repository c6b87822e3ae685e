// Stand-in for the in-house framework jdaap: entry point of the screens to their persistence helper.
package jdaap.gui.constructor;

public class TelaController {

	private static final TelaController INSTANCE = new TelaController();

	private final GuiManager manager = new GuiManager();

	public static TelaController getInstance() {
		return INSTANCE;
	}

	public GuiManager getManager() {
		return manager;
	}
}
