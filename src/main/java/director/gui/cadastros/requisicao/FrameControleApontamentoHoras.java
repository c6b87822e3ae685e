/*
 * Shows a user's logged hours over a date range in two tabbed tables, one per requisition and one
 * per requisition status. Pressing Carregar checks that a user and both dates are filled, then
 * runs two queries on ApontamentoHoraResumo. Both queries share the same user id and date filter
 * and differ only in the column pairs passed to findByOthersFields. The cost column appears in
 * both tables only when the current user holds the extra cost permission, which is read once while
 * the window is built. From the requisition tab, Visualizar loads the selected row's full
 * Requisicao and opens it.
 */
package director.gui.cadastros.requisicao;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.security.PermissoesController;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.lov.UsuarioDirectorLov;
import director.persistencia.tables.basicos.ApontamentoHoraResumo;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.JTable;

import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TimerCellRenderer;
import jdaap.gui.components.table.TotalColumnSoma;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type="FORM", value="controle.apontamento.horas")
public class FrameControleApontamentoHoras extends JAbstractFrameCadastro {

	private static final long serialVersionUID = 1L;
	/**
	 * Set once in initComponents from the permission check; it decides whether the Custo column is
	 * added to each table.
	 */
	private boolean visualizarCustos = false;
	private Panel panel;
	private Tabbed tab;
	private Panel panelFiltro;
	private UsuarioDirectorLov tfUsuario;
	private Botao btCarregar;
	private SQLData tfDataInicio;
	private SQLData tfDataFim;
	private Panel panelReq;
	private TableBase tableReq;
	private Scroll scrollReq;
	private Botao btVisualizaReq;
	private Panel panelSit;
	private TableBase tableSit;
	private Scroll scrollSit;

	public FrameControleApontamentoHoras(Window w, boolean isModal) {
		super(w, isModal);
	}

	public void initComponents() {
		initTelaInfo("Controle de Apontamento de Horas", "Dados de Horas apontadas...", "apontamento_horas_resumo_40.png");
		// This must run before the column lists are built, because both tables read the flag when
		// choosing their columns.
		visualizarCustos = PermissoesController.getInstance().validaPermissao(this, "controle.apontamento.horas.visualizar.custos");
		panelNorth.setVisible(false);

		panel = new Panel();
		tab = new Tabbed();
		panel.add(tab, grid().pos(1,0).expandAll().margin(0));


		// Filtro
		panelFiltro = new Panel("Filtros");
		tfUsuario = new UsuarioDirectorLov(this);
		tfDataInicio = new SQLData();
		tfDataFim = new SQLData();
		btCarregar = new Botao(this, "Carregar");
		btCarregar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				carregar();

			}
		});

		tfUsuario.setPreferredSize(300);

		panelFiltro.add(new Label("Usuário:"), label().pos(0, 0));
		panelFiltro.add(tfUsuario, grid().pos(0, 1));
		panelFiltro.add(new Label("Período de:"), label().pos(0, 2));
		panelFiltro.add(tfDataInicio, grid().pos(0, 3));
		panelFiltro.add(new Label("Até:"), label().pos(0, 4));
		panelFiltro.add(tfDataFim, grid().pos(0, 5));
		panelFiltro.add(btCarregar, grid().pos(0, 6));


		panel.add(panelFiltro, grid().pos(0, 0).west());

		// Na Requisição
		panelReq = new Panel();

		// Each CellConfig pairs a header, a property of ApontamentoHoraResumo and a width; "$nr"
		// is kept as it stands and is not a property name used elsewhere here.
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr", "$nr", 40));
		columns.add(new CellConfig("Requisição", "requisicao", 250));
		columns.add(new CellConfig("Cliente", "cliente", 150));
		columns.add(new CellConfig("Horas", "horas", 100));
		if(visualizarCustos) {
			columns.add(new CellConfig("Custo", "valorCusto", 100));
		}

		tableReq = new TableBase(columns, true);
		tableReq.setAutoresizeOff();
		scrollReq = new Scroll(tableReq);
		scrollReq.setPreferredSize(300, 200);

		btVisualizaReq = new Botao(this, "Visualizar");
		btVisualizaReq.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				visualizarRequisicao();

			}
		});


		// Total columns are registered for both Horas and Custo whatever the permission, summing
		// the "horas" property as integers and "valorCusto" with TotalColumnSoma.
		TotalColumnSomaInteger tc2 = new TotalColumnSomaInteger("horas");
		tc2.setRendered(false);

		tableReq.addTotalColumn("Horas", tc2);

		TotalColumnSoma tc3 = new TotalColumnSoma("valorCusto");
		tc3.setRendered(false);

		tableReq.addTotalColumn("Custo", tc3);

		tableReq.getColumn("Horas").setCellRenderer(new TimerCellRenderer());


		panelReq.add(scrollReq, grid().pos(0,0).width(5).expandAll());
		panelReq.add(btVisualizaReq, grid().pos(1,0) );

		tab.addTab("Horas x Requisição", panelReq);



		// Por Status

		panelSit = new Panel();
		columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr", "$nr", 40));
		columns.add(new CellConfig("Status Req", "statusRequisicao", 250));
		columns.add(new CellConfig("Horas", "horas", 100));
		if(visualizarCustos) {
			columns.add(new CellConfig("Custo", "valorCusto", 100));
		}

		tableSit = new TableBase(columns, true);
		scrollSit = new Scroll(tableSit);
		scrollSit.setPreferredSize(300, 200);

		tableSit.setAutoresizeOff();
		// Paints each status cell with the row's own status colour, taken from the data item at
		// the same row index.
		tableSit.getColumn("Status Req").setCellRenderer(new ColumnRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column)
			{
				Component comp = super.getTableCellRendererComponent(table, value,
						isSelected, hasFocus, row, column);

				TableBase tb = (TableBase) table;
				// The size check stops the renderer from reading past the data list when the table
				// has more rows than items; those rows and items with no colour keep the default
				// background.
				if(tb.getDados().size() > row) {
					ApontamentoHoraResumo h = (ApontamentoHoraResumo) tb.getDados().get(row);
					if(h.getCorStatus()!=null) {
						comp.setBackground(ColorComponent.getColorByCor(h.getCorStatus()));
					}
				}
				return comp;

			}});

		tableSit.getColumn("Horas").setCellRenderer(new TimerCellRenderer());

		TotalColumnSomaInteger tc4 = new TotalColumnSomaInteger("horas");
		tc4.setRendered(false);

		tableSit.addTotalColumn("Horas", tc4);

		TotalColumnSoma tc5 = new TotalColumnSoma("valorCusto");
		tc5.setRendered(false);

		tableSit.addTotalColumn("Custo", tc5);

		tab.addTab("Horas x Status", panelSit);

		panelSit.add(scrollSit, grid().pos(0,0).width(5).expandAll());


		// The inherited north panel is hidden and the south panel emptied, so the filter and tabs
		// fill the whole window.
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().expandAll().margin(0));
		panelSouth.removeAll();

	}

	/**
	 * Does nothing when no single row is selected; otherwise it fetches the full record, using
	 * only the id from the summary row as the key.
	 */
	protected void visualizarRequisicao() {
		ApontamentoHoraResumo h = (ApontamentoHoraResumo) tableReq.getOnlySelectedItem();
		if(h!=null) {
			Requisicao r = new Requisicao();
			r.setIdRequisicao(h.getIdRequisicao());
			try {
				// A null result means no record matched that id, and nothing is opened; remote and
				// persistence errors are only printed.
				r = (Requisicao) with().findByPrimaryKey(r, Session.getUsuario());
				if(r!=null) {
					RequisicaoAction.visualizarRequisicao(r);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Validates once up front, so a missing field shows its message a single time instead of once
	 * per table. Both listing methods validate again, which always passes here.
	 */
	public void carregar() {
		if(!validaCampos()) {
			return;
		}

		listarApotamentoHorasRequisicoes();
		listarApotamentoHorasStatus();
	}

	/**
	 * Clears the table before validating, so a direct call with a missing field still leaves the
	 * requisition tab empty.
	 */
	public void listarApotamentoHorasRequisicoes() {
		tableReq.clear();

		if(!validaCampos()) {
			return;
		}
		ApontamentoHoraResumo h = new ApontamentoHoraResumo();
		h.setIdUsuario(tfUsuario.getObject().getIdUsuario());
		// The date clause starts without a connector, so " and " is put in front to append it to
		// the query's other conditions.
		String where = " and " + getWhereDataEnc();

		try {
			// " r.titulo " and " r.id_requisicao " are the requisition-side column pair that makes
			// this query return one row per requisition.
			ArrayList<ApontamentoHoraResumo> dados = (ArrayList<ApontamentoHoraResumo>) with().findByOthersFields(h, Session.getUsuario(), where, " r.titulo ", " r.id_requisicao ", null);
			tableReq.setDados(dados);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both bounds are inclusive and compare only the date part of the forwarding timestamp, each
	 * formatted as yyyy-MM-dd. A start and end on the same day therefore match every record
	 * forwarded at any time that day. Callers must validate first, since both date values are read
	 * without a null check.
	 */
	public String getWhereDataEnc() {
		String where = " date(e.data_encaminhamento) >= '" + DateUtil.getDataFormat(tfDataInicio.getValue(), "yyyy-MM-dd") + "' "
				+ " and date(e.data_encaminhamento) <= '" + DateUtil.getDataFormat(tfDataFim.getValue(), "yyyy-MM-dd") + "' ";

		return where;
	}

	public void listarApotamentoHorasStatus() {
		tableSit.clear();

		if(!validaCampos()) {
			return;
		}
		ApontamentoHoraResumo h = new ApontamentoHoraResumo();
		h.setIdUsuario(tfUsuario.getObject().getIdUsuario());
		String where = " and " + getWhereDataEnc();
		try {
			// Same user and date filter as the requisition tab, but with the status description
			// and id as the column pair.
			ArrayList<ApontamentoHoraResumo> dados = (ArrayList<ApontamentoHoraResumo>) with().findByOthersFields(h, Session.getUsuario(), where, " sr.descricao ", " sr.id_status_requisicao ", null);
			tableSit.setDados(dados);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The user is checked before the period, so when both are missing only the user message
	 * appears.
	 */
	protected boolean validaCampos() {

		if(tfUsuario.getObject()==null) {
			MessagesDialog.informMessage(this, "Informe o usuário");
			return false;
		}

		if(tfDataInicio.getValue()==null || tfDataFim.getValue()==null) {
			MessagesDialog.informMessage(this, "Informe o período para consulta");
			return false;
		}
		return true;
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	public void refreshCampos() {
		if(panel==null) {
			return;
		}
	}

	public void resultConsulta(Object obj) {
	}

	public Object populaObjeto(Object obj) {

		return null;

	}



}
