// Stand-in for the in-house framework's client-side manager factory: returns the manager implementation in this process
// (no RMI) behind a proxy that, as a remote call does, hands the manager copies of the arguments and the caller a copy
// of the result, so that a manager never changes the caller's objects (e.g. the session's user).
package base.manager.local;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.ObjectManagerServerCache;

public class FacadeFactoryLocal {

	/** The implementation of a manager interface (named by its @RMI), or the generic ObjectManager. */
	public static ObjectManager newInstance(Class<?> classe) throws RemoteException {
		ObjectManager manager = ObjectManagerServerCache.getInstance().newInstance(classe);
		Class<?>[] interfaces = classe.isInterface() && classe != ObjectManager.class ? new Class<?>[] { classe, ObjectManager.class }
				: classe.isInterface() ? new Class<?>[] { ObjectManager.class } : manager.getClass().getInterfaces();
		return (ObjectManager) Proxy.newProxyInstance(FacadeFactoryLocal.class.getClassLoader(), interfaces, (proxy, metodo, args) -> {
			Object[] copias = args == null ? null : args.clone();
			for (int i = 0; copias != null && i < copias.length; i++) {
				copias[i] = copia(copias[i]);
			}
			try {
				return copia(metodo.invoke(manager, copias));
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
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

	/** A copy made as a remote call makes it (serialized); what can't be serialized is handed on as it is. */
	private static Object copia(Object objeto) {
		if (!(objeto instanceof Serializable) || objeto instanceof String || objeto instanceof Number || objeto instanceof Boolean) {
			return objeto;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream saida = new ObjectOutputStream(bytes)) {
				saida.writeObject(objeto);
			}
			try (ObjectInputStream entrada = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				return entrada.readObject();
			}
		} catch (Exception e) {
			return objeto;
		}
	}
}
