// Stand-in for the in-house framework jdaap: checked exception of screen actions and loaders (a RemoteException, as the callers catch it).
package jdaap.exceptions;

import java.rmi.RemoteException;

public class GuiException extends RemoteException {

	private static final long serialVersionUID = 1L;

	public GuiException(String message) {
		super(message);
	}

	public GuiException(String message, Throwable cause) {
		super(message, cause);
	}
}
