/*
 * Applies pending SQL scripts from the classpath to a MySQL database and records each applied file
 * name in tb_migration_log, so that later runs skip it. processMigration opens one connection and
 * sets up a ScriptRunner. It makes sure the log table exists, then reads an index resource that
 * names the scripts one per line. For each name it asks the ObjectManager whether the file is
 * already logged; if not, it runs the script from path/name and logs the file. A failing script is
 * printed and the loop moves on to the next name.
 */
package director.migration;

import base.persistencia.tables.migration.MigrationLog;
import base.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import jdaap.gui.components.data.DateUtil;

import org.apache.ibatis.jdbc.ScriptRunner;

import swa.persistency.DBConnection;
import swa.persistency.log.ILogger;
import swa.persistency.log.LogController;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class DirectorDatabaseMigration {
	
    private static ILogger logger = LogController.getInstance().getILogger();
    protected ObjectManager manager;
    /**
     * Serves as both the index resource and the folder prefix for scripts, so the entry "a.sql" is
     * loaded from path + "/a.sql".
     */
    protected String path;
    
	public DirectorDatabaseMigration(String path) {
		this.path = path;
		try {
			manager = new ObjectManagerImpl();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void processMigration() {
		logger.print("### Migration Database Scripts - Start() ");
		try {
			PrintWriter outWriter = new PrintWriter(System.out);
			PrintWriter errWriter = new PrintWriter(System.err);
			Connection connection = DBConnection.newConnection();
			ScriptRunner scriptRunner = new ScriptRunner(connection);
			// With stop-on-error, a failing statement makes runScript throw, which skips
			// registryScriptExecuted, so that file stays pending for the next run.
			scriptRunner.setStopOnError(true);
			scriptRunner.setLogWriter(outWriter);
			scriptRunner.setErrorLogWriter(errWriter);
			// Autocommit keeps any statements that ran before a failure in the same script.
			scriptRunner.setAutoCommit(true);
			// A missing index resource makes the reader throw, which ends the whole run in the
			// outer catch.
			List<String> resources = getResourceFiles(path);
			if (resources == null || resources.isEmpty()) {
				logger.print("Migration - No resources (*.sql) found ");
			}
			//Verifica se a tabela de controle do sistema migration existe
			if (! verifyTableMigrationExists()) {
				createTableMigration(scriptRunner);
			}
			
			if (resources != null) {
				for (String resource : resources) {
					if (! resource.endsWith(".sql")) {
						logger.print("Migration - Invalid file (.sql): " + resource);
					}
					// Example: if "a.sql" already has a log row, this prints "OK!" and skips the
					// file; otherwise it prints "Pending..." and runs it.
					boolean isExecuted = verifyScriptExecuted(resource);				
					logger.print("Migration File: " + StringUtil.rpad(resource, 40, ' ') + (isExecuted ? ": OK! " : "Pending..."));
					if (isExecuted) {
						continue;
					}
					try {
						InputStream is = getResourceAsStream(path + "/" + resource);
						scriptRunner.runScript(new InputStreamReader(is));				
						registryScriptExecuted(resource);				
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			connection.close();
			
			logger.print("### Migration Database Scripts - finish() ");
		} catch (Exception e) {
			e.printStackTrace();
			// Prints the connection settings for diagnosis, with the password masked.
			System.out.println("##DB Driver: " + DBConnection.DB_DRIVER);
			System.out.println("##DB Connection: jdbc:" + DBConnection.DB_TYPE + "://" + DBConnection.DB_SERVER + ":" + DBConnection.DB_PORT + "/" + DBConnection.DB_BASE
					+ "?user=" + DBConnection.DB_USER + "&password=??&useUnicode=false&characterEncoding=latin1&relaxAutoCommit=true&autoReconnect=true&maxReconnects=100" + DBConnection.DB_PARAMS);
		}
	}
	
	/**
	 * Return the list of resource files, one per line of the resource at the given path.
	 */
	private List<String> getResourceFiles(String path) throws IOException {
		// Keeps every line in file order, blank ones included, and that order is the order the
		// scripts run in.
		List<String> filenames = new ArrayList<>();
		InputStream in = getResourceAsStream(path);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String resource;
		while ((resource = br.readLine()) != null) {
			filenames.add(resource);
		}
		return filenames;
	}
	
	private InputStream getResourceAsStream(String resource) {
		final InputStream in = getContextClassLoader().getResourceAsStream(resource);
		// Tries the context class loader first, then falls back to this class, which resolves a
		// relative name against the director/migration package.
		return in == null ? getClass().getResourceAsStream(resource) : in;
	}

	private ClassLoader getContextClassLoader() {
		return Thread.currentThread().getContextClassLoader();
	}
	
	public boolean verifyTableMigrationExists() throws Exception {
		// Only MySQL is handled; any other type throws, which aborts processMigration in its outer
		// catch.
		if (DBConnection.DB_TYPE.equalsIgnoreCase("MYSQL")) {
			//Verifica se a tabela de controle do sistema migration existe
			Integer rows = 0;
			try {
				// A failing query is logged and leaves rows at 0, so the table is treated as
				// absent.
				rows = manager.countNumberRowsQuery(" SELECT tn.table_name FROM information_schema.tables tn where tn.table_name like 'tb_migration_log' and tn.table_schema = '" + DBConnection.DB_BASE + "' ", null);
			} catch (Exception e) {
				logger.print("Table tb_migration_log not found");
			}
			if (rows > 0) {
				return true;
			}		
			return false;
		} else {
			throw new NullPointerException("Erro ao executar verificacao migration schema");
		}
	}
	
	public boolean createTableMigration(ScriptRunner scriptRunner) throws Exception {
		if (DBConnection.DB_TYPE.equalsIgnoreCase("MYSQL")) {
			//Cria a tabela caso nao exista
			String createTableMysql = 
					"CREATE TABLE tb_migration_log (" +
					"   id_migration_log int(10) NOT null primary key auto_increment," +
					"   file_name varchar(100) not null," +
					"   data_registro date not null," +
					"   hora_registro time not null," +
					"   UNIQUE KEY unique_migration_log (file_name)" +
					" ) ENGINE=InnoDB DEFAULT CHARSET=latin1; ";
			try {
				// A failure here is only printed, and the method still returns true.
				scriptRunner.runScript(new StringReader(createTableMysql));	
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			throw new NullPointerException("Erro ao criar migration schema");
		}
	}	
	public boolean verifyScriptExecuted(String fileName) throws Exception {
		MigrationLog mig = new MigrationLog();
		mig.setFileName(fileName);
		// The lookup is keyed on the file name; a null result means the file has not been logged.
		mig = (MigrationLog)manager.findByPrimaryKey(mig, null);
		if (mig == null) {
			return false;
		}
		return true;
	}	
	public boolean registryScriptExecuted(String fileName) throws Exception {
		MigrationLog mig = new MigrationLog();
		mig.setFileName(fileName);
		// The date and time are stored separately to match the data_registro and hora_registro
		// columns.
		mig.setDataRegistro(DateUtil.getSQLDate());
		mig.setHoraRegistro(DateUtil.getSQLTime(DateUtil.getSQLDate()));
		mig = (MigrationLog)manager.insert(mig, null);
		// processMigration ignores this return value.
		if (mig == null) {
			return false;
		}
		return true;
	}	

	/**
	 * Pairs an open reader with its script file name; as an inner class, each instance is tied to
	 * an outer migration object.
	 */
	public class ResourceSQL implements Serializable {
		private static final long serialVersionUID = 1L;
		public BufferedReader reader;
		public String fileName;
		public ResourceSQL(BufferedReader reader, String fileName) {
			this.reader = reader;
			this.fileName = fileName;
		}
		
		public BufferedReader getReader() {
			return reader;
		}
		
		public void setReader(BufferedReader reader) {
			this.reader = reader;
		}
		
		public String getFileName() {
			return fileName;
		}
		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
		
	}
	
}
