// Stand-in for the finance module's consolidation screen (the module is not rebuilt): the consolidation periods of its table
// (tb_consolidacao_financeira), the one chosen there and the "Consolidar" button that director screens extend; the settings check
// asks the chosen period for its dates.
package financeiro.gui.cadastros.gestao;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import financeiro.persistencia.tables.gestao.ConsolidacaoFinanceira;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.manager.ObjectManager;

/**
 * Lists the consolidation periods in a table, newest start date first, fetched through the
 * ObjectManager that with() takes from FacadeFactoryLocal; a load error is printed and shown.
 * Picking a single row copies that period into the label field, which getConsolidacao reads and
 * refreshCampos redraws. validaConfiguracoesConsolidacao returns false with a message when either
 * date is missing or the end is before the start. The Consolidar button calls consolidarDados with
 * null.
 */
public class FrameCadastroConsolidacaoFinanceira extends JDialog {

	private static final long serialVersionUID = 1L;

	protected CampoConsolidacao tfConsolidacao = new CampoConsolidacao();
	protected TableBase<ConsolidacaoFinanceira> tablePeriodos;
	protected JButton btConsolidar;

	public FrameCadastroConsolidacaoFinanceira(Window window, boolean modal) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setTitle("Financeiro - Consolidação financeira");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		ArrayList<CellConfig> colunas = new ArrayList<CellConfig>();
		colunas.add(new CellConfig("Código", "idConsolidacaoFinanceira", 60));
		colunas.add(new CellConfig("Início", "dataInicio", 100));
		colunas.add(new CellConfig("Fim", "dataFim", 100));
		colunas.add(new CellConfig("Situação", "situacao", 100));
		colunas.add(new CellConfig("Processado em", "dataProcessamento", 150));
		tablePeriodos = new TableBase<ConsolidacaoFinanceira>(colunas, false);
		tablePeriodos.addItemChangeSelection(() -> {
			ConsolidacaoFinanceira c = tablePeriodos.getOnlySelectedItem();
			if (c != null) {
				tfConsolidacao.setConsolidacao(c);
			}
		});
		Scroll scroll = new Scroll(tablePeriodos);
		scroll.setPreferredSize(new Dimension(520, 220));
		btConsolidar = new JButton("Consolidar");
		btConsolidar.addActionListener(e -> consolidarDados(null));
		JPanel norte = new JPanel(new BorderLayout());
		norte.add(new JLabel(" Período de consolidação:"), BorderLayout.WEST);
		norte.add(tfConsolidacao, BorderLayout.CENTER);
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		sul.add(btConsolidar);
		getContentPane().add(norte, BorderLayout.NORTH);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(sul, BorderLayout.SOUTH);
		carregar();
		pack();
		setLocationRelativeTo(window);
	}

	protected void consolidarDados(Integer idOrg) {
	}

	public ConsolidacaoFinanceira getConsolidacao() {
		return tfConsolidacao.getConsolidacao();
	}

	/** Lists the consolidation periods, the latest first. */
	@SuppressWarnings("unchecked")
	public void carregar() {
		try {
			tablePeriodos.setDados(with().findByOthersFields(new ConsolidacaoFinanceira(), Session.getUsuario(), null, "cf.data_inicio desc", null));
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	public void refreshCampos() {
		tfConsolidacao.setConsolidacao(tfConsolidacao.getConsolidacao());
	}

	/** The settings a consolidation needs from the chosen period: its start and end dates, in order. */
	public boolean validaConfiguracoesConsolidacao(Window owner) {
		ConsolidacaoFinanceira c = getConsolidacao();
		if (c.getDataInicio() == null || c.getDataFim() == null || c.getDataFim().before(c.getDataInicio())) {
			MessagesDialog.informMessage(owner, "O período de consolidação não tem as datas de início e fim configuradas.");
			return false;
		}
		return true;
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
