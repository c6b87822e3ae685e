/*
 * Lets the user pick a project filtered by status, by the session organization and optionally by
 * product. initLayout rebuilds the inherited search panel with the text box, a status Combo and
 * the search button, and getWhere later reads that combo, so initLayout must have run before a
 * query is built. The public ignoreOrg flag drops the organization filter, and idProduto, set
 * through the four-argument constructor or the public field, narrows results to one product.
 * isConsultarDefault returns false.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.Projeto;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.projeto")
public class FrameConsultaProjetoCorrente extends FramePesquisaDialog {

	public Integer idProduto;
	public boolean ignoreOrg = false;
	private Combo tfStatusProjeto;

	public FrameConsultaProjetoCorrente(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaProjetoCorrente(Window owner, boolean modal, IResultConsulta resultConsulta, Integer idProduto) {
		super(owner, modal, resultConsulta);
		this.idProduto = idProduto;
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaProjetoCorrente(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	public void initLayout() {
		super.initLayout();

		// Offers the statuses CORRENTE, AGUARDANDO and PARADO; getWhere compares proj.status with
		// the selected value.
		tfStatusProjeto = new Combo("CORRENTE,CORRENTE;AGUARDANDO,AGUARDANDO;PARADO,PARADO;");

		Panel panel = framePesquisa.getPanelSearch();
		// Clearing the panel removes the inherited components before the base search field and
		// button are added back in columns 0 to 4, with the status label and combo placed between
		// them.
		panel.removeAll();
		panel.add(new Label("Busca:"),
				grid().col(0));
		panel.add(framePesquisa.getTfSearch(),
				grid().col(1));
		panel.add(Label.with("Status:"),
				grid().col(2));
		panel.add(tfStatusProjeto,
				grid().col(3));
		panel.add(framePesquisa.getBtBuscar(),
				grid().col(4));
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Projetos Correntes";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idProjeto", 60));
		columns.add(new CellConfig("Projeto", "titulo", 350));
		columns.add(new CellConfig("Status", "status", 80));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		return false;
	}

	@Override
	protected String getQuery() {
		return new Projeto().toSelect();
	}

	@Override
	protected String getWhere() {
		// Example: with ignoreOrg false, organization 7, status CORRENTE and idProduto 3, the
		// result is " and proj.id_org = 7 and proj.status = 'CORRENTE'  and proj.id_produto = '3'
		// "; the status condition is added every time, so results always hold one status only.
		String where = "";
		if (!ignoreOrg) {
			where += " and proj.id_org = " + Session.getOrganizacao().getId_org();
		}
		where += " and proj.status = '" + tfStatusProjeto.getValue() + "' ";
		if (idProduto != null) {
			where += " and proj.id_produto = '" + idProduto + "' ";
		}
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<Projeto> getClasse() {
		return Projeto.class;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by proj.data_inicio asc, proj.titulo ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "proj.id_projeto", "proj.titulo", "proj.status" };
	}

	public boolean isIgnoreOrg() {
		return ignoreOrg;
	}

	public void setIgnoreOrg(boolean ignoreOrg) {
		this.ignoreOrg = ignoreOrg;
	}
}
