/*
 * Declares the remote contract for the manager-panel charts. Every query takes the same filter
 * set: a project id, a java.sql.Date range, client, system and module ids, and the logged-in
 * Usuario last. Some queries add a request-type id, a situation id or an hqlName just before the
 * user. Most return IChartItem lists for the jdaap chart components, and every method declares
 * both GenericException and RemoteException.
 */
package director.manager.graficos.painelgestor;

import base.persistencia.tables.basicos.QuantidadeHorasPorTipo;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.graficos.IChartItemRequisicao;
import director.manager.impl.painelgestor.PainelGestorManagerImpl;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * The annotation binds this interface to PainelGestorManagerImpl, which must follow any change to
 * these signatures.
 */
@RMI(PainelGestorManagerImpl.class)
public interface PainelGestorManager extends ObjectManager
{
     /**
      * This query and the ByMes and ByAcumulado variants below take identical parameters, so one
      * filter selection can drive all three charts.
      */
     public ArrayList<IChartItem> findForIndiceRetrabalho(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;

     public ArrayList<IChartItem> findForIndiceRetrabalhoByMes(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;
     
     public ArrayList<IChartItem> findForIndiceRetrabalhoByAcumulado(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;  
     
     /**
      * The bug-index family follows the same three-variant pattern with the same parameter list as
      * the rework queries.
      */
     public ArrayList<IChartItem> findForIndiceBug(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;
     
     public ArrayList<IChartItem> findForIndiceBugByMes(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;

     public ArrayList<IChartItem> findForIndiceBugByAcumulado(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;

     /**
      * Four of the five on-time delivery queries share only the base filters; the ByRegistros
      * variant alone adds idTipoRequisicao.
      */
     public ArrayList<IChartItem> findForIndiceEntregasDentroPrazo(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;

     public ArrayList<IChartItem> findForIndiceEntregasDentroPrazoByMes(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;

     public ArrayList<IChartItem> findForIndiceEntregasDentroPrazoByAcumulado(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;

     public ArrayList<IChartItem> findForIndiceEntregasDentroPrazoByQtd(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException, RemoteException;

     public ArrayList<IChartItem> findForIndiceEntregasDentroPrazoByRegistros(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Integer idTipoRequisicao, Usuario usuarioLogado) throws GenericException, RemoteException;

     /**
      * Unlike the efficiency queries that follow, hour logging takes no request-type id.
      */
     public ArrayList<IChartItem> findForIndiceApontamentoHoras(Integer projeto, Date dataIni, Date dataFim,  Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException,RemoteException;

     /**
      * All four efficiency queries require idTipoRequisicao, placed between the module id and the
      * user.
      */
     public ArrayList<IChartItem> findForIndiceEficienciaHorasPrevistas(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Integer idTipoRequisicao, Usuario usuarioLogado) throws GenericException,RemoteException;

     public ArrayList<IChartItem> findForIndiceEficienciaHorasPrevistasByMes(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Integer idTipoRequisicao,  Usuario usuarioLogado) throws GenericException,RemoteException;

     public ArrayList<IChartItem> findForIndiceEficienciaHorasPrevistasByQtd(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Integer idTipoRequisicao,  Usuario usuarioLogado) throws GenericException,RemoteException;

     /**
      * This is the only query that returns IChartItemRequisicao and the only one that takes
      * idSituacao, which follows idTipoRequisicao.
      */
     public ArrayList<IChartItemRequisicao> findForIndiceEficienciaHorasPrevistasByRegistros(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Integer idTipoRequisicao, Integer idSituacao, Usuario usuarioLogado) throws GenericException,RemoteException;

     /**
      * Unlike the other queries, this one takes an hqlName String and returns a String instead of
      * chart items. queryForTabelaDeTipos takes exactly the same parameter list.
      */
     public String queryForTipoDeRequisicao(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, String hqlName, Usuario usuarioLogado) throws GenericException,RemoteException;

     /**
      * The pizza and quantity queries take identical parameters, so both charts can be built from
      * one filter selection.
      */
     public ArrayList<IChartItem> findForTipoDeRequisicaoPizza(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException,RemoteException;

     public ArrayList<IChartItem> findForTipoDeRequisicaoQuantidades(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Usuario usuarioLogado) throws GenericException,RemoteException;

     /**
      * Adds idTipoRequisicao, which the two request-type queries above do not take.
      */
     public ArrayList<IChartItem> findForIndiceTiposRequisicao(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, Integer idTipoRequisicao, Usuario usuarioLogado) throws GenericException,RemoteException;

     /**
      * Returns QuantidadeHorasPorTipo rows instead of chart items, using the same inputs as
      * queryForTipoDeRequisicao.
      */
     public ArrayList<QuantidadeHorasPorTipo> queryForTabelaDeTipos(Integer projeto, Date dataIni, Date dataFim, Integer idCliente, Integer idSistema, Integer idModulo, String hqlName, Usuario usuarioLogado) throws GenericException,RemoteException;
}
