/*
 * Shows a line chart of average request time for one product and one request type. Both the
 * Carregar button and the window being shown call carregarGrafico. That method needs a selection
 * in both combos, fetches the points from GraficoRequisicaoManager for those ids and the session
 * user, and passes them to the chart unchanged. The inherited record-editing hooks have empty
 * bodies.
 */
package director.gui.graficos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.manager.graficos.GraficoRequisicaoManager;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleLineChart;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "grafico.requisicoes.pendentes.por.tipo")
public class FrameGraficoTempoMedioRequisicoesPorTipo extends JAbstractFrameCadastro {

	private SimpleLineChart chart;
	protected ComboBoxProduto tfProduto;
	protected ComboBoxTipoRequisicao tfTipo;
	protected Botao btCarregar;

	public FrameGraficoTempoMedioRequisicoesPorTipo(final Window w, final boolean modal) {
		super(w, modal);

	}

	@Override
	public void initComponents() {

		this.initTelaInfo("Tempo Médio de Requisições por Tipo", "", "chart_req_tipo_30.png");

		this.panelSouth.setVisible(false);

		this.chart = new SimpleLineChart();

		this.panelCenter.setLayout(new GridBagLayout());

		// This override and the one on the type combo only call super, so both combos keep their
		// default behaviour.
		this.tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			};
		};

		this.tfTipo = new ComboBoxTipoRequisicao() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			};
		};

		this.btCarregar = new Botao(this, "Carregar");

		final Panel panel1 = new Panel();

		this.tfProduto.setPreferredSize(250);

		panel1.add(new Label("Produto:"), this.grid().pos(0, 0));
		panel1.add(this.tfProduto, this.grid().pos(0, 1));

		this.tfProduto.setPreferredSize(250);
		panel1.add(new Label("Tipo:"), this.grid().pos(0, 2));
		panel1.add(this.tfTipo, this.grid().pos(0, 3));

		panel1.add(this.btCarregar, this.grid().pos(0, 5));

		this.panelCenter.add(panel1, this.grid().margin(5).west().line(0));
		this.panelCenter.add(this.chart, this.grid().expandAll().margin(0).line(1));

		this.btCarregar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				FrameGraficoTempoMedioRequisicoesPorTipo.this.carregarGrafico();
			}
		});

	}

	/**
	 * Loads the chart for the current product and type selection.
	 */
	public void carregarGrafico() {

		final ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
		try {
			try {

				Integer idProduto = null;
				// If either combo is empty, the method returns before calling the server, and the
				// chart keeps whatever it showed before.
				if (this.tfProduto.getObject() == null)
					return;

				idProduto = this.tfProduto.getObject().getIdProduto();

				Integer idTipo = null;
				if (this.tfTipo.getObject() == null)
					return;

				idTipo = this.tfTipo.getObject().getIdTipoRequisicao();
				GraficoRequisicaoManager gm = null;
				gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
				// Unlike the monthly summary, the manager's items go to the chart as they are,
				// with no reshaping into categories.
				itens.addAll(gm.findForGraficoTempoMedioRequisicoesByTipo(idProduto, idTipo, Session.getUsuario()));

				// The values must be set before updateChart so that the redraw uses the new
				// points.
				this.chart.getBase().setValues(itens);
				this.chart.updateChart();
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
		this.carregarGrafico();
	}

}
