// Stand-in for the in-house framework jdaap: base dialog of the free-layout screens, with the layout helpers.
package jdaap.gui.cadastro;

import java.awt.Window;

import javax.swing.JDialog;

import jdaap.gui.components.layout.Grid;

public class JFrameCadastro extends JDialog {

	private static final long serialVersionUID = 1L;

	public JFrameCadastro(Window owner, boolean modal) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public static Grid grid() {
		return Grid.grid();
	}
}
