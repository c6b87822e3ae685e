/*
 * Shows tag usage for a date range and an optional product. A table lists every tag with its
 * request count and its estimated, effective and correction hours. A horizontal bar chart shows
 * the hours of the tags with the most requests. carregarGrafico builds a BITagResumo probe with
 * the session organization and the product, then queries through with() using a date condition and
 * an order by request count. It gives the full list to the table and the first TAGS_GRAFICO
 * entries to the chart. Data loads when the frame is shown and on each Carregar. Double-clicking a
 * row runs the request search for that tag.
 */
package director.gui.fx.graficos;

import base.Application;
import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.persistencia.tables.bi.ChartDataBar;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.gui.pesquisa.FramePesquisaRequisicao;
import director.persistencia.tables.bi.BITagResumo;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TimerCellRenderer;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.messages.MessagesDialog;

/**
 * Resumo das tags: por tag, quantas requisições e as horas previstas, efetivas e de
 * correção (dados do BI). Duplo clique numa tag abre a pesquisa de requisições dela.
 */
@Permissao(type = "FORM", value = "consulta.tags")
public class FrameGraficoResumoTag extends JAbstractFrameCadastro {

	/** Tags mostradas no gráfico (as de mais requisições); a tabela mostra todas. */
	private static final int TAGS_GRAFICO = 15;

	protected SimpleBarChart chart;
	protected TableBase table;

	protected ComboBoxProduto tfProduto;
	protected DateChangeInterval tfData;

	protected Botao btCarregar;

	public FrameGraficoResumoTag(Window w, boolean modal) {
		super(w, modal);
	}

	public void initComponents() {

		initTelaInfo("Resumo de Tags", "", "report-tags_32.png");

		tfProduto = new ComboBoxProduto(false) {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			}
		};
		// refresh is called after the flag is set, so the combo reloads with the flag in effect.
		tfProduto.setSomenteQuePossuemTags(true);
		tfProduto.refresh();

		// os últimos doze meses
		tfData = new DateChangeInterval();
		// The offset is -11 because the current month counts as one of the twelve.
		tfData.setDataInicio(DateUtil.getPrimeiroDiaDoMes(DateUtil.adicionaMeses(DateUtil.getSQLDate(), -11)));
		tfData.setDataFim(DateUtil.getUltimoDiaDoMes(DateUtil.getSQLDate()));

		btCarregar = new Botao(this, "Carregar");

		Panel panelFiltro = new Panel();

		panelFiltro.add(new Label("Data de: "), grid().pos(0, 0));
		panelFiltro.add(tfData, grid().pos(0, 1).fill());

		tfProduto.setPreferredSize(260);
		panelFiltro.add(new Label("Produto: "), grid().pos(0, 2));
		panelFiltro.add(tfProduto, grid().pos(0, 3));

		panelFiltro.add(btCarregar, grid().pos(0, 4).east());

		btCarregar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				carregarGrafico();
			}
		});

		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panelFiltro, grid().margin(5).west().line(0).col(0).west().expandHorizontal());

		panelSouth.setVisible(false);

		chart = new SimpleBarChart();
		chart.setPlotHorizontal(true);
		chart.setPreferredSize(600, 350);
		panelCenter.add(chart, grid().expandAll().margin(0).line(1).col(0));

		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Tag", "tag", 200));
		columns.add(new CellConfig("Produto", "produto", 150));
		columns.add(new CellConfig("Requisições", "qtdeRequisicoes", 80));
		columns.add(new CellConfig("Horas Prev.", "horasPrevistas", 80));
		columns.add(new CellConfig("Horas Efet.", "horasEfetivas", 80));
		columns.add(new CellConfig("Horas Cor.", "horasCorrecao", 80));

		table = new TableBase(columns, false);
		// The three hour columns hold the same minute values that itemHoras turns into hours for
		// the chart.
		table.addCellRenderer("Horas Prev.", new TimerCellRenderer());
		table.addCellRenderer("Horas Efet.", new TimerCellRenderer());
		table.addCellRenderer("Horas Cor.", new TimerCellRenderer());

		// Each total column gets its own TotalColumnSomaInteger, which sums the named integer
		// property over the rows.
		TotalColumnSomaInteger tc = new TotalColumnSomaInteger("qtdeRequisicoes");
		table.addTotalColumn("Requisições", tc);
		tc = new TotalColumnSomaInteger("horasPrevistas");
		tc.setRendered(false);
		table.addTotalColumn("Horas Prev.", tc);
		tc = new TotalColumnSomaInteger("horasEfetivas");
		tc.setRendered(false);
		table.addTotalColumn("Horas Efet.", tc);
		tc = new TotalColumnSomaInteger("horasCorrecao");
		tc.setRendered(false);
		table.addTotalColumn("Horas Cor.", tc);

		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				BITagResumo tag = (BITagResumo) table.getOnlySelectedItem();
				// Rows without a tag id are ignored, because the search frame is driven by that id
				// typed into its tag code field.
				if (tag == null || tag.getIdTag() == null) {
					return;
				}
				FramePesquisaRequisicao frame = (FramePesquisaRequisicao) Application.getOfficeMain().getFrame(FramePesquisaRequisicao.class, FrameGraficoResumoTag.this, false);
				// The order matters: the code is typed first, findByCodigo then resolves it in the
				// LOV, and only after that does the button click run the search with the tag
				// selected.
				frame.getTagLov().getTfCodigo().setText(tag.getIdTag().toString());
				frame.getTagLov().findByCodigo();
				frame.getBtBuscar().doClick();
			}
		});

		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(600, 200));
		panelCenter.add(scroll, grid().expandAll().margin(0).line(2).col(0));
	}

	@SuppressWarnings("unchecked")
	public void carregarGrafico() {
		if (tfData.getDataInicio() == null || tfData.getDataFim() == null) {
			MessagesDialog.informMessage(this, "Informe o intervalo de datas");
			return;
		}

		try {
			String title = DateUtil.getDataDDMMYYYY(tfData.getDataInicio()) + " - " + DateUtil.getDataDDMMYYYY(tfData.getDataFim());

			BITagResumo filtro = new BITagResumo();
			filtro.setId_org(Session.getOrganizacao().getId_org());
			if (tfProduto.getObject() != null) {
				filtro.setIdProduto(tfProduto.getObject().getIdProduto());
				title += " - " + tfProduto.getObject().getNome();
			}

			// The date condition on rr.data_referencia is prefixed with " and " so it can be
			// appended to the query's own conditions.
			String where = " and " + tfData.getQueryWhere("rr.data_referencia");

			// The order is request count descending and then tag description, so the chart loop
			// below takes the busiest tags, and ties go alphabetically.
			ArrayList<BITagResumo> tags = with().findByOthersFields(filtro, Session.getUsuario(), where, "qtdeRequisicoes desc, tg.descricao", null);

			table.setDados(tags);

			// horas (os resumos guardam minutos) das tags com mais requisições
			ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
			// ordem runs across all bars, so each tag's three bars get consecutive positions: the
			// first tag gets 0 to 2, the second 3 to 5.
			int ordem = 0;
			// For example, 20 tags give 15 charted tags and 45 bars, while 4 tags give 12 bars;
			// the table still shows all of them.
			for (int i = 0; i < tags.size() && i < TAGS_GRAFICO; i++) {
				BITagResumo t = tags.get(i);
				// The label carries the request count, for example "urgente (12)".
				String nome = t.getTag() + " (" + t.getQtdeRequisicoes() + ")";
				itens.add(itemHoras(ordem++, nome, "Horas Previstas", t.getHorasPrevistas()));
				itens.add(itemHoras(ordem++, nome, "Horas Efetivas", t.getHorasEfetivas()));
				itens.add(itemHoras(ordem++, nome, "Horas de Correção", t.getHorasCorrecao()));
			}

			chart.setTitle("Horas por tag - " + title);
			chart.getBase().setValues(itens);
			chart.updateChart();

		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	private ChartDataBar itemHoras(int ordem, String tag, String categoria, Integer minutos) {
		ChartDataBar item = new ChartDataBar();
		item.setOrdem(ordem);
		item.setDescricao(tag);
		item.setCategoria(categoria);
		// Minutes are divided by 6 and rounded, then divided by 10, giving hours with one decimal:
		// 125 minutes becomes 20.83, rounds to 21 and plots as 2.1. A null value plots as 0.
		item.setValor(minutos == null ? 0.0 : Math.round(minutos / 6.0) / 10.0);
		return item;
	}

	public void eventShowFrame() {
		// Loads on opening with the default twelve-month range and no product.
		carregarGrafico();
	}

	public void resultConsulta(Object obj) {
	}

	@Override
	public void refreshCampos() {
	}

	@Override
	public Object populaObjeto(Object obj) {
		return null;
	}
}
