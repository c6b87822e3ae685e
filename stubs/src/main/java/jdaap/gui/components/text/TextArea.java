// Stand-in for the in-house framework jdaap: multi-line text in its own scroll pane (value = the text).
package jdaap.gui.components.text;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jdaap.gui.components.IComponentValue;

public class TextArea extends JPanel implements IComponentValue<String> {

	private static final long serialVersionUID = 1L;

	public JTextArea textArea;

	public TextArea() {
		super(new BorderLayout());
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
		setPreferredSize(300, 100);
	}

	@Override
	public String getValue() {
		return textArea.getText();
	}

	public void setValue(String value) {
		textArea.setText(value == null ? "" : value);
		textArea.setCaretPosition(0);
	}

	@Override
	public void setValue(Object value) {
		setValue(value == null ? null : value.toString());
	}

	@Override
	public void setState(boolean enabled) {
		textArea.setEditable(enabled);
	}

	public void setPreferredSize(int width, int height) {
		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(d);
	}

	@Override
	public void requestFocus() {
		textArea.requestFocus();
	}
}
