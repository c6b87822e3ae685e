// Stand-in for the in-house framework's free-form screen base (charts, boards, views): title bar, panelCenter, a button bar and a menu bar, the screen filling the rest.
package base.gui.cadastros;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;

import base.gui.Botao;
import base.gui.menu.personalizado.AbstractMenuPersonalizado;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.images.Imagens;
import jdaap.gui.menu.IMenuPersonalizado;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.manager.ObjectManager;

/**
 * Lifecycle: the constructor builds the frame (panelNorth title bar, panelCenter, panelSouth with btInsert, btEditar,
 * btSalvar, btCancel, btApagar, btVoltar), calls initComponents(), then constructMenu(jMenuBar1, this) (by default the
 * menu of getConstrutorMenu(), if any; the bar is shown when it has menus) and changeState(false). eventShowFrame() runs
 * when the window opens (the screens load their data there). The screen implements refreshCampos(), populaObjeto(obj),
 * resultConsulta(obj) (what a search opened with it as owner chose) and, when it edits an entity, getObjeto().
 * Buttons: Novo (changeState(true)), Editar (changeState(true)), Salvar (populaObjeto(getObjeto()) inserted or updated
 * through the ObjectManager, refreshCampos()), Cancelar (changeState(false), refreshCampos()), Apagar (delete getObjeto()),
 * Voltar (close).
 */
public class JAbstractFrameCadastro extends JDialog implements IResultConsulta {

	private static final long serialVersionUID = 1L;

	protected Window window;
	protected Panel panelNorth;
	protected Panel panelCenter;
	protected Panel panelSouth;
	protected JMenuBar jMenuBar1;
	protected Botao btInsert;
	protected Botao btEditar;
	protected Botao btSalvar;
	protected Botao btCancel;
	protected Botao btApagar;
	protected Botao btVoltar;

	private JLabel lbTitulo;
	private JLabel lbSubtitulo;

	public JAbstractFrameCadastro(Window window, boolean modal) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.window = window;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		construirTela();
		initComponents();
		constructMenu(jMenuBar1, this);
		if (jMenuBar1.getMenuCount() > 0) {
			setJMenuBar(jMenuBar1);
		}
		changeState(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				eventShowFrame();
			}
		});
		pack();
		setLocationRelativeTo(window);
	}

	private void construirTela() {
		getContentPane().setLayout(new BorderLayout());
		panelNorth = new Panel();
		panelNorth.setLayout(new BorderLayout());
		panelNorth.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
		lbTitulo = new JLabel();
		lbTitulo.setFont(lbTitulo.getFont().deriveFont(Font.BOLD, 16f));
		lbSubtitulo = new JLabel();
		panelNorth.add(lbTitulo, BorderLayout.NORTH);
		panelNorth.add(lbSubtitulo, BorderLayout.SOUTH);
		getContentPane().add(panelNorth, BorderLayout.NORTH);

		panelCenter = new Panel();
		getContentPane().add(panelCenter, BorderLayout.CENTER);

		panelSouth = new Panel();
		panelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(panelSouth, BorderLayout.SOUTH);

		jMenuBar1 = new JMenuBar();

		btInsert = new Botao(this, "Novo");
		btInsert.addActionListener(e -> changeState(true));
		btEditar = new Botao(this, "Editar");
		btEditar.addActionListener(e -> changeState(true));
		btSalvar = new Botao(this, "Salvar");
		btSalvar.addActionListener(e -> salvar());
		btCancel = new Botao(this, "Cancelar");
		btCancel.addActionListener(e -> {
			changeState(false);
			refreshCampos();
		});
		btApagar = new Botao(this, "Apagar");
		btApagar.addActionListener(e -> apagar());
		btVoltar = new Botao(this, "Voltar");
		btVoltar.addActionListener(e -> dispose());
		for (Botao b : new Botao[] { btInsert, btEditar, btSalvar, btCancel, btApagar, btVoltar }) {
			panelSouth.add(b);
		}
	}

	public void initComponents() {
	}

	public void initTelaInfo(String titulo, String subtitulo, String icone) {
		setTitle(titulo);
		lbTitulo.setText(titulo);
		lbSubtitulo.setText(subtitulo);
		lbTitulo.setIcon(icone == null || icone.isEmpty() ? null : Imagens.getInstance().createIcon(icone));
	}

	public static Grid grid() {
		return new Grid();
	}

	public static Grid label() {
		return new Grid().east();
	}

	public Window getWindowOwner() {
		return this;
	}

	public void setDefaultButton(JButton botao) {
		getRootPane().setDefaultButton(botao);
	}

	/** Fills the menu bar: by default with the menu of getConstrutorMenu(). */
	public void constructMenu(JMenuBar menu, Window window) {
		IMenuPersonalizado m = getConstrutorMenu();
		if (m instanceof AbstractMenuPersonalizado) {
			((AbstractMenuPersonalizado) m).constructMenu();
		}
	}

	public IMenuPersonalizado getConstrutorMenu() {
		return null;
	}

	/** Called when the window opens. */
	public void eventShowFrame() {
	}

	/** state true: editing; the Salvar/Cancelar buttons follow it, Novo/Editar/Apagar the opposite. */
	public void changeState(boolean state) {
		btInsert.setEnabled(!state);
		btEditar.setEnabled(!state);
		btApagar.setEnabled(!state);
		btSalvar.setEnabled(state);
		btCancel.setEnabled(state);
	}

	// --- what the screen implements ---

	protected Object getObjeto() {
		return null;
	}

	public Object populaObjeto(Object obj) {
		return obj;
	}

	public void refreshCampos() {
	}

	@Override
	public void resultConsulta(Object obj) {
	}

	private void salvar() {
		Object obj = populaObjeto(getObjeto());
		if (obj == null) {
			return;
		}
		try {
			if (CamposCadastro.chavePrimaria(obj) == null) {
				with().insert(obj, Session.getUsuario());
			} else {
				with().update(obj, Session.getUsuario());
			}
			changeState(false);
			refreshCampos();
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	private void apagar() {
		Object obj = getObjeto();
		if (obj == null || !MessagesDialog.confirmMessageSimNao(this, "Apagar", "Deseja realmente apagar o registro?")) {
			return;
		}
		try {
			with().delete(obj, Session.getUsuario());
			refreshCampos();
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	// --- managers ---

	public static ObjectManager with() {
		return with(ObjectManager.class);
	}

	public static <T> T with(Class<T> classe) {
		return FacadeFactoryLocal.with(classe);
	}
}
