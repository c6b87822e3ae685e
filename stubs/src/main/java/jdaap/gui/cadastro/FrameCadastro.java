// Stand-in for the in-house framework jdaap: base dialog of the form screens (base.gui.cadastros.FrameCadastroModelo2 extends it) with the layout helpers.
package jdaap.gui.cadastro;

import java.awt.Window;

import javax.swing.JDialog;

import jdaap.gui.components.layout.Grid;

public class FrameCadastro extends JDialog {

	private static final long serialVersionUID = 1L;

	public FrameCadastro(Window owner, boolean modal) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Constraints for a field. */
	public static Grid grid() {
		return Grid.grid();
	}
}
