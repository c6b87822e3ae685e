// Stand-in for the finance module's manager MovimentacaoManager (the module is not rebuilt): processing a consolidation period
// only records when it was processed.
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
		executeQuery("update tb_consolidacao_financeira set data_processamento = now() where id_consolidacao_financeira = " + idConsolidacaoFinanceira, usuario);
	}
}
