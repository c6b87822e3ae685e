/*
 * User search dialog that keeps the query behavior inherited from FrameConsultaUsuario, with
 * getWhere returning the inherited clause unchanged, and only answers false to
 * isValidarGrupoAdministrativo.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.consultas.permissoes.FrameConsultaUsuario;

import java.awt.Window;

import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.usuario")
public class FrameConsultaUsuarioDirector extends FrameConsultaUsuario {

	public FrameConsultaUsuarioDirector(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaUsuarioDirector(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getWhere() {
		return super.getWhere();
	}

	@Override
	protected boolean isValidarGrupoAdministrativo() {
		return false;
	}
}
