/*
 * Lookup dialog for requisition templates that reuses the inherited search bar and adds a product
 * combo between the text field and the search button. The base select comes from
 * TemplateRequisicao.toSelect(). getWhere narrows it by the chosen product. Text search looks at
 * title and description, rows are sorted by title, and getLimit returns null rather than a row
 * cap. isConsultarDefault returns false, so no search is run as a default.
 */
package director.gui.cadastros.templates;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;

import director.gui.components.combo.ComboBoxProduto;
import director.persistencia.tables.basicos.TemplateRequisicao;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "template.projeto.cadastro")
public class FrameConsultaTemplateRequisicao extends FramePesquisaDialog {

	private ComboBoxProduto tfProduto;

	public FrameConsultaTemplateRequisicao(Window owner, boolean modal) {
		super(owner, modal);
	}

	public FrameConsultaTemplateRequisicao(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Template Requisição";
	}

	@Override
	public void initLayout() {
		super.initLayout();
		tfProduto = new ComboBoxProduto();
		// The combo offers only products linked to projects and having clients.
		tfProduto.setSomenteAssociadoProjetos(true);
		tfProduto.setSomenteComClientes(true);

		Panel panelSearch = framePesquisa.getPanelSearch();
		// The inherited controls are cleared so the three can be placed on one row: text, product,
		// button.
		panelSearch.removeAll();

		panelSearch.add(framePesquisa.getTfSearch(), grid().pos(0, 0));
		panelSearch.add(tfProduto, grid().pos(0, 1));
		panelSearch.add(framePesquisa.getBtBuscar(), grid().pos(0, 2));
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idTemplateRequisicao", 60));
		columns.add(new CellConfig("Template", "titulo", 250));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		return false;
	}

	@Override
	protected String getQuery() {
		return new TemplateRequisicao().toSelect();
	}

	protected String getWhere() {
		// With no product chosen the fragment stays blank and adds no filter. Product 7 appends "
		// and tr.id_produto = '7' ", starting with "and" so it can follow other conditions.
		String where = "  ";
		if (tfProduto.getObject() != null) {
			where += " and tr.id_produto = '" + tfProduto.getObject().getIdProduto() + "' ";
		}
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class getClasse() {
		return TemplateRequisicao.class;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by tr.titulo ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "tr.titulo", "tr.descricao" };
	}

}
