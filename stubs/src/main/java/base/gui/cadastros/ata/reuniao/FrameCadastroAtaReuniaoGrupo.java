// Stand-in for the in-house framework's meeting-group registry: a titled window saying which framework screen it stands for.
package base.gui.cadastros.ata.reuniao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroAtaReuniaoGrupo extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroAtaReuniaoGrupo(Window owner, boolean modal) {
		super(owner, modal, "Grupos de Reunião");
	}
}
