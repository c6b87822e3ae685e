// Stand-in for the in-house framework's NPS participants screen: pick a group and an evaluation, load its participants' answers into a table.
package base.gui.cadastros.nps;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

import base.gui.Botao;
import base.gui.components.combo.ComboBoxNpsAvaliacao;
import base.gui.components.combo.ComboBoxNpsGrupoAvaliacao;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.nps.NpsAvaliacao;
import base.persistencia.tables.nps.NpsParticipante;
import base.security.Session;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.manager.ObjectManager;

/**
 * Lifecycle: the constructor calls initComponents() (pAvaliacaoProduto with tfGrupoAvaliacao, tfAvaliacao and btCarregar,
 * tbGeral with the "Respostas" tab of initPanelRespostas(), panelSouth with Fechar). btCarregar calls
 * listarParticipantes(); the table's columns come from getCellConfigTbParticipantes().
 */
public class FrameCadastroNpsAvaliacaoParticipante extends JDialog {

	private static final long serialVersionUID = 1L;

	protected Panel pAvaliacaoProduto;
	protected Panel pRespostas;
	protected Panel panelSouth;
	protected Tabbed tbGeral;
	protected TableBase<Object> tbRespostas;
	protected ComboBoxNpsGrupoAvaliacao tfGrupoAvaliacao;
	protected ComboBoxNpsAvaliacao tfAvaliacao;
	protected Botao btCarregar;
	protected Botao btAdicionarParticipante;
	protected Botao btRemoverParticipante;
	protected Botao btVisualizarDados;

	public FrameCadastroNpsAvaliacaoParticipante(Window window, boolean modal) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setTitle("Participantes da Avaliação NPS");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		initComponents();
		pack();
		setLocationRelativeTo(window);
	}

	public void initComponents() {
		JLabel titulo = new JLabel("Participantes da Avaliação NPS");
		titulo.setFont(titulo.getFont().deriveFont(Font.BOLD, 16f));
		titulo.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));

		tfGrupoAvaliacao = new ComboBoxNpsGrupoAvaliacao();
		tfGrupoAvaliacao.setPreferredSize(300);
		tfAvaliacao = new ComboBoxNpsAvaliacao(false);
		tfAvaliacao.setComboBoxNpsGrupoAvaliacao(tfGrupoAvaliacao);
		tfAvaliacao.setPreferredSize(300);
		tfAvaliacao.refresh();
		tfGrupoAvaliacao.addItemListener(e -> tfAvaliacao.refresh());
		btCarregar = new Botao(this, "Carregar");
		btCarregar.addActionListener(e -> listarParticipantes());

		pAvaliacaoProduto = new Panel();
		pAvaliacaoProduto.add(new Label("Grupo:"), label().pos(0, 0));
		pAvaliacaoProduto.add(tfGrupoAvaliacao, grid().pos(0, 1).west());
		pAvaliacaoProduto.add(new Label("Avaliação:"), label().pos(1, 0));
		pAvaliacaoProduto.add(tfAvaliacao, grid().pos(1, 1).west());
		pAvaliacaoProduto.add(btCarregar, grid().pos(1, 2).west());

		Panel norte = new Panel();
		norte.setLayout(new BorderLayout());
		norte.add(titulo, BorderLayout.NORTH);
		norte.add(pAvaliacaoProduto, BorderLayout.CENTER);
		getContentPane().add(norte, BorderLayout.NORTH);

		tbGeral = new Tabbed();
		getContentPane().add(tbGeral, BorderLayout.CENTER);
		initPanelRespostas();

		panelSouth = new Panel();
		panelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));
		Botao fechar = new Botao(this, "Fechar");
		fechar.addActionListener(e -> dispose());
		panelSouth.add(fechar);
		getContentPane().add(panelSouth, BorderLayout.SOUTH);
	}

	/** The "Respostas" tab: the participants' table. */
	protected void initPanelRespostas() {
		pRespostas = new Panel();
		tbRespostas = new TableBase<Object>(getCellConfigTbParticipantes(), true);
		Scroll scroll = new Scroll(tbRespostas);
		scroll.setPreferredSize(new java.awt.Dimension(800, 300));
		pRespostas.add(scroll, grid().pos(0, 0).width(3).expandAll());
		tbGeral.addTab("Respostas", pRespostas);
	}

	protected ArrayList<CellConfig> getCellConfigTbParticipantes() {
		ArrayList<CellConfig> cells = new ArrayList<CellConfig>();
		cells.add(new CellConfig("Nr.", "$nr", 35));
		cells.add(new CellConfig("Nome", "nome", 300));
		cells.add(new CellConfig("Nota", "nota", 50));
		cells.add(new CellConfig("Email", "email", 230));
		return cells;
	}

	/** The participants of the chosen evaluation. */
	protected void listarParticipantes() {
		NpsAvaliacao avaliacao = tfAvaliacao.getObject();
		if (avaliacao == null || avaliacao.getIdNpsAvaliacao() == null) {
			tbRespostas.setDados(new ArrayList<Object>());
			return;
		}
		NpsParticipante filtro = new NpsParticipante();
		filtro.setIdNpsAvaliacao(avaliacao.getIdNpsAvaliacao());
		try {
			tbRespostas.setDados(with().findByOthersFields(filtro, Session.getUsuario()));
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	public Grid grid() {
		return new Grid();
	}

	public Grid label() {
		return new Grid().east();
	}

	public static ObjectManager with() {
		try {
			return (ObjectManager) FacadeFactoryLocal.newInstance(ObjectManager.class);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}
}
