// Stand-in for the in-house framework jdaap: the screens' persistence helper (the generic ObjectManager with the signed-in user; failures become GuiException).
package jdaap.gui.constructor;

import java.lang.reflect.Method;
import java.util.ArrayList;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import jdaap.exceptions.GuiException;

import swa.persistency.annotation.Field;
import swa.persistency.manager.ObjectManager;

public class GuiManager {

	private ObjectManager om() {
		return FacadeFactoryLocal.with();
	}

	private GuiException erro(String acao, Exception e) {
		return new GuiException("Erro ao " + acao + ": " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()), e);
	}

	public Object insert(Object obj) throws GuiException {
		try {
			return om().insert(obj, Session.getUsuario());
		} catch (Exception e) {
			throw erro("inserir", e);
		}
	}

	public Object update(Object obj) throws GuiException {
		try {
			return om().update(obj, Session.getUsuario());
		} catch (Exception e) {
			throw erro("alterar", e);
		}
	}

	/** Inserts when the entity's primary key is empty, else updates. */
	public Object insertOrUpdate(Object obj) throws GuiException {
		return isNovo(obj) ? insert(obj) : update(obj);
	}

	public Object findByPrimaryKey(Object obj) throws GuiException {
		try {
			return om().findByPrimaryKey(obj, Session.getUsuario());
		} catch (Exception e) {
			throw erro("consultar", e);
		}
	}

	/** Entities matching the filter's filled properties, with an extra where (no leading "and"), order and limit. */
	public ArrayList findByOthersFields(Object filtro, String where, String orderBy, Integer limit) throws GuiException {
		try {
			return om().findByOthersFields(filtro, Session.getUsuario(), where, orderBy, limit);
		} catch (Exception e) {
			throw erro("consultar", e);
		}
	}

	/** True when a getter marked @Field(isPrimaryKey = true) returns null. */
	public static boolean isNovo(Object obj) {
		for (Method m : obj.getClass().getMethods()) {
			Field f = m.getAnnotation(Field.class);
			if (f != null && f.isPrimaryKey() && m.getParameterCount() == 0) {
				try {
					if (m.invoke(obj) == null) {
						return true;
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return false;
	}
}
