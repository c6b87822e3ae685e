// Stand-in for the in-house framework's server start: reads the settings, creates the framework's tables, publishes the web
// services and prepares the storage folder.
package base;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

import org.apache.ibatis.jdbc.ScriptRunner;

import base.manager.impl.storage.StorageManagerImpl;
import base.webservice.manager.AbstractWebServiceManager;
import swa.persistency.DBConnection;

public class ServerMain {

	/**
	 * Takes the "-Dkey=value" arguments as system properties, runs the framework's SQL scripts (classpath folder of setting
	 * base.sql.folder, default "framework"; they are written to be run again) and publishes the web services (setting webservice.url).
	 */
	public static void main(String[] args) {
		if (args != null) {
			for (String arg : args) {
				if (arg != null && arg.startsWith("-D") && arg.indexOf('=') > 2) {
					System.setProperty(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
				}
			}
		}
		System.out.println("### " + Application.getSystemTitle() + " - servidor");
		System.out.println("### Banco: " + DBConnection.DB_SERVER + ":" + DBConnection.DB_PORT + "/" + DBConnection.DB_BASE + " (usuário " + DBConnection.DB_USER + ")");
		try (Connection c = DBConnection.newConnection()) {
			System.out.println("### Banco conectado: " + c.getMetaData().getDatabaseProductName() + " " + c.getMetaData().getDatabaseProductVersion());
			executarScriptsFramework(c, System.getProperty("base.sql.folder", "framework"));
		} catch (Exception e) {
			System.err.println("### Banco: " + e.getMessage());
			e.printStackTrace();
		}
		String urlWebService = System.getProperty("webservice.url");
		if (urlWebService != null && !urlWebService.isEmpty()) {
			try {
				AbstractWebServiceManager.publicarServicos(urlWebService);
			} catch (Exception e) {
				System.err.println("### Erro ao publicar os web services em " + urlWebService);
				e.printStackTrace();
			}
		}
	}

	/** Runs every .sql of the classpath folder, in name order. */
	private static void executarScriptsFramework(Connection c, String pasta) throws Exception {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		List<String> scripts = new ArrayList<>();
		Enumeration<URL> urls = cl.getResources(pasta);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("file".equals(url.getProtocol())) {
				String[] nomes = new File(url.toURI()).list();
				if (nomes != null) {
					for (String nome : nomes) {
						scripts.add(pasta + "/" + nome);
					}
				}
			} else if ("jar".equals(url.getProtocol())) {
				Enumeration<JarEntry> entradas = ((JarURLConnection) url.openConnection()).getJarFile().entries();
				while (entradas.hasMoreElements()) {
					String nome = entradas.nextElement().getName();
					if (nome.startsWith(pasta + "/") && nome.indexOf('/', pasta.length() + 1) < 0) {
						scripts.add(nome);
					}
				}
			}
		}
		scripts.removeIf(s -> !s.endsWith(".sql"));
		Collections.sort(scripts, (a, b) -> a.substring(a.lastIndexOf('/')).compareTo(b.substring(b.lastIndexOf('/'))));
		ScriptRunner runner = new ScriptRunner(c);
		runner.setStopOnError(true);
		runner.setAutoCommit(true);
		runner.setLogWriter(null);
		runner.setErrorLogWriter(new PrintWriter(System.err));
		for (String script : scripts) {
			System.out.println("### Framework SQL: " + script);
			try (InputStreamReader r = new InputStreamReader(cl.getResourceAsStream(script), StandardCharsets.UTF_8)) {
				runner.runScript(r);
			}
		}
	}

	/** Prepares the storage: the folder where the files are kept (setting storage.dir). */
	public static void updateStorage() {
		File pasta = StorageManagerImpl.getPastaStorage();
		if (!pasta.exists()) {
			pasta.mkdirs();
		}
		System.out.println("### Storage: " + pasta.getAbsolutePath());
	}
}
