// Stand-in for the in-house framework jdaap: ATIVO/INATIVO combo box.
package jdaap.gui.components.combo;

public class ComboStatus extends Combo {

	private static final long serialVersionUID = 1L;

	public ComboStatus() {
		super("ATIVO,Ativo;INATIVO,Inativo;");
	}
}
