/*
 * Configures a search dialog for competitor products limited to the session's organization. The
 * inherited FramePesquisaDialog is driven by the overridden hooks: getQuery supplies the select
 * built by ProdutoConcorrente, getWhere adds the organization condition, getFieldsSearch lists the
 * columns the text search may match, getOrderByDefault sorts by product name, and getColumnsConfig
 * maps result properties to table columns. Unlike the project dialogs in this package,
 * isConsultarDefault returns true here.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.ProdutoConcorrente;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.produto.concorrente")
public class FrameConsultaProdutoConcorrente extends FramePesquisaDialog {

	public FrameConsultaProdutoConcorrente(Window owner, boolean modal) {
		super(owner, modal);
	}

	public FrameConsultaProdutoConcorrente(Window owner, boolean modal, IResultConsulta<?> resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Produto Concorrente";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		// The second argument of each CellConfig is a camelCase result property, while
		// getFieldsSearch and the order clause below use the snake_case column names with the pc
		// alias.
		columns.add(new CellConfig("Código", "idProduto", 60));
		columns.add(new CellConfig("Produto", "nomeProduto", 300));
		columns.add(new CellConfig("Nome Empresa", "nomeEmpresa", 300));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		return true;
	}

	@Override
	protected String getQuery() {
		return new ProdutoConcorrente().toSelect();
	}

	@Override
	protected String getWhere() {
		// The fragment starts with " and " and uses the pc alias, so it relies on
		// ProdutoConcorrente.toSelect() exposing that alias; the organization id is read from the
		// session each time the clause is built.
		String where = " and pc.id_org = " + Session.getOrganizacao().getId_org();
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<ProdutoConcorrente> getClasse() {
		return ProdutoConcorrente.class;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by nome_produto ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "pc.id_produto", "pc.nome_produto", "pc.nome_empresa" };
	}

}
