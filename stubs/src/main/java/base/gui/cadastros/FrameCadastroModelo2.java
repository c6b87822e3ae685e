// Stand-in for the in-house framework's edit dialog: one entity edited at once, Salvar/Voltar in panelSouth, fields bound by @Component.
package base.gui.cadastros;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import base.gui.Botao;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import jdaap.gui.cadastro.FrameCadastro;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.images.Imagens;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.manager.ObjectManager;

/**
 * Lifecycle: the constructor builds the frame (title bar, panelCenter, panelSouth holding btSalvar and btVoltar, an
 * unplaced btConsultar), creates every null @Component field, calls initComponents() and leaves the fields editable
 * (changeState(false)); on opening the focus goes to getComponentFocusInsertState(). The screen implements
 * getObjeto/setObjeto (setObjeto calls refreshCampos), newInstanceObject and, nearly always, insertOrUpdate().
 * Salvar: validaCampos() (the required @Component fields), then insertOrUpdate() (by default: populaObjeto(getObjeto()),
 * inserted when its primary key is empty, else updated, then setObjeto(result)). Voltar: actionVoltar(ae) closes.
 * Enter in a field calls actionKeyEnter() (nothing by default). insertState(ae) empties the fields for a new record.
 */
public class FrameCadastroModelo2<T> extends FrameCadastro implements IResultConsulta {

	private static final long serialVersionUID = 1L;

	protected Component window;
	protected Panel panelCenter;
	protected Panel panelSouth;
	protected Botao btSalvar;
	protected Botao btVoltar;
	protected Botao btConsultar;

	private JLabel lbTitulo;
	private JLabel lbSubtitulo;

	public FrameCadastroModelo2(Window window, boolean modal) {
		super(window, modal);
		this.window = window;
		construirTela();
		CamposCadastro.criar(this, FrameCadastroModelo2.class);
		initComponents();
		changeState(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				Component c = getComponentFocusInsertState();
				if (c != null) {
					c.requestFocusInWindow();
				}
			}
		});
		pack();
		setLocationRelativeTo(window);
	}

	private void construirTela() {
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		lbTitulo = new JLabel();
		lbTitulo.setFont(lbTitulo.getFont().deriveFont(Font.BOLD, 16f));
		lbSubtitulo = new JLabel();
		JPanel titulo = new JPanel(new BorderLayout());
		titulo.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
		titulo.add(lbTitulo, BorderLayout.NORTH);
		titulo.add(lbSubtitulo, BorderLayout.SOUTH);
		getContentPane().add(titulo, BorderLayout.NORTH);

		panelCenter = new Panel();
		getContentPane().add(panelCenter, BorderLayout.CENTER);

		panelSouth = new Panel();
		panelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(panelSouth, BorderLayout.SOUTH);

		btSalvar = new Botao(this, "Salvar");
		btSalvar.setMnemonic('S');
		btSalvar.addActionListener(e -> {
			if (validaCampos()) {
				insertOrUpdate();
			}
		});
		btVoltar = new Botao(this, "Voltar");
		btVoltar.setMnemonic('V');
		btVoltar.addActionListener(e -> actionVoltar(e));
		panelSouth.add(btSalvar);
		panelSouth.add(btVoltar);

		btConsultar = new Botao(this, "Consultar");
		btConsultar.addActionListener(e -> consultar());

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "actionKeyEnter");
		getRootPane().getActionMap().put("actionKeyEnter", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionKeyEnter();
			}
		});
	}

	/** Builds the form's fields into panelCenter. */
	public void initComponents() {
	}

	public void initTelaInfo(String titulo, String subtitulo, String icone) {
		setTitle(titulo);
		lbTitulo.setText(titulo);
		lbSubtitulo.setText(subtitulo);
		lbTitulo.setIcon(icone == null || icone.isEmpty() ? null : Imagens.getInstance().createIcon(icone));
	}

	public Grid label() {
		return grid().east();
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

	public Object populaObjeto(Object obj) {
		if (obj == null) {
			obj = newInstanceObject();
		}
		return CamposCadastro.popula(this, FrameCadastroModelo2.class, obj);
	}

	public void refreshCampos() {
		CamposCadastro.refresh(this, FrameCadastroModelo2.class, getObjeto());
	}

	protected boolean validaCampos() {
		return CamposCadastro.valida(this, FrameCadastroModelo2.class);
	}

	public void changeState(boolean state) {
		CamposCadastro.changeState(this, FrameCadastroModelo2.class, state);
	}

	/** A new record: the fields emptied and editable. */
	public void insertState(ActionEvent ae) {
		CamposCadastro.refresh(this, FrameCadastroModelo2.class, null);
		changeState(false);
		Component c = getComponentFocusInsertState();
		if (c != null) {
			c.requestFocusInWindow();
		}
	}

	public Component getComponentFocusInsertState() {
		return CamposCadastro.focoInsercao(this, FrameCadastroModelo2.class);
	}

	public Component getComponentFocusNormalState() {
		return null;
	}

	public Window getWindowOwner() {
		return this;
	}

	// --- actions ---

	/** Saves getObjeto() filled from the fields: insert when its primary key is empty, else update. */
	public boolean insertOrUpdate() {
		Object obj = populaObjeto(getObjeto());
		if (obj == null) {
			return false;
		}
		try {
			if (CamposCadastro.chavePrimaria(obj) == null) {
				obj = with().insert(obj, Session.getUsuario());
			} else {
				obj = with().update(obj, Session.getUsuario());
			}
			setObjeto(obj);
			MessagesDialog.informMessage(this, "Registro salvo com sucesso");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			return false;
		}
	}

	public void actionVoltar(Object ae) {
		dispose();
	}

	protected void actionKeyEnter() {
	}

	public void consultar() {
	}

	/** A row chosen in a search opened with this form as owner. */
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
		setObjeto(carregado);
	}

	/** Takes every action listener off a button (the screen gives it its own). */
	public void unbindActionListenersFromButtom(JButton botao) {
		for (ActionListener l : botao.getActionListeners()) {
			botao.removeActionListener(l);
		}
	}

	// --- managers ---

	public static ObjectManager with() {
		return with(ObjectManager.class);
	}

	public static <M> M with(Class<M> classe) {
		return FacadeFactoryLocal.with(classe);
	}
}
