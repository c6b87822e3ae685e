/*
 * Builds a monthly line chart and a side table of the share of request-logged hours against
 * time-clock hours, for a date range with optional product, sector and user filters.
 * initComponents lays out the filter row, the chart and the table, and wires Carregar to
 * carregarGrafico. Nothing loads when the frame opens, because eventShowFrame is empty.
 * carregarGrafico validates the range and asks PainelGestorManager for one item per month. It
 * copies each item into a ChartDataLine and gives that one list to both the chart and the table,
 * so the two always show the same months.
 */
package director.gui.cadastros.painelgestor.desenvolvimento;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.components.combo.ComboBoxSetor;
import base.gui.components.lov.UsuarioLov;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.bi.ChartDataLine;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.manager.graficos.painelgestor.PainelGestorManager;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleLineChart;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

/**
 * Índice de apontamento de horas: percentual das horas apontadas nas requisições
 * sobre as horas do registro de ponto, mês a mês.
 */
@Permissao(type = "FORM", value = "grafico.desenvolvimento.apontamento.horas")
public class FrameGraficoDevApontamentoHoras extends JAbstractFrameCadastro {

	/**
	 * Filled from the same ChartDataLine list as the table; the table reads its two columns from
	 * the descricao and valor properties of those items.
	 */
	protected SimpleLineChart chartLineMensal;
	protected TableBase table;

	protected ComboBoxProduto tfProduto;
	protected ComboBoxSetor tfSetor;
	protected UsuarioLov tfUsuario;
	protected DateChangeInterval tfData;

	protected Botao btCarregar;

	public FrameGraficoDevApontamentoHoras(Window w, boolean modal) {
		super(w, modal);
	}

	public void initComponents() {

		initTelaInfo("Índice de Apontamento de Horas", "", "apontamento_horas_resumo_40.png");

		// The override only calls the superclass, so picking a product does not reload anything;
		// the new filter applies on the next Carregar.
		tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			}
		};

		tfSetor = new ComboBoxSetor();
		tfUsuario = new UsuarioLov();

		// os últimos seis meses, até o fim do mês corrente
		tfData = new DateChangeInterval();
		// The offset is -5, not -6, because the current month is one of the six: with today in
		// month M, the range runs from the first day of M-5 to the last day of M.
		tfData.setDataInicio(DateUtil.getPrimeiroDiaDoMes(DateUtil.adicionaMeses(DateUtil.getSQLDate(), -5)));
		tfData.setDataFim(DateUtil.getUltimoDiaDoMes(DateUtil.getSQLDate()));

		btCarregar = new Botao(this, "Carregar");

		Panel panelFiltro = new Panel();

		panelFiltro.add(new Label("Data de: "), grid().pos(0, 0));
		panelFiltro.add(tfData, grid().pos(0, 1).fill());

		tfProduto.setPreferredSize(260);
		panelFiltro.add(new Label("Produto: "), grid().pos(0, 2));
		panelFiltro.add(tfProduto, grid().pos(0, 3));

		panelFiltro.add(new Label("Setor: "), grid().pos(1, 0));
		panelFiltro.add(tfSetor, grid().pos(1, 1).fill().expandHorizontal());

		panelFiltro.add(new Label("Usuário: "), grid().pos(1, 2));
		panelFiltro.add(tfUsuario, grid().pos(1, 3).fill());

		panelFiltro.add(btCarregar, grid().pos(1, 4).east());

		btCarregar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				carregarGrafico();
			}
		});

		panelCenter.setLayout(new GridBagLayout());
		// width(2) lets the filter row span both the chart column and the table column below it.
		panelCenter.add(panelFiltro, grid().margin(5).west().line(0).col(0).west().expandHorizontal().width(2));

		panelSouth.setVisible(false);

		chartLineMensal = new SimpleLineChart();
		panelCenter.add(chartLineMensal, grid().expandAll().margin(0).line(1).col(0));

		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Mês", "descricao", 80));
		columns.add(new CellConfig("% Apontado", "valor", 90));

		table = new TableBase(columns, false);

		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(180, 200));
		// The table sits in column 1 of the chart's row, so the chart takes the expanding width
		// and the table stays near its 180-pixel preferred width beside it.
		panelCenter.add(scroll, grid().both().expandVertical().margin(0).line(1).col(1));
	}

	public void carregarGrafico() {
		// Both ends go straight into the title and the query, so a half-filled range stops here
		// with a message and leaves the chart and table as they were.
		if (tfData.getDataInicio() == null || tfData.getDataFim() == null) {
			MessagesDialog.informMessage(this, "Informe o intervalo de datas");
			return;
		}

		try {

			try {

				// The title starts with the formatted range and gains the product name, sector
				// description and user profile name, each joined by " - ", only for filters that
				// are set.
				String title = DateUtil.getDataDDMMYYYY(tfData.getDataInicio()) + " - " + DateUtil.getDataDDMMYYYY(tfData.getDataFim());

				// An unselected filter stays null and is passed to the manager as null.
				Integer idProduto = null;
				if (tfProduto.getObject() != null) {
					idProduto = tfProduto.getObject().getIdProduto();
					title += " - " + tfProduto.getObject().getNome();
				}

				Integer idSetor = null;
				if (tfSetor.getObject() != null) {
					idSetor = tfSetor.getObject().getIdSetor();
					title += " - " + tfSetor.getObject().getDescricao();
				}

				Integer idUsuario = null;
				if (tfUsuario.getObject() != null) {
					idUsuario = tfUsuario.getObject().getIdUsuario();
					title += " - " + tfUsuario.getObject().get_nomePerfil();
				}

				PainelGestorManager gm = (PainelGestorManager) FacadeFactoryLocal.newInstance(PainelGestorManager.class);

				// Besides the filters and the range, the call receives the session's organization
				// id and user.
				ArrayList<IChartItem> meses = gm.findForIndiceApontamentoHoras(
						idProduto,
						tfData.getDataInicio(),
						tfData.getDataFim(),
						idSetor,
						idUsuario,
						Session.getOrganizacao().getId_org(),
						Session.getUsuario()
						);

				// os meses vêm em ordem (ano, mês); a "ordem" da consulta é um id de usuário,
				// então a ordem do gráfico passa a ser a posição do mês
				ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
				for (int i = 0; i < meses.size(); i++) {
					IChartItem mes = meses.get(i);
					ChartDataLine item = new ChartDataLine();
					// For example, the third month in the returned list gets ordem 2, whatever
					// ordem it arrived with.
					item.setOrdem(i);
					item.setDescricao(mes.categoriaColumn());
					item.setCategoria(mes.categoria());
					item.setValor(mes.valor());
					itens.add(item);
				}

				// The values are replaced before updateChart, so the redraw uses the new months
				// and the new title.
				chartLineMensal.getBase().setValues(itens);
				chartLineMensal.setText("Apontamento de Horas - " + title);
				chartLineMensal.updateChart();

				// The table receives the same ChartDataLine objects that were just plotted.
				table.setDados(itens);

			} catch (RemoteException e) {
				e.printStackTrace();
			}

		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	public void eventShowFrame() {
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
