// Stand-in for the in-house framework's ORM: gives the implementation of a manager interface in this process (no RMI).
package swa.persistency.manager;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import swa.persistency.annotation.RMI;

/**
 * The implementation of an interface is the class its @RMI annotation names (ObjectManager's is ObjectManagerImpl);
 * without @RMI, the naming convention a.b.manager.x.XManager -> a.b.manager.impl.x.XManagerImpl; a class is used as is.
 */
public class ObjectManagerServerCache {

	private static final ObjectManagerServerCache INSTANCIA = new ObjectManagerServerCache();

	private final Map<Class<?>, Object> instancias = new ConcurrentHashMap<>();

	public static ObjectManagerServerCache getInstance() {
		return INSTANCIA;
	}

	/** A new instance of the implementation of the manager interface. */
	public ObjectManager newInstance(Class<?> interfaceManager) throws RemoteException {
		return (ObjectManager) criar(interfaceManager);
	}

	/** The one shared instance of the implementation of the interface. */
	public Object getInstance(Class<?> interfaceManager) throws RemoteException {
		Object instancia = instancias.get(interfaceManager);
		if (instancia == null) {
			instancia = criar(interfaceManager);
			Object anterior = instancias.putIfAbsent(interfaceManager, instancia);
			if (anterior != null) {
				instancia = anterior;
			}
		}
		return instancia;
	}

	private static Object criar(Class<?> tipo) throws RemoteException {
		Class<?> implementacao = implementacao(tipo);
		try {
			return implementacao.getDeclaredConstructor().newInstance();
		} catch (java.lang.reflect.InvocationTargetException e) {
			if (e.getCause() instanceof RemoteException) {
				throw (RemoteException) e.getCause();
			}
			throw new RemoteException("Erro ao criar " + implementacao.getName(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RemoteException("Erro ao criar " + implementacao.getName(), e);
		}
	}

	static Class<?> implementacao(Class<?> tipo) throws RemoteException {
		RMI rmi = tipo.getAnnotation(RMI.class);
		if (rmi != null) {
			return rmi.value();
		}
		if (!tipo.isInterface()) {
			return tipo;
		}
		String nome = tipo.getName();
		int i = nome.lastIndexOf(".manager.");
		if (i >= 0) {
			String convencao = nome.substring(0, i) + ".manager.impl." + nome.substring(i + ".manager.".length()) + "Impl";
			try {
				return Class.forName(convencao, true, tipo.getClassLoader());
			} catch (ClassNotFoundException e) {
				// falls through
			}
		}
		throw new RemoteException("Implementação não encontrada para " + nome + " (anote a interface com @RMI).");
	}
}
