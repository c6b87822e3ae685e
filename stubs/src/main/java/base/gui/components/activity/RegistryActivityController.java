// Stand-in for the in-house framework's user-activity recorder: whether the client records which screens the user opens.
package base.gui.components.activity;

public class RegistryActivityController {

	private static final RegistryActivityController INSTANCE = new RegistryActivityController();

	private volatile boolean running = true;

	public static RegistryActivityController getInstance() {
		return INSTANCE;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isRunning() {
		return running;
	}
}
