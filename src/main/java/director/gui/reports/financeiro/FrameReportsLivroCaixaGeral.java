/*
 * Provides the parameter screen for the general cash-book report on top of the financial report
 * base window. It places a payment-date range on its own panel and refuses to go on unless both
 * ends of that range are filled.
 */
package director.gui.reports.financeiro;

import base.gui.annotation.Permissao;

import financeiro.gui.reports.financeiro.FrameReportsFinanceiroPadrao;

import java.awt.Window;

import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM",value = "relatorio.livro.caixa.geral")
public class FrameReportsLivroCaixaGeral extends FrameReportsFinanceiroPadrao {

	private static final long serialVersionUID = -3632203240244518431L;

	public FrameReportsLivroCaixaGeral(Window owner, boolean modal) {
		super(owner, true);

	}

	@Override
	public String getJasperReportName() {		
		return "relLivroCaixaGeral.jasper";
	}

	@Override
	protected void initComponents() {
		super.initComponents();

		initTelaInfo("Livro Caixa", "Informe os parâmetros...", null);		

		// The date row sits on a panel of its own, which is then added to panelCenter with a
		// margin of 10.
		Panel panel = new Panel();

		panel.add(new Label("Pagamentos de:"), label().line(1));
		panel.add(tfDataPagamentoInicio, grid().col(1).line(1).west());
		panel.add(new Label("Até:"), label().line(0).col(2).line(1));
		panel.add(tfDataPagamentoFim, grid().col(3).line(0).line(1).west());

		panelCenter.add(panel, grid().margin(10));
	}
		
	protected boolean validaCampos() {

		// The flag is true when either end is missing. A start date with an empty end date still
		// shows the message and returns false, so only a complete range passes.
		boolean dataPagamento = (tfDataPagamentoInicio.getValue() == null || tfDataPagamentoFim.getValue() == null);
		
		if (dataPagamento) {
			MessagesDialog.informMessage(this, "Informe o intervalo de data de pagamento para gerar o relatório");
			return false;
		}
		
		return true;
		
	}

}
