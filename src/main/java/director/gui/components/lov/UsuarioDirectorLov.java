/*
 * Lookup for Usuario records whose search frame comes from the overridable
 * getDefaultFrameConsulta, so a subclass swaps only the frame and keeps the rest of init.
 */
package director.gui.components.lov;

import base.gui.components.lov.UsuarioLov;
import base.persistencia.tables.permissoes.Usuario;

import director.gui.consultas.basicos.FrameConsultaUsuarioDirector;

import java.awt.Window;

public class UsuarioDirectorLov extends UsuarioLov {

	/**
	 * Neither constructor calls init here; it takes effect only when something else, such as the
	 * superclass, invokes it.
	 */
	public UsuarioDirectorLov() {}

	public UsuarioDirectorLov(Window parent) {
		super(parent);
	}

	protected void init() {
		setFieldCodigo("idUsuario");
		setFieldDescricao("_funcionario");
		setClasse(Usuario.class);
		setTelaConsulta(getDefaultFrameConsulta());
		setText("int");
	}

	protected String getDefaultFrameConsulta() {
		return FrameConsultaUsuarioDirector.class.getName();
	}
	
	@Override
	public Usuario populaObjeto() {
		Usuario usuario = super.populaObjeto();
		return usuario;
	}
	
	protected boolean isValidarGrupoAdministrativo() {
		return false;
	}
}
