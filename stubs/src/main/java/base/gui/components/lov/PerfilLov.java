// Stand-in for the in-house framework's person-profile picker: a jdaap ObjectLov over the profiles (tb_perfil), searched with FrameConsultaPerfil.
package base.gui.components.lov;

import java.awt.Window;

import base.gui.consultas.perfil.FrameConsultaPerfil;
import base.persistencia.tables.perfil.Perfil;
import jdaap.gui.components.lov.ObjectLov;

public class PerfilLov extends ObjectLov {

	private static final long serialVersionUID = 1L;

	public PerfilLov() {
		this(null);
	}

	public PerfilLov(Window window) {
		super(window);
		setClasse(Perfil.class);
		setFieldCodigo("idPerfil");
		setFieldDescricao("nome");
		setTelaConsulta(FrameConsultaPerfil.class.getName());
		setText("int");
	}

	@Override
	public Perfil getObject() {
		return (Perfil) super.getObject();
	}
}
