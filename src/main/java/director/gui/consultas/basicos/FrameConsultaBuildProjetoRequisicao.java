/*
 * Search dialog listing builds of the session organization's projects that can still be linked to
 * one requisition. The requisition id comes from the constructor or setIdRequisicao, and getWhere
 * reads it on every call and appends its conditions to the base select from BuildProjeto. Results
 * are shown newest build first.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.BuildProjeto;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.projeto")
public class FrameConsultaBuildProjetoRequisicao extends FramePesquisaDialog {

	/**
	 * Requisition the builds are filtered against; because getWhere reads it each time, a change
	 * affects only later searches.
	 */
	public Integer idRequisicao;

	public FrameConsultaBuildProjetoRequisicao(Window parent, boolean modal, IResultConsulta resultConsulta,Integer idRequisicao) {
		super(parent, modal, resultConsulta);
		this.idRequisicao = idRequisicao;
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Builds";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código","idBuildProjeto", 60));
		columns.add(new CellConfig("Build","descricao", 200));
		columns.add(new CellConfig("Data","dataGeracaoBuild", 100));
		columns.add(new CellConfig("Requisições","_qtdeRequisicoes", 50));
		return columns;
	}


	@Override
	public boolean isConsultarDefault() {
		return true;
	}

	@Override
	protected String getQuery() {
		return new BuildProjeto().toSelect();
	}

	@Override
	protected String getWhere() {
		// These conditions rely on the b and proj aliases from BuildProjeto's select. A build is
		// kept only if it is not yet linked to the requisition in tb_build_projeto_requisicao and
		// its project has a row for that requisition in tb_atualizacao_requisicao. For
		// idRequisicao 42 both subqueries compare against '42', and a null id becomes the text
		// 'null'.
		String where = " and proj.id_org = " + Session.getOrganizacao().getId_org();
		where += " and b.id_build_projeto not in (" +
				"select " +
				"	x.id_build_projeto " +
				"from " +
				"	tb_build_projeto_requisicao x " +
				"where " +
				"		x.id_build_projeto = b.id_build_projeto " +
				"		and " +
				"		x.id_requisicao = '" + idRequisicao + "' " +
				") and exists(" +
				"	select " +
				"		1 " +
				"	from " +
				"		tb_atualizacao_requisicao xx " +
				"	where " +
				"		xx.id_projeto = proj.id_projeto " +
				"		and xx.id_requisicao = '" + idRequisicao + "' " +
				")";
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<BuildProjeto> getClasse() {
		return BuildProjeto.class;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by b.data_geracao_build desc";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "b.id_build_projeto","b.descricao" };
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}
}
