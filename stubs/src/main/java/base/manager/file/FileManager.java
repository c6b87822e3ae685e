// Stand-in for the in-house framework's file server manager: files kept in the server's files folder.
package base.manager.file;

import java.rmi.RemoteException;

import base.manager.impl.file.FileManagerImpl;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(FileManagerImpl.class)
public interface FileManager extends ObjectManager {

	void salvarArquivo(RMIFile arquivo, String nome, String pasta, Usuario usuario) throws RemoteException, GenericException;

	RMIFile downloadArquivo(String nome, String pasta, Usuario usuario) throws RemoteException, GenericException;

	RMIFile downloadArquivoFromRaiz(String nome, Usuario usuario) throws RemoteException, GenericException;
}
