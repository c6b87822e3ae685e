// Stand-in for the in-house framework jdaap: lookup field (code + description + search button) that finds an entity by code, by description or through a search screen.
package jdaap.gui.components.lov;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.IComponentValue;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.text.TextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;
import jdaap.gui.util.BeanUtil;

/**
 * Configured with setClasse (entity), setFieldCodigo / setFieldDescricao (its code and description properties),
 * setTelaConsulta (class name of the search dialog, built with (Window, boolean, IResultConsulta)). The value
 * (getValue/setValue, for binding) is the code; getObject() is the entity found. Subclasses may override
 * populaObjeto() (filter object), findPrimaryKey / findOtherFields (the queries), descObjeto (text shown),
 * pesquisar() (the search screen) and eventSelection (called on every change of the entity).
 */
public class ObjectLov extends JPanel implements IResultConsulta<Object>, IComponentValue<Object> {

	private static final long serialVersionUID = 1L;

	protected Window window;
	protected TextField tfCodigo;
	protected TextField tfDescricao;
	private final JButton btPesquisar = new JButton("...");
	private JButton btEditar;

	private Class<?> classe;
	private String fieldCodigo;
	private String fieldDescricao;
	private String telaConsulta;
	private String tipoCodigo = "int";
	private Object object;
	private boolean editavel = true;
	private IChangeSelection iChangeSelection;
	private final ArrayList<Object[]> dependencias = new ArrayList<>();

	public ObjectLov() {
		this(null);
	}

	public ObjectLov(Window window) {
		super(new GridBagLayout());
		this.window = window;
		tfCodigo = new TextField();
		tfCodigo.setPreferredSize(60);
		tfDescricao = new TextField();
		tfDescricao.setPreferredSize(200);
		btPesquisar.setMargin(new Insets(0, 4, 0, 4));
		btPesquisar.setFocusable(false);
		btPesquisar.addActionListener(e -> pesquisar());
		tfCodigo.addActionListener(e -> findByCodigo());
		tfCodigo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (!Objects.equals(tfCodigo.getText().trim(), textoCodigo(object))) {
					findByCodigo();
				}
			}
		});
		tfDescricao.addActionListener(e -> findByDescricao());
		add(tfCodigo, Grid.grid().pos(0, 0).margin(0, 0, 0, 2));
		add(tfDescricao, Grid.grid().pos(0, 1).fill().expandHorizontal().margin(0));
		add(btPesquisar, Grid.grid().pos(0, 2).margin(0, 2, 0, 0));
	}

	public void setClasse(Class<?> classe) {
		this.classe = classe;
	}

	public void setFieldCodigo(String fieldCodigo) {
		this.fieldCodigo = fieldCodigo;
	}

	public void setFieldDescricao(String fieldDescricao) {
		this.fieldDescricao = fieldDescricao;
	}

	public void setTelaConsulta(String telaConsulta) {
		this.telaConsulta = telaConsulta;
	}

	/** Type of the code: "int" (default) or text. */
	public void setText(String tipoCodigo) {
		this.tipoCodigo = tipoCodigo;
	}

	public void setiChangeSelection(IChangeSelection iChangeSelection) {
		this.iChangeSelection = iChangeSelection;
	}

	/** Before each query, copies property campoOutro of the other lookup's entity into property campoEste of the filter. */
	public void addDependencia(ObjectLov outro, String campoOutro, String campoEste) {
		dependencias.add(new Object[] { outro, campoOutro, campoEste });
	}

	/** Button that opens the entity's form (a window built with (Window, boolean)) with the selected entity. */
	public void addEditButton(Class<?> frameClass, String dica) {
		btEditar = new JButton("+");
		btEditar.setToolTipText(dica);
		btEditar.setMargin(new Insets(0, 4, 0, 4));
		btEditar.setFocusable(false);
		btEditar.addActionListener(e -> abreEdicao(frameClass));
		add(btEditar, Grid.grid().pos(0, 3).margin(0, 2, 0, 0));
	}

	public void hideEditButton() {
		if (btEditar != null) {
			btEditar.setVisible(false);
		}
	}

	private void abreEdicao(Class<?> frameClass) {
		try {
			Window frame = (Window) frameClass.getConstructor(Window.class, boolean.class).newInstance(janela(), true);
			if (object != null) {
				try {
					frameClass.getMethod("setObjeto", Object.class).invoke(frame, object);
				} catch (NoSuchMethodException e) {
					// the form has no entity to show
				}
			}
			new FrameConfig(janela(), frame);
			refresh();
		} catch (Exception e) {
			MessagesDialog.showException(this, e);
		}
	}

	private Window janela() {
		return window != null ? window : SwingUtilities.getWindowAncestor(this);
	}

	public JButton getButton() {
		return btPesquisar;
	}

	public TextField getTfCodigo() {
		return tfCodigo;
	}

	public TextField getTfDescricao() {
		return tfDescricao;
	}

	/** The component that takes the focus. */
	public Component getComponentEditor() {
		return tfCodigo.isVisible() ? tfCodigo : tfDescricao;
	}

	public void requestFocusComponent() {
		getComponentEditor().requestFocusInWindow();
	}

	/** New filter object of the entity class, with the dependencies applied. */
	public Object populaObjeto() {
		if (classe == null) {
			return null;
		}
		try {
			Object obj = classe.getDeclaredConstructor().newInstance();
			for (Object[] d : dependencias) {
				Object outro = ((ObjectLov) d[0]).getObject();
				BeanUtil.setProperty(obj, (String) d[2], outro == null ? null : BeanUtil.getProperty(outro, (String) d[1]));
			}
			return obj;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Não foi possível criar " + classe.getName(), e);
		}
	}

	/** The entity whose code is set in the filter object, or null. */
	public Object findPrimaryKey(Object obj) throws GuiException {
		ArrayList lista = TelaController.getInstance().getManager().findByOthersFields(obj, "", null, 1);
		return lista == null || lista.isEmpty() ? null : lista.get(0);
	}

	/** Entities whose description contains the text set in the filter object. */
	public ArrayList findOtherFields(Object obj) throws GuiException {
		return TelaController.getInstance().getManager().findByOthersFields(obj, "", null, 50);
	}

	/** Text shown for an entity: its description property. */
	public String descObjeto(Object objeto) {
		Object d = objeto == null ? null : BeanUtil.getProperty(objeto, fieldDescricao);
		return d == null ? "" : d.toString();
	}

	private String textoCodigo(Object obj) {
		Object c = obj == null ? null : BeanUtil.getProperty(obj, fieldCodigo);
		return c == null ? "" : c.toString();
	}

	private Object codigoDigitado() {
		String t = tfCodigo.getText().trim();
		if (t.isEmpty()) {
			return null;
		}
		if ("int".equalsIgnoreCase(tipoCodigo)) {
			try {
				return Integer.valueOf(t);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return t;
	}

	/** Finds the entity of the code typed (clears the lookup when empty or not found, telling the user). */
	public void findByCodigo() {
		buscaCodigo(true);
	}

	private void buscaCodigo(boolean avisa) {
		Object codigo = codigoDigitado();
		if (codigo == null) {
			setObject(null);
			return;
		}
		try {
			Object filtro = populaObjeto();
			BeanUtil.setProperty(filtro, fieldCodigo, codigo);
			Object achado = findPrimaryKey(filtro);
			if (achado == null && avisa) {
				MessagesDialog.informMessage(this, "Registro não encontrado: " + codigo);
			}
			setObject(achado);
		} catch (GuiException e) {
			MessagesDialog.showException(this, e);
		}
	}

	/** Finds by the description typed: one match is selected, otherwise the search screen opens. */
	protected void findByDescricao() {
		String texto = tfDescricao.getText().trim();
		if (texto.isEmpty()) {
			setObject(null);
			return;
		}
		try {
			Object filtro = populaObjeto();
			BeanUtil.setProperty(filtro, fieldDescricao, texto);
			ArrayList lista = findOtherFields(filtro);
			if (lista != null && lista.size() == 1) {
				setObject(lista.get(0));
			} else {
				pesquisar();
			}
		} catch (GuiException e) {
			MessagesDialog.showException(this, e);
		}
	}

	/** Opens the search screen (setTelaConsulta); its choice comes back through resultConsulta. */
	public void pesquisar() {
		if (telaConsulta == null || !editavel) {
			return;
		}
		try {
			Class<?> c = Class.forName(telaConsulta);
			for (Constructor<?> k : c.getConstructors()) {
				Class<?>[] p = k.getParameterTypes();
				if (p.length == 3 && p[0].isAssignableFrom(Window.class) && p[1] == boolean.class
						&& p[2].isAssignableFrom(IResultConsulta.class)) {
					new FrameConfig(janela(), k.newInstance(janela(), true, this));
					return;
				}
			}
			throw new IllegalStateException(telaConsulta + " não tem construtor (Window, boolean, IResultConsulta)");
		} catch (Exception e) {
			MessagesDialog.showException(this, e);
		}
	}

	@Override
	public void resultConsulta(Object obj) {
		setObject(obj);
	}

	/** Called whenever the entity changes (also with null); notifies setiChangeSelection. */
	public void eventSelection(Object objeto) {
		if (iChangeSelection != null) {
			iChangeSelection.onChangeSelection();
		}
	}

	public Object getObject() {
		return object;
	}

	/** Shows this entity (null clears) and calls eventSelection; a number or text is taken as a code (looked up). */
	public void setObject(Object obj) {
		if (obj instanceof Number || obj instanceof String) {
			setValue(obj);
			return;
		}
		this.object = obj;
		tfCodigo.setText(textoCodigo(obj));
		tfDescricao.setText(obj == null ? "" : descObjeto(obj));
		tfDescricao.setCaretPosition(0);
		eventSelection(obj);
	}

	/** Code of the entity shown, or null. */
	@Override
	public Object getValue() {
		Object c = object == null ? null : BeanUtil.getProperty(object, fieldCodigo);
		return c;
	}

	/** Shows the entity of this code (looked up); an entity of the LOV's class is shown as it is; null clears. */
	@Override
	public void setValue(Object codigo) {
		if (codigo == null || codigo.toString().trim().isEmpty()) {
			setObject(null);
			return;
		}
		if (classe != null && classe.isInstance(codigo)) {
			setObject(codigo);
			return;
		}
		if (Objects.equals(codigo.toString(), textoCodigo(object))) {
			return;
		}
		tfCodigo.setText(codigo.toString());
		buscaCodigo(false);
	}

	/** Reloads the entity shown from the database. */
	public void refresh() {
		if (object != null) {
			tfCodigo.setText(textoCodigo(object));
			buscaCodigo(false);
		}
	}

	public void clear() {
		setObject(null);
	}

	@Override
	public void setState(boolean enabled) {
		editavel = enabled;
		tfCodigo.setState(enabled);
		tfDescricao.setState(enabled);
		btPesquisar.setEnabled(enabled);
		if (btEditar != null) {
			btEditar.setEnabled(enabled);
		}
	}

	/** Width of the description field (the code keeps its width). */
	public void setPreferredSize(int width) {
		setPreferredSize(width, 24);
	}

	public void setPreferredSize(int width, int height) {
		int codigo = tfCodigo.isVisible() ? tfCodigo.getPreferredSize().width : 0;
		tfDescricao.setPreferredSize(Math.max(60, width - codigo - 30), height);
		setPreferredSize(new Dimension(width, height));
	}
}
