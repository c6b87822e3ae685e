/*
 * Shows a bar chart of monthly request figures, optionally filtered by product. Both the Carregar
 * button and the window being shown call carregarGraficoResumoRequisicoesMensal. That method
 * fetches rows for the selected product and the session user from GraficoRequisicaoManager, turns
 * each row into three bars (Novos, Finalizados, Saldo) and hands them to the chart. The inherited
 * record-editing hooks have empty bodies, so the window only displays data.
 */
package director.gui.graficos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.manager.graficos.GraficoRequisicaoManager;
import director.persistencia.tables.graficos.GraficoResumoRequisicoesMensal;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "grafico.resumo.requisicoes.mensal")
public class FrameGraficoResumoRequisicoesMensal extends JAbstractFrameCadastro {

	protected SimpleBarChart chart;
	protected ComboBoxProduto tfProduto;
	protected Botao btCarregar;

	public FrameGraficoResumoRequisicoesMensal(final Window w, final boolean modal) {
		super(w, modal);

	}

	@Override
	public void initComponents() {

		this.initTelaInfo("Gráfico Resumo de Requisições Mensal", "", "chart_saldo_requisicoes_30.png");

		// The south panel is hidden, leaving the center panel with just the filter row and the
		// chart.
		this.panelSouth.setVisible(false);

		this.chart = new SimpleBarChart();

		// The override only calls super, so the combo behaves like a plain ComboBoxProduto.
		this.tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			};
		};

		this.btCarregar = new Botao(this, "Carregar");

		this.panelCenter.setLayout(new GridBagLayout());

		final Panel panel1 = new Panel();

		this.tfProduto.setPreferredSize(250);

		panel1.add(new Label("Produto:"), this.grid().pos(0, 0));
		panel1.add(this.tfProduto, this.grid().pos(0, 1));
		panel1.add(this.btCarregar, this.grid().pos(0, 5));

		this.panelCenter.add(panel1, this.grid().margin(5).west().line(0));
		this.panelCenter.add(this.chart, this.grid().expandAll().margin(0).line(1));

		this.btCarregar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				try {
					// A GuiException raised while loading from the button is only printed to the
					// console.
					FrameGraficoResumoRequisicoesMensal.this.carregarGraficoResumoRequisicoesMensal();
				} catch (final GuiException e1) {
					e1.printStackTrace();
				}
			}
		});

	}

	/**
	 * Rebuilds the chart from the server data each time it is called, replacing the previous
	 * values.
	 */
	public void carregarGraficoResumoRequisicoesMensal() throws GuiException {

		this.chart.setIncludeLegenda(true);

		ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
		try {
			try {

				final ArrayList<IChartItem> itensFinal = new ArrayList<IChartItem>();
				// With no product selected, idProduto stays null and is passed to the manager as
				// null.
				Integer idProduto = null;
				if (this.tfProduto.getObject() != null)
					idProduto = this.tfProduto.getObject().getIdProduto();

				GraficoRequisicaoManager gm = null;
				gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);

				itens = gm.findForGraficoResumoRequisicoesMensal(idProduto, Session.getUsuario());

				// Each source row becomes three items that share mes and mesReferencia and differ
				// in category and saldo. For example, a row with novos 10, finalizados 7 and saldo
				// 3 adds bars of 10, 7 and 3, in that order. The Saldo bar takes getSaldo as given
				// rather than computing it.
				for (IChartItem item : itens) {
					final GraficoResumoRequisicoesMensal rm = (GraficoResumoRequisicoesMensal) item;

					GraficoResumoRequisicoesMensal novo = new GraficoResumoRequisicoesMensal();

					novo.setCategoria("Novos");
					novo.setMes(rm.getMes());
					novo.setMesReferencia(rm.getMesReferencia());
					novo.setSaldo(rm.getNovos());
					itensFinal.add(novo);

					GraficoResumoRequisicoesMensal finalizado = new GraficoResumoRequisicoesMensal();
					finalizado.setCategoria("Finalizados");
					finalizado.setMes(rm.getMes());
					finalizado.setSaldo(rm.getFinalizados());
					finalizado.setMesReferencia(rm.getMesReferencia());
					itensFinal.add(finalizado);

					GraficoResumoRequisicoesMensal resumo = new GraficoResumoRequisicoesMensal();
					resumo.setCategoria("Saldo");
					resumo.setMes(rm.getMes());
					resumo.setSaldo(rm.getSaldo());
					resumo.setMesReferencia(rm.getMesReferencia());
					itensFinal.add(resumo);
				}

				// The chart must get the new values before updateChart is called, or it redraws
				// the old ones.
				this.chart.getBase().setValues(itensFinal);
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
		try {
			this.carregarGraficoResumoRequisicoesMensal();
		} catch (final GuiException e) {
			e.printStackTrace();
		}
	}

}
