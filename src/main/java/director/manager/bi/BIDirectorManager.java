/*
 * Remote manager contract for BI data, bound by the RMI annotation to BIDirectorManagerImpl.
 */
package director.manager.bi;

import base.persistencia.tables.permissoes.Usuario;

import java.rmi.RemoteException;
import java.sql.Date;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(BIDirectorManagerImpl.class)
public interface BIDirectorManager extends ObjectManager {

	/**
	 * Takes a date range, a client id and an org id.
	 */
	public void criarPeriodos(Date dataInicio, Date dataFim, Integer idCliente, Integer idOrg, Usuario usuario) throws GenericException, RemoteException;
	
	/**
	 * Takes only the acting user and has no range arguments.
	 */
	public void processarDadosBI(Usuario usuario) throws GenericException, RemoteException;
}
