// Stand-in for the in-house framework's storage manager (an object storage in the real one): upload, download and
// short-lived addresses of the files that belong to an object.
package base.manager.storage;

import java.io.File;
import java.rmi.RemoteException;

import base.manager.impl.storage.StorageManagerImpl;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Usuario;
import base.storage.IStorable;
import base.storage.StorageConfiguracao;
import base.storage.StorageFile;
import base.storage.StoragePresignedUrl;
import swa.persistency.Transaction;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(StorageManagerImpl.class)
public interface StorageManager extends ObjectManager {

	StorageFile uploadFilesS3V2(IStorable objeto, RMIFile arquivo, Usuario usuario) throws RemoteException, GenericException;

	StorageFile insertStorageFile(StorageFile arquivo, IStorable objeto, Usuario usuario, Transaction trx) throws RemoteException, GenericException;

	void rollbackTransactionFile(StorageFile arquivo, Usuario usuario) throws RemoteException, GenericException;

	RMIFile downloadAsRMIFile(StorageConfiguracao config, IStorable objeto, Usuario usuario) throws RemoteException, GenericException;

	File getFileLocal(IStorable objeto, Usuario usuario) throws RemoteException, GenericException;

	StoragePresignedUrl getPresignedURL(IStorable objeto, Usuario usuario) throws RemoteException, GenericException;
}
