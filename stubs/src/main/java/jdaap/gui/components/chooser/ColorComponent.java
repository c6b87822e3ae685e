// Stand-in for the in-house framework jdaap: colour picker (value = "r,g,b" text) and colour helpers for renderers.
package jdaap.gui.components.chooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

import jdaap.gui.components.IComponentValue;

public class ColorComponent extends JPanel implements IComponentValue<String> {

	private static final long serialVersionUID = 1L;

	private final JPanel amostra = new JPanel();
	private final JButton btEscolher = new JButton("...");
	private Color cor;

	public ColorComponent() {
		super(new BorderLayout(2, 0));
		amostra.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		amostra.setPreferredSize(new Dimension(60, 22));
		btEscolher.setMargin(new Insets(0, 2, 0, 2));
		btEscolher.addActionListener(e -> {
			Color c = JColorChooser.showDialog(this, "Escolha a cor", cor == null ? Color.WHITE : cor);
			if (c != null) {
				setCor(c);
			}
		});
		add(amostra, BorderLayout.CENTER);
		add(btEscolher, BorderLayout.EAST);
		setCor(null);
	}

	private void setCor(Color c) {
		cor = c;
		amostra.setBackground(c == null ? getBackground() : c);
		amostra.repaint();
	}

	/** Chosen colour as "r,g,b", or null. */
	@Override
	public String getValue() {
		return cor == null ? null : cor.getRed() + "," + cor.getGreen() + "," + cor.getBlue();
	}

	@Override
	public void setValue(Object value) {
		setCor(value instanceof Color ? (Color) value : getColorByCor(value));
	}

	@Override
	public void setState(boolean enabled) {
		btEscolher.setEnabled(enabled);
	}

	/** Colour of an "r,g,b" or "#rrggbb" text; null when empty or not a colour. */
	public static Color getColorByCor(Object cor) {
		if (cor == null) {
			return null;
		}
		String t = cor.toString().trim();
		try {
			if (t.startsWith("#")) {
				return Color.decode(t);
			}
			String[] p = t.split("[,;\\s]+");
			if (p.length >= 3) {
				return new Color(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
			}
		} catch (IllegalArgumentException e) {
			return null;
		}
		return null;
	}

	/** Red (0) to yellow to green (100) for a percentage. */
	public static Color getColorByScale(Double percentual) {
		double v = percentual == null ? 0 : Math.max(0, Math.min(100, percentual));
		float hue = (float) (v / 100.0 * 120.0 / 360.0);
		return Color.getHSBColor(hue, 0.55f, 1.0f);
	}
}
