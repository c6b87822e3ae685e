// Stand-in for the finance module's cost-centre split editor of a transaction (the module is not rebuilt): a dialog with the
// transaction panel that director screens extend, saying the split cannot be edited here.
package financeiro.gui.dre;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;

import financeiro.persistencia.tables.Transacao;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;

public class FrameCadastroEdicaoRateioCentroCusto extends JDialog {

	private static final long serialVersionUID = 1L;

	protected Panel panelTransacao;
	protected Transacao transacao;

	public FrameCadastroEdicaoRateioCentroCusto(Window window, boolean modal, Transacao transacao) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.transacao = transacao;
		setTitle("Financeiro - Rateio por centro de custo");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		initComponents();
		refreshCampos();
		getContentPane().add(panelTransacao, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(window);
	}

	public void initComponents() {
		panelTransacao = new Panel();
		panelTransacao.add(new JLabel("Transação " + (transacao == null ? "" : transacao.getIdTransacao())
				+ " - o rateio (módulo financeiro) não está disponível neste ambiente."), grid().line(0).col(0).width(6));
	}

	public void refreshCampos() {
	}

	public static Grid grid() {
		return new Grid();
	}
}
