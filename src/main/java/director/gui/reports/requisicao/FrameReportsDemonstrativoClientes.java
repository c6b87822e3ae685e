/*
 * Builds the client statement report screen from the fields that FrameReportsRequisicaoPadrao
 * creates, laid out in four rows on the shared panel. Validation needs a date range and a product,
 * while the client stays optional.
 */
package director.gui.reports.requisicao;

import base.gui.annotation.Permissao;

import java.awt.Window;

import jdaap.gui.components.label.Label;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM",value = "relatorio.demonstrativo.cliente")
public class FrameReportsDemonstrativoClientes extends FrameReportsRequisicaoPadrao {
	
	private static final long serialVersionUID = -3632203240244518431L;
	
	public FrameReportsDemonstrativoClientes(Window owner, boolean modal) {
		super(owner, true);
	}
	
	@Override
	public String getJasperReportName() {
		return "relDemonstrativoClientes.jasper";
	}
		
	@Override
	protected void initComponents() {
		// This call must run first because it creates the date fields, both lookups and panel;
		// without it the add calls below would find null fields.
		super.initComponents();
		
		initTelaInfo("Demonstrativo Clientes", "Informe os parâmetros...", null);		
		
		panel.add(new Label("Data Inicio:"), label().line(1));
		panel.add(tfDataInicio, grid().col(1).line(1).west());

		panel.add(new Label("Até:"), label().line(0).col(2).line(1));
		panel.add(tfDataFim, grid().col(3).line(0).line(1).west());		
		
		panel.add(new Label("Produto:"), label().line(2).col(0));
		// width(3) stretches the product lookup over columns 1 to 3, under the whole date row.
		panel.add(tfProduto, grid().line(2).col(1).west().width(3).fill());
		
		panel.add(new Label("Cliente:"), label().line(3).col(0));
		panel.add(tfCliente, grid().line(3).col(1).west().width(3).fill());
		
		panelCenter.add(panel, grid().margin(10));
	}
	
	@Override
	protected boolean validaCampos() {
		
		// Dates are checked before the product, so a missing date is reported first.
		if (!validaDatas()) {
			return false;
		}
		
		// The client is never checked, so a report without one leaves P_ID_CLIENTE_EMPRESA out of
		// the extra parameters.
		if (tfProduto.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe o produto");
			tfProduto.requestFocus();
			return false;
		}
		
		return true;
	}

}
