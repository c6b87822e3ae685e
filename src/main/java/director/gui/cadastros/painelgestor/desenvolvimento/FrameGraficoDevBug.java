/*
 * Shows the bug index for a chosen period as three charts that share the same filters: a pie for
 * the chosen dates, a monthly line and a year-to-date line. initComponents builds the filter row
 * and the chart grid and wires the Carregar button to carregarGrafico, so carregarGrafico can run
 * only after initComponents has created the fields. carregarGrafico reads the filters once and
 * asks one PainelGestorManager for the three series, passing the session's organisation and user.
 * It then refreshes each chart in turn.
 */
package director.gui.cadastros.painelgestor.desenvolvimento;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.components.combo.ComboBoxSetor;
import base.gui.components.lov.UsuarioLov;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.manager.graficos.painelgestor.PainelGestorManager;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleLineChart;
import jdaap.gui.components.chart.SimplePieChart;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

/**
 * Índice de bug: percentual das horas apontadas em requisições de tipo bug sobre
 * o total de horas (pizza do período, evolução mensal e acumulado do ano).
 */
@Permissao(type = "FORM", value = "grafico.desenvolvimento.retrabalho")
public class FrameGraficoDevBug extends JAbstractFrameCadastro {

	/**
	 * Pie for the exact filtered interval; it spans two grid rows in column 0, beside the two line
	 * charts.
	 */
	protected SimplePieChart chart;
	protected SimpleLineChart chartLineMensal;
	protected SimpleLineChart chartLineAcumulado;

	protected ComboBoxProduto tfProduto;
	protected ComboBoxSetor tfSetor;
	protected UsuarioLov tfUsuario;
	/**
	 * Interval filter; carregarGrafico will not query unless both its start and its end are set.
	 */
	protected DateChangeInterval tfData;

	protected Botao btCarregar;

	public FrameGraficoDevBug(Window w, boolean modal) {
		super(w, modal);
	}

	public void initComponents() {

		initTelaInfo("Índice de Bug", "", "bug_40.png");

		tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			}
		};

		tfSetor = new ComboBoxSetor();
		tfData = new DateChangeInterval();
		// Preset from the current date, so the first Carregar works without typing an interval.
		tfData.setMonthInterval(DateUtil.getSQLDate());
		tfUsuario = new UsuarioLov();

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
		// The filter panel sits on row 0 across both chart columns; the pie then takes column 0
		// over rows 1 and 2 (height 2), and the two line charts stack in column 1.
		panelCenter.add(panelFiltro, grid().margin(5).west().line(0).col(0).west().expandHorizontal().width(2));

		// No south button bar: the frame edits nothing, and loading happens only through
		// btCarregar.
		panelSouth.setVisible(false);

		chart = new SimplePieChart();
		panelCenter.add(chart, grid().expandAll().margin(0).line(1).col(0).height(2));

		chartLineMensal = new SimpleLineChart();
		chartLineMensal.setPreferredSize(200, 200);
		panelCenter.add(chartLineMensal, grid().expandAll().margin(0).line(1).col(1));

		chartLineAcumulado = new SimpleLineChart();
		chartLineAcumulado.setPreferredSize(200, 200);
		panelCenter.add(chartLineAcumulado, grid().expandAll().margin(0).line(2).col(1));
	}

	public void carregarGrafico() {
		// Both ends are required because all three queries use the end date, and the pie also uses
		// the start.
		if (tfData.getDataInicio() == null || tfData.getDataFim() == null) {
			MessagesDialog.informMessage(this, "Informe o intervalo de datas");
			return;
		}

		ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
		try {

			try {

				// The title starts with the interval and gains one " - name" part for each
				// selected filter, in product, sector, user order; with only a sector chosen it
				// reads "start - end - sector".
				String title = DateUtil.getDataDDMMYYYY(tfData.getDataInicio()) + " - " + DateUtil.getDataDDMMYYYY(tfData.getDataFim());

				// Each id stays null when its combo or lov has no selection, and that null is
				// passed to all three manager queries.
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

				// One manager instance serves all three queries below.
				PainelGestorManager gm = (PainelGestorManager) FacadeFactoryLocal.newInstance(PainelGestorManager.class);

				itens.addAll(gm.findForIndiceBug(
						idProduto,
						tfData.getDataInicio(),
						tfData.getDataFim(),
						idSetor,
						idUsuario,
						Session.getOrganizacao().getId_org(),
						Session.getUsuario()
						));

				chart.setTitle(title);
				chart.getBase().setValues(itens);
				chart.updateChart();

				// gráfico mensal: do primeiro dia do mês seis meses antes da data final
				java.sql.Date dataSemestreIncial = tfData.getDataFim();
				// Moves the end date back six months and then to day 1 of that month, ignoring the
				// chosen start: an end date anywhere in month M gives a start on day 1 of month
				// M-6, so the monthly chart spans seven calendar months, counting the partial end
				// month.
				dataSemestreIncial = DateUtil.getSQLDate(
						DateUtil.getPrimeiroDiaDoMes(
								DateUtil.adicionaMeses(dataSemestreIncial, -6)
						)
				);

				chartLineMensal.getBase().setValues(gm.findForIndiceBugByMes(
						idProduto,
						dataSemestreIncial,
						tfData.getDataFim(),
						idSetor,
						idUsuario,
						Session.getOrganizacao().getId_org(),
						Session.getUsuario()
						));
				chartLineMensal.setText("Bug Mensal");
				chartLineMensal.updateChart();

				// acumulado: de 1º de janeiro do ano da data final
				java.sql.Date dataAcumuladoAnoInicio = tfData.getDataFim();
				// Day and month are both 1, so their argument order does not matter and only the
				// year of the end date is kept; the chosen start date is ignored here too.
				dataAcumuladoAnoInicio = DateUtil.getSqlDate(1, 1, DateUtil.yearOf(dataAcumuladoAnoInicio));

				chartLineAcumulado.getBase().setValues(gm.findForIndiceBugByAcumulado(
						idProduto,
						dataAcumuladoAnoInicio,
						tfData.getDataFim(),
						idSetor,
						idUsuario,
						Session.getOrganizacao().getId_org(),
						Session.getUsuario()
						));
				chartLineAcumulado.setText("Bug Acumulado");
				chartLineAcumulado.updateChart();

			} catch (RemoteException e) {
				// Reached when any of the three remote calls fails; charts filled before the
				// failing call keep their new values, and the later ones keep their old values.
				e.printStackTrace();
				MessagesDialog.showException(this, e);
			}

		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	/**
	 * Empty, so nothing loads when the frame opens; the charts fill only after Carregar.
	 */
	public void eventShowFrame() {
	}

	public void resultConsulta(Object obj) {
	}

	@Override
	public void refreshCampos() {
	}

	@Override
	public Object populaObjeto(Object obj) {
		// Returns null because the frame edits no entity.
		return null;
	}
}
