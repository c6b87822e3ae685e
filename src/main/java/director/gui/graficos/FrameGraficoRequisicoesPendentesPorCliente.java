/*
 * Shows a horizontal bar chart of pending requests per client, optionally for one product, and a
 * read-only total beside the filters. The manager receives the product, the session user and how
 * many clients to show, and returns items ready to plot. The total is the sum of those items'
 * values. It loads when the frame is shown and on each Carregar.
 */
package director.gui.graficos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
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
public class FrameGraficoRequisicoesPendentesPorCliente extends JAbstractFrameCadastro {

	/**
	 * The count used at startup, and again whenever the field is blank or not positive.
	 */
	private static final int MOSTRAR_PADRAO = 15;

	private SimpleBarChart chart;
	protected ComboBoxProduto tfProduto;
	protected IntTextField tfMostrar;
	protected Botao btCarregar;
	protected IntTextField tfTotal;

	public FrameGraficoRequisicoesPendentesPorCliente(final Window w, final boolean modal) {
		super(w, modal);

	}

	@Override
	public void initComponents() {

		this.initTelaInfo("Gráfico de Requisições Pendentes por Cliente", "", "chart_req_cliente_30.png");
		this.panelSouth.setVisible(false);

		this.chart = new SimpleBarChart();
		this.chart.setPlotHorizontal(true);
		// Value labels are shown on the bars, and the legend is hidden.
		this.chart.setItemLabelVisible(true);
		this.chart.setIncludeLegenda(false);

		this.tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			};
		};

		this.tfMostrar = new IntTextField();
		this.tfMostrar.setWidth(50);
		this.tfMostrar.setValue(MOSTRAR_PADRAO);

		this.tfTotal = new IntTextField();
		this.tfTotal.setWidth(100);

		this.btCarregar = new Botao(this, "Carregar");

		this.panelCenter.setLayout(new GridBagLayout());

		final Panel panel1 = new Panel();

		this.tfProduto.setPreferredSize(250);

		panel1.add(new Label("Produto: "), this.grid().pos(0, 0));
		panel1.add(this.tfProduto, this.grid().pos(0, 1));

		panel1.add(new Label("Mostrar: "), this.grid().pos(0, 2));
		panel1.add(this.tfMostrar, this.grid().pos(0, 3));
		panel1.add(new Label("clientes"), this.grid().pos(0, 4));

		panel1.add(this.btCarregar, this.grid().pos(0, 5));

		final Panel panel2 = new Panel();
		panel2.add(new Label("Total:"), this.grid().pos(0, 1));
		panel2.add(this.tfTotal, this.grid().pos(0, 2));
		// The total is display-only; carregarGrafico writes it.
		this.tfTotal.bloquearEdicao();

		this.panelCenter.add(panel1, this.grid().margin(5).west().line(0));
		this.panelCenter.add(panel2, this.grid().margin(5).east().line(0).col(1));
		this.panelCenter.add(this.chart, this.grid().expandAll().margin(0).line(1).width(2));

		this.btCarregar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				FrameGraficoRequisicoesPendentesPorCliente.this.carregarGrafico();
			}
		});

	}

	public void carregarGrafico() {

		final ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
		try {
			try {
				Integer idProduto = null;
				String title = "Requisições pendentes por cliente";
				if (this.tfProduto.getObject() != null) {
					idProduto = this.tfProduto.getObject().getIdProduto();
					title += " - " + this.tfProduto.getObject().getNome();
				}

				// os primeiros clientes com mais requisições; os demais somados em "Outros"
				int mostrar = MOSTRAR_PADRAO;
				// If the field is blank or 0, 15 is used and written back so the field shows what
				// was applied; a value of 8 is used as typed.
				if (this.tfMostrar.getValue() != null && this.tfMostrar.getValue() > 0)
					mostrar = this.tfMostrar.getValue();
				else
					this.tfMostrar.setValue(mostrar);

				GraficoRequisicaoManager gm = null;
				gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
				itens.addAll(gm.findForGraficoRequisicoesPendentesByCliente(idProduto, Session.getUsuario(), mostrar));

				this.chart.setTitle(title);
				this.chart.getBase().setValues(itens);
				this.chart.updateChart();

				// Each value is truncated with intValue before it is added, and the sum covers
				// every item returned.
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
		// Loads on opening with no product selected unless the combo already holds one.
		this.carregarGrafico();
	}

}
