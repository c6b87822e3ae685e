// Stand-in for the in-house framework's employee lookup: the employees (tb_funcionario f) with their profile name.
package base.gui.consultas.basicos;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.basicos.Funcionario;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

public class FrameConsultaFuncionario extends FramePesquisaDialog {

	private static final long serialVersionUID = 1L;

	public FrameConsultaFuncionario(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaFuncionario(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Funcionários";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idFuncionario", 60));
		columns.add(new CellConfig("Nome", "_nome", 300));
		return columns;
	}

	@Override
	protected String getQuery() {
		return "select f.*, p.nome as _nome from tb_funcionario f left join tb_perfil p on (p.id_perfil = f.id_perfil) where 1=1 ";
	}

	@Override
	protected String getOrderByDefault() {
		return " order by p.nome ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "f.id_funcionario", "p.nome" };
	}

	@Override
	protected Class<Funcionario> getClasse() {
		return Funcionario.class;
	}

	@Override
	protected Integer getLimit() {
		return 500;
	}
}
