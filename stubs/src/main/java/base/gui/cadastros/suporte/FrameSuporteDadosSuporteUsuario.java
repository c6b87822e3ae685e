// Stand-in for the in-house framework's support-user data screen: a titled window naming the support user it was opened for.
package base.gui.cadastros.suporte;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameSuporteDadosSuporteUsuario extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameSuporteDadosSuporteUsuario(Window owner, boolean modal, Object suporteUsuario) {
		super(owner, modal, "Dados do Usuário de Suporte", suporteUsuario == null ? null : "Usuário de suporte: " + suporteUsuario);
	}
}
