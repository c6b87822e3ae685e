// Stand-in for the finance module's manager MovimentacaoManager (the module is not rebuilt): the methods the director code calls.
package financeiro.manager;

import java.rmi.RemoteException;

import base.persistencia.tables.permissoes.Usuario;
import financeiro.manager.impl.MovimentacaoManagerImpl;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(MovimentacaoManagerImpl.class)
public interface MovimentacaoManager extends ObjectManager {

	void processarDados3(Integer idConsolidacaoFinanceira, Usuario usuario) throws RemoteException, GenericException;
}
