// Stand-in for the in-house framework's notification list (opened from the main window's notification panel): the signed-in
// user's notifications, newest first; "Abrir" (or a double click) hands the chosen one on: a frame class that is an
// INotificacaoFrame and no window is created and does it itself, any other goes to the panel's INotificacaoManager.
package base.gui.consultas.notificacao;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.Botao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.principal.office.PanelNotificacao;
import base.persistencia.tables.notificacao.INotificacaoFrame;
import base.persistencia.tables.notificacao.NotificacaoSistema;
import base.security.Session;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.messages.MessagesDialog;

public class FramePesquisaNotificacao extends FramePesquisa {

	private static final long serialVersionUID = 1L;

	private final PanelNotificacao painelNotificacao;
	protected Botao btAbrir;

	public FramePesquisaNotificacao(Window owner, boolean modal, PanelNotificacao painelNotificacao) {
		super(owner, modal);
		this.painelNotificacao = painelNotificacao;
		pesquisar();
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Notificações", "Suas notificações; abra uma para ir à tela que ela indica...", null);
		btAbrir = new Botao(this, "Abrir");
		btAbrir.addActionListener(e -> abrir());
		panelSouth.add(btAbrir);
		panelSouth.setVisible(true);
		table.addMouse2Click(this::abrir);
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> colunas = new ArrayList<CellConfig>();
		colunas.add(new CellConfig("Data", "dataNotificacao", 140));
		colunas.add(new CellConfig("Notificação", "descricao", 500));
		return colunas;
	}

	@Override
	protected String getQuery() {
		return "select ns.* from tb_notificacao_sistema ns join tb_notificacao_usuario nu on (nu.id_notificacao = ns.id_notificacao)"
				+ " where nu.id_usuario = " + Session.getUsuario().getIdUsuario();
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "ns.descricao" };
	}

	@Override
	protected String getOrderByDefault() {
		return "ns.data_notificacao desc, ns.id_notificacao desc";
	}

	@Override
	protected Class<?> getClasse() {
		return NotificacaoSistema.class;
	}

	/** Hands the chosen notification on. */
	public void abrir() {
		NotificacaoSistema notificacao = table.getOnlySelectedItem();
		if (notificacao == null) {
			MessagesDialog.informMessage(this, "Selecione uma notificação");
			return;
		}
		try {
			Class<?> frame = notificacao.getFrame() == null ? null : Class.forName(notificacao.getFrame());
			if (frame != null && INotificacaoFrame.class.isAssignableFrom(frame) && !Window.class.isAssignableFrom(frame)) {
				((INotificacaoFrame) frame.getConstructor().newInstance()).doNotificacaoFrame(notificacao);
			} else if (painelNotificacao != null && painelNotificacao.getNotificacaoManager() != null) {
				painelNotificacao.getNotificacaoManager().doNotificacao(notificacao);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}
}
