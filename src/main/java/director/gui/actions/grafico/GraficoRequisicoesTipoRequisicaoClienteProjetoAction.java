/*
 * Charts pending requests by request type, filtered by any mix of selected request types, clients
 * and projects. inicialize fills the three filter tables for the session organization and makes
 * each table call carregarGrafico through addMouse2Click. carregarGrafico turns each table's
 * selection into an id list string and passes the three lists to the manager. It plots the result
 * as returned in one chart and plots a second chart that totals quantities per request type across
 * all projects and clients. limparSelecao clears the filter selections without redrawing either
 * chart.
 */
package director.gui.actions.grafico;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.manager.graficos.GraficoRequisicaoManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.TipoRequisicao;
import director.persistencia.tables.graficos.GraficoRequisicoesPendentesTipoRequisicao;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jdaap.annotations.Component;
import jdaap.annotations.DaapAction;
import jdaap.exceptions.GuiException;
import jdaap.gui.PanelComponents;
import jdaap.gui.actions.AbstractDaapAction;
import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.table.ComponentTable;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@DaapAction
public class GraficoRequisicoesTipoRequisicaoClienteProjetoAction extends
		AbstractDaapAction {
	
	public GraficoRequisicoesTipoRequisicaoClienteProjetoAction(Window owner,
			PanelComponents panel) {
		super(owner, panel);
	}


	@Component
	private ComponentTable tableTiposRequisicao;
	
	@Component
	private ComponentTable tableClientes;
	
	@Component
	private ComponentTable tableProjetos;

	public Object inicialize(Object objeto) throws GuiException {
		try {
			
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			// A null table component is skipped here, so a layout without one of the tables still
			// loads the others.
			if(this.tableTiposRequisicao != null){
				TipoRequisicao tr = new TipoRequisicao();
				tr.setId_org(Session.getOrganizacao().getId_org());
				// All three lookups share one try block. An exception in one lookup skips the
				// tables after it, and those tables get neither data nor a listener.
				ArrayList al = om.findByOthersFields(tr, Session.getUsuario(),"", "descricao",null);
				this.tableTiposRequisicao.setDados(al);
				this.tableTiposRequisicao.addMouse2Click(new IChangeSelection() {
					@Override
					public void onChangeSelection() {
						try {
							carregarGrafico(null);
						} catch (GuiException e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			if(this.tableProjetos != null){
				Produto p = new Produto();
				p.setId_org(Session.getOrganizacao().getId_org());
				ArrayList al = om.findByOthersFields(p, Session.getUsuario(), "", "proj.nome",null);
				this.tableProjetos.setDados(al);
				this.tableProjetos.addMouse2Click(new IChangeSelection() {
					@Override
					public void onChangeSelection() {
						try {
							carregarGrafico(null);
						} catch (GuiException e) {
							e.printStackTrace();
						}
					}
				});
				
			}
			
			if(this.tableClientes != null){
				ClienteEmpresa ce = new ClienteEmpresa();
				ce.setId_org(Session.getOrganizacao().getId_org());
				ArrayList al = om.findByOthersFields(ce, Session.getUsuario(), "", "p.nome",null);
				this.tableClientes.setDados(al);
				this.tableClientes.addMouse2Click(new IChangeSelection() {
					@Override
					public void onChangeSelection() {
						try {
							carregarGrafico(null);
						} catch (GuiException e) {
							e.printStackTrace();
						}
					}
				});
			}
		
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public Object limparSelecao(Object objeto) throws GuiException {
		// The charts are not reloaded here and keep showing the last filtered data until
		// carregarGrafico runs again.
		this.tableClientes.clearSelection();
		this.tableProjetos.clearSelection();
		this.tableTiposRequisicao.clearSelection();
		return null;
	}

	@Component
	private SimpleBarChart chart;
	
	@Component
	private SimpleBarChart chartGeral;

	public Object carregarGrafico(Object objeto) throws GuiException {
		if (this.panel != null) {
			String idTipoRequisicao = null;
			String idProjeto = null;
			String idClienteEmpresa = null;
			// An empty selection leaves the parameter null. Otherwise the list starts with "-1" so
			// every id can be appended with a leading ", ". For example, types 3 and 7 give "-1,
			// 3, 7".
			ArrayList<TipoRequisicao> tipos = this.tableTiposRequisicao.getSelectedItens();
			for(TipoRequisicao tr : tipos){
				if(idTipoRequisicao == null)
					idTipoRequisicao = "-1";
				idTipoRequisicao +=  ", " + tr.getIdTipoRequisicao();
			}
			
			ArrayList<Produto> projetos = this.tableProjetos.getSelectedItens();
			for(Produto p : projetos){
				if(idProjeto == null)
					idProjeto = "-1";
				idProjeto +=  ", " + p.getIdProduto();
			}
			
			ArrayList<ClienteEmpresa> clientes = this.tableClientes.getSelectedItens();
			for(ClienteEmpresa ce : clientes){
				if(idClienteEmpresa == null)
					idClienteEmpresa = "-1";
				idClienteEmpresa +=  ", " + ce.getIdClienteEmpresa();
			}
			
			this.chart.setIncludeLegenda(true);
			this.chartGeral.setIncludeLegenda(true);
			ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
			try {
				try {
					GraficoRequisicaoManager gm = (GraficoRequisicaoManager) FacadeFactoryLocal.newInstance(GraficoRequisicaoManager.class);
					itens.addAll(gm.findForGraficoRequisicoesPendentesByTipoRequisicao(idTipoRequisicao, idClienteEmpresa, idProjeto, Session.getUsuario()));
					this.chart.getBase().setValues(itens);
					this.chart.updateChart();
					
					// The totals are keyed by the request type's description string, not its id.
					// Two types with the same description merge, and the id kept is the one from
					// the first row seen. For example, rows (Bug, project A, 4) and (Bug, project
					// B, 6) become one "Geral" item for Bug with a quantity of 10.
					Map<String,GraficoRequisicoesPendentesTipoRequisicao> map = new HashMap<String, GraficoRequisicoesPendentesTipoRequisicao>();
					for(IChartItem item : itens){
						GraficoRequisicoesPendentesTipoRequisicao tr = (GraficoRequisicoesPendentesTipoRequisicao) item;
						GraficoRequisicoesPendentesTipoRequisicao req = null;
						if(map.containsKey(tr.getTipoRequisicao())){
							req = map.get(tr.getTipoRequisicao());
						}
						if(req == null){
							// A new total starts at 0 and is labelled "Geral" with id 0 for both
							// project and client, because it spans all of them.
							req = new GraficoRequisicoesPendentesTipoRequisicao();
							req.setIdProjeto(0);
							req.setProjeto("Geral");
							req.setClienteEmpresa("Geral");
							req.setIdClienteEmpresa(0);
							req.setTipoRequisicao(tr.getTipoRequisicao());
							req.setIdTipoRequisicao(tr.getIdTipoRequisicao());
							req.setQtd(0);
							map.put(tr.getTipoRequisicao(), req);
						}
						if(req != null){
							req.setQtd(req.getQtd() + tr.getQtd());
						}
					}
					ArrayList<IChartItem> itens2 = new ArrayList<IChartItem>();
					// HashMap iteration order is unspecified, so the bar order in the general
					// chart can differ from the first chart.
					itens2.addAll(map.values());
					this.chartGeral .getBase().setValues(itens2);
					this.chartGeral.updateChart();
					
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} catch (GenericException e) {
				e.printStackTrace();
				MessagesDialog.showException(owner, e);
			}
		}
		return new ArrayList<>();
	}

}
