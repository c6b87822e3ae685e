// Stand-in for the finance module's base of payment-period reports (the module and Jasper printing are not rebuilt): a dialog with
// the payment period fields, the report's own fields, and a button that checks them and says the report cannot be printed here.
package financeiro.gui.reports.financeiro;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

public class FrameReportsFinanceiroPadrao extends JDialog {

	private static final long serialVersionUID = 1L;

	protected Panel panelCenter;
	protected SQLData tfDataPagamentoInicio;
	protected SQLData tfDataPagamentoFim;

	public FrameReportsFinanceiroPadrao(Window owner, boolean modal) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		panelCenter = new Panel();
		tfDataPagamentoInicio = new SQLData();
		tfDataPagamentoFim = new SQLData();
		initComponents();
		JButton gerar = new JButton("Gerar relatório");
		gerar.addActionListener(e -> {
			if (validaCampos()) {
				MessagesDialog.informMessage(this, "A impressão do relatório " + getJasperReportName() + " (módulo financeiro) não está disponível neste ambiente.");
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(gerar);
		getContentPane().add(panelCenter, BorderLayout.CENTER);
		getContentPane().add(botoes, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	protected void initComponents() {
	}

	protected boolean validaCampos() {
		return true;
	}

	public String getJasperReportName() {
		return null;
	}

	public void initTelaInfo(String titulo, String subtitulo, Object icone) {
		setTitle(titulo);
	}

	public Grid grid() {
		return new Grid();
	}

	public Grid label() {
		return new Grid().east();
	}
}
