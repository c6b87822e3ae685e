// Stand-in for the in-house framework jdaap: window that shows an image.
package jdaap.gui.components.imageviewer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class FrameImageViewer extends JDialog {

	private static final long serialVersionUID = 1L;

	public FrameImageViewer(Window owner, String titulo, Image imagem) {
		super(owner, titulo, ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JScrollPane sp = new JScrollPane(new JLabel(imagem == null ? null : new ImageIcon(imagem)));
		sp.setPreferredSize(new Dimension(800, 600));
		setLayout(new BorderLayout());
		add(sp, BorderLayout.CENTER);
		pack();
	}
}
