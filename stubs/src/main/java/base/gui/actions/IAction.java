// Stand-in for the in-house framework's menu action: what a menu item runs (built like a screen, with owner and modality).
package base.gui.actions;

import java.awt.Window;

import base.manager.local.FacadeFactoryLocal;
import swa.persistency.manager.ObjectManager;

public abstract class IAction {

	protected Window window;
	protected boolean modal;

	public IAction(Object window, boolean modal) {
		this.window = window instanceof Window ? (Window) window : null;
		this.modal = modal;
	}

	/** Runs the action over its window (objeto: what it acts on, if anything). */
	public abstract void execute(Window window, Object objeto);

	public static ObjectManager with() {
		return with(ObjectManager.class);
	}

	public static <T> T with(Class<T> classe) {
		return FacadeFactoryLocal.with(classe);
	}
}
