// Stand-in for the in-house framework's form bases: creates the @Component fields of a form and binds them both ways to the entity's properties.
package base.gui.cadastros;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import jdaap.gui.components.IComponentValue;
import jdaap.gui.messages.MessagesDialog;

/** The @Component fields of a form (its own class up to the framework base), read anew at every use. */
public final class CamposCadastro {

	private CamposCadastro() {
	}

	/** The @Component fields declared between the form's class and the framework base class (exclusive). */
	static ArrayList<Field> campos(Object frame, Class<?> base) {
		ArrayList<Field> lista = new ArrayList<Field>();
		ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = frame.getClass(); c != null && c != base && c != Object.class; c = c.getSuperclass()) {
			classes.add(0, c);
		}
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(jdaap.annotations.Component.class) && !Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					lista.add(f);
				}
			}
		}
		return lista;
	}

	static jdaap.annotations.Component anotacao(Field f) {
		return f.getAnnotation(jdaap.annotations.Component.class);
	}

	static Object componente(Object frame, Field f) {
		try {
			return f.get(frame);
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	/** Creates every @Component field that is still null: built with the form as owner when the type takes one, else empty, else with (form, ""). */
	static void criar(Object frame, Class<?> base) {
		for (Field f : campos(frame, base)) {
			if (componente(frame, f) != null) {
				continue;
			}
			Class<?> tipo = f.getType();
			if (tipo.isInterface() || Modifier.isAbstract(tipo.getModifiers())) {
				continue;
			}
			Object comp = null;
			try {
				for (Constructor<?> k : tipo.getConstructors()) {
					if (k.getParameterCount() == 1 && k.getParameterTypes()[0].isInstance(frame)
							&& Window.class.isAssignableFrom(k.getParameterTypes()[0])) {
						comp = k.newInstance(frame);
						break;
					}
				}
				if (comp == null) {
					for (Constructor<?> k : tipo.getConstructors()) {
						if (k.getParameterCount() == 0) {
							comp = k.newInstance();
							break;
						}
					}
				}
				if (comp == null) {
					for (Constructor<?> k : tipo.getConstructors()) {
						Class<?>[] p = k.getParameterTypes();
						if (p.length == 2 && p[0].isInstance(frame) && p[1] == String.class) {
							comp = k.newInstance(frame, "");
							break;
						}
					}
				}
				if (comp == null) {
					throw new NoSuchMethodException("construtor (janela), () ou (janela, texto)");
				}
				f.set(frame, comp);
			} catch (Exception e) {
				System.err.println("@Component " + f.getName() + ": não foi possível criar " + tipo.getName() + ": " + e);
			}
		}
	}

	/** The value a component shows (for the search screens' filters). */
	public static Object valorDe(Object comp) {
		return getValor(comp);
	}

	/** The primary key of an entity (for the search screens' filters). */
	public static Object chaveDe(Object obj) {
		return chavePrimaria(obj);
	}

	/** The value a component shows: its getValue(), else its text (Swing or AWT), selection or check. */
	static Object getValor(Object comp) {
		if (comp == null) {
			return null;
		}
		if (comp instanceof IComponentValue) {
			return ((IComponentValue<?>) comp).getValue();
		}
		Method m = metodo(comp.getClass(), "getValue", 0);
		if (m != null) {
			try {
				return m.invoke(comp);
			} catch (Exception e) {
				throw erro(e);
			}
		}
		if (comp instanceof JTextComponent) {
			return ((JTextComponent) comp).getText();
		}
		if (comp instanceof java.awt.TextComponent) {
			return ((java.awt.TextComponent) comp).getText();
		}
		if (comp instanceof AbstractButton) {
			return ((AbstractButton) comp).isSelected();
		}
		if (comp instanceof JComboBox) {
			return ((JComboBox<?>) comp).getSelectedItem();
		}
		return null;
	}

	/** Shows a value in a component: its setValue(x), else its text, selection or check. */
	static void setValor(Object comp, Object valor) {
		if (comp == null) {
			return;
		}
		if (comp instanceof IComponentValue) {
			((IComponentValue<?>) comp).setValue(valor);
			return;
		}
		Method escolhido = null;
		for (Method m : comp.getClass().getMethods()) {
			if (m.getName().equals("setValue") && m.getParameterCount() == 1) {
				Class<?> p = m.getParameterTypes()[0];
				if (p == Object.class) {
					escolhido = m;
					break;
				}
				if (valor == null ? !p.isPrimitive() : embrulho(p).isInstance(valor)) {
					escolhido = m;
				}
			}
		}
		try {
			if (escolhido != null) {
				Class<?> p = escolhido.getParameterTypes()[0];
				escolhido.invoke(comp, p == Object.class ? valor : converter(valor, p));
			} else if (comp instanceof JTextComponent) {
				((JTextComponent) comp).setText(valor == null ? "" : valor.toString());
			} else if (comp instanceof java.awt.TextComponent) {
				((java.awt.TextComponent) comp).setText(valor == null ? "" : valor.toString());
			} else if (comp instanceof AbstractButton) {
				Boolean b = (Boolean) converter(valor, Boolean.class);
				((AbstractButton) comp).setSelected(b != null && b);
			} else if (comp instanceof JComboBox) {
				((JComboBox<?>) comp).setSelectedItem(valor);
			}
		} catch (Exception e) {
			throw erro(e);
		}
	}

	/** Enables or disables a component: its setState(boolean), else setEnabled. */
	static void setEstado(Object comp, boolean estado) {
		if (comp == null) {
			return;
		}
		if (comp instanceof IComponentValue) {
			((IComponentValue<?>) comp).setState(estado);
			return;
		}
		Method m = null;
		try {
			m = comp.getClass().getMethod("setState", boolean.class);
		} catch (NoSuchMethodException e) {
			m = null;
		}
		try {
			if (m != null) {
				m.invoke(comp, estado);
			} else if (comp instanceof Component) {
				((Component) comp).setEnabled(estado);
			}
		} catch (Exception e) {
			throw erro(e);
		}
	}

	/** Fills the entity from the components (a new instance when obj is null). */
	static Object popula(Object frame, Class<?> base, Object obj) {
		if (obj == null) {
			return null;
		}
		for (Field f : campos(frame, base)) {
			String prop = anotacao(f).value();
			if (prop.isEmpty()) {
				continue;
			}
			Method setter = setter(obj.getClass(), prop);
			if (setter == null) {
				continue;
			}
			Object valor = getValor(componente(frame, f));
			Class<?> p = setter.getParameterTypes()[0];
			Object convertido = converter(valor, p);
			if (convertido == null && p.isPrimitive()) {
				continue;
			}
			try {
				setter.invoke(obj, convertido);
			} catch (Exception e) {
				throw erro(e);
			}
		}
		return obj;
	}

	/** Shows the entity's properties in the components (empties them when obj is null). */
	static void refresh(Object frame, Class<?> base, Object obj) {
		for (Field f : campos(frame, base)) {
			String prop = anotacao(f).value();
			if (prop.isEmpty()) {
				continue;
			}
			Object valor = null;
			if (obj != null) {
				Method getter = getter(obj.getClass(), prop);
				if (getter == null) {
					continue;
				}
				try {
					valor = getter.invoke(obj);
				} catch (Exception e) {
					throw erro(e);
				}
			}
			setValor(componente(frame, f), valor);
		}
	}

	/** Required fields (messageValidate / isObrigatorio) must have a value; strings no longer than stringMaxLength. */
	static boolean valida(Object frame, Class<?> base) {
		for (Field f : campos(frame, base)) {
			jdaap.annotations.Component a = anotacao(f);
			Object comp = componente(frame, f);
			Object valor = getValor(comp);
			boolean obrigatorio = a.isObrigatorio() || !a.messageValidate().isEmpty();
			if (obrigatorio && vazio(valor)) {
				String msg = a.messageValidate().isEmpty() ? "Informe o campo " + (a.value().isEmpty() ? f.getName() : a.value()) : a.messageValidate();
				MessagesDialog.informMessage(frame, msg);
				foco(comp);
				return false;
			}
			if (a.stringMaxLength() > 0 && valor instanceof String && ((String) valor).length() > a.stringMaxLength()) {
				MessagesDialog.informMessage(frame, "O campo " + (a.value().isEmpty() ? f.getName() : a.value()) + " aceita no máximo " + a.stringMaxLength() + " caracteres");
				foco(comp);
				return false;
			}
		}
		return true;
	}

	/** state false = editing (insert/update), true = browsing: alwaysDisable/alwaysEnable/invertState as the annotation says. */
	static void changeState(Object frame, Class<?> base, boolean state) {
		for (Field f : campos(frame, base)) {
			jdaap.annotations.Component a = anotacao(f);
			boolean habilitado = a.alwaysDisable() ? false : a.alwaysEnable() ? true : a.invertState() ? state : !state;
			setEstado(componente(frame, f), habilitado);
		}
	}

	/** The @Component(focusInsert=true) field, if any. */
	static Component focoInsercao(Object frame, Class<?> base) {
		for (Field f : campos(frame, base)) {
			if (anotacao(f).focusInsert() && componente(frame, f) instanceof Component) {
				return (Component) componente(frame, f);
			}
		}
		return null;
	}

	/** Calls acao with the field's annotation and component when Enter is pressed on a @Component(searchable=true) field. */
	static void searchable(Object frame, Class<?> base, final Buscador acao) {
		for (final Field f : campos(frame, base)) {
			if (!anotacao(f).searchable()) {
				continue;
			}
			final Object comp = componente(frame, f);
			Method add = comp == null ? null : metodo(comp.getClass(), "addActionListener", 1);
			if (add == null) {
				continue;
			}
			try {
				add.invoke(comp, (ActionListener) e -> acao.buscar(anotacao(f).value(), getValor(comp)));
			} catch (Exception e) {
				throw erro(e);
			}
		}
	}

	/** What a searchable field does with the typed value. */
	interface Buscador {
		void buscar(String propriedade, Object valor);
	}

	static Object novaInstanciaCom(Object obj, String prop, Object valor) {
		Method setter = setter(obj.getClass(), prop);
		if (setter != null) {
			try {
				setter.invoke(obj, converter(valor, setter.getParameterTypes()[0]));
			} catch (Exception e) {
				throw erro(e);
			}
		}
		return obj;
	}

	/** The value of the entity's primary key (the getter whose @Field says isPrimaryKey), or null. */
	static Object chavePrimaria(Object obj) {
		if (obj == null) {
			return null;
		}
		for (Method m : obj.getClass().getMethods()) {
			swa.persistency.annotation.Field fa = m.getAnnotation(swa.persistency.annotation.Field.class);
			if (fa != null && fa.isPrimaryKey() && m.getParameterCount() == 0) {
				try {
					return m.invoke(obj);
				} catch (Exception e) {
					throw erro(e);
				}
			}
		}
		return null;
	}

	static boolean vazio(Object valor) {
		return valor == null || (valor instanceof String && ((String) valor).trim().isEmpty());
	}

	static void foco(Object comp) {
		if (comp instanceof JComponent) {
			((JComponent) comp).requestFocusInWindow();
		}
	}

	static Method getter(Class<?> c, String prop) {
		String cap = Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
		Method m = metodo(c, "get" + cap, 0);
		if (m == null) {
			m = metodo(c, "get" + prop, 0);
		}
		if (m == null) {
			m = metodo(c, "is" + cap, 0);
		}
		return m;
	}

	static Method setter(Class<?> c, String prop) {
		String cap = Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
		Method m = metodo(c, "set" + cap, 1);
		return m != null ? m : metodo(c, "set" + prop, 1);
	}

	static Method metodo(Class<?> c, String nome, int params) {
		for (Method m : c.getMethods()) {
			if (m.getName().equals(nome) && m.getParameterCount() == params) {
				return m;
			}
		}
		return null;
	}

	static Class<?> embrulho(Class<?> p) {
		if (!p.isPrimitive()) {
			return p;
		}
		if (p == int.class) return Integer.class;
		if (p == long.class) return Long.class;
		if (p == double.class) return Double.class;
		if (p == float.class) return Float.class;
		if (p == boolean.class) return Boolean.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		return Character.class;
	}

	/** Converts a component's value to a property's type (jdaap's conversion; a value that is no number becomes null). */
	static Object converter(Object valor, Class<?> tipo) {
		try {
			return IComponentValue.converte(valor, tipo);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static RuntimeException erro(Exception e) {
		Throwable c = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
		return c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
	}
}
