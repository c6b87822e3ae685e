// Stand-in for the in-house framework's alert registry: the client registers its alerts at start; the main window starts them.
package base.gui.thread.alert;

import java.util.ArrayList;
import java.util.List;

public class SystemAlertController {

	private static final SystemAlertController INSTANCE = new SystemAlertController();

	private final List<ISystemAlert> alertas = new ArrayList<ISystemAlert>();

	public static SystemAlertController getInstance() {
		return INSTANCE;
	}

	public synchronized void addSystemAlert(ISystemAlert alerta) {
		alertas.add(alerta);
	}

	/** Starts every registered alert (called when the main window opens). */
	public synchronized void startAlerts() {
		for (ISystemAlert a : alertas) {
			a.startAlert();
		}
	}

	public synchronized List<ISystemAlert> getAlertas() {
		return new ArrayList<ISystemAlert>(alertas);
	}
}
