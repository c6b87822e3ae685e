/*
 * Loads a horizontal bar chart of registered hours by type for a chosen product, optionally
 * narrowed by year and project, and shows the integer sum of the bars in a read-only total field.
 * initComponents builds the filter row, the total field and the chart, and wires the Carregar
 * button to carregarGrafico. carregarGrafico checks that a product is selected, reads the three
 * selections, asks GraficoRequisicaoManager for the items together with the session user and a
 * fixed 15, fills the chart and recomputes the total.
 */
package director.gui.graficos;

import base.beansutils.FinanceiroUtil;
import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.components.combo.ComboBoxAnoRequisicao;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxProjeto;
import director.manager.graficos.GraficoRequisicaoManager;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "grafico.requisicoes.pendentes.por.cliente")
public class FrameGraficoRequisicoesRegistroHorasPorTipo extends JAbstractFrameCadastro {

	/**
	 * Created once in initComponents and reused; each load replaces its values instead of building
	 * a new chart.
	 */
	private SimpleBarChart chart;
	protected ComboBoxProduto tfProduto;
	protected ComboBoxProjeto tfProjeto;
	protected ComboBoxAnoRequisicao tfAno;
	protected Botao btCarregar;
	protected IntTextField tfTotal;

	public FrameGraficoRequisicoesRegistroHorasPorTipo(final Window w, final boolean modal) {
		super(w, modal);

	}

	@Override
	public void initComponents() {

		this.initTelaInfo("Gráfico de Registro de Horas por Tipo", "", "chart_req_cliente_30.png");
		this.panelSouth.setVisible(false);

		this.chart = new SimpleBarChart();
		this.chart.setPlotHorizontal(true);
		this.chart.setItemLabelVisible(true);

		// These overrides only delegate to super, so changing a selection does not reload
		// anything; the chart changes only through btCarregar.
		this.tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			};
		};

		this.tfProjeto = new ComboBoxProjeto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			};
		};

		this.tfAno = new ComboBoxAnoRequisicao() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			};
		};

		this.tfTotal = new IntTextField();
		this.tfTotal.setWidth(100);

		this.btCarregar = new Botao(this, "Carregar");

		this.panelCenter.setLayout(new GridBagLayout());

		final Panel panel1 = new Panel();

		this.tfProduto.setPreferredSize(250);

		panel1.add(new Label("Produto: "), this.grid().pos(0, 0));
		panel1.add(this.tfProduto, this.grid().pos(0, 1));

		this.tfAno.setPreferredSize(70);
		panel1.add(new Label("Ano: "), this.grid().pos(0, 2));
		panel1.add(this.tfAno, this.grid().pos(0, 3));

		panel1.add(new Label("Pojeto: "), this.grid().pos(0, 4));
		panel1.add(this.tfProjeto, this.grid().pos(0, 5));

		panel1.add(this.btCarregar, this.grid().pos(0, 6));

		final Panel panel2 = new Panel();
		panel2.add(new Label("Total:"), this.grid().pos(0, 1));
		panel2.add(this.tfTotal, this.grid().pos(0, 2));
		// The total is computed, never typed, so the field is locked for editing.
		this.tfTotal.bloquearEdicao();

		// Filters sit on the left of row 0 and the total on the right in column 1, while the chart
		// fills row 1 across both columns and takes the extra space.
		this.panelCenter.add(panel1, this.grid().margin(5).west().line(0));
		this.panelCenter.add(panel2, this.grid().margin(5).east().line(0).col(1));
		this.panelCenter.add(this.chart, this.grid().expandAll().margin(0).line(1).width(2));

		this.btCarregar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				FrameGraficoRequisicoesRegistroHorasPorTipo.this.carregarGrafico();
			}
		});

	}

	public void carregarGrafico() {

		// Product is the only required filter; year and project may stay unselected.
		if (this.tfProduto.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe um produto");
			return;
		}

		this.chart.setPlotHorizontal(true);

		final ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
		try {
			try {
				Integer idProduto = null;
				if (this.tfProduto.getObject() != null)
					idProduto = this.tfProduto.getObject().getIdProduto();

				Integer ano = null;
				if (this.tfAno.getObject() != null)
					ano = this.tfAno.getObject().getAno();

				Integer idProjeto = null;
				if (this.tfProjeto.getObject() != null)
					idProjeto = this.tfProjeto.getObject().getIdProjeto();

				GraficoRequisicaoManager gm = null;
				gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
				// Unselected year or project reach the manager as null.
				itens.addAll(gm.findForGraficoRegistroHorasPorTipo(idProduto, ano, idProjeto, Session.getUsuario(), 15));

				// If the call above throws, these lines are skipped and the chart and total keep
				// the previous load's values.
				this.chart.getBase().setValues(itens);
				this.chart.updateChart();

				// Values are accumulated with FinanceiroUtil.soma, and the int cast then drops any
				// fraction, e.g. bars of 2.5, 3.75 and 1.2 add to 7.45, shown as 7.
				double total = 0;
				for (IChartItem item : itens)
					total = FinanceiroUtil.soma(item.valor(), total, 2);

				this.tfTotal.setValue((int)total);

			} catch (RemoteException e) {
				e.printStackTrace();
				MessagesDialog.showException(this, e);
			}
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}

	}

	/**
	 * This frame edits no record, so the form-cycle overrides do nothing and populaObjeto returns
	 * null.
	 */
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
	}

}
