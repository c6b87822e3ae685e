/*
 * Fills a pie chart with request counts by status for the project chosen in a lookup field. The id
 * of the Produto held by the lookup goes to the chart manager. The returned items replace the
 * chart's values, and then the chart is redrawn.
 */
package director.gui.actions.grafico;

import base.manager.local.FacadeFactoryLocal;

import director.manager.graficos.GraficoFinanceiroManager;
import director.persistencia.tables.basicos.Produto;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.annotations.DaapAction;
import jdaap.exceptions.GuiException;
import jdaap.gui.PanelComponents;
import jdaap.gui.actions.AbstractDaapAction;
import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimplePieChart;
import jdaap.gui.components.lov.ObjectLov;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@DaapAction
public class GraficoRequisicaoAction extends AbstractDaapAction {
	
	
	@Component
	private ObjectLov lovProjeto;
	
	@Component
	private SimplePieChart chart;

	public GraficoRequisicaoAction(Window owner, PanelComponents panel) {
		super(owner, panel);
	}
	
	public Object graficoStatusRequisicao(Object objeto) throws GuiException {
		if (this.panel != null) {
			// A missing project moves focus to the lookup and aborts with a message before any
			// query runs.
			if(this.lovProjeto.getValue() == null){
				this.lovProjeto.requestFocusComponent();
				throw new GuiException("Informe o projeto.");
			}
			ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
			try {
				// Persistence errors are shown in a dialog, while remote errors are only printed.
				// In both cases setValues is skipped, so the chart keeps its previous data.
				try {
					GraficoFinanceiroManager gm = (GraficoFinanceiroManager) FacadeFactoryLocal.newInstance(GraficoFinanceiroManager.class);
					itens = gm.findGraficoStatusRequisicaoProjeto(((Produto) lovProjeto.getValue()).getIdProduto());
					chart.getBase().setValues(itens);
					chart.updateChart();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} catch (GenericException e) {
				e.printStackTrace();
				MessagesDialog.showException(owner, e);
			}
		}
		// A new empty list is returned whether or not the chart was updated.
		return new ArrayList<>();
	}

}
