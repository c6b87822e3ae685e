// Stand-in for the finance module's NFS-e search (the module is not rebuilt): the search screen that director screens extend;
// lists the invoices of its table (tb_nota_fiscal) and its "Solicitar cancelamento" button hands the selected rows to
// actionSolicitarCancelamentoNFSE, which director screens override.
package financeiro.gui.pesquisa.nfse;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.Botao;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;
import financeiro.persistencia.tables.nsfe.PesquisaNotaFiscal;
import jdaap.gui.components.table.CellConfig;

public class FramePesquisaNotaFiscal extends FramePesquisa {

	private static final long serialVersionUID = 1L;

	protected Botao btSolicitarCancelamento;

	public FramePesquisaNotaFiscal(Window parent, boolean modal) {
		super(parent, modal);
		pesquisar();
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Notas Fiscais de Serviço", "Módulo financeiro", null);
		btSolicitarCancelamento = new Botao(this, "Solicitar cancelamento");
		btSolicitarCancelamento.addActionListener(e -> actionSolicitarCancelamentoNFSE());
		panelSouth.add(btSolicitarCancelamento);
		panelSouth.setVisible(true);
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> colunas = new ArrayList<CellConfig>();
		colunas.add(new CellConfig("Número", "numero", 100));
		colunas.add(new CellConfig("Cliente", "nomeTomador", 350));
		colunas.add(new CellConfig("Valor", "valor", 100));
		colunas.add(new CellConfig("Situação", "nfseStatus", 200));
		return colunas;
	}

	@Override
	protected String getQuery() {
		return "select pnf.* from tb_nota_fiscal pnf where pnf.id_org = " + Session.getOrganizacao().getId_org();
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "pnf.numero", "pnf.nome_tomador", "pnf.nfse_status" };
	}

	@Override
	protected String getOrderByDefault() {
		return "pnf.id_nota_fiscal desc";
	}

	@Override
	protected Class<?> getClasse() {
		return PesquisaNotaFiscal.class;
	}

	protected void actionSolicitarCancelamentoNFSE() {
	}
}
