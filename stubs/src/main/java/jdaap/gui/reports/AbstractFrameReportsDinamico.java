// Stand-in for the in-house framework jdaap: report parameter screen; "Gerar" validates, gathers the parameters and prints the report through ReportsPrinter (JasperReports).
package jdaap.gui.reports;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import base.gui.reports.ReportsPrinter;
import base.security.Session;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.images.Imagens;

/**
 * Subclasses build their fields in initComponents() (into panelCenter) and give getJasperReportName(),
 * getParametrosExtras() and validaCampos(); gerarRelatorio() prints the named report with those parameters.
 */
public abstract class AbstractFrameReportsDinamico extends JDialog {

	private static final long serialVersionUID = 1L;

	protected Panel panelCenter;
	private final JLabel lbTitulo = new JLabel();
	private final JLabel lbSubtitulo = new JLabel();

	public AbstractFrameReportsDinamico(Window owner, boolean modal) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());
		JPanel topo = new JPanel(new BorderLayout(8, 2));
		topo.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		lbTitulo.setFont(lbTitulo.getFont().deriveFont(Font.BOLD, 16f));
		topo.add(lbTitulo, BorderLayout.CENTER);
		topo.add(lbSubtitulo, BorderLayout.SOUTH);
		panelCenter = new Panel();
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton btGerar = new JButton("Gerar relatório");
		JButton btFechar = new JButton("Fechar");
		btGerar.addActionListener(e -> gerarRelatorio());
		btFechar.addActionListener(e -> dispose());
		sul.add(btGerar);
		sul.add(btFechar);
		add(topo, BorderLayout.NORTH);
		add(panelCenter, BorderLayout.CENTER);
		add(sul, BorderLayout.SOUTH);
		initComponents();
		pack();
	}

	protected void initComponents() {
	}

	public abstract String getJasperReportName();

	public Map<String, Object> getParametrosExtras() {
		return new HashMap<>();
	}

	protected boolean validaCampos() {
		return true;
	}

	public void initTelaInfo(String titulo, String subtitulo, String icone) {
		setTitle(titulo);
		lbTitulo.setText(titulo);
		lbSubtitulo.setText(subtitulo);
		lbTitulo.setIcon(icone == null || icone.isEmpty() ? null : Imagens.getInstance().createIcon(icone));
	}

	/** Date as the reports take it: "yyyy-MM-dd" (null stays null). */
	public String formatDataRelatorio(Object data) {
		if (data == null) {
			return null;
		}
		return data instanceof Date ? new SimpleDateFormat("yyyy-MM-dd").format((Date) data) : data.toString();
	}

	public Grid grid() {
		return Grid.grid();
	}

	public Grid label() {
		return Grid.label();
	}

	/** Validates, gathers the parameters and prints the report (ReportsPrinter). */
	public void gerarRelatorio() {
		if (!validaCampos()) {
			return;
		}
		ReportsPrinter.getInstance().showReport(this, getJasperReportName(), getParametrosExtras(), Session.getOrganizacao());
	}
}
