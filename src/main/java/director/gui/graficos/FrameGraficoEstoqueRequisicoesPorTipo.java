/*
 * Charts the monthly backlog of requests, optionally for one product and one request type. A line
 * chart shows the monthly stock, and a bar chart below pairs each month's entries with its
 * completions. carregarGrafico reads the filters and fetches the months from
 * GraficoRequisicaoManager with the session user. It sorts them by year and month and uses that
 * one sorted list for both charts, so their months line up. It runs when the frame is shown and on
 * each Carregar.
 */
package director.gui.graficos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.bi.ChartDataBar;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.manager.graficos.GraficoRequisicaoManager;
import director.persistencia.tables.graficos.GraficoEstoqueRequisicoesPorTipo;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Comparator;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.chart.SimpleLineChart;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "grafico.requisicoes.pendentes.por.tipo")
public class FrameGraficoEstoqueRequisicoesPorTipo extends JAbstractFrameCadastro {

	/**
	 * The line chart is fed the query rows themselves as IChartItem; chartMovimento gets
	 * ChartDataBar items built from the same rows.
	 */
	private SimpleLineChart chart;
	private SimpleBarChart chartMovimento;
	protected ComboBoxProduto tfProduto;
	protected ComboBoxTipoRequisicao tfTipo;
	protected Botao btCarregar;

	public FrameGraficoEstoqueRequisicoesPorTipo(final Window w, final boolean modal) {
		super(w, modal);

	}

	@Override
	public void initComponents() {

		this.initTelaInfo("Estoque de Requisições por Tipo", "", "estoque_30.png");

		this.panelSouth.setVisible(false);

		this.chart = new SimpleLineChart();
		this.chartMovimento = new SimpleBarChart();

		this.panelCenter.setLayout(new GridBagLayout());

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

		panel1.add(new Label("Tipo:"), this.grid().pos(0, 2));
		panel1.add(this.tfTipo, this.grid().pos(0, 3));

		panel1.add(this.btCarregar, this.grid().pos(0, 5));

		this.panelCenter.add(panel1, this.grid().margin(5).west().line(0));
		this.panelCenter.add(this.chart, this.grid().expandAll().margin(0).line(1));
		this.panelCenter.add(this.chartMovimento, this.grid().expandAll().margin(0).line(2));

		this.btCarregar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				FrameGraficoEstoqueRequisicoesPorTipo.this.carregarGrafico();
			}
		});

	}

	public void carregarGrafico() {

		final ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
		try {
			try {

				// The title gains the product name and the type description when each is selected.
				String title = "Estoque de requisições (entradas - conclusões)";

				Integer idProduto = null;
				if (this.tfProduto.getObject() != null) {
					idProduto = this.tfProduto.getObject().getIdProduto();
					title += " - " + this.tfProduto.getObject().getNome();
				}

				Integer idTipo = null;
				if (this.tfTipo.getObject() != null) {
					idTipo = this.tfTipo.getObject().getIdTipoRequisicao();
					title += " - " + this.tfTipo.getObject().getDescricao();
				}

				GraficoRequisicaoManager gm = null;
				gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
				ArrayList<GraficoEstoqueRequisicoesPorTipo> estoque = gm.findForGraficoEstoqueRequisicoesByTipo(idProduto, idTipo, Session.getUsuario());

				// os meses em ordem cronológica no eixo
				estoque.sort(Comparator.comparing(GraficoEstoqueRequisicoesPorTipo::getAno, Comparator.nullsFirst(Comparator.naturalOrder()))
						.thenComparing(GraficoEstoqueRequisicoesPorTipo::getMes, Comparator.nullsFirst(Comparator.naturalOrder())));
				// The sort works on estoque in place and puts rows with a null year or month first
				// instead of failing on them; the loop below reads the same sorted list.
				itens.addAll(estoque);

				this.chart.setTitle(title);
				this.chart.getBase().setValues(itens);
				this.chart.updateChart();

				// entradas e conclusões de cada mês, lado a lado
				final ArrayList<IChartItem> movimento = new ArrayList<IChartItem>();
				// Two bars per month with a running position: the first month gets 0 for entries
				// and 1 for completions, the second gets 2 and 3.
				int ordem = 0;
				for (GraficoEstoqueRequisicoesPorTipo e : estoque) {
					movimento.add(this.itemMovimento(ordem++, e.getDescMes(), "Entradas", e.getQtdEntrada()));
					movimento.add(this.itemMovimento(ordem++, e.getDescMes(), "Conclusões", e.getQtdConclusao()));
				}

				this.chartMovimento.setTitle("Entradas x Conclusões por mês");
				this.chartMovimento.getBase().setValues(movimento);
				this.chartMovimento.updateChart();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}

	}

	private ChartDataBar itemMovimento(int ordem, String mes, String categoria, Integer qtd) {
		ChartDataBar item = new ChartDataBar();
		item.setOrdem(ordem);
		item.setDescricao(mes);
		item.setCategoria(categoria);
		// A null quantity plots as zero.
		item.setValor(qtd == null ? 0.0 : qtd.doubleValue());
		return item;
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
		// Loads on opening with whatever the combos hold at that moment.
		this.carregarGrafico();
	}

}
