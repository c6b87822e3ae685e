// Stand-in for the in-house framework's entity combo: lists entities loaded from the database, shown by a "prop# - #prop" format, valued by a code property.
package base.gui.components.combo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import jdaap.gui.components.IComponentValue;
import swa.persistency.manager.ObjectManager;

/**
 * The screen (or its subclass) fills it with setDados(list); refresh() by default lists what the ObjectManager finds for
 * the filter bean of populaObjeto() (nothing when that is null), after a "-- Todos --" entry while itemTodos is on.
 * getObject() is the chosen entity, getValue() its code property; changeSelectionEvent() runs when the choice changes.
 */
public class AbstractComboBoxFlex<T> extends JComboBox<Object> implements IComponentValue<Object> {

	private static final long serialVersionUID = 1L;

	/** The "-- Todos --" entry of the default refresh(). */
	private static final Object TODOS = new Object() {
		@Override
		public String toString() {
			return "-- Todos --";
		}
	};

	protected boolean itemTodos = true;
	protected String formato;
	protected String fieldCodigo;
	protected Usuario usuario;

	public AbstractComboBoxFlex(ArrayList<?> dados, String formato, String fieldCodigo) {
		this.formato = formato;
		this.fieldCodigo = fieldCodigo;
		setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				return super.getListCellRendererComponent(list, descricao(value), index, isSelected, cellHasFocus);
			}
		});
		addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				changeSelectionEvent();
			}
		});
		setDados(dados);
	}

	/** The text of an entry: each "#"-separated piece of the format is a property of the entity, or literal text. */
	protected String descricao(Object item) {
		if (item == null || item == TODOS || formato == null) {
			return item == null ? "" : item.toString();
		}
		StringBuilder sb = new StringBuilder();
		for (String parte : formato.split("#")) {
			Method getter = getter(item, parte.trim());
			if (getter == null) {
				sb.append(parte);
				continue;
			}
			try {
				Object v = getter.invoke(item);
				sb.append(v == null ? "" : v);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}

	private static Method getter(Object item, String prop) {
		if (prop.isEmpty()) {
			return null;
		}
		String cap = Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
		for (String nome : new String[] { "get" + cap, "get" + prop, "is" + cap }) {
			try {
				return item.getClass().getMethod(nome);
			} catch (NoSuchMethodException e) {
				// next form
			}
		}
		return null;
	}

	public void clear() {
		removeAllItems();
	}

	/** Replaces the entries (the first one is chosen). */
	public void setDados(ArrayList<?> dados) {
		removeAllItems();
		if (dados != null) {
			for (Object o : dados) {
				addItem(o);
			}
		}
	}

	/** Reloads the entries from the database with the filter bean of populaObjeto(). */
	public void refresh() {
		Object filtro = populaObjeto();
		if (filtro == null) {
			return;
		}
		ArrayList<Object> dados = new ArrayList<Object>();
		if (itemTodos) {
			dados.add(TODOS);
		}
		try {
			dados.addAll(with().findByOthersFields(filtro, Session.getUsuario()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setDados(dados);
	}

	/** Reloads keeping the chosen entry. */
	public void refreshMantem() {
		Object valor = getValue();
		refresh();
		if (valor != null) {
			setValue(valor);
		}
	}

	/** The filter bean that refresh() searches with (none by default). */
	public Object populaObjeto() {
		return null;
	}

	/** Called when another entry is chosen. */
	public void changeSelectionEvent() {
	}

	@SuppressWarnings("unchecked")
	public T getObject() {
		Object o = getSelectedItem();
		return o == TODOS ? null : (T) o;
	}

	/** The code property of the chosen entity. */
	@Override
	public Object getValue() {
		Object o = getObject();
		if (o == null || fieldCodigo == null) {
			return null;
		}
		Method getter = getter(o, fieldCodigo);
		try {
			return getter == null ? null : getter.invoke(o);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Chooses the entry whose code property is this value (the first entry when none is). */
	@Override
	public void setValue(Object valor) {
		for (int i = 0; i < getItemCount(); i++) {
			Object item = getItemAt(i);
			if (item == TODOS || item == null) {
				continue;
			}
			Method getter = fieldCodigo == null ? null : getter(item, fieldCodigo);
			try {
				Object codigo = getter == null ? null : getter.invoke(item);
				if (codigo != null && valor != null && codigo.toString().equals(valor.toString())) {
					setSelectedIndex(i);
					return;
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		if (getItemCount() > 0) {
			setSelectedIndex(0);
		}
	}

	/** An entity equal to none of the entries (another instance of the same record) chooses the entry with its code. */
	@Override
	public void setSelectedItem(Object item) {
		boolean entrada = false;
		for (int i = 0; i < getItemCount() && !entrada; i++) {
			entrada = getItemAt(i) == item;
		}
		if (item != null && !entrada && fieldCodigo != null) {
			Method getter = getter(item, fieldCodigo);
			if (getter != null) {
				try {
					setValue(getter.invoke(item));
					return;
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}
		super.setSelectedItem(item);
	}

	@Override
	public void setState(boolean enabled) {
		setEnabled(enabled);
	}

	public void setItemTodos(boolean itemTodos) {
		this.itemTodos = itemTodos;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public void setPreferredSize(int largura) {
		setPreferredSize(largura, 24);
	}

	public void setPreferredSize(int largura, int altura) {
		Dimension d = new Dimension(largura, altura);
		setPreferredSize(d);
		setMinimumSize(d);
	}

	public static ObjectManager with() {
		try {
			return FacadeFactoryLocal.newInstance(ObjectManager.class);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}
}
