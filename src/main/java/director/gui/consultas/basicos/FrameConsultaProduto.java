/*
 * Search dialog for products of the session's organization, ordered by name, with its status
 * column drawn by StatusCellRenderer and search over id, name and status.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.gui.tables.renderers.StatusCellRenderer;
import base.security.Session;

import director.persistencia.tables.basicos.Produto;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.produto")
public class FrameConsultaProduto extends FramePesquisaDialog {

	public FrameConsultaProduto(Window parent, boolean modal) {
		super(parent, modal);
	}

	public FrameConsultaProduto(Window parent, boolean modal, IResultConsulta resultConsulta) {
		super(parent, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Produto";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código","idProduto", 60));
		columns.add(new CellConfig("Produto","nome", 250));
		// This header must match the name updateRenderers uses to attach the status renderer.
		columns.add(new CellConfig("Status","status", 100));
		columns.add(new CellConfig("Organização", "_org", 150));
		return columns;
	}

	@Override
	public void updateRenderers() {
		// Until framePesquisa exists there is no table to configure, so the call does nothing.
		if (framePesquisa == null){
			return;
		}
			// Attached without checking the columns, unlike FrameConsultaClienteFuncionario,
			// because getColumnsConfig here always defines Status.
			framePesquisa.getTable().addCellRenderer("Status", new StatusCellRenderer());
	}

	@Override
	public boolean isConsultarDefault() {
		return true;
	}

	@Override
	protected String getQuery() {
		return new Produto().toSelect();
	}

	@Override
	protected String getWhere() {
		// Limits rows to the session's organization through the prod alias of Produto's select,
		// reading the id again on every call.
		String where = " and prod.id_org = " + Session.getOrganizacao().getId_org();
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<Produto> getClasse() {
		return Produto.class;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by nome ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "prod.id_produto","prod.nome","prod.status" };
	}

}
