// Stand-in for the in-house framework jdaap: file path with a "..." button that opens a file chooser (value = java.io.File).
package jdaap.gui.components.text;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jdaap.gui.components.IComponentValue;

public class FileField extends JPanel implements IComponentValue<File> {

	private static final long serialVersionUID = 1L;

	private final Window owner;
	private final JTextField tfCaminho = new JTextField();
	private final JButton btEscolher = new JButton("...");
	private File arquivo;

	public FileField(Window owner) {
		super(new BorderLayout(2, 0));
		this.owner = owner;
		tfCaminho.setEditable(false);
		btEscolher.setMargin(new Insets(0, 4, 0, 4));
		btEscolher.addActionListener(e -> escolhe());
		add(tfCaminho, BorderLayout.CENTER);
		add(btEscolher, BorderLayout.EAST);
		setPreferredSize(300);
	}

	private void escolhe() {
		JFileChooser fc = new JFileChooser(arquivo);
		if (fc.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
			setValue(fc.getSelectedFile());
		}
	}

	@Override
	public File getValue() {
		return arquivo;
	}

	public void setValue(File file) {
		arquivo = file;
		tfCaminho.setText(file == null ? "" : file.getAbsolutePath());
	}

	@Override
	public void setValue(Object value) {
		setValue(value == null ? null : value instanceof File ? (File) value : new File(value.toString()));
	}

	@Override
	public void setState(boolean enabled) {
		btEscolher.setEnabled(enabled);
	}

	public void setPreferredSize(int width) {
		setPreferredSize(new Dimension(width, 24));
	}
}
