/*
 * Serves as the base for requisition report screens. initComponents creates two date fields, a
 * product lookup, a client lookup and an empty panel that subclasses fill. getParametrosExtras
 * turns whichever fields are filled into named report parameters plus a readable summary, and
 * validation requires both dates. initComponents must run before the other methods, since every
 * field is null until then.
 */
package director.gui.reports.requisicao;

import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.components.lov.ProdutoLov;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;
import jdaap.gui.reports.AbstractFrameReportsDinamico;

public abstract class FrameReportsRequisicaoPadrao extends AbstractFrameReportsDinamico {

	private static final long serialVersionUID = -3632203240244518431L;
	
	/**
	 * Holds the summary last built by getParametrosExtras and stays empty until that method runs.
	 */
	protected String parametros = "";
	
	protected Panel panel;
	
	protected SQLData tfDataInicio;
	
	protected SQLData tfDataFim;
	
	protected ProdutoLov tfProduto;
	
	protected ClienteEmpresaLov tfCliente;
	
	public FrameReportsRequisicaoPadrao(Window owner, boolean modal) {
		super(owner, true);
		
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {

			}
		});
	}

	@Override
	public String getJasperReportName() {
		return "";
	}
	
	@Override
	protected void initComponents() {
		
		// The fields are created here rather than in the constructor, so a subclass must call
		// super.initComponents() before touching them.
		tfDataInicio = new SQLData();
		tfDataFim = new SQLData();
		
		tfProduto = new ProdutoLov();
		tfProduto.setPreferredSize(150);
		
		tfCliente = new ClienteEmpresaLov();
		tfCliente.setPreferredSize(150);
		
		panel = new Panel();
		
		panelCenter.add(panel, grid().margin(10));
	}

	@Override
	public Map<String, Object> getParametrosExtras() {
		Map<String, Object> extras = new HashMap<>();

		String parData = "";

		// The "Datas " prefix is written once when at least one date is set.
		if (tfDataInicio.getValue() != null || tfDataFim.getValue() != null) {
			parData += "Datas ";
		}

		if (tfDataInicio.getValue() != null) {
			parData += "de ";

			// The parameter gets the report format from formatDataRelatorio, while the summary
			// text uses the day/month/year form.
			extras.put("P_DATA_INICIO", formatDataRelatorio(tfDataInicio.getValue()));
			parData += DateUtil.getDataDDMMYYYY(tfDataInicio.getValue());
		}

		if (tfDataFim.getValue() != null) {
			extras.put("P_DATA_FIM", formatDataRelatorio(tfDataFim.getValue()));
			parData += " Até " + DateUtil.getDataDDMMYYYY(tfDataFim.getValue());
		}
		
		String parProduto = "";
		
		// The product is sent only when an object is selected and its id is non-null.
		if (tfProduto.getObject() != null && tfProduto.getObject().getIdProduto() != null) {
			extras.put("P_ID_PRODUTO", tfProduto.getObject().getIdProduto().toString());
			parProduto += " Produto: "+tfProduto.getObject().getNome()+" - "+tfProduto.getObject().getIdProduto();
		}
		
		String parCliente = "";
		
		if (tfCliente.getObject() != null && tfCliente.getObject().getIdClienteEmpresa() != null) {
			extras.put("P_ID_CLIENTE_EMPRESA", tfCliente.getObject().getIdClienteEmpresa().toString());
			parCliente += " Cliente: "+tfCliente.getObject().getRazaoSocial();
		}

		// Each present part is followed by " | ". With dates S and E, product X with id 7 and no
		// client, the result is "Datas de S Até E |  Produto: X - 7 | ", and it is "" when nothing
		// is filled.
		this.parametros = (!parData.equals("") ? parData + " | " : "")
				+ (!parProduto.equals("") ? parProduto + " | " : "")
				+ (!parCliente.equals("") ? parCliente + " | " : "");

		// P_PARAMETROS is always put into the map, even when it is empty.
		extras.put("P_PARAMETROS", this.parametros);
		
		return extras;
	}

	@Override
	protected boolean validaCampos() {
		if (!validaDatas()) {
			return false;
		}

		return true;
	}
	
	public boolean validaDatas() {
		// The flag is true if either date is missing, and focus goes to the start field even when
		// only the end date is empty.
		boolean validaDatas = (tfDataInicio.getValue() == null || tfDataFim.getValue() == null);
		
		if (validaDatas) {
			MessagesDialog.informMessage(this, "Informe o intervalo de datas");
			tfDataInicio.requestFocus();
			return false;
		}
		
		return true;
	}



}
