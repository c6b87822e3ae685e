/*
 * Search dialog for professional profiles, limited to the logged-in user's organization through
 * the query object rather than a where clause, ordered by description and searchable by id and
 * description.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.PerfilProfissional;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.perfil.profissional")
public class FrameConsultaPerfilProfissional extends FramePesquisaDialog {

	public FrameConsultaPerfilProfissional(Window parent, boolean modal) {
		super(parent, modal);
	}

	public FrameConsultaPerfilProfissional(Window parent, boolean modal, IResultConsulta resultConsulta) {
		super(parent, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta Perfil Profissional";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código","idPerfilProfissional", 60));
		columns.add(new CellConfig("Perfil Profissional","descricao", 250));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		return true;
	}

	@Override
	protected String getQuery() {
		// The organization id is set on the entity before toSelect is called, so the select is
		// built from an entity carrying that id. It comes from Session.getUsuario(), whereas the
		// other dialogs here take it from Session.getOrganizacao().
		PerfilProfissional sr = new PerfilProfissional();
		sr.setId_org(Session.getUsuario().getId_org());
		return sr.toSelect();
	}

	@Override
	protected String getWhere() {
		// No further condition is added here, since getQuery already carries the organization.
		return null;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class getClasse() {
		return PerfilProfissional.class;
	}

	@Override
	protected String getOrderByDefault() {
		// Ordering and search columns are unqualified, unlike the aliased ones in the other
		// dialogs.
		return " order by descricao ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "id_perfil_profissional","descricao" };
	}
	
}
