// Stand-in for the in-house framework's new-user settings screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.config;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroConfiguracaoUsuarioNovo extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroConfiguracaoUsuarioNovo(Window owner, boolean modal) {
		super(owner, modal, "Configuração de Novos Usuários");
	}
}
