/*
 * Swing screen that analyses user activity records for a date interval, an optional client and a
 * resource type, across two tabs. The Carregar button and the month arrows of the date field all
 * call carregarDados, which checks the interval and then, by the selected tab, fills either the
 * two latency tables or the resource table, bar chart, hourly line chart and access counters. Each
 * loader builds a GraficosMapaCalorManager through FacadeFactoryLocal and passes the current
 * filter values and the session user. Clicking a resource table row drives onSelectItemTable,
 * which fills the small bar chart with that resource's path.
 */
package director.gui.cadastros.painelgestor.mapa.calor;

import base.beansutils.FinanceiroUtil;
import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.manager.local.FacadeFactoryLocal;
import base.manager.mapa.calor.GraficosMapaCalorManager;
import base.persistencia.tables.mapa.calor.graficos.DadosLatencia;
import base.persistencia.tables.mapa.calor.graficos.DadosRegistroAtividadePorRecurso;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ClienteEmpresaLov;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.LabelEstatistica;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.chart.SimpleLineChart;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM",value = "grafico.desenvolvimento.mapa.calor")
public class FrameAnaliseRegistroAtividadeUsabilidade extends JAbstractFrameCadastro {
	
	/**
	 * Filters read by every loader; when no client is chosen, null is passed as the client id and
	 * the count queries add no client condition.
	 */
	protected DateChangeInterval tfData;
	protected ClienteEmpresaLov tfClienteEmpresa;
	protected Combo tipo;
	/**
	 * Resource table; its selected row feeds onSelectItemTable and the chartTipo drill-down.
	 */
	protected TableBase table;
	protected LabelEstatistica lbNumeroUsuarios;
	protected LabelEstatistica lbNumeroClientes;
	protected Botao btCarregar;
	/**
	 * chart holds the top resources, chartTipo the path of the selected resource and chartLine the
	 * accesses per hour.
	 */
	protected SimpleBarChart chart;
	protected SimpleBarChart chartTipo;
	protected SimpleLineChart chartLine;
	/**
	 * Latency tab widgets; each label shows the description and raw millisecond average of the
	 * first row of its table.
	 */
	protected TableBase tableLatencia;
	protected TableBase tableLatenciaEstado;
	protected LabelEstatistica lbEstadoMaiorLatencia;
	protected LabelEstatistica lbClienteMaiorLatencia;
	/**
	 * Its selected tab name decides which set of loaders carregarDados runs.
	 */
	protected Tabbed tab;
	
	public FrameAnaliseRegistroAtividadeUsabilidade(Window window, boolean inicial) {
		super(window, inicial);
	}

	/**
	 * Builds the filter bar and both tabs without loading any data; data arrives only through
	 * Carregar or a month change.
	 */
	public void initComponents() {
		initTelaInfo("Análise de atividade sistema", "Análise de Atividade Sistema", "chart_req_cliente_30.png");
		panelSouth.setVisible(false);
		btCarregar = new Botao(this, "Carregar");
		btCarregar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				carregarDados();
			}
		});
		// Anonymous subclass so stepping the month forward or back reloads at once; super runs
		// first, because reloading before it would query the old month.
		tfData = new DateChangeInterval() {
			@Override
			public void nextMonth() {
				super.nextMonth();
				carregarDados();
			}
			@Override
			public void previousMonth() {
				super.previousMonth();
				carregarDados();
			}
		};
		tfData.setLabelInicio("Data de:");
		tfData.setMonthInterval(DateUtil.getSQLDate());
		
		tfClienteEmpresa = new ClienteEmpresaLov();
		// The loaders pass getValue() on to the manager, and carregarNumeroAcesso compares it with
		// RELATORIO to pick its SQL condition.
		tipo = new Combo("RECURSO,Recursos;RELATORIO,Relátorio");
		
		Panel panelFiltros = new Panel();
		
		tfClienteEmpresa.setPreferredSize(400);

		panelFiltros.add(tfData, grid().pos(0, 0).west());
		
		panelFiltros.add(Label.with("Cliente:"), label().pos(0, 1));
		panelFiltros.add(tfClienteEmpresa, grid().pos(0, 2));
		
		panelFiltros.add(Label.with("Tipo:"), label().pos(0, 3));
		panelFiltros.add(tipo, grid().pos(0, 4));
		panelFiltros.add(btCarregar, grid().pos(0, 5));
		
		lbNumeroUsuarios = new LabelEstatistica("Usuários Acessaram","0",40);
		lbNumeroClientes = new LabelEstatistica("Clientes","0",40);
		
		Panel panel1 = new Panel();
		panel1.add(panelFiltros, grid().pos(0, 0));

		ArrayList<CellConfig> columns = new ArrayList<>();
		columns.add(new CellConfig("Quantidade", "qtd", 80));
		columns.add(new CellConfig("Descrição", "descricao", 200));
		columns.add(new CellConfig("%", "percentual", 80));
		
		table = new TableBase(columns, true);
		table.setPreferredSize(new Dimension(400, 100));
		// A single click on a row loads the drill-down chart for that row's description.
		table.addMouse1Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				onSelectItemTable();
			}
		});
		
		// carregarGrafico sets the horizontal orientation again and turns the legend on before
		// each load.
		chart = new SimpleBarChart();
		chart.setPlotHorizontal(true);
		chart.setItemLabelVisible(true);
		
		chartTipo = new SimpleBarChart();
		chartTipo.setPreferredSize(200,200);
		chartTipo.setItemLabelVisible(true);
		
		lbNumeroUsuarios.setPreferredSize(300,100);
		lbNumeroClientes.setPreferredSize(300,100);
		
		chartLine = new SimpleLineChart();
		
		Panel pnlChart1 = new Panel();
		pnlChart1.add(table,grid().pos(0, 0).expandVertical().both().height(2).west());
		pnlChart1.add(lbNumeroUsuarios,grid().pos(0, 1).west());
		pnlChart1.add(lbNumeroClientes,grid().pos(0, 2).west());
		pnlChart1.add(chartTipo,grid().pos(1, 1).expandAll().fill().width(2).west());
		pnlChart1.add(chartLine,grid().pos(2, 0).expandAll().fill().width(3).west());
		
		Panel panelCharRight = new Panel();
		panelCharRight.add(chart,grid().pos(0, 0).expandAll());
		
		Panel panelGraficos = new Panel();
		panelGraficos.add(pnlChart1,grid().pos(0, 0).expandVertical().both().west());
		panelGraficos.add(panelCharRight,grid().pos(0, 1).expandAll().both().west());
		
		Panel geral = new Panel();
		geral.add(panelGraficos,grid().pos(1, 0).expandAll().both());
		
		columns.clear();
		columns.add(new CellConfig("Cód. Cliente Empresa", "id", 200));
		columns.add(new CellConfig("Cliente", "descricao", 200));
		columns.add(new CellConfig("Latência Média (seg)", "latenciaMedia", 200));
		tableLatencia = new TableBase(columns, true);
		// latência vem em ms e é exibida em segundos
		tableLatencia.addCellRenderer("Latência Média (seg)", new ColumnRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// Reads the row's DadosLatencia instead of the cell value so the average can be
				// converted, e.g. 1500 ms gives 1500 / 1000 = 1.5, shown as its toString; rows
				// with a null average keep the default text.
				DadosLatencia object = (DadosLatencia)((TableBase)(Object)table).getObjectAtRow(row);
				if(object != null && object.getLatenciaMedia() != null) {
					Double latencia = FinanceiroUtil.divide(object.getLatenciaMedia(),1000d, 5);
					setValue(latencia.toString());
				}
				return comp;
			}
		});
		
		columns.clear();
		columns.add(new CellConfig("Cód. Estado", "id", 200));
		columns.add(new CellConfig("Estado", "descricao", 200));
		columns.add(new CellConfig("Latência Média (seg)", "latenciaMedia", 200));
		tableLatenciaEstado = new TableBase(columns, true);
		tableLatenciaEstado.addCellRenderer("Latência Média (seg)", new ColumnRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// Same conversion as the client table, applied to the per-state averages.
				DadosLatencia object = (DadosLatencia)((TableBase)(Object)table).getObjectAtRow(row);
				if(object != null && object.getLatenciaMedia() != null) {
					Double latencia = FinanceiroUtil.divide(object.getLatenciaMedia(),1000d, 5);
					setValue(latencia.toString());
				}
				return comp;
			}
		});
		
		Panel panelLatencia = new Panel();
		panelLatencia.add(tableLatenciaEstado,grid().pos(1, 0).expandAll().both());
		panelLatencia.add(tableLatencia,grid().pos(1, 1).expandAll().both());
		
		Panel resumoDadosLatencia = new Panel();
		lbEstadoMaiorLatencia = new LabelEstatistica("Estado Maior Latência", "Estado",20);
		lbClienteMaiorLatencia = new LabelEstatistica("Cliente Maior Latência", "Cliente",20);
		
		resumoDadosLatencia.add(lbEstadoMaiorLatencia,grid().pos(0, 0).margin(5,5,5,5));
		resumoDadosLatencia.add(lbClienteMaiorLatencia,grid().pos(0, 1).margin(5,5,5,5));
		
		panelLatencia.add(resumoDadosLatencia,grid().pos(0,0).width(2));
		
		// These tab titles must match the string carregarDados compares with getSelectedTabName,
		// or the latency tab would run the resource loaders.
		tab = new Tabbed();
		tab.addTab("Análise de Recursos", geral);
		tab.addTab("Latência", panelLatencia);
		
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel1,grid().margin(0).pos(0,0));
		panelCenter.add(tab, grid().expandAll().margin(0).pos(1, 0));
	}
	
	/**
	 * Entry point for every reload. The latency tab loads only its two tables and returns;
	 * otherwise chartTipo is emptied and untitled first, since it belongs to a table row the
	 * reload replaces, and then the table, top chart, hourly line and counters load in turn.
	 */
	private void carregarDados() {
		// Stops with a message when either end of the interval is missing, so the loaders below
		// always get both dates.
		if(tfData == null || tfData.getDataInicio() == null || tfData.getDataFim() == null) {
			MessagesDialog.informMessage(this, "Informe uma intervalo de datas para prosseguir...");
			return;
		}
		
		if(tab.getSelectedTabName().equals("Latência")) {
			carregarTableLatencia();
			carregarTableLatenciaPorEstado();
			return;
		}
		chartTipo.setDados(new ArrayList<IChartItem>());
		chartTipo.setTitle("");
		carregarTable();
		carregarGrafico();
		carregarGraficoLinha();
		carregarNumeroAcesso();
	}
	
	
	/**
	 * Fetches the per-client average latency for the filters, then on the event thread fills the
	 * client table and, when rows came back, names the first row's client as the highest, so the
	 * manager's ordering decides which client is shown.
	 */
	private void carregarTableLatencia() {
		ArrayList<DadosLatencia> itens = new ArrayList<>();
		try {
			GraficosMapaCalorManager gm;
			gm = (GraficosMapaCalorManager) FacadeFactoryLocal.newInstance(GraficosMapaCalorManager.class);
			// A missing client becomes a null id; the type and dates come straight from the filter
			// widgets.
			itens.addAll(gm.findForDadosLatencia(tfClienteEmpresa.getObject() != null?tfClienteEmpresa.getObject().getIdClienteEmpresa():null, tipo.getValue(), tfData.getDataInicio(), tfData.getDataFim(), Session.getUsuario()));
			SwingUtilities.invokeLater(()-> {
				if(!itens.isEmpty()) {
					lbClienteMaiorLatencia.setValor(itens.get(0).getDescricao());
					lbClienteMaiorLatencia.setTitulo("Cliente Maior Latência ("+itens.get(0).getLatenciaMedia()+" ms)");
				}
				tableLatencia.setDados(itens);	
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}
	
	/**
	 * Per-state version; it passes only the date interval, so the client and type filters do not
	 * change it.
	 */
	private void carregarTableLatenciaPorEstado() {
		ArrayList<DadosLatencia> itens = new ArrayList<>();
		try {
			GraficosMapaCalorManager gm;
			gm = (GraficosMapaCalorManager) FacadeFactoryLocal.newInstance(GraficosMapaCalorManager.class);
			itens.addAll(gm.findForDadosLatenciaPorEstado(tfData.getDataInicio(), tfData.getDataFim(), Session.getUsuario()));
			SwingUtilities.invokeLater(()-> {
				if(!itens.isEmpty()) {
					lbEstadoMaiorLatencia.setValor(itens.get(0).getDescricao());
					lbEstadoMaiorLatencia.setTitulo("Estado Maior Latência ("+itens.get(0).getLatenciaMedia()+" ms)");
				}
				tableLatenciaEstado.setDados(itens);	
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}
	
	/**
	 * Counts distinct users and distinct clients with two SQL queries built from the filters and
	 * run through countNumberRowsQuery; the results go straight into the two statistic labels.
	 */
	private void carregarNumeroAcesso() {
		try {
			GraficosMapaCalorManager gm;
			gm = (GraficosMapaCalorManager) FacadeFactoryLocal.newInstance(GraficosMapaCalorManager.class);
			// Starting with 1=1 lets each optional condition be appended with a leading and.
			String where =" 1=1 ";
			if(tfData.getDataInicio() != null && tfData.getDataFim() != null) {
				where += " and rau.data_registro >= '"+DateUtil.getDateForQuery(tfData.getDataInicio())+"' and rau.data_registro <= '"+DateUtil.getDateForQuery(tfData.getDataFim())+"' ";
			}
			
			if(tfClienteEmpresa.getObject() != null) {
				where += " and rau.id_cliente_empresa = '"+tfClienteEmpresa.getObject().getIdClienteEmpresa()+"'";
			}
			
			// RELATORIO keeps only report rows; any other type keeps every resource except reports
			// and rows typed 'Latencia Rede'.
			if("RELATORIO".equals(tipo.getValue())) {
				where += " and rau.tipo_recurso = 'Relatorio' ";
			}else {
				where += " and rau.tipo_recurso not in ('Relatorio','Latencia Rede') ";
			}
			
			// Groups by client and user, so a user active for two clients counts twice: rows
			// (c1,u1), (c1,u1), (c2,u1) give 2.
			String query = ""+
				" \tselect "+
				"\t\tt.*"+
				"\tfrom"+
				"\t("+
				"\t\tSELECT"+
				"\t\t\trau.id_cliente_empresa,"+
				"    \t\trau.id_usuario"+
				"\t\tFROM"+
				"\t\t\ttb_registro_atividade_usuario rau"+
				"\t\tWHERE"+
				"\t\t\t"+where+
				"\t\tGROUP BY"+
				"\t\t\trau.id_cliente_empresa, rau.id_usuario "+
				"\t\t) t";
			Integer qtdUsuarios = gm.countNumberRowsQuery(query, Session.getUsuario(), null);
			lbNumeroUsuarios.setValor(qtdUsuarios.toString());
			
			
			where+=" and 1=1 ";
			if(tfData.getDataInicio() != null && tfData.getDataFim() != null) {
				where += " and rau.data_registro >= '"+DateUtil.getDateForQuery(tfData.getDataInicio())+"' and rau.data_registro <= '"+DateUtil.getDateForQuery(tfData.getDataFim())+"' ";
			}
			
			if(tfClienteEmpresa.getObject() != null) {
				where += " and rau.id_cliente_empresa = '"+tfClienteEmpresa.getObject().getIdClienteEmpresa()+"'";
			}
			
			if("RELATORIO".equals(tipo.getValue())) {
				where += " and rau.tipo_recurso = 'Relatorio' ";
			}else {
				where += " and rau.tipo_recurso not in ('Relatorio','Latencia Rede') ";
			}
			// Groups by client only, giving the number of clients with matching activity; the
			// example rows above give 2, for c1 and c2.
			query = ""+
				"\t\tSELECT  "+
				"  \t\trau.id_cliente_empresa"+
				"\t\tFROM"+
				"\t\t\ttb_registro_atividade_usuario rau"+
				"\t\tWHERE"+
				"\t\t\t"+where+
				"\t\tGROUP BY"+
				"\t\t\trau.id_cliente_empresa ";
			Integer qtdCliente = gm.countNumberRowsQuery(query, Session.getUsuario(), null);
			lbNumeroClientes.setValor(qtdCliente.toString());
			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}
	
	/**
	 * Loads the per-resource rows (quantity, description, percentage) and sets them on the table
	 * through the event thread; the drill-down works on these rows.
	 */
	private void carregarTable() {
		ArrayList<DadosRegistroAtividadePorRecurso> itens = new ArrayList<>();
		try {
			GraficosMapaCalorManager gm;
			gm = (GraficosMapaCalorManager) FacadeFactoryLocal.newInstance(GraficosMapaCalorManager.class);
			itens.addAll(gm.findForDadosRegistroAtividadePorRecurso(tfClienteEmpresa.getObject() != null?tfClienteEmpresa.getObject().getIdClienteEmpresa():null, tipo.getValue(), tfData.getDataInicio(), tfData.getDataFim(), Session.getUsuario()));
			SwingUtilities.invokeLater(()-> {
				table.setDados(itens);	
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
		
	}

	/**
	 * When the manager returns nothing the chart keeps its previous data and title, unlike
	 * chartLine, which is always replaced.
	 */
	public void carregarGrafico() {
		chart.setIncludeLegenda(true);
		chart.setPlotHorizontal(true);
		
		ArrayList<IChartItem> itens = new ArrayList<>();
		try {
			GraficosMapaCalorManager gm;
			gm = (GraficosMapaCalorManager) FacadeFactoryLocal.newInstance(GraficosMapaCalorManager.class);
			itens.addAll(gm.findForGraficoRegistroAtividadePorRecurso(tfClienteEmpresa.getObject() != null?tfClienteEmpresa.getObject().getIdClienteEmpresa():null, tipo.getValue(), tfData.getDataInicio(), tfData.getDataFim(), Session.getUsuario(),8));
			if(Validate.isNotEmpty(itens)) {
				chart.setDados(itens);
				chart.setTitle("Recursos");
				chart.updateChart();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
		

	}
	
	/**
	 * Does nothing when getOnlySelectedItem returns null; otherwise asks for the path of the
	 * selected description under the same filters and redraws chartTipo titled with it.
	 */
	protected void onSelectItemTable() {
		DadosRegistroAtividadePorRecurso onlySelectedItem = (DadosRegistroAtividadePorRecurso) table.getOnlySelectedItem();
		if(onlySelectedItem == null) {
			return;
		}
		try {
			ArrayList<IChartItem> itens = new ArrayList<>();
			GraficosMapaCalorManager gm;
			gm = (GraficosMapaCalorManager) FacadeFactoryLocal.newInstance(GraficosMapaCalorManager.class);
			itens.addAll(gm.findForGraficoRegistroAtividadeRecursoPorDescricao(tfClienteEmpresa.getObject() != null?tfClienteEmpresa.getObject().getIdClienteEmpresa():null, tipo.getValue(), onlySelectedItem.getDescricao(), tfData.getDataInicio(), tfData.getDataFim(), Session.getUsuario()));
			chartTipo.setDados(itens);
			chartTipo.setTitle("Caminho do Recurso ("+onlySelectedItem.getDescricao()+")");
			chartTipo.updateChart();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}
	
	/**
	 * Fills the hourly line chart, replacing and redrawing it even when the list is empty.
	 */
	public void carregarGraficoLinha() {
		ArrayList<IChartItem> itens = new ArrayList<>();
		GraficosMapaCalorManager gm;
		try {
			gm = (GraficosMapaCalorManager) FacadeFactoryLocal.newInstance(GraficosMapaCalorManager.class);
			itens.addAll(gm.findForGraficoRegistroAtividadeRecursoPor(tfClienteEmpresa.getObject() != null?tfClienteEmpresa.getObject().getIdClienteEmpresa():null, tipo.getValue(), tfData.getDataInicio(), tfData.getDataFim(), Session.getUsuario()));
			chartLine.setDados(itens);
			chartLine.setTitle("Recursos Acessados x Hora");
			chartLine.updateChart();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	/**
	 * Base-frame hooks left empty: no object is edited here, so populaObjeto returns null and
	 * showing the frame or a query result does nothing.
	 */
	public void refreshCampos() {}
	public Object populaObjeto(Object obj) {return null;}
	public void eventShowFrame() {}
	public void resultConsulta(Object obj) {}
}
