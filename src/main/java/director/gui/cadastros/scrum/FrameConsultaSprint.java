/*
 * Provides a sprint search dialog whose where clause combines up to five filters: the
 * organization, a caller-fixed status, the status picked in the combo, a kanban board and a
 * reference requisition. Callers set status, quadro and idRequisicaoReferencia through the setters
 * before searching. initLayout creates the status combo that getWhere reads, so the layout has to
 * be built first. updateRenderers attaches cell renderers by the header titles that
 * getColumnsConfig defines.
 */
package director.gui.cadastros.scrum;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.gui.table.renderer.StatusSprintCellRenderer;
import director.persistencia.tables.scrum.QuadroKanban;
import director.persistencia.tables.scrum.Sprint;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "sprint.consulta")
public class FrameConsultaSprint extends FramePesquisaDialog
{
	/**
	 * Status fixed by the caller; it is ANDed with the combo choice, so two different values
	 * return no rows.
	 */
	private String status;
	private QuadroKanban quadro;
	/**
	 * When set, the organization filter is dropped and sprints are matched through the requisition
	 * instead.
	 */
	private Integer idRequisicaoReferencia;
	private Combo tfStatusSprint;

	public FrameConsultaSprint( Window owner, boolean modal )
	{
		super( owner, modal );
	}

	public FrameConsultaSprint( Window owner, boolean modal, IResultConsulta resultConsulta )
	{
		super( owner, modal, resultConsulta );
	}

	@Override
	protected Dimension getTablePreferedSize()
	{
		return new Dimension( 780, 350 );
	}

	@Override
	public void initLayout()
	{
		super.initLayout();
		tfStatusSprint = new Combo( getComboItensStatusSprint() );
		Panel panel = framePesquisa.getPanelSearch();
		panel.removeAll();
		panel.add( new Label( "Busca:" ), grid().col( 0 ) );
		panel.add( framePesquisa.getTfSearch(), grid().col( 1 ) );
		panel.add( Label.with( "Status:" ), grid().col( 2 ) );
		panel.add( tfStatusSprint, grid().col( 3 ) );
		panel.add( framePesquisa.getBtBuscar(), grid().col( 4 ) );
	}

	protected String getComboItensStatusSprint()
	{
		return "1,AGUARD. OU DESENV.;AGUARDANDO,AGUARDANDO;" + "DESENVOLVIMENTO,DESENVOLVIMENTO;" + "CONCLUIDO,CONCLUIDO;" + "CANCELADO,CANCELADO; ,-- Todos --;";
	}

	@Override
	protected String getTitulo()
	{
		return "Consulta de Sprints";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig()
	{
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add( new CellConfig( "Cód.", "idSprint", 60 ) );
		columns.add( new CellConfig( "Sprint", "nome", 190 ) );
		columns.add( new CellConfig( "Status", "status", 120 ) );
		columns.add( new CellConfig( "Inicio", "dataInicio", 90 ) );
		columns.add( new CellConfig( "Produto", "_produto", 110 ) );
		columns.add( new CellConfig( "Quadro", "_quadro", 110 ) );
		columns.add( new CellConfig( "Bloq. Reabertura", "bloquearReaberturaChamado", 100 ) );
		columns.add( new CellConfig( "Bloq. Novos Chamados", "bloquearAdicaoChamado", 100 ) );
		return columns;
	}

	@Override
	public void updateRenderers()
	{
		// Renderers can only be attached once the inner search frame and its table exist.
		if ( framePesquisa == null )
			return;
		// Column lookups use the header titles from getColumnsConfig, so renaming a title there
		// requires the same change here.
		framePesquisa.getTable().addCellRenderer( "Status", new StatusSprintCellRenderer() );
		framePesquisa.getTable().getColumn( "Bloq. Reabertura" ).setCellRenderer( new BooleanCellRenderer() );
		framePesquisa.getTable().getColumn( "Bloq. Novos Chamados" ).setCellRenderer( new BooleanCellRenderer() );
	}

	@Override
	public boolean isConsultarDefault()
	{
		return false;
	}

	@Override
	protected String getQuery()
	{
		return new Sprint().toSelect();
	}

	@Override
	protected String getWhere()
	{
		String where = "";

		// Without a reference requisition, results are restricted to the session organization.
		if ( idRequisicaoReferencia == null )
			where += " and sp.id_org = " + Session.getOrganizacao().getId_org();

		if ( status != null )
			where += " and sp.status = '" + status + "' ";

		if ( !tfStatusSprint.getValue().trim().isEmpty() )
		{
			// For example, value "1" gives sp.status in ('AGUARDANDO', 'DESENVOLVIMENTO'), while
			// "CONCLUIDO" gives sp.status = 'CONCLUIDO'.
			if ( tfStatusSprint.getValue().equals( "1" ) )
				where += " and sp.status in ('AGUARDANDO', 'DESENVOLVIMENTO') ";
			else
				where += " and sp.status = '" + tfStatusSprint.getValue() + "' ";
		}

		if ( quadro != null )
			where += " and sp.id_quadro_kanban = " + quadro.getIdQuadroKanban() + " ";

		// Keeps only sprints whose kanban board is linked to a project that has an update record
		// for the referenced requisition, correlated through sp.id_sprint.
		if ( idRequisicaoReferencia != null )
		{
			where += " and exists(" + "	select " + "		* " + "	from " + "		tb_atualizacao_requisicao ar " + "		join tb_quadro_kanban_projeto kp on kp.id_projeto = ar.id_projeto " + "		join tb_sprint spx on spx.id_quadro_kanban = kp.id_quadro_kanban " + "	where " + "		spx.id_sprint = sp.id_sprint " + "		and ar.id_requisicao = " + idRequisicaoReferencia + " ) ";
		}

		return where;
	}

	@Override
	protected Integer getLimit()
	{
		return null;
	}

	@Override
	protected Class getClasse()
	{
		return Sprint.class;
	}

	@Override
	protected String getOrderByDefault()
	{
		// Groups sprints by product, then orders them by start date and name in ascending order.
		return " order by sp.id_produto, sp.data_inicio asc, sp.nome asc";
	}

	@Override
	protected String[] getFieldsSearch()
	{
		return new String[]
		{ "sp.id_sprint", "sp.nome", "sp.status" };
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus( String status )
	{
		this.status = status;
	}

	public Combo getTfStatusSprint()
	{
		return tfStatusSprint;
	}

	public void setTfStatusSprint( Combo tfStatusSprint )
	{
		this.tfStatusSprint = tfStatusSprint;
	}

	public QuadroKanban getQuadro()
	{
		return quadro;
	}

	public void setQuadro( QuadroKanban quadro )
	{
		this.quadro = quadro;
	}

	public Integer getIdRequisicaoReferencia()
	{
		return idRequisicaoReferencia;
	}

	public void setIdRequisicaoReferencia( Integer idRequisicaoReferencia )
	{
		this.idRequisicaoReferencia = idRequisicaoReferencia;
	}

}
