// Stand-in for the finance module's manager MovimentacaoManager (the module is not rebuilt): each call answers that the finance module is not available.
package financeiro.manager.impl;

import java.rmi.RemoteException;

import base.persistencia.tables.permissoes.Usuario;
import financeiro.manager.MovimentacaoManager;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class MovimentacaoManagerImpl extends ObjectManagerImpl implements MovimentacaoManager {

	public MovimentacaoManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public void processarDados3(Integer idConsolidacaoFinanceira, Usuario usuario) throws RemoteException, GenericException {
		throw indisponivel();
	}

	private static GenericException indisponivel() {
		return new GenericException("O módulo financeiro não está disponível neste ambiente.");
	}
}
