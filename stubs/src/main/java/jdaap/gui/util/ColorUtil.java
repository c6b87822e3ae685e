// Stand-in for the in-house framework's colour conversions between "r,g,b" (database) and "#rrggbb" (web).
package jdaap.gui.util;

public class ColorUtil {

	/** "#1a2b3c" (or "1a2b3c") to "26,43,60". */
	public static String hexToRgb(String hex) {
		if (hex == null) {
			return null;
		}
		String h = hex.trim();
		if (h.startsWith("#")) {
			h = h.substring(1);
		}
		if (h.length() == 3) {
			h = "" + h.charAt(0) + h.charAt(0) + h.charAt(1) + h.charAt(1) + h.charAt(2) + h.charAt(2);
		}
		int v = Integer.parseInt(h, 16);
		return ((v >> 16) & 0xFF) + "," + ((v >> 8) & 0xFF) + "," + (v & 0xFF);
	}

	/** "26,43,60" to "#1a2b3c". */
	public static String rgbToHex(String rgb) {
		if (rgb == null) {
			return null;
		}
		String[] p = rgb.split(",");
		int r = Integer.parseInt(p[0].trim());
		int g = Integer.parseInt(p[1].trim());
		int b = Integer.parseInt(p[2].trim());
		return String.format("#%02x%02x%02x", r, g, b);
	}
}
