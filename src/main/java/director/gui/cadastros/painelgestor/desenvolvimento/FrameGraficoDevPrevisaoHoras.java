/*
 * Builds a report form that shows estimated against actual hours for the session's organization in
 * a pie chart, a bar chart of counts and a table of requests. The Carregar button, the
 * delivery-type combo and the request-type combo all call carregarGrafico. That method reads the
 * date interval, product, sector, user and request type, passing null for any filter left unset,
 * and makes three queries on one PainelGestorManager, one per view. Only the table query also
 * receives the delivery-type choice. initComponents must run first, because it creates every field
 * the load reads.
 */
package director.gui.cadastros.painelgestor.desenvolvimento;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.components.combo.ComboBoxSetor;
import base.gui.components.lov.UsuarioLov;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.manager.graficos.ChartDataBarRequisicao;
import director.manager.graficos.IChartItemRequisicao;
import director.manager.graficos.painelgestor.PainelGestorManager;

import java.awt.Dimension;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.chart.SimplePieChart;
import jdaap.gui.components.combo.Combo;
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

import swa.persistency.exceptions.GenericException;

@Permissao(type="FORM", value="grafico.desenvolvimento.previsao.horas")
public class FrameGraficoDevPrevisaoHoras extends JAbstractFrameCadastro {

	/**
	 * Shows the first query's items, which are copied into a fresh list on each load.
	 */
	private SimplePieChart chart; 
	protected SimpleBarChart chartQtd;
	protected TableBase table;
	
	protected Combo tfTipoEntrega;

	protected ComboBoxProduto tfProduto;
	protected ComboBoxSetor tfSetor;
	protected UsuarioLov tfUsuario;
	protected DateChangeInterval tfData;

	protected Botao btCarregar;

	private ComboBoxTipoRequisicao tfTipoRequisicao;
	
	public FrameGraficoDevPrevisaoHoras(Window w, boolean modal) {
		super(w, modal);
	}

	public void initComponents() {
		
		initTelaInfo("Indice de Previsão de Horas", "", "relogio_ponto_funcionario_40.png");
 
		// The override only delegates to super, so choosing a product does not reload anything by
		// itself.
		tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			}
		};
	
		tfTipoRequisicao = new ComboBoxTipoRequisicao();
		tfTipoRequisicao.setPreferredSize(100, 23);
		
		tfSetor = new ComboBoxSetor();
		tfData = new DateChangeInterval();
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
		
		// Nothing loads when the frame opens, because eventShowFrame is empty, so the first data
		// appears after this click or a change in one of the table's combos.
		btCarregar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				carregarGrafico();
			}
		});
		
		panelCenter.add(panelFiltro, grid().margin(5).west().line(0).col(0).west().expandHorizontal());
		
		// The inherited south panel is hidden because the frame edits nothing, which matches
		// populaObjeto returning null.
		panelSouth.setVisible(false);

		chart = new SimplePieChart();
		// height(2) makes the pie cover rows 1 and 2 of column 0, so the bar chart in row 1 and
		// the table panel in row 2 stack beside it in column 1.
		panelCenter.add(chart, grid().expandAll().margin(0).line(1).col(0).height(2));

		chartQtd = new SimpleBarChart();
		chartQtd.setPreferredSize(200, 200);
		panelCenter.add(chartQtd, grid().expandAll().margin(0).line(1).col(1));
		
		Panel panelTable = new Panel();
		
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		
		// Each column binds to a property name of the row objects, and the ID column shows the
		// ordem value that a double-click uses.
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Requisição", "descricao", 200));
		columns.add(new CellConfig("Tipo", "tipoRequisicao", 80));
		columns.add(new CellConfig("Horas Prev.", "horasPrevistas", 60));
		columns.add(new CellConfig("Horas Efet.", "horasEfetivas", 60));
		columns.add(new CellConfig("Horas Cor.", "horasCorrecao", 60));
		columns.add(new CellConfig("ID", "ordem", 50));
		
		table = new TableBase(columns, true);
		// A double-click with no single selected row yields null and does nothing. The cast needs
		// the rows returned by the third query to be ChartDataBarRequisicao instances.
		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				ChartDataBarRequisicao item = (ChartDataBarRequisicao)table.getOnlySelectedItem();
				if (item == null) {
					return;
				}
				
				RequisicaoAction.visualizarRequisicao(item.ordem());
			}
		});
		
		// Renderers are keyed by column title, so these strings must match the CellConfig titles
		// above exactly, or the renderer does not apply.
		table.addCellRenderer("Horas Prev.", new TimerCellRenderer());
		table.addCellRenderer("Horas Efet.", new TimerCellRenderer());
		table.addCellRenderer("Horas Cor.", new TimerCellRenderer());
		
		// Each total sums the named row property under the column with the given title, and every
		// call creates a new object even though the variable is reused.
		TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horasPrevistas");
		tc1.setRendered(false);
		table.addTotalColumn("Horas Prev.", tc1);
		
		tc1 = new TotalColumnSomaInteger("horasEfetivas");
		tc1.setRendered(false);
		table.addTotalColumn("Horas Efet.", tc1);
		
		tc1 = new TotalColumnSomaInteger("horasCorrecao");
		tc1.setRendered(false);
		table.addTotalColumn("Horas Cor.", tc1);
		
		table.setPreferredSize(new Dimension(220, 200));
		
		// Each item is written as code,label and separated by semicolons, so choosing Fora do
		// Previsto makes getValue return "1", which the load passes as tipo.
		tfTipoEntrega = new Combo("2,Dentro do Previsto;1,Fora do Previsto;0,Todos");
		tfTipoEntrega.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				carregarGrafico();
			}
		});
		
		tfTipoRequisicao.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				carregarGrafico();
			}
		});
		
		panelTable.add(tfTipoEntrega,  grid().margin(0).line(0).col(0));
		panelTable.add(tfTipoRequisicao,  grid().margin(0).line(0).col(1).fill().expandHorizontal());
		// width(2) lets the table span both columns below the two combos in row 0.
		panelTable.add(table,  grid().expandAll().margin(0).line(1).col(0).width(2));
		panelCenter.add(panelTable, grid().expandAll().margin(0).line(2).col(1));
	}

	public void carregarGrafico() {
		// Both ends of the interval are required. Otherwise the load stops after the message and
		// every view keeps its previous data.
		if (tfData.getDataInicio() == null || tfData.getDataFim() == null) {
			MessagesDialog.informMessage(this, "Informe o intervalo de datas");
			return;
		}
		
		ArrayList<IChartItem> itens =  new ArrayList<IChartItem>();
		try {
			
			try {
				
				// The title grows with each chosen filter. With a product and a user but no
				// sector, it reads start date - end date - product name - user profile name. The
				// request type never appears in it.
				String title = DateUtil.getDataDDMMYYYY(tfData.getDataInicio()) + " - " + DateUtil.getDataDDMMYYYY(tfData.getDataFim());
				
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
				
				Integer idTipoRequisicao = null;
				// The null check on the combo itself only matters if this method runs before
				// initComponents.
				if (tfTipoRequisicao != null && tfTipoRequisicao.getObject() != null) {
					idTipoRequisicao = tfTipoRequisicao.getObject().getIdTipoRequisicao();
				}
				
				PainelGestorManager gm = (PainelGestorManager) FacadeFactoryLocal.newInstance(PainelGestorManager.class);
				
				// The same filters, organization and session user go to all three queries, so the
				// views always describe the same selection.
				itens.addAll(gm.findForIndiceEficienciaHorasPrevistas(
						idProduto,
						tfData.getDataInicio(),
						tfData.getDataFim(),
						idSetor,
						idUsuario,
						Session.getOrganizacao().getId_org(),
						idTipoRequisicao,
						Session.getUsuario()
						));
			
				// The pie is redrawn before the other queries run. If one of them fails, the pie
				// already shows the new data while the bar chart or table may still show the old.
				chart.setDados(itens);
				chart.setTitle(title);
				chart.updateChart();
				
				chartQtd.setDados(gm.findForIndiceEficienciaHorasPrevistasByQtd(
						idProduto,
						tfData.getDataInicio(),
						tfData.getDataFim(),
						idSetor,
						idUsuario,
						Session.getOrganizacao().getId_org(),
						idTipoRequisicao,
						Session.getUsuario()
						));
				
				chartQtd.setTitle(title);
				chartQtd.updateChart();
				
				// a non-numeric selection falls back to 0 (all)
				Integer tipo = 0; 
				try { tipo = new Integer(tfTipoEntrega.getValue());
				} catch(Exception ex) {}

				// This is the only query that takes the delivery type, so tfTipoEntrega changes
				// only which rows the table lists. Its listener still reruns all three queries.
				ArrayList<IChartItemRequisicao> result = gm.findForIndiceEficienciaHorasPrevistasByRegistros(
						idProduto,
						tfData.getDataInicio(),
						tfData.getDataFim(),
						idSetor,
						idUsuario,
						tipo,
						Session.getOrganizacao().getId_org(),
						idTipoRequisicao,
						Session.getUsuario()
						);
				table.setDados(result);
				
			} catch (RemoteException e) {
				// A RemoteException is only printed, with no dialog. A GenericException from any
				// of the calls reaches the outer handler, which also shows it to the user.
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
		// Returns null because the frame builds no object from its fields.
		return null;
	}
}
