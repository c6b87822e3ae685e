package director;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import base.persistencia.tables.permissoes.Org;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.migration.DirectorDatabaseMigration;
import swa.persistency.DBConnection;
import swa.persistency.manager.impl.ObjectManagerImpl;

/**
 * Test database (setting db.base, director_test under Maven): recreated empty once per test run, then built as the
 * server start builds it (framework scripts, then the director migration), with the seeded organisation and user signed in.
 */
public final class BancoTeste {

	/**
	 * This flag keeps the drop, create and migration to once per JVM. It is read and written only
	 * inside the synchronized preparar.
	 */
	private static boolean criado;

	private BancoTeste() {
	}

	public static synchronized void preparar() throws Exception {
		if (!criado) {
			// The connection names no database, because the test database is dropped and created
			// again through it.
			String url = "jdbc:mariadb://" + DBConnection.DB_SERVER + ":" + DBConnection.DB_PORT + "/";
			try (Connection c = DriverManager.getConnection(url, DBConnection.DB_USER, System.getProperty("db.password", "director"));
					Statement st = c.createStatement()) {
				// The name is put between backticks because it is spliced into the statement.
				st.execute("DROP DATABASE IF EXISTS `" + DBConnection.DB_BASE + "`");
				st.execute("CREATE DATABASE `" + DBConnection.DB_BASE + "` CHARACTER SET utf8mb4");
			}
			// The framework's server start runs first, then the director migration, the same order
			// as a real server start.
			base.ServerMain.main(new String[0]);
			new DirectorDatabaseMigration("migration").processMigration();
			criado = true;
		}
		// The session is set on every call, not only the first, so each caller starts as
		// organisation 1 and user 1.
		Org org = new Org();
		org.setId_org(1);
		Session.setOrganizacao(new ObjectManagerImpl().findByPrimaryKey(org, null));
		Session.setUsuario(new ObjectManagerImpl().findByPrimaryKey(new Usuario(1), null));
	}

	public static void executar(String sql) throws Exception {
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement()) {
			st.execute(sql);
		}
	}

	/** Runs an insert and returns the key it generated. */
	public static int inserir(String sql) throws Exception {
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement()) {
			st.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
			try (ResultSet rs = st.getGeneratedKeys()) {
				// This assumes the statement generated a key; there is no check that a row came
				// back.
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	/** The first column of the first row as text (null when there is no row). */
	public static String texto(String sql) throws Exception {
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
