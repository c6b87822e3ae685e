// Stand-in for the in-house framework's server application settings: version, build, update path and the folders it uses.
package base.server;

import java.io.File;
import java.net.InetAddress;

public class Application {

	private static Application instance;

	private String version;
	private String build;
	private String updatePath;

	public static synchronized Application getInstance() {
		if (instance == null) {
			instance = new Application();
		}
		return instance;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	public String getUpdatePath() {
		return updatePath;
	}

	public void setUpdatePath(String updatePath) {
		this.updatePath = updatePath;
	}

	/** Folder of the files the server keeps (setting {@code diretorio.arquivos}, default a folder under java.io.tmpdir). */
	public String getDiretorioArquivos() {
		return System.getProperty("diretorio.arquivos", System.getProperty("java.io.tmpdir") + File.separator + "director-arquivos");
	}

	/** Folder for temporary files (setting {@code diretorio.tmp}, default java.io.tmpdir). */
	public String getTmp() {
		return System.getProperty("diretorio.tmp", System.getProperty("java.io.tmpdir"));
	}

	/** Name of this server (setting {@code server.name}, default the host name). */
	public String getServerName() {
		String nome = System.getProperty("server.name");
		if (nome != null) {
			return nome;
		}
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			return "localhost";
		}
	}
}
