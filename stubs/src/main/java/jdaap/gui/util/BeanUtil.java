// Stand-in for the in-house framework jdaap: reads and writes bean properties by name (getters/setters, then fields).
package jdaap.gui.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BeanUtil {

	private BeanUtil() {
	}

	/** Value of a property ("nome", "_nome", "idCliente"): getter first, then the field; null when absent. */
	public static Object getProperty(Object bean, String property) {
		if (bean == null || property == null || property.isEmpty()) {
			return null;
		}
		Method getter = findGetter(bean.getClass(), property);
		try {
			if (getter != null) {
				getter.setAccessible(true);
				return getter.invoke(bean);
			}
			Field field = findField(bean.getClass(), property);
			if (field != null) {
				field.setAccessible(true);
				return field.get(bean);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Não foi possível ler '" + property + "' de " + bean.getClass().getName(), e);
		}
		return null;
	}

	/** Type of a property, or null when the bean has no such property. */
	public static Class<?> getPropertyType(Class<?> type, String property) {
		Method getter = findGetter(type, property);
		if (getter != null) {
			return getter.getReturnType();
		}
		Field field = findField(type, property);
		return field == null ? null : field.getType();
	}

	/** Sets a property through its setter (or its field); false when the bean has no such property. */
	public static boolean setProperty(Object bean, String property, Object value) {
		if (bean == null || property == null || property.isEmpty()) {
			return false;
		}
		String name = "set" + capitalize(property);
		try {
			for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
				for (Method m : c.getDeclaredMethods()) {
					if (m.getName().equals(name) && m.getParameterCount() == 1) {
						m.setAccessible(true);
						m.invoke(bean, jdaap.gui.components.IComponentValue.converte(value, m.getParameterTypes()[0]));
						return true;
					}
				}
			}
			Field field = findField(bean.getClass(), property);
			if (field != null) {
				field.setAccessible(true);
				field.set(bean, jdaap.gui.components.IComponentValue.converte(value, field.getType()));
				return true;
			}
		} catch (Exception e) {
			throw new IllegalStateException("Não foi possível gravar '" + property + "' em " + bean.getClass().getName(), e);
		}
		return false;
	}

	private static Method findGetter(Class<?> type, String property) {
		String cap = capitalize(property);
		for (String name : new String[] { "get" + cap, "is" + cap, "get" + property }) {
			for (Class<?> c = type; c != null; c = c.getSuperclass()) {
				for (Method m : c.getDeclaredMethods()) {
					if (m.getName().equals(name) && m.getParameterCount() == 0 && m.getReturnType() != void.class) {
						return m;
					}
				}
			}
		}
		return null;
	}

	private static Field findField(Class<?> type, String property) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(property);
			} catch (NoSuchFieldException e) {
				// next superclass
			}
		}
		return null;
	}

	private static String capitalize(String property) {
		return Character.toUpperCase(property.charAt(0)) + property.substring(1);
	}
}
