// Stand-in for the in-house framework's Power BI settings screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.cadastros.powerbi;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FrameCadastroPowerBIConfiguracao extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FrameCadastroPowerBIConfiguracao(Window owner, boolean modal) {
		super(owner, modal, "Configuração Power BI");
	}
}
