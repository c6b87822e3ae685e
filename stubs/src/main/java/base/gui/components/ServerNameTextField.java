// Stand-in for the in-house framework's server-address field: a text field that starts with this machine's address.
package base.gui.components;

import java.net.InetAddress;
import java.net.UnknownHostException;

import jdaap.gui.components.text.TextField;

public class ServerNameTextField extends TextField {

	private static final long serialVersionUID = 1L;

	/** Fills the field with this machine's address when it is empty. */
	public void inicialize() {
		if (getText() == null || getText().trim().isEmpty()) {
			try {
				setText(InetAddress.getLocalHost().getHostAddress());
			} catch (UnknownHostException e) {
				setText("127.0.0.1");
			}
		}
	}
}
