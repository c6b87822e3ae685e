// Stand-in for the in-house framework's pending meeting actions search: a titled window saying which framework screen it stands for.
package base.gui.cadastros.ata.reuniao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaAtaReuniaoAcoesPendentes extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaAtaReuniaoAcoesPendentes(Window owner, boolean modal) {
		super(owner, modal, "Ações Pendentes de Reuniões");
	}
}
