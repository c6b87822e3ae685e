/*
 * Builds a search dialog that lists product modules for the current session's organization,
 * optionally narrowed to one product. initLayout replaces the base search panel with the text
 * field, a ProdutoLov and the search button. validaCampos copies the lov's selection into produto,
 * which getWhere reads to add its filter, while setProduto pushes a product back into the lov
 * through carregar.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.gui.components.lov.ProdutoLov;
import director.persistencia.tables.basicos.ModuloProduto;
import director.persistencia.tables.basicos.Produto;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.produto")
public class FrameConsultaProdutoModulo extends FramePesquisaDialog {

	/**
	 * Current product filter; when null, getWhere adds no product clause, so modules of every
	 * product in the organization are listed.
	 */
	private Produto produto;
	private ProdutoLov produtoLov;

	public FrameConsultaProdutoModulo(Window owner, boolean modal) {
		super(owner, modal);
		carregar();
	}

	@SuppressWarnings({ "rawtypes" })
	public FrameConsultaProdutoModulo(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
		carregar();
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Modulo";
	}

	/**
	 * When produto is non-null this dereferences produtoLov, which initLayout creates, so a
	 * non-null setProduto must come after the layout is built.
	 */
	private void carregar() {
		if (produto != null) {
			produtoLov.setValue(produto);
		}
	}

	@Override
	public void initLayout() {
		super.initLayout();

		produtoLov = new ProdutoLov();
		produtoLov.setPreferredSize(300);

		Panel panel = framePesquisa.getPanelSearch();
		// Clears the base panel's own controls so the grid holds only the components added below.
		panel.removeAll();
		panel.add(new Label("Busca:"),
				grid().line(0).col(0));
		panel.add(framePesquisa.getTfSearch(),
				grid().line(0).col(1));
		panel.add(Label.with("Produto:"),
				grid().line(1).col(0));
		panel.add(produtoLov,
				grid().line(1).col(1).west().fill());
		panel.add(framePesquisa.getBtBuscar(),
				grid().line(1).col(6));
	}

    @Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idModuloProduto", 60));
		columns.add(new CellConfig("Produto", "_produto", 250));
		columns.add(new CellConfig("Módulo", "descricao", 250));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		return false;
	}

	@Override
	protected String getQuery() {
		return new ModuloProduto().toSelect();
	}

	@Override
	protected String getWhere() {
		// The organization id is quoted as text while the product id is inlined unquoted; with
		// product 7 the string ends with and m.id_produto = 7.
		String where = " and m.id_org = '" + Session.getOrganizacao().getIdOrg() + "' ";

		if (produto != null) {
			where += " and m.id_produto = " + produto.getIdProduto();
		}
		
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected Class getClasse() {
		return ModuloProduto.class;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by p.nome asc, m.descricao asc ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "m.id_modulo_produto", "m.descricao" };
	}

	@Override
	protected boolean validaCampos() {
		// Clearing the lov resets produto to null, which drops the product clause; the method
		// always returns true, so no field blocks the search.
		if (produtoLov.getObject() != null) {
			produto = (Produto) produtoLov.getObject();
		} else {
			produto = null;
		}
		return true;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
		carregar();
	}
}
