/*
 * Declares the remote sprint operations, a status change and burndown chart data, which the RMI
 * annotation binds to SprintManagerImpl; each takes the acting user.
 */
package director.manager.impl.scrum;

import base.persistencia.tables.permissoes.Usuario;

import director.persistencia.tables.scrum.Sprint;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI( SprintManagerImpl.class)
public interface SprintManager extends ObjectManager{
	
	public void alterarStatusSprint(Sprint sprint,String newStatus, Usuario usuario)throws GenericException, RemoteException;

	/**
	 * A null idSprint leaves the query unfiltered, so rows for every sprint come back.
	 */
	public ArrayList<IChartItem> findForBurndownChart(Integer idSprint, Usuario usuario)throws GenericException, RemoteException;

}
