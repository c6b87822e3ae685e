// Stand-in for the finance module's consolidation data checks (the module is not rebuilt): one status line per check, run in order
// by the "Validar" button through the check methods that director screens override; when every check passed, the processing step.
package financeiro.gui.cadastros.gestao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import base.manager.local.FacadeFactoryLocal;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import jdaap.gui.messages.MessagesDialog;

public class FrameCadastroConsolidacaoFinanceiraValidacaoDados extends JDialog {

	private static final long serialVersionUID = 1L;

	protected ConsolidacaoFinanceira consolidacao;
	protected boolean success = true;

	protected LabelStatus lbProcessarAuditoria;
	protected LabelStatus lbValorOriginal;
	protected LabelStatus lbValorLiquido;
	protected LabelStatus lbDiffValor;
	protected LabelStatus lbCasasDecimais;
	protected LabelStatus lbAuditoriaValores;
	protected LabelStatus lbConveniosFinanciamento;

	protected JButton btValidar;

	private JPanel painel;

	public FrameCadastroConsolidacaoFinanceiraValidacaoDados(Window window, boolean modal, ConsolidacaoFinanceira consolidacao) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.consolidacao = consolidacao;
		setTitle("Financeiro - Validação dos dados da consolidação");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		initComponents();
		btValidar = new JButton("Validar");
		btValidar.addActionListener(e -> validar());
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		sul.add(btValidar);
		getContentPane().add(painel, BorderLayout.CENTER);
		getContentPane().add(sul, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(window);
	}

	public void initComponents() {
		painel = new JPanel(new GridLayout(0, 1));
		lbValorOriginal = adicionar("Valor original x soma dos itens");
		lbValorLiquido = adicionar("Valor líquido x soma dos itens");
		lbDiffValor = adicionar("Valor líquido maior que o original");
		lbCasasDecimais = adicionar("Casas decimais");
		lbAuditoriaValores = adicionar("Auditoria de valores");
		lbConveniosFinanciamento = adicionar("Convênios e financiamentos");
		lbProcessarAuditoria = adicionar("Processamento da auditoria");
	}

	private LabelStatus adicionar(String texto) {
		LabelStatus l = new LabelStatus(texto);
		painel.add(l);
		return l;
	}

	/** Runs the checks in order (each returns the progress it made), then the processing step when none failed (success). */
	protected void validar() {
		success = true;
		processValorOriginal();
		processValorLiquido();
		processValorMaiorOriginal();
		processCasasDecimais();
		processAuditoriaInconsistencias();
		if (!success) {
			MessagesDialog.informMessage(this, "Existem inconsistências nos dados da consolidação; o período não foi processado.");
			return;
		}
		processAuditoria();
	}

	protected int getMaxProgressBar() {
		return 6;
	}

	protected int processAuditoria() {
		return 0;
	}

	protected int processValorOriginal() {
		return 0;
	}

	protected int processValorLiquido() {
		return 0;
	}

	protected int processValorMaiorOriginal() {
		return 0;
	}

	protected int processCasasDecimais() {
		return 0;
	}

	protected int processAuditoriaInconsistencias() {
		return 0;
	}

	public static <T> T with(Class<T> classe) {
		return FacadeFactoryLocal.with(classe);
	}

	/** A check's line: green when it passed, red when it did not. */
	public static class LabelStatus extends JLabel {

		private static final long serialVersionUID = 1L;

		public LabelStatus(String texto) {
			super(texto);
		}

		public void setSuccess(boolean ok) {
			setForeground(ok ? new Color(0, 128, 0) : Color.RED);
		}
	}
}
