// Stand-in for the in-house framework's storage manager: the "remote" storage is a folder of this machine (setting
// storage.dir, default a folder under java.io.tmpdir), each stored file recorded in tb_storage_file; presigned addresses are
// served over HTTP on this machine (setting storage.http.port, default a free port).
package base.manager.impl.storage;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

import base.manager.storage.StorageManager;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Usuario;
import base.server.Application;
import base.storage.IStorable;
import base.storage.StorageConfiguracao;
import base.storage.StorageFile;
import base.storage.StoragePresignedUrl;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class StorageManagerImpl extends ObjectManagerImpl implements StorageManager {

	private static final long serialVersionUID = 1L;
	private static final long VALIDADE_URL = 10L * 60L * 1000L;

	private static HttpServer servidor;
	private static final Map<String, Object[]> urls = new ConcurrentHashMap<>();

	public StorageManagerImpl() throws RemoteException {
		super();
	}

	/** The folder that holds the stored files. */
	public static File getPastaStorage() {
		return new File(System.getProperty("storage.dir", System.getProperty("java.io.tmpdir") + File.separator + "director-storage"));
	}

	@Override
	public StorageFile uploadFilesS3V2(IStorable objeto, RMIFile arquivo, Usuario usuario) throws RemoteException, GenericException {
		StorageFile sf = new StorageFile();
		sf.setTipoReferencia(objeto.storageTipoReferencia());
		sf.setIdReferencia(objeto.storageIdReferencia());
		String nome = arquivo == null || arquivo.getFileName() == null ? "arquivo" : new File(arquivo.getFileName()).getName();
		sf.setNomeArquivo(nome);
		sf.setChave((objeto.pathPattern() == null ? "" : objeto.pathPattern()) + UUID.randomUUID() + "_" + nome);
		sf.setDataUpload(new Timestamp(System.currentTimeMillis()));
		try {
			if (arquivo == null || arquivo.getContent() == null) {
				throw new GenericException("Arquivo sem conteúdo.");
			}
			File local = getFileLocal(objeto, usuario);
			if (local != null) {
				local.getParentFile().mkdirs();
				Files.write(local.toPath(), arquivo.getContent());
			}
			File destino = new File(getPastaStorage(), sf.getChave());
			destino.getParentFile().mkdirs();
			Files.write(destino.toPath(), arquivo.getContent());
			sf.setTamanho((long) arquivo.getContent().length);
			sf.setStatus("REMOTO");
		} catch (Exception e) {
			sf.setStatus("INCONSISTENTE");
			sf.setMotivoInconsistencia(e.getMessage());
		}
		return sf;
	}

	@Override
	public StorageFile insertStorageFile(StorageFile arquivo, IStorable objeto, Usuario usuario, Transaction trx) throws RemoteException, GenericException {
		arquivo.setTipoReferencia(objeto.storageTipoReferencia());
		arquivo.setIdReferencia(objeto.storageIdReferencia());
		arquivo.setDadosBasicos(usuario, true);
		if (trx == null) {
			return (StorageFile) insert(arquivo, usuario);
		}
		try {
			trx.insert(arquivo, usuario);
		} catch (Exception e) {
			throw new GenericException("Erro ao registrar o arquivo no storage", e);
		}
		return arquivo;
	}

	@Override
	public void rollbackTransactionFile(StorageFile arquivo, Usuario usuario) throws RemoteException, GenericException {
		if (arquivo != null && arquivo.getChave() != null) {
			new File(getPastaStorage(), arquivo.getChave()).delete();
		}
	}

	@Override
	public RMIFile downloadAsRMIFile(StorageConfiguracao config, IStorable objeto, Usuario usuario) throws RemoteException, GenericException {
		StorageFile sf = encontrar(objeto, usuario);
		try {
			RMIFile rmi = new RMIFile(new File(getPastaStorage(), sf.getChave()));
			rmi.setFileName(objeto.localFilename() != null ? objeto.localFilename() : sf.getNomeArquivo());
			return rmi;
		} catch (Exception e) {
			throw new GenericException("Arquivo do storage não encontrado: " + sf.getChave(), e);
		}
	}

	/** The local working copy of the object's file (Application tmp folder / its local folder / its local file name). */
	@Override
	public File getFileLocal(IStorable objeto, Usuario usuario) throws RemoteException, GenericException {
		if (objeto.localFilename() == null) {
			return null;
		}
		File pasta = new File(Application.getInstance().getTmp(), "storage-local");
		if (objeto.localFoldername() != null) {
			pasta = new File(pasta, objeto.localFoldername());
		}
		return new File(pasta, new File(objeto.localFilename()).getName());
	}

	@Override
	public StoragePresignedUrl getPresignedURL(IStorable objeto, Usuario usuario) throws RemoteException, GenericException {
		StorageFile sf = encontrar(objeto, usuario);
		String token = UUID.randomUUID().toString();
		long expira = System.currentTimeMillis() + VALIDADE_URL;
		urls.put(token, new Object[] { new File(getPastaStorage(), sf.getChave()), expira });
		int porta = iniciarServidor();
		return new StoragePresignedUrl("http://127.0.0.1:" + porta + "/storage/" + token, new Timestamp(expira));
	}

	/** The last stored file of the object. */
	private StorageFile encontrar(IStorable objeto, Usuario usuario) throws RemoteException, GenericException {
		StorageFile filtro = new StorageFile();
		filtro.setTipoReferencia(objeto.storageTipoReferencia());
		filtro.setIdReferencia(objeto.storageIdReferencia());
		filtro.setStatus("REMOTO");
		ArrayList<StorageFile> arquivos = findByOthersFields(filtro, usuario, null, " id_storage_file desc ", 1);
		if (arquivos == null || arquivos.isEmpty()) {
			throw new GenericException("Arquivo não encontrado no storage: " + objeto.storageTipoReferencia() + " " + objeto.storageIdReferencia());
		}
		return arquivos.get(0);
	}

	private static synchronized int iniciarServidor() throws GenericException {
		if (servidor == null) {
			try {
				HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("storage.http.port", 0)), 0);
				s.createContext("/storage/", troca -> {
					String token = troca.getRequestURI().getPath().substring("/storage/".length());
					Object[] url = urls.get(token);
					if (url == null || (Long) url[1] < System.currentTimeMillis() || !((File) url[0]).isFile()) {
						urls.remove(token);
						troca.sendResponseHeaders(404, -1);
						troca.close();
						return;
					}
					byte[] conteudo = Files.readAllBytes(((File) url[0]).toPath());
					troca.sendResponseHeaders(200, conteudo.length);
					try (OutputStream out = troca.getResponseBody()) {
						out.write(conteudo);
					}
				});
				s.setExecutor(null);
				s.start();
				servidor = s;
			} catch (Exception e) {
				throw new GenericException("Erro ao iniciar o servidor do storage", e);
			}
		}
		return servidor.getAddress().getPort();
	}
}
