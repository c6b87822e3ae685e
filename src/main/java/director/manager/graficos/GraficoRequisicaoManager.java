/*
 * Declares the remote queries behind request dashboards: monthly summaries, filter months, and
 * pending and stocked requests by client, project, type or status. It also covers average times
 * and logged hours by type. Each query takes the Usuario and returns an ArrayList of chart rows,
 * and most also take year or month filters. @RMI names GraficoRequisicaoManagerImpl as the serving
 * class.
 */
package director.manager.graficos;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.graficos.GraficoRequisicaoManagerImpl;
import director.persistencia.tables.graficos.GraficoEstoqueRequisicoesPorTipo;
import director.persistencia.tables.graficos.GraficoRequisicoesClientePorMes;
import director.persistencia.tables.graficos.GraficoRequisicoesPendentesProjeto;
import director.persistencia.tables.graficos.GraficoRequisicoesPendentesTipoRequisicao;
import director.persistencia.tables.graficos.GraficoRequisicoesPorStatus;
import director.persistencia.tables.graficos.GraficoRequisicoesPorTipo;
import director.persistencia.tables.graficos.GraficoRequisicoesRegistroHorasTipo;
import director.persistencia.tables.graficos.MesesFiltro;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(GraficoRequisicaoManagerImpl.class)
public interface GraficoRequisicaoManager extends ObjectManager
{
  /**
   * This is the only query here returning generic IChartItem rows; the others return typed row
   * classes.
   */
  ArrayList<IChartItem> findForGraficoResumoRequisicoesMensal(Integer mesFiltro,Usuario usuario) throws GenericException,RemoteException;

  ArrayList<MesesFiltro> findMesesFiltro(Usuario usuario) throws GenericException,RemoteException;

  ArrayList<GraficoRequisicoesClientePorMes> findForGraficoRequisicoesClienteByMes(Integer anoFiltro, Integer mesFiltro, Usuario usuario) throws GenericException,RemoteException;

  /**
   * quantidade is a primitive int and so must always be supplied; this query filters by month
   * alone, without a year.
   */
  ArrayList<GraficoRequisicoesClientePorMes> findForGraficoRequisicoesPendentesByCliente(Integer mesFiltro, Usuario usuario, int quantidade) throws GenericException,RemoteException;

  ArrayList<GraficoRequisicoesPendentesProjeto> findForGraficoRequisicoesPendentesByProjeto(Usuario usuario) throws GenericException,RemoteException;

  /**
   * Here id, anoFiltro and mesFiltro are Strings, unlike the Integer filters elsewhere, so callers
   * must convert their values before calling.
   */
  ArrayList<GraficoRequisicoesPendentesTipoRequisicao> findForGraficoRequisicoesPendentesByTipoRequisicao(String id, String anoFiltro, String mesFiltro, Usuario usuario) throws GenericException,RemoteException;

  ArrayList<GraficoRequisicoesPorTipo> findForGraficoRequisicoesPendentesByTipo(Integer idCliente, Usuario usuario) throws GenericException,RemoteException;

  ArrayList<GraficoRequisicoesPorStatus> findForGraficoRequisicoesPendentesByStatus(Usuario usuario) throws GenericException,RemoteException;

  ArrayList<GraficoEstoqueRequisicoesPorTipo> findForGraficoEstoqueRequisicoesByTipo(Integer anoFiltro, Integer mesFiltro, Usuario usuario) throws GenericException,RemoteException;

  /**
   * This query returns the same GraficoEstoqueRequisicoesPorTipo rows as the stock query above, so
   * both share one row class.
   */
  ArrayList<GraficoEstoqueRequisicoesPorTipo> findForGraficoTempoMedioRequisicoesByTipo(Integer anoFiltro, Integer mesFiltro, Usuario usuario) throws GenericException,RemoteException;

  /**
   * filtroMesAno is a primitive int passed alongside the nullable Integer year and month, so it
   * cannot be left null.
   */
  ArrayList<GraficoRequisicoesRegistroHorasTipo> findForGraficoRegistroHorasPorTipo(Integer anoFiltro, Integer mesFiltro, Integer idCliente, Usuario usuario,int filtroMesAno) throws GenericException,RemoteException;
}
