// Stand-in for the in-house framework's organisation lookup: the organisations (tb_org) of the signed-in client.
package base.gui.consultas.permissoes;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.permissoes.Org;
import base.security.Session;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

public class FrameConsultaOrganizacao extends FramePesquisaDialog {

	private static final long serialVersionUID = 1L;

	public FrameConsultaOrganizacao(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaOrganizacao(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Organizações";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "id_org", 60));
		columns.add(new CellConfig("Organização", "descricao", 300));
		return columns;
	}

	@Override
	protected String getQuery() {
		return "select tb_org.* from tb_org where 1=1 ";
	}

	/** Only the organisations of the signed-in user's organisation client. */
	@Override
	protected String getWhere() {
		Org org = Session.getOrganizacao();
		return org == null || org.getIdCliente() == null ? "" : " and tb_org.id_cliente = " + org.getIdCliente() + " ";
	}

	@Override
	protected String getOrderByDefault() {
		return " order by tb_org.descricao ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "tb_org.id_org", "tb_org.descricao" };
	}

	@Override
	protected Class<Org> getClasse() {
		return Org.class;
	}

	@Override
	protected Integer getLimit() {
		return 500;
	}
}
