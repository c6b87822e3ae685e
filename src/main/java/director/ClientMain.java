/*
 * Sets up the desktop client's colors, version, title and pluggable GUI parts on shared
 * singletons, then hands control to the base client entry point. Every setting must be in place
 * before that last call.
 */
package director;

import base.Application;
import base.gui.FramePrincipalController;
import base.gui.MenuController;
import base.gui.components.activity.RegistryActivityController;
import base.gui.security.SecurityRepositoryController;
import base.gui.thread.alert.SystemAlertController;

import director.gui.MenuOfficeDirector;
import director.gui.alert.AgendaContatoAlert;
import director.gui.frame.principal.office.OfficeInitFramePrincipalDirector;
import director.gui.security.SecurityRepositoryDirector;

import java.awt.Color;

public class ClientMain {

	public static void main(String[] args) {

		// Colors for the login screen and labels are set before the base client starts.
		base.Application.getInstance().setLoginColor1(new Color(32,59,75));
		base.Application.getInstance().setLoginColor2(new Color(121,165,191));
		base.Application.getInstance().setLabelColor(Color.BLACK);
		
		// The server-side Application also receives the version, with an empty build.
		base.server.Application.getInstance().setVersion(AppVersion.DIRECTOR_VERSION);
		base.server.Application.getInstance().setBuild("");

		base.Application.getInstance().setLabelInfoEmpresaLogin("Exemplo Software. Versão " + AppVersion.DIRECTOR_VERSION);
		Application.setSystemTitle("Director Proj " + base.server.Application.getInstance().getVersion());
		
		FramePrincipalController.getInstance().setIframe(new OfficeInitFramePrincipalDirector());
		MenuController.getInstance().setiMenuPrincipal(new MenuOfficeDirector());
		MenuController.getInstance().setiMenuPrincipalV2(new MenuOfficeDirector());
		SecurityRepositoryController.getInstance().setRepository(new SecurityRepositoryDirector());
		RegistryActivityController.getInstance().setRunning(false); //Desabilitar o registro de atividades
		SystemAlertController.getInstance().addSystemAlert(new AgendaContatoAlert());
		

		// This runs last, so the base client starts with the frame, menus, security repository and
		// alert registered above.
		base.ClientMain.main(args);
	}


	/**
	 * Copies each argument of the form -Dkey=value into system properties. An argument without the
	 * -D prefix is skipped, and so is one whose split on '=' does not give exactly two parts; for
	 * example, -Da=b=c gives three parts and is ignored.
	 */
	public static void setPropriedades(String[] args) {

		for(int i=0; i < args.length; i++) {
			if(! args[i].startsWith("-D")) continue;
			String[] tmp = args[i].split("=");
			if(tmp.length != 2) continue;
			
			// For -Dchat.server.port=8025 the key is chat.server.port and the value is 8025.
			System.setProperty(tmp[0].replaceFirst("-D", ""), tmp[1]);
		}
	}
}
