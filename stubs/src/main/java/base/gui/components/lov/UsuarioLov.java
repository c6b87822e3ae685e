// Stand-in for the in-house framework's user picker: a jdaap ObjectLov over the users (tb_usuario), searched with FrameConsultaUsuario.
package base.gui.components.lov;

import java.awt.Window;

import base.gui.consultas.permissoes.FrameConsultaUsuario;
import base.persistencia.tables.permissoes.Usuario;
import jdaap.gui.components.lov.ObjectLov;

public class UsuarioLov extends ObjectLov {

	private static final long serialVersionUID = 1L;

	public UsuarioLov() {
		super();
		init();
	}

	public UsuarioLov(Window window) {
		super(window);
		init();
	}

	/** Class, code and description properties and search screen of the picker (subclasses change them). */
	protected void init() {
		setClasse(Usuario.class);
		setFieldCodigo("idUsuario");
		setFieldDescricao("nome");
		setTelaConsulta(FrameConsultaUsuario.class.getName());
		setText("int");
	}

	@Override
	public Usuario getObject() {
		return (Usuario) super.getObject();
	}

	@Override
	public Usuario populaObjeto() {
		return (Usuario) super.populaObjeto();
	}
}
