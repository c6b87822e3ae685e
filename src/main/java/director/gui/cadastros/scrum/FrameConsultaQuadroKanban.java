/*
 * Provides a search dialog for kanban boards that plugs its query, columns, ordering and filters
 * into the FramePesquisaDialog base class. getQuery builds the select from a QuadroKanban template
 * that carries the session user's organization and, when one was given, the product id. getWhere
 * then adds the status chosen in the combo. initLayout must run before a status condition can
 * apply, because it creates that combo and rebuilds the search panel around it.
 */
package director.gui.cadastros.scrum;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.scrum.QuadroKanban;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.combo.ComboStatus;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.quadro.kanban")
public class FrameConsultaQuadroKanban extends FramePesquisaDialog
{

	/**
	 * Optional product filter; when set through setProduto, getQuery limits the boards to that
	 * product's id, and when null boards of every product in the organization are listed.
	 */
	private Produto produto;

	public FrameConsultaQuadroKanban( Window owner, boolean modal )
	{
		super( owner, modal );
	}

	public FrameConsultaQuadroKanban( Window owner, boolean modal, IResultConsulta consulta )
	{
		super( owner, modal, consulta );
	}

	private static final long serialVersionUID = 1L;

	@Override
	protected String getTitulo()
	{
		return "Consulta Quadro Kanban";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig()
	{
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add( new CellConfig( "Código", "idQuadroKanban", 60 ) );
		columns.add( new CellConfig( "Quadro", "nome", 250 ) );
		columns.add( new CellConfig( "Status", "status", 120 ) );
		columns.add( new CellConfig( "Produto", "_produto", 120 ) );
		return columns;
	}

	@Override
	public boolean isConsultarDefault()
	{
		return false;
	}

	@Override
	protected String getQuery()
	{
		QuadroKanban sr = new QuadroKanban();
		// The organization always comes from the logged-in user, so a search never lists boards of
		// another organization.
		sr.setId_org( Session.getUsuario().getId_org() );
		if ( produto != null )
			sr.setIdProduto( produto.getIdProduto() );
		return sr.toSelect();
	}

	@Override
	protected Integer getLimit()
	{
		return null;
	}

	@Override
	protected Class getClasse()
	{
		return QuadroKanban.class;
	}

	@Override
	protected String getOrderByDefault()
	{
		// Sorts by status first and then by name, using the qk alias for the board table in the
		// generated select.
		return " order by qk.status, qk.nome ";
	}

	@Override
	protected String getWhere()
	{
		// The combo exists only after initLayout, so before that no status condition is added and
		// the where fragment stays empty.
		if ( status == null )
			return "";
		return " and qk.status = '" + status.getValue() + "'";
	}

	@Override
	protected String[] getFieldsSearch()
	{
		return new String[]
		{ "id_quadro_kanban", "qk.nome" };
	}

	public Produto getProduto()
	{
		return produto;
	}

	public void setProduto( Produto produto )
	{
		this.produto = produto;
	}

	private ComboStatus status;

	@Override
	public void initLayout()
	{
		super.initLayout();

		status = new ComboStatus();

		Panel panelSearch = framePesquisa.getPanelSearch();
		// The default search panel contents are dropped so that the search field, status combo and
		// search button can be laid out again on one row in columns 0 to 4.
		panelSearch.removeAll();
		panelSearch.add( Label.with( "Busca:" ), label().pos( 0, 0 ) );
		panelSearch.add( framePesquisa.getTfSearch(), grid().pos( 0, 1 ).west().fill() );
		panelSearch.add( Label.with( "Status:" ), label().pos( 0, 2 ) );
		panelSearch.add( status, grid().pos( 0, 3 ).west().fill() );
		panelSearch.add( framePesquisa.getBtBuscar(), grid().pos( 0, 4 ).west().fill() );
	}

}
