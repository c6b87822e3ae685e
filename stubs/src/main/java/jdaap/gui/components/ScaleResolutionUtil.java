// Stand-in for the in-house framework jdaap: scales sizes to the screen resolution (96 dpi = 1:1).
package jdaap.gui.components;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

public class ScaleResolutionUtil {

	private ScaleResolutionUtil() {
	}

	public static int getHeightScaledByScreenResolution(int height) {
		if (GraphicsEnvironment.isHeadless()) {
			return height;
		}
		int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		return dpi <= 96 ? height : Math.round(height * dpi / 96f);
	}
}
