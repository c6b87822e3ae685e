/*
 * Search dialog for service forms belonging to the session's organization, ordered by description
 * and searchable by id and description.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.FormaAtendimento;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.forma.atendimento")
public class FrameConsultaFormaAtendimento extends FramePesquisaDialog {

	public FrameConsultaFormaAtendimento(Window parent, boolean modal) {
		super(parent, modal);
	}

	public FrameConsultaFormaAtendimento(Window parent, boolean modal, IResultConsulta resultConsulta) {
		super(parent, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Forma de Atendimento";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código","idFormaAtendimento", 60));
		columns.add(new CellConfig("Forma Atendimento","descricao", 250));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		return true;
	}

	@Override
	protected String getQuery() {
		return new FormaAtendimento().toSelect();
	}

	@Override
	protected String getWhere() {
		// Limits rows to the current organization through the fa alias of FormaAtendimento's
		// select; the id is read from the session on every call, so a change of organization
		// applies to the next search.
		String where = " and fa.id_org = " + Session.getOrganizacao().getId_org();
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class getClasse() {
		return FormaAtendimento.class;
	}

	@Override
	protected String getOrderByDefault() {
		// Ordering and search columns use the same fa alias as the organization filter.
		return " order by fa.descricao ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "fa.id_forma_atendimento","fa.descricao" };
	}
	
}
