/*
 * Same user lookup as UsuarioDirectorLov, except that overriding getDefaultFrameConsulta makes the
 * inherited init point the search at the project-responsible user frame.
 */
package director.gui.components.lov;

import director.gui.consultas.basicos.FrameConsultaUsuarioResponsavelProjeto;

import java.awt.Window;

public class UsuarioResponsavelProjetoLov extends UsuarioDirectorLov {

	public UsuarioResponsavelProjetoLov() {}

	public UsuarioResponsavelProjetoLov(Window parent) {
		super(parent);
	}

	protected String getDefaultFrameConsulta() {
		return FrameConsultaUsuarioResponsavelProjeto.class.getName();
	}
}
