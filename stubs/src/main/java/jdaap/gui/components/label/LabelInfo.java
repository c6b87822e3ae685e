// Stand-in for the in-house framework jdaap: informative note (italic, with an info icon, wrapped as html).
package jdaap.gui.components.label;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class LabelInfo extends JLabel {

	private static final long serialVersionUID = 1L;

	public LabelInfo(String text) {
		super("<html>" + (text == null ? "" : text) + "</html>");
		setIcon(UIManager.getIcon("OptionPane.informationIcon"));
		setFont(getFont().deriveFont(Font.ITALIC));
		setForeground(new Color(60, 60, 120));
	}
}
