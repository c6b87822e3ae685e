/*
 * Factory hook that makes the office startup create FramePrincipalOfficeDirector as the main
 * window.
 */
package director.gui.frame.principal.office;

import base.gui.FramePrincipal;
import base.gui.principal.office.OfficeInitFramePrincipal;

public class OfficeInitFramePrincipalDirector extends OfficeInitFramePrincipal {

	public FramePrincipal newInstanceOfFramePrincipal() {
		return new FramePrincipalOfficeDirector();
	}

}
