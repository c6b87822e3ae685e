// Stand-in for the in-house framework's Jasper report printing: hands on to JasperReports (design from the resources, filled on the program's database, shown in JasperViewer).
package base.gui.reports;

import java.awt.Dialog;
import java.awt.Window;
import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import jdaap.gui.messages.MessagesDialog;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;
import swa.persistency.DBConnection;

public class ReportsPrinter {

	private static final ReportsPrinter INSTANCE = new ReportsPrinter();

	public static ReportsPrinter getInstance() {
		return INSTANCE;
	}

	/** Compiles the design /relatorios/<name>.jrxml of the named .jasper, fills it with the parameters on a database connection and shows it. */
	public void showReport(Window owner, String relatorio, Map<String, ?> parametros, Object organizacao) {
		String design = "/relatorios/" + relatorio.replaceFirst("\\.jasper$", "") + ".jrxml";
		try (InputStream in = ReportsPrinter.class.getResourceAsStream(design); Connection c = DBConnection.newConnection()) {
			if (in == null) {
				throw new IllegalArgumentException("Relatório não encontrado: " + design);
			}
			JasperPrint print = JasperFillManager.fillReport(JasperCompileManager.compileReport(in),
					new HashMap<String, Object>(parametros), c);
			SwingUtilities.invokeLater(() -> {
				JasperViewer viewer = new JasperViewer(print, false);
				viewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE); // usable while the modal caller is open
				viewer.setVisible(true);
			});
		} catch (Exception e) {
			MessagesDialog.showException(owner, e);
		}
	}
}
