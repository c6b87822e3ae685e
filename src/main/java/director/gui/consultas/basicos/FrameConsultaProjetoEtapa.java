/*
 * Search dialog for project stages, showing each stage's description and delivery date. getWhere
 * filters by the session organization unless a Projeto was given through setProjeto, in which case
 * only that project's stages are selected. setProjeto must therefore be called before the query is
 * built for the project filter to apply. isConsultarDefault returns false.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoEtapa;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.projeto")
public class FrameConsultaProjetoEtapa extends FramePesquisaDialog {

	private Projeto projeto;

	public FrameConsultaProjetoEtapa(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings({ "rawtypes" })
	public FrameConsultaProjetoEtapa(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Etapas - Projeto";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Etapa", "descricao", 250));
		columns.add(new CellConfig("Entrega", "dataEntrega", 120));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		return false;
	}

	@Override
	protected String getQuery() {
		return new ProjetoEtapa().toSelect();
	}

	@Override
	protected String getWhere() {
		// Example: with organization 4 and no project the clause is " and pe.id_org = 4"; after
		// setProjeto with a project whose id is 12 it becomes " and pe.id_projeto = 12", with no
		// organization condition.
		String where = " and pe.id_org = " + Session.getOrganizacao().getId_org();

		// with a project set, only its stages are filtered (replaces the org filter)
		if (projeto != null) {
			where = " and pe.id_projeto = " + projeto.getIdProjeto();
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
		return ProjetoEtapa.class;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by pe.descricao ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "pe.id_projeto_etapa", "pe.descricao" };
	}

	public Projeto getProjeto() {
		return projeto;
	}

	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}
}
