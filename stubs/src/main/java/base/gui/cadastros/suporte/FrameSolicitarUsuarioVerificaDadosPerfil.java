// Stand-in for the in-house framework's "confirm the profile's data" request screen: a titled window naming the profile, with the user-data panel its callers hide.
package base.gui.cadastros.suporte;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;

import base.gui.TelaNaoDisponivel;

public class FrameSolicitarUsuarioVerificaDadosPerfil extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	private final JPanel dadosUsuario = new JPanel(new BorderLayout());

	public FrameSolicitarUsuarioVerificaDadosPerfil(Object perfil, Window owner, boolean modal) {
		super(owner, modal, "Solicitar Verificação dos Dados do Perfil", perfil == null ? null : "Perfil: " + perfil);
		dadosUsuario.add(new JLabel("Dados do usuário"), BorderLayout.CENTER);
		getContentPane().add(dadosUsuario, BorderLayout.NORTH);
		pack();
	}

	public JPanel getDadosUsuario() {
		return dadosUsuario;
	}
}
