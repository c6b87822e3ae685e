// Stand-in for the in-house framework's colour palette of the screens and tables.
package base.gui;

import java.awt.Color;

public class GuiUtil {

	public static Color getAmareloClaro() {
		return new Color(255, 255, 170);
	}

	public static Color getAzulClaro() {
		return new Color(180, 215, 255);
	}

	public static Color getCinzaClaro() {
		return new Color(200, 200, 200);
	}

	public static Color getLaranjaClaro() {
		return new Color(255, 204, 153);
	}

	public static Color getVerde() {
		return new Color(0, 153, 0);
	}

	public static Color getVerdeClaro() {
		return new Color(180, 240, 180);
	}

	public static Color getVerdeEscuro() {
		return new Color(0, 100, 0);
	}

	public static Color getVermelhoClaro() {
		return new Color(255, 180, 180);
	}

	public static Color getVermelhoEscuro() {
		return new Color(170, 0, 0);
	}

	/** A colour written "r,g,b" (as the status tables keep it); white when empty or malformed. */
	public static Color getColorByStringRGB(String rgb) {
		if (rgb == null || rgb.trim().isEmpty()) {
			return Color.WHITE;
		}
		try {
			String[] p = rgb.split(",");
			return new Color(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
		} catch (RuntimeException e) {
			return Color.WHITE;
		}
	}
}
