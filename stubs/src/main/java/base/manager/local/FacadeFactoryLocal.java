// Stand-in for the in-house framework's client-side manager factory: returns the manager implementation in this process (no RMI).
package base.manager.local;

import java.rmi.RemoteException;

import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.ObjectManagerServerCache;

public class FacadeFactoryLocal {

	/** The implementation of a manager interface (named by its @RMI), or the generic ObjectManager. */
	public static ObjectManager newInstance(Class<?> classe) throws RemoteException {
		return ObjectManagerServerCache.getInstance().newInstance(classe);
	}

	/** The generic ObjectManager. */
	public static ObjectManager with() {
		return with(ObjectManager.class);
	}

	/** The implementation of a manager interface. */
	@SuppressWarnings("unchecked")
	public static <X> X with(Class<X> classe) {
		try {
			return (X) newInstance(classe);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}
}
