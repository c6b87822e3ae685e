// Stand-in for the finance module's consolidation screen (the module is not rebuilt): the chosen period and the "consolidate"
// button that director screens extend; the finance settings check says the module is not available.
package financeiro.gui.cadastros.gestao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import base.manager.local.FacadeFactoryLocal;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.manager.ObjectManager;

public class FrameCadastroConsolidacaoFinanceira extends JDialog {

	private static final long serialVersionUID = 1L;

	protected CampoConsolidacao tfConsolidacao = new CampoConsolidacao();

	public FrameCadastroConsolidacaoFinanceira(Window window, boolean modal) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setTitle("Financeiro - Consolidação financeira");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JButton consolidar = new JButton("Consolidar");
		consolidar.addActionListener(e -> consolidarDados(null));
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		sul.add(consolidar);
		getContentPane().add(new JLabel(" Período de consolidação:"), BorderLayout.NORTH);
		getContentPane().add(tfConsolidacao, BorderLayout.CENTER);
		getContentPane().add(sul, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(window);
	}

	protected void consolidarDados(Integer idOrg) {
	}

	public ConsolidacaoFinanceira getConsolidacao() {
		return tfConsolidacao.getConsolidacao();
	}

	public void carregar() {
	}

	public void refreshCampos() {
		tfConsolidacao.setConsolidacao(tfConsolidacao.getConsolidacao());
	}

	/** The finance settings that a consolidation needs: not available without the finance module. */
	public boolean validaConfiguracoesConsolidacao(Window owner) {
		MessagesDialog.informMessage(owner, "As configurações do módulo financeiro não estão disponíveis neste ambiente.");
		return false;
	}

	public static ObjectManager with() {
		return FacadeFactoryLocal.with();
	}

	/** The chosen consolidation period. */
	public static class CampoConsolidacao extends JLabel {

		private static final long serialVersionUID = 1L;

		private ConsolidacaoFinanceira consolidacao;

		public ConsolidacaoFinanceira getConsolidacao() {
			return consolidacao;
		}

		public void setConsolidacao(ConsolidacaoFinanceira consolidacao) {
			this.consolidacao = consolidacao;
			setText(consolidacao == null ? " (nenhum)" : " " + consolidacao.getIdConsolidacaoFinanceira() + " - " + consolidacao.getSituacao());
		}
	}
}
