/*
 * Shows a horizontal bar chart of requests per client for one month chosen from a table.
 * inicialize must run first: it loads the available months into the table and registers an
 * addMouse2Click listener on it. carregarGrafico then reads year and month from the selected
 * MesesFiltro and passes them, with the session user, to the manager. The returned items replace
 * the chart's values before it is redrawn.
 */
package director.gui.actions.grafico;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.manager.graficos.GraficoRequisicaoManager;
import director.persistencia.tables.graficos.MesesFiltro;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.annotations.DaapAction;
import jdaap.exceptions.GuiException;
import jdaap.gui.PanelComponents;
import jdaap.gui.actions.AbstractDaapAction;
import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.table.ComponentTable;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@DaapAction
public class GraficoRequisicoesClientePorMesAction extends AbstractDaapAction {

	public GraficoRequisicoesClientePorMesAction(Window owner,
			PanelComponents panel) {
		super(owner, panel);
	}
	
	@Component
	private ComponentTable table;

	public Object inicialize(Object objeto) throws GuiException {
		
		try {
			GraficoRequisicaoManager rm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
			// If loading the months fails, the error is only printed. setDados and the listener
			// registration are skipped, so the table stays empty and clicking it does nothing.
			ArrayList meses = rm.findMesesFiltro(Session.getUsuario());
			this.table.setDados(meses);
			// The listener passes null because carregarGrafico reads only the table's selected
			// row, not its argument.
			this.table.addMouse2Click(new IChangeSelection() {
				
				@Override
				public void onChangeSelection() {
					try {
						carregarGrafico(null);
					} catch (GuiException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Component
	private SimpleBarChart chart;

	public Object carregarGrafico(Object objeto) throws GuiException {
		// Without a panel or a selected month nothing happens, and an empty list is still
		// returned.
		if (this.panel != null && this.table.getOnlySelectedItem() != null) {
			MesesFiltro mf = (MesesFiltro)this.table.getOnlySelectedItem();
			// Legend and horizontal orientation are reapplied on every load, before the data is
			// replaced.
			this.chart.setIncludeLegenda(true);
			this.chart.setPlotHorizontal(true);
			ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
			// Persistence errors are shown in a dialog; remote errors are only printed. Either way
			// the chart keeps its previous values.
			try {
				try {
					GraficoRequisicaoManager gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
					itens.addAll(gm.findForGraficoRequisicoesClienteByMes(mf.getAno(), mf.getMes(), Session.getUsuario()));
					this.chart.getBase().setValues(itens);
					this.chart.updateChart();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} catch (GenericException e) {
				e.printStackTrace();
				MessagesDialog.showException(owner, e);
			}
		}
		return new ArrayList<>();
	}

}
