/*
 * Runs the server startup first and then the client startup, in one process.
 */
package director;

public class AppMain {

	public static void main(String[] args) {
		
		ServerMain.main(args);
		ClientMain.main(args);
	}
}
