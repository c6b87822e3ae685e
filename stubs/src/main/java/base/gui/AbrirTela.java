// Stand-in for the in-house framework's screen launcher (menu, ribbon, tray): builds the class an item names with its owner and shows it, or runs it when it is an action.
package base.gui;

import java.awt.Window;
import java.lang.reflect.Constructor;

import base.gui.actions.IAction;
import base.gui.security.PermissoesController;
import jdaap.gui.messages.MessagesDialog;

public final class AbrirTela {

	private AbrirTela() {
	}

	/** Builds the class with (owner, true) (or (owner), or nothing) and shows it; an IAction is executed instead. */
	public static Object abrir(Window owner, Class<?> classe) {
		return abrir(owner, classe, true);
	}

	/** As abrir(owner, classe), with the given modality (the ribbon opens its screens modeless). */
	public static Object abrir(Window owner, Class<?> classe, boolean modal) {
		if (classe == null) {
			return null;
		}
		if (!PermissoesController.getInstance().validaPermissao(classe)) {
			MessagesDialog.informMessage(owner, "Você não tem permissão para acessar esta tela");
			return null;
		}
		try {
			Object tela = instanciar(classe, owner, modal);
			if (tela instanceof IAction) {
				((IAction) tela).execute(owner, null);
			} else if (tela instanceof Window) {
				Window w = (Window) tela;
				if (w.getWidth() == 0 || w.getHeight() == 0) {
					w.pack();
				}
				w.setLocationRelativeTo(owner);
				w.setVisible(true);
			}
			return tela;
		} catch (Exception e) {
			Throwable causa = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			causa.printStackTrace();
			MessagesDialog.showException(owner, causa instanceof Exception ? (Exception) causa : new Exception(causa));
			return null;
		}
	}

	static Object instanciar(Class<?> classe, Window owner, boolean modal) throws Exception {
		Constructor<?> umArg = null;
		Constructor<?> semArg = null;
		for (Constructor<?> k : classe.getConstructors()) {
			Class<?>[] p = k.getParameterTypes();
			if (p.length == 2 && aceita(p[0], owner) && p[1] == boolean.class) {
				return k.newInstance(owner, modal);
			}
			if (p.length == 1 && aceita(p[0], owner)) {
				umArg = k;
			}
			if (p.length == 0) {
				semArg = k;
			}
		}
		if (umArg != null) {
			return umArg.newInstance(umArg.getParameterTypes()[0].isInstance(owner) ? owner : null);
		}
		if (semArg != null) {
			return semArg.newInstance();
		}
		throw new IllegalArgumentException(classe.getName() + " não tem construtor (janela, modal)");
	}

	private static boolean aceita(Class<?> tipo, Window owner) {
		return owner == null ? !tipo.isPrimitive() && (Window.class.isAssignableFrom(tipo) || tipo == Object.class) : tipo.isInstance(owner);
	}
}
