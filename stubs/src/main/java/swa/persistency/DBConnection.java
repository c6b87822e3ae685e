// Stand-in for the in-house framework's ORM: the database settings (system properties, localhost defaults) and new JDBC connections to MariaDB.
package swa.persistency;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Settings come from the system properties db.server, db.port, db.base, db.user, db.password and db.params
 * (extra JDBC URL parameters, "k=v&k2=v2"). They are read when the class is first used; a test that changes the
 * properties later calls {@link #carregarConfiguracao()} to read them again.
 */
public class DBConnection {

	public static String DB_TYPE = "MYSQL";
	public static String DB_DRIVER = "org.mariadb.jdbc.Driver";
	public static String DB_SERVER;
	public static String DB_PORT;
	public static String DB_BASE;
	public static String DB_USER;
	public static String DB_PARAMS;
	private static String senha;

	static {
		carregarConfiguracao();
	}

	/** (Re)reads the settings from the system properties. */
	public static void carregarConfiguracao() {
		DB_SERVER = System.getProperty("db.server", "localhost");
		DB_PORT = System.getProperty("db.port", "3306");
		DB_BASE = System.getProperty("db.base", "director");
		DB_USER = System.getProperty("db.user", "director");
		senha = System.getProperty("db.password", "director");
		String params = System.getProperty("db.params", "");
		DB_PARAMS = params.isEmpty() || params.startsWith("&") ? params : "&" + params;
	}

	public static String getUrl() {
		String url = "jdbc:mariadb://" + DB_SERVER + ":" + DB_PORT + "/" + DB_BASE;
		return DB_PARAMS.isEmpty() ? url : url + "?" + DB_PARAMS.substring(1);
	}

	public static Connection newConnection() throws SQLException {
		try {
			Class.forName(DB_DRIVER);
		} catch (ClassNotFoundException e) {
			throw new SQLException("Driver JDBC não encontrado: " + DB_DRIVER, e);
		}
		return DriverManager.getConnection(getUrl(), DB_USER, senha);
	}
}
