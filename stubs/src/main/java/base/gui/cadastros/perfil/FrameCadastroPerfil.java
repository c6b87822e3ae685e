// Stand-in for the in-house framework's person-profile editor: a titled window saying which framework screen it stands for and which profile it was opened for.
package base.gui.cadastros.perfil;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroPerfil extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroPerfil(Window owner, boolean modal) {
		this(null, owner, modal);
	}

	/** idPerfil: the profile to show (null: a new one). */
	public FrameCadastroPerfil(Object idPerfil, Window owner, boolean modal) {
		super(owner, modal, "Cadastro de Perfil", idPerfil == null ? null : "Perfil código " + idPerfil);
	}
}
