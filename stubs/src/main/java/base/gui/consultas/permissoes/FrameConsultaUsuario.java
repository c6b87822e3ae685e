// Stand-in for the in-house framework's user lookup: the users (tb_usuario u, profile pf) by name/login, with a status filter.
package base.gui.consultas.permissoes;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

public class FrameConsultaUsuario extends FramePesquisaDialog {

	private static final long serialVersionUID = 1L;

	/** Status filter: A (active), I (inactive) or blank (all). */
	protected Combo tfStatus;

	public FrameConsultaUsuario(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaUsuario(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	public void initLayout() {
		super.initLayout();
		getTfStatus();
		framePesquisa.getPanelSearch().add(Label.with("Status:"), label().pos(0, 2));
		framePesquisa.getPanelSearch().add(tfStatus, grid().pos(0, 3));
	}

	public Combo getTfStatus() {
		if (tfStatus == null) {
			tfStatus = new Combo("A,Ativos;I,Inativos; ,Todos;");
			tfStatus.setValue("A");
		}
		return tfStatus;
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Usuários";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idUsuario", 60));
		columns.add(new CellConfig("Nome", "nome", 250));
		columns.add(new CellConfig("Login", "login", 120));
		columns.add(new CellConfig("Perfil", "_nomePerfil", 200));
		columns.add(new CellConfig("Status", "status", 60));
		return columns;
	}

	@Override
	protected String getQuery() {
		return "select u.*, pf.nome as _nomePerfil, u.nome as _funcionario from tb_usuario u left join tb_perfil pf on (pf.id_perfil = u.id_perfil) where 1=1 ";
	}

	/** The chosen status and, when isValidarGrupoAdministrativo(), only the users of the signed-in user's group. */
	@Override
	protected String getWhere() {
		String where = "";
		String status = getTfStatus().getValue();
		if (status != null && !status.trim().isEmpty()) {
			where += " and u.status = '" + status.trim().replace("'", "''") + "' ";
		}
		Usuario usuario = Session.getUsuario();
		if (isValidarGrupoAdministrativo() && usuario != null && usuario.getIdGrupoUsuario() != null) {
			where += " and u.id_grupo_usuario = " + usuario.getIdGrupoUsuario() + " ";
		}
		return where;
	}

	protected boolean isValidarGrupoAdministrativo() {
		return true;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by u.nome ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "u.id_usuario", "u.nome", "u.login" };
	}

	@Override
	protected Class<Usuario> getClasse() {
		return Usuario.class;
	}

	@Override
	protected Integer getLimit() {
		return 500;
	}
}
