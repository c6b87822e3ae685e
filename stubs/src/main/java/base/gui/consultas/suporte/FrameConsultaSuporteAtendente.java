// Stand-in for the in-house framework's support-agent lookup: the support agents (tb_suporte_atendente sa) with their user names.
package base.gui.consultas.suporte;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.suporte.SuporteAtendente;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

public class FrameConsultaSuporteAtendente extends FramePesquisaDialog {

	private static final long serialVersionUID = 1L;

	public FrameConsultaSuporteAtendente(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaSuporteAtendente(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Atendentes de Suporte";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idSuporteAtendente", 60));
		columns.add(new CellConfig("Usuário", "idUsuario", 60));
		columns.add(new CellConfig("Nome", "_nome", 300));
		return columns;
	}

	@Override
	protected String getQuery() {
		return "select sa.*, us.nome as _nome from tb_suporte_atendente sa left join tb_usuario us on (us.id_usuario = sa.id_usuario) where 1=1 ";
	}

	@Override
	protected String getOrderByDefault() {
		return " order by us.nome ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "sa.id_suporte_atendente", "us.nome" };
	}

	@Override
	protected Class<SuporteAtendente> getClasse() {
		return SuporteAtendente.class;
	}

	@Override
	protected Integer getLimit() {
		return 500;
	}
}
