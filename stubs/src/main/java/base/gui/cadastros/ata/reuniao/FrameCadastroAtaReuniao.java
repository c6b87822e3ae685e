// Stand-in for the in-house framework's meeting-minutes editor: a titled window saying which framework screen it stands for and which meeting it was opened for.
package base.gui.cadastros.ata.reuniao;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;
import base.persistencia.tables.ata.reuniao.AtaReuniao;

public class FrameCadastroAtaReuniao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	private AtaReuniao objeto;

	public FrameCadastroAtaReuniao(Window owner, boolean modal) {
		super(owner, modal, "Ata de Reunião");
	}

	public void setObjeto(AtaReuniao objeto) {
		this.objeto = objeto;
		setTitle("Ata de Reunião" + (objeto == null || objeto.getTitulo() == null ? "" : ": " + objeto.getTitulo()));
	}

	public AtaReuniao getObjeto() {
		return objeto;
	}
}
