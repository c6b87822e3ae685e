/*
 * Declares the remote query that returns chart items for one project's requests by status; @RMI
 * names GraficoFinanceiroManagerImpl as the serving class.
 */
package director.manager.graficos;

import director.manager.impl.graficos.GraficoFinanceiroManagerImpl;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(GraficoFinanceiroManagerImpl.class)
public interface GraficoFinanceiroManager extends ObjectManager
{
  ArrayList<IChartItem> findGraficoStatusRequisicaoProjeto(Integer idProjeto) throws GenericException, RemoteException;
}
