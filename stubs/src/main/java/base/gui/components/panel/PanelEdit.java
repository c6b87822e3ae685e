// Stand-in for the in-house framework's detail-list panel: a table of the rows found for a filter bean, with Adicionar/Editar/Remover through a form.
package base.gui.components.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import base.gui.Botao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import jdaap.gui.FrameConfig;
import jdaap.gui.cadastro.FrameCadastro;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;
import swa.persistency.beans.Base;
import swa.persistency.manager.ObjectManager;

/**
 * The screen gives the columns (getColumns), the filter bean of the rows (getObjectToList, null = no rows), their order
 * (getOrderToList) and the form that edits one row (newFrameCadastro). listar() reloads; Adicionar opens the form (or the
 * screen's adicionar()), Editar opens it over the chosen row, Remover deletes the chosen rows; each then reloads.
 */
public class PanelEdit extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final Window owner;
	private final TableBase<Object> table;
	private final PanelButtons panelButtons;

	public PanelEdit(JDialog owner) {
		this(owner, null);
	}

	public PanelEdit(JDialog owner, String titulo) {
		super(new BorderLayout());
		this.owner = owner;
		if (titulo != null) {
			setBorder(BorderFactory.createTitledBorder(titulo));
		}
		ArrayList<CellConfig> colunas = getColumns();
		table = new TableBase<Object>(colunas == null ? new ArrayList<CellConfig>() : colunas, true);
		table.addMouse2Click(this::editar);
		add(new Scroll(table), BorderLayout.CENTER);
		panelButtons = new PanelButtons(owner);
		panelButtons.getBtAdicionar().addActionListener(e -> adicionar());
		panelButtons.getBtEditar().addActionListener(e -> editar());
		panelButtons.getBtRemover().addActionListener(e -> remover());
		add(panelButtons, BorderLayout.SOUTH);
	}

	/** The Adicionar/Editar/Remover buttons. */
	public static class PanelButtons extends JPanel {
		private static final long serialVersionUID = 1L;
		private final Botao btAdicionar;
		private final Botao btEditar;
		private final Botao btRemover;

		PanelButtons(Window owner) {
			super(new FlowLayout(FlowLayout.LEFT));
			btAdicionar = new Botao(owner, "Adicionar");
			btEditar = new Botao(owner, "Editar");
			btRemover = new Botao(owner, "Remover");
			add(btAdicionar);
			add(btEditar);
			add(btRemover);
		}

		public Botao getBtAdicionar() {
			return btAdicionar;
		}

		public Botao getBtEditar() {
			return btEditar;
		}

		public Botao getBtRemover() {
			return btRemover;
		}
	}

	public ArrayList<CellConfig> getColumns() {
		return new ArrayList<CellConfig>();
	}

	public Base getObjectToList() {
		return null;
	}

	public String getOrderToList() {
		return null;
	}

	public FrameCadastro newFrameCadastro() {
		return null;
	}

	public void listar() {
		Base filtro = getObjectToList();
		if (filtro == null) {
			table.clear();
			return;
		}
		try {
			table.setDados(with().findByOthersFields(filtro, Session.getUsuario(), null, getOrderToList(), null));
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(owner, e);
		}
	}

	public void adicionar() {
		FrameCadastro frame = newFrameCadastro();
		if (frame != null) {
			new FrameConfig(owner, frame);
			listar();
		}
	}

	public void editar() {
		Object selecionado = table.getOnlySelectedItem();
		if (selecionado == null) {
			MessagesDialog.informMessage(owner, "Selecione um registro");
			return;
		}
		FrameCadastro frame = newFrameCadastro();
		if (frame == null) {
			return;
		}
		if (frame instanceof FrameCadastroModelo2) {
			((FrameCadastroModelo2<?>) frame).setObjeto(selecionado);
		}
		new FrameConfig(owner, frame);
		listar();
	}

	public void remover() {
		ArrayList<?> selecionados = table.getSelectedItens();
		if (selecionados == null || selecionados.isEmpty()) {
			MessagesDialog.informMessage(owner, "Selecione um registro");
			return;
		}
		if (!MessagesDialog.confirmMessageSimNao(owner, "Remover", "Deseja remover os registros selecionados?")) {
			return;
		}
		try {
			for (Object o : selecionados) {
				with().delete(o, Session.getUsuario());
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(owner, e);
		}
		listar();
	}

	public void hideButtonEditar() {
		panelButtons.getBtEditar().setVisible(false);
	}

	public PanelButtons getPanelButtons() {
		return panelButtons;
	}

	public TableBase<Object> getTable() {
		return table;
	}

	public void setPreferredSize(int largura, int altura) {
		setPreferredSize(new Dimension(largura, altura));
	}

	private static ObjectManager with() {
		try {
			return (ObjectManager) FacadeFactoryLocal.newInstance(ObjectManager.class);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}
}
