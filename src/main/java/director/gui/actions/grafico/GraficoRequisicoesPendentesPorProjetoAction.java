/*
 * Draws a horizontal bar chart of pending requests per project for the session user. No filter
 * input is used. Each call to carregarGrafico fetches the data again and replaces the chart's
 * values before redrawing.
 */
package director.gui.actions.grafico;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.manager.graficos.GraficoRequisicaoManager;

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
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@DaapAction
public class GraficoRequisicoesPendentesPorProjetoAction extends AbstractDaapAction {

	public GraficoRequisicoesPendentesPorProjetoAction(Window owner,
			PanelComponents panel) {
		super(owner, panel);
	}

	@Component
	private SimpleBarChart chart;

	public Object carregarGrafico(Object objeto) throws GuiException {
		// Without a panel the call does nothing and returns an empty list.
		if (this.panel != null) {
			this.chart.setIncludeLegenda(true);
			this.chart.setPlotHorizontal(true);
			ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
			// Persistence errors are shown in a dialog; remote errors are only printed. If the
			// query fails, setValues is not reached and the chart keeps its old data.
			try {
				try {
					GraficoRequisicaoManager gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
					itens.addAll(gm.findForGraficoRequisicoesPendentesByProjeto(Session.getUsuario()));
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
