// Stand-in for the finance module's manager ConsolidacaoFinanceiraManager (the module is not rebuilt): each call answers that the finance module is not available.
package financeiro.manager.impl.gestao;

import java.rmi.RemoteException;

import base.persistencia.tables.permissoes.Usuario;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import financeiro.manager.gestao.ConsolidacaoFinanceiraManager;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class ConsolidacaoFinanceiraManagerImpl extends ObjectManagerImpl implements ConsolidacaoFinanceiraManager {

	public ConsolidacaoFinanceiraManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public String verificarInconsistenciasValorOriginalSomaItens3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException {
		throw indisponivel();
	}

	@Override
	public String verificarInconsistenciasValorLiquidoSomaItens3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException {
		throw indisponivel();
	}

	@Override
	public String verificarInconsistenciasValorLiquidoMaiorQueOriginal3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException {
		throw indisponivel();
	}

	@Override
	public String verificarInconsistenciasCasasDecimais3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException {
		throw indisponivel();
	}

	private static GenericException indisponivel() {
		return new GenericException("O módulo financeiro não está disponível neste ambiente.");
	}
}
