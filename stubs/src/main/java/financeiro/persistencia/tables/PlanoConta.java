// Stand-in for the finance module's chart-of-accounts entity (the module is not rebuilt): only the row colours by account level.
package financeiro.persistencia.tables;

import java.awt.Color;

public class PlanoConta {

	private static final Color[] CORES = { new Color(255, 255, 255), new Color(220, 230, 241), new Color(235, 241, 222),
			new Color(253, 233, 217), new Color(242, 242, 242) };

	/** The background colour of a row of the given account level (1 = top level). */
	public static Color getColorRenderer(int nivel) {
		return CORES[Math.max(0, Math.min(nivel, CORES.length - 1))];
	}
}
