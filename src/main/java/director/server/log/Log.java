/*
 * Holds one shared logger, fetched from the LogController singleton when the class loads.
 */
package director.server.log;

import swa.persistency.log.ILogger;
import swa.persistency.log.LogController;

public class Log {
	
	public static ILogger log = LogController.getInstance().getILogger();
	
}
