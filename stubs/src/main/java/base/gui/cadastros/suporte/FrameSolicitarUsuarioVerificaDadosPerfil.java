// Stand-in for the in-house framework's "check the profile's data" screen of a user request: the profile record form showing the
// (new) profile it is handed, filled from the request, ready to save; saving it closes the screen. Under it, the user-data panel
// its callers hide.
package base.gui.cadastros.suporte;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.persistencia.tables.perfil.Perfil;

public class FrameSolicitarUsuarioVerificaDadosPerfil extends FrameCadastroPerfil {

	private static final long serialVersionUID = 1L;

	private final JPanel dadosUsuario = new JPanel(new BorderLayout());
	private final Perfil solicitado;

	public FrameSolicitarUsuarioVerificaDadosPerfil(Perfil perfil, Window owner, boolean modal) {
		super(owner, modal);
		initTelaInfo("Solicitar Verificação dos Dados do Perfil", "Confira os dados do perfil e salve...", null);
		dadosUsuario.add(new JLabel("Dados do usuário"), BorderLayout.CENTER);
		panelCenter.add(dadosUsuario, grid().pos(1, 0).fill());
		solicitado = perfil;
		insertState(null);
		this.perfil = perfil;
		refreshCampos();
		pack();
	}

	public JPanel getDadosUsuario() {
		return dadosUsuario;
	}

	/** The profile handed in, filled from the fields. */
	@Override
	public Object newInstanceObject() {
		return solicitado != null ? solicitado : super.newInstanceObject();
	}

	@Override
	public boolean actionSalvar(ActionEvent ae) {
		boolean salvo = super.actionSalvar(ae);
		if (salvo) {
			dispose();
		}
		return salvo;
	}
}
