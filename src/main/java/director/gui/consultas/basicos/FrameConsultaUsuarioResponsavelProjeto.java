/*
 * User search for project responsibles that discards the inherited where clause and filters only
 * by the inherited status field tfStatus.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.consultas.permissoes.FrameConsultaUsuario;

import java.awt.Window;

import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.usuario")
public class FrameConsultaUsuarioResponsavelProjeto extends FrameConsultaUsuario {

	@SuppressWarnings("rawtypes")
	public FrameConsultaUsuarioResponsavelProjeto(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	public FrameConsultaUsuarioResponsavelProjeto(Window owner, boolean modal) {
        super(owner, modal);
    }

	@Override
	protected String getWhere() {
		// " and 1=1 " keeps the fragment non-empty and starting with " and "; an empty tfStatus
		// value adds nothing, while a value S adds " and u.status = 'S' ".
		String where = " and 1=1 ";

		if (!"".equals(tfStatus.getValue())) {
			where += " and u.status = '" + tfStatus.getValue() + "' ";
		}
		return where;
	}

	@Override
	protected String getTitulo() {
		return "Consulta de usuários responsáveis no projeto";
	}
}
