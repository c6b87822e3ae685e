/*
 * Holds the version string used by both server and client startup.
 */
package director;

public class AppVersion {
	
	public final static String DIRECTOR_VERSION = "3.1.55_007";
}
