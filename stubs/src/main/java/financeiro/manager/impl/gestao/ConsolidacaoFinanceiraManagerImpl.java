// Stand-in for the finance module's manager ConsolidacaoFinanceiraManager (the module is not rebuilt): the checks of a consolidation
// period over the finance transactions moved in its dates (tb_transacao) and their items (tb_movimentacao_transacao).
package financeiro.manager.impl.gestao;

import java.rmi.RemoteException;

import base.persistencia.tables.permissoes.Usuario;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import financeiro.persistencia.tables.gestao.ItemConciliacao;
import financeiro.manager.gestao.ConsolidacaoFinanceiraManager;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class ConsolidacaoFinanceiraManagerImpl extends ObjectManagerImpl implements ConsolidacaoFinanceiraManager {

	public ConsolidacaoFinanceiraManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public String verificarInconsistenciasValorOriginalSomaItens3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException {
		return verificar(consolidacao, "tr.valor_original <> (select ifnull(sum(mt.valor_original), 0) from tb_movimentacao_transacao mt"
				+ " where mt.id_transacao = tr.id_transacao)", usuario);
	}

	@Override
	public String verificarInconsistenciasValorLiquidoSomaItens3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException {
		return verificar(consolidacao, "tr.valor_liquido <> (select ifnull(sum(mt.valor_liquido), 0) from tb_movimentacao_transacao mt"
				+ " where mt.id_transacao = tr.id_transacao)", usuario);
	}

	@Override
	public String verificarInconsistenciasValorLiquidoMaiorQueOriginal3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException {
		return verificar(consolidacao, "tr.valor_liquido > tr.valor_original", usuario);
	}

	@Override
	public String verificarInconsistenciasCasasDecimais3(ConsolidacaoFinanceira consolidacao, Usuario usuario) throws RemoteException, GenericException {
		return verificar(consolidacao, "tr.valor_original <> round(tr.valor_original, 2) or tr.valor_liquido <> round(tr.valor_liquido, 2)", usuario);
	}

	/** OK when no transaction of the period's organisation moved in its dates meets the condition, else INCONSISTENTE. */
	private String verificar(ConsolidacaoFinanceira consolidacao, String condicao, Usuario usuario) throws RemoteException, GenericException {
		ConsolidacaoFinanceira periodo = findByOnlyPrimaryKey(consolidacao, usuario);
		Integer n = countNumberRowsQuery("select tr.id_transacao from tb_transacao tr where tr.id_org = " + periodo.getId_org()
				+ " and tr.data_movimentacao between '" + periodo.getDataInicio() + "' and '" + periodo.getDataFim() + "' and (" + condicao + ")", usuario);
		return n == 0 ? ItemConciliacao.OK : ItemConciliacao.INCONSISTENTE;
	}
}
