/*
 * A search dialog that lists Planning Poker cards for the organization of the current session. It
 * hands its base dialog the select built by PlanningPoker, a filter on that organization, a
 * default order, the searchable columns and the grid columns with their cell renderers. The pp
 * alias in the where, order and search fields must match the alias used in PlanningPoker's select.
 */
package director.persistencia.tables.votacao.ira;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.gui.tables.renderers.StatusCellRenderer;
import base.security.Session;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.gui.components.combo.ComboStatus;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TimerCellRenderer;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.forma.atendimento")
public class FrameConsultaPlanningPoker extends FramePesquisaDialog {

	@Component("status")
	private ComboStatus tfStatus;
	
	public FrameConsultaPlanningPoker(Window owner, boolean modal) {
		super(owner, modal);
	}
	
	public FrameConsultaPlanningPoker(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}
	
	/**
	 * Retornar o titulo do frame
	 * 
	 * @return
	 */
	protected String getTitulo() {
		return "Consulta das Cartas do Planning Poker";
	}
	
	/**
	 * Configura as colunas da grid de pesquisa
	 * 
	 * @return
	 */
	public ArrayList<CellConfig> getColumnsConfig() {		
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idPlanningPoker", 50));
		columns.add(new CellConfig("Descricao", "descricao", 250));
		columns.add(new CellConfig("Valor", "valor", 50));
		columns.add(new CellConfig("Horas", "horas", 50));
		columns.add(new CellConfig("Status", "status", 90));
		return columns;
	}
	
	@Override
	public void updateRenderers() {
		// Renderers are attached through the inner search frame; if it does not exist yet, no
		// renderer is attached.
		if(framePesquisa == null) {
			return;
		}
		// These names must match the column titles in getColumnsConfig, "Status" and "Horas", or
		// the renderer lands on no column.
		framePesquisa.addRendererColumn("Status", new StatusCellRenderer());
		framePesquisa.addRendererColumn("Horas", new TimerCellRenderer());	
	}

	/**
	 * Retorn se deve consultar por default
	 */
	public boolean isConsultarDefault() {
		return true;
	}
	
	/**
	 * Obtem a query basica
	 * 
	 * @return
	 */
	protected String getQuery() {
		return new PlanningPoker().toSelect();
	}
	
	/**
	 * Implementacao do where
	 * 
	 * @return
	 */
	protected String getWhere() {		
		// Starts with " and" so it can be appended after an existing where condition; only rows
		// whose id_org equals the session organization's id are returned.
		String where = " and pp.id_org = '"+Session.getOrganizacao().getIdOrg()+"' ";
		return where;
	}
	
	protected Integer getLimit() {
		return null;
	}
	
	/**
	 * Classe de persistencia
	 * 
	 * @return
	 */
	protected Class getClasse() {
		return PlanningPoker.class;
	}
		
	protected String getOrderByDefault() {
		return " order by pp.descricao ";
	}	
	
	protected String[] getFieldsSearch() {
		// Free-text search runs over the card code and description, the first two grid columns.
		return new String[] {"pp.id_planning_poker", "pp.descricao"};
	}
	

}
