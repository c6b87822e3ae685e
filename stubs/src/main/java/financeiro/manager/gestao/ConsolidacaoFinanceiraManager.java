// Stand-in for the finance module's manager ConsolidacaoFinanceiraManager (the module is not rebuilt): the methods the director code calls.
package financeiro.manager.gestao;

import java.rmi.RemoteException;

import base.persistencia.tables.permissoes.Usuario;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import financeiro.manager.impl.gestao.ConsolidacaoFinanceiraManagerImpl;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(ConsolidacaoFinanceiraManagerImpl.class)
public interface ConsolidacaoFinanceiraManager extends ObjectManager {

	String verificarInconsistenciasValorOriginalSomaItens3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException;

	String verificarInconsistenciasValorLiquidoSomaItens3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException;

	String verificarInconsistenciasValorLiquidoMaiorQueOriginal3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException;

	String verificarInconsistenciasCasasDecimais3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException;
}
