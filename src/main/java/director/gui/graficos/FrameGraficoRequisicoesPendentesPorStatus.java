/*
 * Shows a pie chart of pending requests by status for the session user, with a read-only total
 * summed from the slices. There are no filters: carregarGrafico asks GraficoRequisicaoManager for
 * the items, draws them and adds up their values. It runs when the frame is shown and again on
 * each Carregar.
 */
package director.gui.graficos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.manager.graficos.GraficoRequisicaoManager;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimplePieChart;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "grafico.requisicoes.pendentes.por.status")
public class FrameGraficoRequisicoesPendentesPorStatus extends JAbstractFrameCadastro {

	private SimplePieChart chart;
	protected Botao btCarregar;
	protected IntTextField tfTotal;

	public FrameGraficoRequisicoesPendentesPorStatus(final Window w, final boolean modal) {
		super(w, modal);

	}

	@Override
	public void initComponents() {

		this.initTelaInfo("Gráfico de Requisições Pendentes por Status", "", "chart_req_status_30.png");
		this.panelSouth.setVisible(false);

		this.chart = new SimplePieChart();

		this.tfTotal = new IntTextField();
		this.tfTotal.setWidth(100);

		this.btCarregar = new Botao(this, "Carregar");

		this.panelCenter.setLayout(new GridBagLayout());

		final Panel panel1 = new Panel();
		// The button is alone in the left panel; the total sits in a second panel aligned east on
		// the same row.
		panel1.add(this.btCarregar, this.grid().pos(0, 0));

		final Panel panel2 = new Panel();
		panel2.add(new Label("Total:"), this.grid().pos(0, 1));
		panel2.add(this.tfTotal, this.grid().pos(0, 2));
		// The total is display-only; only carregarGrafico sets it.
		this.tfTotal.bloquearEdicao();

		this.panelCenter.add(panel1, this.grid().margin(5).west().line(0));
		this.panelCenter.add(panel2, this.grid().margin(5).east().line(0).col(1));
		this.panelCenter.add(this.chart, this.grid().expandAll().margin(0).line(1).width(2));

		this.btCarregar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				FrameGraficoRequisicoesPendentesPorStatus.this.carregarGrafico();
			}
		});

	}

	public void carregarGrafico() {

		final ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
		try {
			try {
				GraficoRequisicaoManager gm = null;
				gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
				itens.addAll(gm.findForGraficoRequisicoesPendentesByStatus(Session.getUsuario()));

				this.chart.setTitle("Requisições pendentes por status");
				this.chart.getBase().setValues(itens);
				this.chart.updateChart();

				// The total is the sum of each slice's value truncated to int: slices of 3.0, 5.0
				// and 2.0 give 10.
				int total = 0;
				for (IChartItem item : itens)
					total += item.valor().intValue();

				this.tfTotal.setValue(total);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}

	}

	@Override
	public void resultConsulta(final Object obj) {
	}

	@Override
	public void refreshCampos() {
	}

	@Override
	public Object populaObjeto(final Object obj) {
		return null;
	}

	@Override
	public void eventShowFrame() {
		// Loads as soon as the frame is shown.
		this.carregarGrafico();
	}

}
