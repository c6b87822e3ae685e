// Stand-in for the in-house framework's user-group picker: a jdaap ObjectLov over the user groups (tb_grupo_usuario), searched with FrameConsultaGrupoUsuario.
package base.gui.components.lov;

import java.awt.Window;

import base.gui.consultas.permissoes.FrameConsultaGrupoUsuario;
import base.persistencia.tables.permissoes.GrupoUsuario;
import jdaap.gui.components.lov.ObjectLov;

public class GrupoUsuarioLov extends ObjectLov {

	private static final long serialVersionUID = 1L;

	public GrupoUsuarioLov() {
		this(null);
	}

	public GrupoUsuarioLov(Window window) {
		super(window);
		setClasse(GrupoUsuario.class);
		setFieldCodigo("idGrupoUsuario");
		setFieldDescricao("nome");
		setTelaConsulta(FrameConsultaGrupoUsuario.class.getName());
		setText("int");
	}

	@Override
	public GrupoUsuario getObject() {
		return (GrupoUsuario) super.getObject();
	}
}
