/*
 * Declares the remote operations for online-exam clients. The RMI annotation names
 * ProvaOnlineManagerImpl as the implementation. Every operation takes the acting Usuario and can
 * throw RemoteException or GenericException. Four operations act on an existing
 * ProvaOnlineCliente, and novoCliente creates one from company and server records.
 */
package director.manager.prova.online;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.prova.online.ProvaOnlineManagerImpl;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.prova.online.ProvaOnlineCliente;

import java.rmi.RemoteException;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (ProvaOnlineManagerImpl.class)
public interface ProvaOnlineManager extends ObjectManager {
	void credenciarCliente(ProvaOnlineCliente provaOnlineCliente, Usuario usuario) throws RemoteException, GenericException;
	
	// Besides the client, takes the new database IP as a plain string.
	void alterarIp(ProvaOnlineCliente provaOnlineCliente, String ipBanco, Usuario usuario) throws RemoteException, GenericException;
	
	void alterarStatus(ProvaOnlineCliente provaOnlineCliente, Usuario usuario) throws RemoteException, GenericException;
	
	// Takes only the client and the user; what integration means is left to the implementation.
	void integrarComJacad(ProvaOnlineCliente provaOnlineCliente, Usuario usuario) throws RemoteException, GenericException;
	
	// Builds a new client from a ClienteEmpresa, a ClienteServidor, a CPF/CNPJ string and an INEP
	// number. Nothing is returned.
	void novoCliente(ClienteEmpresa empresa, ClienteServidor servidor, String cpfCnpj, String numeroInep, Usuario usuario) throws RemoteException, GenericException;
	
}
