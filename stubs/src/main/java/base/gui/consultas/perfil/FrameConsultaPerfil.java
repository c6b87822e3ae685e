// Stand-in for the in-house framework's person-profile lookup: the profiles (tb_perfil p) by name.
package base.gui.consultas.perfil;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.perfil.Perfil;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

public class FrameConsultaPerfil extends FramePesquisaDialog {

	private static final long serialVersionUID = 1L;

	public FrameConsultaPerfil(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaPerfil(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Perfis";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idPerfil", 60));
		columns.add(new CellConfig("Nome", "nome", 300));
		return columns;
	}

	@Override
	protected String getQuery() {
		return "select p.* from tb_perfil p where 1=1 ";
	}

	@Override
	protected String getOrderByDefault() {
		return " order by p.nome ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "p.id_perfil", "p.nome" };
	}

	@Override
	protected Class<Perfil> getClasse() {
		return Perfil.class;
	}

	@Override
	protected Integer getLimit() {
		return 500;
	}
}
