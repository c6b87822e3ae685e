// Stand-in for the in-house framework's classic record form: Novo/Alterar/Salvar/Cancelar/Excluir over one entity, fields bound by @Component.
package base.gui.cadastros;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import base.gui.Botao;
import base.gui.reports.ReportsPrinter;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.images.Imagens;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * Lifecycle: the constructor builds the frame (title bar, panelCenter, panelSouth with the standard buttons, btConsultar),
 * creates every null @Component field, calls initComponents(), hooks Enter on the searchable fields and puts the form in
 * the browsing state (estado 0, changeState(true)). The screen then implements getObjeto/setObjeto (setObjeto calls
 * refreshCampos) and newInstanceObject.
 * Novo: insertState(ae): estado 1, no record (setObjeto(null)), fields emptied, changeState(false), focus on getComponentFocusInsertState().
 * Alterar (with an object): estado 2, changeState(false). Salvar: actionSalvar(ae): validaCampos(), then insertData() (estado 1:
 * populaObjeto(newInstanceObject()) inserted, setObjeto(result)) or updateData() (populaObjeto(getObjeto()) updated,
 * setObjeto(result)); when it returns true the form goes back to browsing and shows getObjeto() anew. Cancelar: browsing, refreshCampos().
 * Excluir: the object is deleted and setObjeto(null). Consultar: consultar() (the screen opens its search with itself as
 * owner; the row chosen there comes back through resultConsulta, which loads it by primary key and calls setObjeto).
 */
public class AbstractFrameCadastro extends JDialog implements IResultConsulta {

	private static final long serialVersionUID = 1L;

	public static final int ESTADO_NORMAL = 0;
	public static final int ESTADO_INSERCAO = 1;
	public static final int ESTADO_ALTERACAO = 2;

	protected Window window;
	protected int estado = ESTADO_NORMAL;

	protected Panel panelCenter;
	protected Panel panelSouth;
	protected Botao btNovo;
	protected Botao btAlterar;
	protected Botao btSalvar;
	protected Botao btCancelar;
	protected Botao btExcluir;
	protected Botao btVoltar;
	protected Botao btConsultar;

	private JLabel lbTitulo;
	private JLabel lbSubtitulo;
	private JPanel panelTitulo;

	public AbstractFrameCadastro(Window window, boolean modal) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.window = window;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		construirTela();
		CamposCadastro.criar(this, AbstractFrameCadastro.class);
		initComponents();
		CamposCadastro.searchable(this, AbstractFrameCadastro.class, this::buscarPorCampo);
		normalState();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				focar(estado == ESTADO_NORMAL ? getComponentFocusNormalState() : getComponentFocusInsertState());
			}
		});
		pack();
		setLocationRelativeTo(window);
	}

	private void construirTela() {
		getContentPane().setLayout(new BorderLayout());
		lbTitulo = new JLabel();
		lbTitulo.setFont(lbTitulo.getFont().deriveFont(Font.BOLD, 16f));
		lbSubtitulo = new JLabel();
		panelTitulo = new JPanel(new BorderLayout(8, 2));
		panelTitulo.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
		JPanel textos = new JPanel(new BorderLayout());
		textos.setOpaque(false);
		textos.add(lbTitulo, BorderLayout.NORTH);
		textos.add(lbSubtitulo, BorderLayout.SOUTH);
		panelTitulo.add(textos, BorderLayout.CENTER);
		getContentPane().add(panelTitulo, BorderLayout.NORTH);

		panelCenter = new Panel();
		getContentPane().add(panelCenter, BorderLayout.CENTER);

		panelSouth = new Panel();
		panelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(panelSouth, BorderLayout.SOUTH);

		btNovo = new Botao(this, "Novo");
		btNovo.setMnemonic('N');
		btNovo.addActionListener(e -> insertState(e));
		btAlterar = new Botao(this, "Alterar");
		btAlterar.setMnemonic('A');
		btAlterar.addActionListener(e -> editState());
		btSalvar = new Botao(this, "Salvar");
		btSalvar.setMnemonic('S');
		btSalvar.addActionListener(e -> {
			if (actionSalvar(e)) {
				normalState();
				refreshCampos();
			}
		});
		btCancelar = new Botao(this, "Cancelar");
		btCancelar.setMnemonic('C');
		btCancelar.addActionListener(e -> {
			normalState();
			refreshCampos();
		});
		btExcluir = new Botao(this, "Excluir");
		btExcluir.setMnemonic('E');
		btExcluir.addActionListener(e -> excluir());
		btVoltar = new Botao(this, "Fechar");
		btVoltar.addActionListener(e -> dispose());
		for (Botao b : new Botao[] { btNovo, btAlterar, btSalvar, btCancelar, btExcluir, btVoltar }) {
			panelSouth.add(b);
		}

		btConsultar = new Botao(this, "Consultar");
		btConsultar.addActionListener(e -> consultar());
	}

	/** Builds the form's fields into panelCenter (and extra buttons into panelSouth). */
	public void initComponents() {
	}

	/** Title of the window and of its title bar, the line under it and the bar's icon (a file name of the image set). */
	public void initTelaInfo(String titulo, String subtitulo, String icone) {
		setTitle(titulo);
		lbTitulo.setText(titulo);
		lbSubtitulo.setText(subtitulo);
		lbTitulo.setIcon(icone == null || icone.isEmpty() ? null : Imagens.getInstance().createIcon(icone));
	}

	public Grid grid() {
		return new Grid();
	}

	public Grid label() {
		return new Grid().east();
	}

	/** Hides the standard buttons (the screen brings its own). */
	public void hideButtonsBar() {
		for (Botao b : new Botao[] { btNovo, btAlterar, btSalvar, btCancelar, btExcluir, btVoltar }) {
			b.setVisible(false);
		}
	}

	// --- the object of the form (implemented by the screen) ---

	public Object getObjeto() {
		return null;
	}

	public void setObjeto(Object objeto) {
		refreshCampos();
	}

	public Object newInstanceObject() {
		return null;
	}

	/** Fills obj (a new instance when null) from the @Component fields. */
	public Object populaObjeto(Object obj) {
		if (obj == null) {
			obj = newInstanceObject();
		}
		return CamposCadastro.popula(this, AbstractFrameCadastro.class, obj);
	}

	/** Shows getObjeto() in the @Component fields and enables Alterar/Excluir when there is one. */
	public void refreshCampos() {
		CamposCadastro.refresh(this, AbstractFrameCadastro.class, getObjeto());
		atualizarBotoes();
	}

	protected boolean validaCampos() {
		return CamposCadastro.valida(this, AbstractFrameCadastro.class);
	}

	// --- states ---

	/** state false: editing (insert or update); true: browsing. */
	public void changeState(boolean state) {
		CamposCadastro.changeState(this, AbstractFrameCadastro.class, state);
		atualizarBotoes();
	}

	public void insertState(ActionEvent ae) {
		estado = ESTADO_INSERCAO;
		setObjeto(null);
		CamposCadastro.refresh(this, AbstractFrameCadastro.class, null);
		changeState(false);
		focar(getComponentFocusInsertState());
	}

	protected void editState() {
		if (getObjeto() == null) {
			MessagesDialog.informMessage(this, "Consulte um registro para alterar");
			return;
		}
		estado = ESTADO_ALTERACAO;
		changeState(false);
		focar(getComponentFocusInsertState());
	}

	protected void normalState() {
		estado = ESTADO_NORMAL;
		changeState(true);
	}

	public Component getComponentFocusInsertState() {
		return CamposCadastro.focoInsercao(this, AbstractFrameCadastro.class);
	}

	public Component getComponentFocusNormalState() {
		return btConsultar;
	}

	private void atualizarBotoes() {
		if (btNovo == null) {
			return;
		}
		boolean editando = estado != ESTADO_NORMAL;
		boolean temObjeto = getObjeto() != null;
		btNovo.setEnabled(!editando);
		btAlterar.setEnabled(!editando && temObjeto);
		btExcluir.setEnabled(!editando && temObjeto);
		btSalvar.setEnabled(editando);
		btCancelar.setEnabled(editando);
		btConsultar.setEnabled(!editando);
	}

	private void focar(Component c) {
		if (c != null) {
			c.requestFocusInWindow();
		}
	}

	// --- saving, deleting, consulting ---

	/** Validates and saves; true when the record was saved. */
	public boolean actionSalvar(ActionEvent ae) {
		if (!validaCampos()) {
			return false;
		}
		try {
			if (estado == ESTADO_INSERCAO) {
				insertData();
			} else {
				updateData();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			return false;
		}
	}

	protected void insertData() throws Exception {
		Object obj = populaObjeto(newInstanceObject());
		if (obj == null) {
			throw new GenericException("Nada a inserir");
		}
		setObjeto(with().insert(obj, Session.getUsuario()));
	}

	protected void updateData() throws Exception, RemoteException, GenericException {
		Object obj = populaObjeto(getObjeto());
		if (obj == null) {
			throw new GenericException("Nada a alterar");
		}
		setObjeto(with().update(obj, Session.getUsuario()));
	}

	protected void excluir() {
		Object obj = getObjeto();
		if (obj == null || !MessagesDialog.confirmMessageSimNao(this, "Excluir", "Deseja realmente excluir o registro?")) {
			return;
		}
		try {
			with().delete(obj, Session.getUsuario());
			setObjeto(null);
			normalState();
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	/** Opens the screen's search (overridden by every screen that has one). */
	public void consultar() {
	}

	/** A row chosen in the search: loaded anew by its primary key and shown. */
	@Override
	public void resultConsulta(Object obj) {
		if (obj == null) {
			return;
		}
		Object carregado = obj;
		try {
			if (CamposCadastro.chavePrimaria(obj) != null) {
				Object lido = with().findByOnlyPrimaryKey(obj, Session.getUsuario());
				if (lido != null) {
					carregado = lido;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		normalState();
		setObjeto(carregado);
	}

	/** Enter on a searchable field: the record whose property has the typed value. */
	private void buscarPorCampo(String propriedade, Object valor) {
		if (estado != ESTADO_NORMAL || CamposCadastro.vazio(valor)) {
			return;
		}
		Object filtro = newInstanceObject();
		if (filtro == null) {
			return;
		}
		try {
			Object achado = with().findByPrimaryKey(CamposCadastro.novaInstanciaCom(filtro, propriedade, valor), Session.getUsuario());
			if (achado == null) {
				MessagesDialog.informMessage(this, "Registro não encontrado");
				return;
			}
			setObjeto(achado);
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

	/** Opens a report of the server's report set with these parameters. */
	public static void visualizaRelatorio(Window owner, Map<String, ?> parametros, String relatorio) {
		ReportsPrinter.getInstance().showReport(owner, relatorio, parametros, Session.getOrganizacao());
	}
}
