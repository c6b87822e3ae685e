// Stand-in for the in-house framework's server utilities: runs work later on a background thread.
package base.server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServerUtilities {

	private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "server-invoke-later");
		t.setDaemon(true);
		return t;
	});

	/** Runs the task on the server's background thread, after the caller's work. */
	public static void invokeLater(Runnable runnable) {
		executor.execute(runnable);
	}
}
