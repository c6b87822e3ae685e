// Stand-in for the in-house framework's application shell settings: system title, login colours and label, and the main window.
package base;

import java.awt.Color;
import java.awt.Window;
import java.lang.reflect.Constructor;

public class Application {

	private static Application instance;
	private static String systemTitle = "";
	private static Window framePrincipal;

	private Color loginColor1;
	private Color loginColor2;
	private Color labelColor;
	private String labelInfoEmpresaLogin;

	public static synchronized Application getInstance() {
		if (instance == null) {
			instance = new Application();
		}
		return instance;
	}

	public static String getSystemTitle() {
		return systemTitle;
	}

	public static void setSystemTitle(String title) {
		systemTitle = title;
	}

	/** The main window of the client, once the shell has opened it (null on the server). */
	public static Window getFramePrincipal() {
		return framePrincipal;
	}

	public static void setFramePrincipal(Window frame) {
		framePrincipal = frame;
	}

	/** Opens the application's screens: a screen class built with its (owner, modal) constructor. */
	public static OfficeMain getOfficeMain() {
		return new OfficeMain();
	}

	public Color getLoginColor1() {
		return loginColor1;
	}

	public void setLoginColor1(Color loginColor1) {
		this.loginColor1 = loginColor1;
	}

	public Color getLoginColor2() {
		return loginColor2;
	}

	public void setLoginColor2(Color loginColor2) {
		this.loginColor2 = loginColor2;
	}

	public Color getLabelColor() {
		return labelColor;
	}

	public void setLabelColor(Color labelColor) {
		this.labelColor = labelColor;
	}

	public String getLabelInfoEmpresaLogin() {
		return labelInfoEmpresaLogin;
	}

	public void setLabelInfoEmpresaLogin(String labelInfoEmpresaLogin) {
		this.labelInfoEmpresaLogin = labelInfoEmpresaLogin;
	}

	public static class OfficeMain {

		/** A new instance of the screen class, owned by the given window, with the constructor (Window-like owner, boolean modal). */
		public Object getFrame(Class<?> classe, Window owner, boolean modal) {
			try {
				for (Constructor<?> c : classe.getConstructors()) {
					Class<?>[] p = c.getParameterTypes();
					if (p.length == 2 && p[1] == boolean.class && (owner == null || p[0].isInstance(owner))) {
						return c.newInstance(owner, modal);
					}
				}
				throw new IllegalArgumentException("Tela sem construtor (janela, modal): " + classe.getName());
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
