// Stand-in for the in-house framework's user-group lookup: the user groups (tb_grupo_usuario g).
package base.gui.consultas.permissoes;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.permissoes.GrupoUsuario;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

public class FrameConsultaGrupoUsuario extends FramePesquisaDialog {

	private static final long serialVersionUID = 1L;

	public FrameConsultaGrupoUsuario(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaGrupoUsuario(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Grupos de Usuários";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idGrupoUsuario", 60));
		columns.add(new CellConfig("Grupo", "nome", 300));
		return columns;
	}

	@Override
	protected String getQuery() {
		return "select g.* from tb_grupo_usuario g where 1=1 ";
	}

	@Override
	protected String getOrderByDefault() {
		return " order by g.nome ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "g.id_grupo_usuario", "g.nome" };
	}

	@Override
	protected Class<GrupoUsuario> getClasse() {
		return GrupoUsuario.class;
	}

	@Override
	protected Integer getLimit() {
		return 500;
	}
}
