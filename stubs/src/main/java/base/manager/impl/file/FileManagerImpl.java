// Stand-in for the in-house framework's file server manager: reads and writes files under Application.getDiretorioArquivos().
package base.manager.impl.file;

import java.io.File;
import java.nio.file.Files;
import java.rmi.RemoteException;

import base.manager.file.FileManager;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Usuario;
import base.server.Application;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class FileManagerImpl extends ObjectManagerImpl implements FileManager {

	private static final long serialVersionUID = 1L;

	public FileManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public void salvarArquivo(RMIFile arquivo, String nome, String pasta, Usuario usuario) throws RemoteException, GenericException {
		File destino = arquivo(pasta, nome);
		try {
			destino.getParentFile().mkdirs();
			Files.write(destino.toPath(), arquivo.getContent());
		} catch (Exception e) {
			throw new GenericException("Erro ao salvar o arquivo " + destino, e);
		}
	}

	@Override
	public RMIFile downloadArquivo(String nome, String pasta, Usuario usuario) throws RemoteException, GenericException {
		return ler(arquivo(pasta, nome));
	}

	@Override
	public RMIFile downloadArquivoFromRaiz(String nome, Usuario usuario) throws RemoteException, GenericException {
		return ler(arquivo(null, nome));
	}

	private static File arquivo(String pasta, String nome) throws GenericException {
		if (nome == null || nome.contains("..") || (pasta != null && pasta.contains(".."))) {
			throw new GenericException("Nome de arquivo inválido: " + nome);
		}
		File raiz = new File(Application.getInstance().getDiretorioArquivos());
		return pasta == null ? new File(raiz, nome) : new File(new File(raiz, pasta), nome);
	}

	private static RMIFile ler(File f) throws GenericException {
		if (!f.isFile()) {
			throw new GenericException("Arquivo não encontrado: " + f.getName());
		}
		try {
			return new RMIFile(f);
		} catch (Exception e) {
			throw new GenericException("Erro ao ler o arquivo " + f.getName(), e);
		}
	}
}
