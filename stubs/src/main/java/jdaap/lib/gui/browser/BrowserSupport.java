// Stand-in for the in-house framework jdaap: the browser is not launched here; the address it would open is logged (logger "jdaap.browser").
package jdaap.lib.gui.browser;

import java.util.logging.Logger;

public class BrowserSupport {

	private static final Logger LOG = Logger.getLogger("jdaap.browser");

	private BrowserSupport() {
	}

	public static void openURL(String url) {
		LOG.info("Abrir no navegador: " + url);
	}
}
