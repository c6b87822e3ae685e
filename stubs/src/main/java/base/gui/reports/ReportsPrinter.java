// Stand-in for the in-house framework's Jasper report viewer: report printing is a service that is not rebuilt, so it says which report and parameters it was asked for.
package base.gui.reports;

import java.awt.Window;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

public class ReportsPrinter {

	private static final ReportsPrinter INSTANCE = new ReportsPrinter();

	public static ReportsPrinter getInstance() {
		return INSTANCE;
	}

	/** Tells the user which report (a .jasper of the report set) would be printed, with its parameters. */
	public void showReport(Window owner, String relatorio, Map<String, ?> parametros, Object organizacao) {
		StringBuilder texto = new StringBuilder("Relatório: " + relatorio);
		if (parametros != null && !parametros.isEmpty()) {
			texto.append("\nParâmetros:");
			for (Map.Entry<String, ?> e : new TreeMap<String, Object>(parametros).entrySet()) {
				texto.append("\n  ").append(e.getKey()).append(" = ").append(e.getValue());
			}
		}
		texto.append("\n\nA impressão de relatórios não está disponível neste ambiente.");
		System.out.println("[ReportsPrinter] " + texto.toString().replace('\n', ' '));
		JOptionPane.showMessageDialog(owner, texto.toString(), "Relatórios", JOptionPane.INFORMATION_MESSAGE);
	}
}
