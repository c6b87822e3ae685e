// Stand-in for the in-house framework's sector lookup: the sectors (tb_setor s).
package base.gui.consultas.basicos;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.basicos.Setor;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

public class FrameConsultaSetor extends FramePesquisaDialog {

	private static final long serialVersionUID = 1L;

	public FrameConsultaSetor(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaSetor(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Setores";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idSetor", 60));
		columns.add(new CellConfig("Setor", "descricao", 300));
		return columns;
	}

	@Override
	protected String getQuery() {
		return "select s.* from tb_setor s where 1=1 ";
	}

	@Override
	protected String getOrderByDefault() {
		return " order by s.descricao ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "s.id_setor", "s.descricao" };
	}

	@Override
	protected Class<Setor> getClasse() {
		return Setor.class;
	}

	@Override
	protected Integer getLimit() {
		return 500;
	}
}
