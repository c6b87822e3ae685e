// Stand-in for the finance module's manager NotaFiscalManager (the module is not rebuilt): each call answers that the finance module is not available.
package financeiro.manager.impl.nfse;

import java.rmi.RemoteException;

import base.persistencia.tables.permissoes.Usuario;
import financeiro.persistencia.tables.nsfe.NotaFiscal;
import financeiro.manager.nfse.NotaFiscalManager;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class NotaFiscalManagerImpl extends ObjectManagerImpl implements NotaFiscalManager {

	public NotaFiscalManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public void registrarLog(NotaFiscal notaFiscal, String status, String descricao, Object detalhe, String statusAnterior, String statusNovo,
			Usuario usuario, Object trx) throws RemoteException, GenericException {
		throw indisponivel();
	}

	private static GenericException indisponivel() {
		return new GenericException("O módulo financeiro não está disponível neste ambiente.");
	}
}
