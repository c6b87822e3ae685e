/*
 * Remote manager contract for client companies, bound by the RMI annotation to
 * ClienteEmpresaManagerImpl, which holds the logic. Each call takes the acting Usuario and can
 * fail with GenericException or RemoteException.
 */
package director.manager.basicos;

import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Org;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.basicos.ClienteEmpresaManagerImpl;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.DetalheCliente;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(ClienteEmpresaManagerImpl.class)
public interface ClienteEmpresaManager extends ObjectManager {

	/**
	 * Filters by both a client id and a product id, and also takes a ClienteFuncionario argument
	 * named sqlEx.
	 */
	public ArrayList<ClienteFuncionario> findFuncionariosByProduto(ClienteFuncionario sqlEx, Integer idCliente, Integer idProduto, Usuario usuario) throws GenericException, RemoteException;
	public ArrayList<DetalheCliente> findDetalheCliente(Integer idCliente, Integer idOrg, Usuario usuario) throws GenericException, RemoteException;
	/**
	 * Takes the client and the Org to assign, and returns nothing.
	 */
	public void alterarOrganizacaoCliente(ClienteEmpresa cli, Org org, Usuario usuario) throws GenericException, RemoteException;

	/**
	 * Takes a client and a month and year as separate Integers, and returns the generated report
	 * as an RMIFile.
	 */
	public RMIFile gerarRelatorioDemonstrativoCobranca(ClienteEmpresa cli, Integer mes, Integer ano, Usuario usuario) throws GenericException, RemoteException;
}
