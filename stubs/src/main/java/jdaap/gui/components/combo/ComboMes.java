// Stand-in for the in-house framework jdaap: month combo box (value = month number 1-12).
package jdaap.gui.components.combo;

public class ComboMes extends ComboInt {

	private static final long serialVersionUID = 1L;

	public ComboMes() {
		super("1,Janeiro;2,Fevereiro;3,Março;4,Abril;5,Maio;6,Junho;7,Julho;8,Agosto;9,Setembro;10,Outubro;11,Novembro;12,Dezembro;");
	}
}
