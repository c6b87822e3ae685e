// Stand-in for the in-house framework's file carrier: a file's name and bytes passed between client, server and
// storage, written back to a temporary file when needed.
package base.persistencia.tables.file;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Files;

public class RMIFile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;
	private String onlyFileName;
	private byte[] content;

	public RMIFile() {
	}

	public RMIFile(File file) throws IOException {
		this.content = Files.readAllBytes(file.toPath());
		this.fileName = file.getAbsolutePath();
		this.onlyFileName = file.getName();
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
		if (fileName != null && onlyFileName == null) {
			this.onlyFileName = new File(fileName).getName();
		}
	}

	/** The name without folders. */
	public String getOnlyFileName() {
		return onlyFileName;
	}

	public void setOnlyFileName(String onlyFileName) {
		this.onlyFileName = onlyFileName;
	}

	/** The extension without the dot ("" when none). */
	public String getOnlyExtension() {
		String nome = onlyFileName != null ? onlyFileName : (fileName != null ? new File(fileName).getName() : "");
		int i = nome.lastIndexOf('.');
		return i < 0 ? "" : nome.substring(i + 1);
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	/** Writes the content to a temporary file named like the file (removed when the program ends). */
	public static File toTmpFile(RMIFile rmiFile) {
		return toTmpFile(rmiFile, true);
	}

	/** Writes the content to a temporary file named like the file; apagarAoSair removes it when the program ends. */
	public static File toTmpFile(RMIFile rmiFile, boolean apagarAoSair) {
		if (rmiFile == null || rmiFile.getContent() == null) {
			return null;
		}
		String nome = rmiFile.getOnlyFileName() != null ? rmiFile.getOnlyFileName()
				: (rmiFile.getFileName() != null ? new File(rmiFile.getFileName()).getName() : "arquivo");
		return gravar(new ByteArrayInputStream(rmiFile.getContent()), nome, apagarAoSair);
	}

	/** Writes a stream to a temporary file with the given name (removed when the program ends). */
	public static File toTmpFile(InputStream in, String nome) {
		return gravar(in, nome, true);
	}

	private static File gravar(InputStream in, String nome, boolean apagarAoSair) {
		try {
			File dir = Files.createTempDirectory("rmifile").toFile();
			File f = new File(dir, new File(nome).getName());
			Files.copy(in, f.toPath());
			if (apagarAoSair) {
				f.deleteOnExit();
				dir.deleteOnExit();
			}
			return f;
		} catch (IOException e) {
			throw new IllegalStateException("Não foi possível gravar o arquivo temporário " + nome, e);
		}
	}
}
