// Stand-in for the finance module's manager NotaFiscalManager (the module is not rebuilt): the methods the director code calls.
package financeiro.manager.nfse;

import java.rmi.RemoteException;

import base.persistencia.tables.permissoes.Usuario;
import financeiro.persistencia.tables.nsfe.NotaFiscal;
import financeiro.manager.impl.nfse.NotaFiscalManagerImpl;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(NotaFiscalManagerImpl.class)
public interface NotaFiscalManager extends ObjectManager {

	void registrarLog(NotaFiscal notaFiscal, String status, String descricao, Object detalhe, String statusAnterior, String statusNovo,
			Usuario usuario, Object trx) throws RemoteException, GenericException;
}
