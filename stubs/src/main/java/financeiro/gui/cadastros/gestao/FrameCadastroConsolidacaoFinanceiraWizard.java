// Stand-in for the finance module's consolidation wizard (the module is not rebuilt): opens its data validation step.
package financeiro.gui.cadastros.gestao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import jdaap.gui.FrameConfig;

/**
 * Shows the consolidation id, blank when it is null; its button passes FrameConfig a modeless
 * validation dialog from the overridable getFrameStepValidacaoDados, owned by the stored window.
 */
public class FrameCadastroConsolidacaoFinanceiraWizard extends JDialog {

	private static final long serialVersionUID = 1L;

	protected Window window;
	protected ConsolidacaoFinanceira consolidacao;
	protected JButton btValidacaoDados;

	public FrameCadastroConsolidacaoFinanceiraWizard(Window window, boolean modal, ConsolidacaoFinanceira consolidacao) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.window = window;
		this.consolidacao = consolidacao;
		setTitle("Financeiro - Assistente de consolidação");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		btValidacaoDados = new JButton("Validação dos dados");
		btValidacaoDados.addActionListener(e -> new FrameConfig(this, getFrameStepValidacaoDados()));
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		sul.add(btValidacaoDados);
		getContentPane().add(new JLabel(" Consolidação " + (consolidacao == null ? "" : consolidacao.getIdConsolidacaoFinanceira())), BorderLayout.CENTER);
		getContentPane().add(sul, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(window);
	}

	protected FrameCadastroConsolidacaoFinanceiraValidacaoDados getFrameStepValidacaoDados() {
		return new FrameCadastroConsolidacaoFinanceiraValidacaoDados(window, false, consolidacao);
	}
}
