// Stand-in for the in-house framework's lookup dialog: a FramePesquisa inside a dialog whose chosen row(s) go back through IResultConsulta.
package base.gui.pesquisa;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import base.gui.Botao;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

/**
 * Lifecycle: the constructor builds framePesquisa (a FramePesquisa whose query, where, limit, class, columns, search fields,
 * order, table size, renderers and validation are this dialog's getQuery/getWhere/getLimit/getClasse/getColumnsConfig/
 * getFieldsSearch/getOrderByDefault/getTablePreferedSize/updateRenderers/validaCampos) and takes its content, adds
 * panelSouth (Selecionar/Cancelar), sets the title from getTitulo() and calls initLayout() (the screen rearranges
 * framePesquisa's panelSearch there). updateRenderers() also runs while framePesquisa is still being built (framePesquisa
 * is then null). When the dialog opens it searches if isConsultarDefault(). Selecionar, a double click or Enter on the
 * table closes it and hands the chosen row (in multiple selection: the ArrayList of chosen rows) to the IResultConsulta
 * given, or to the owner when it is one; getSelectedObject()/getSelectedArray() keep it for the caller.
 */
public class FramePesquisaDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	protected FramePesquisa framePesquisa;
	protected Panel panelSouth;
	protected Botao btSelecionar;
	protected Botao btCancelar;

	private final IResultConsulta<Object> resultConsulta;
	private boolean multipleSelection;
	private Object selectedObject;
	private ArrayList<Object> selectedArray = new ArrayList<Object>();

	public FramePesquisaDialog(Window owner, boolean modal) {
		this(owner, modal, null);
	}

	@SuppressWarnings("unchecked")
	public FramePesquisaDialog(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.resultConsulta = resultConsulta != null ? resultConsulta : owner instanceof IResultConsulta ? (IResultConsulta<Object>) owner : null;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		framePesquisa = new Pesquisa();
		Container conteudo = framePesquisa.getContentPane();
		framePesquisa.setContentPane(new JPanel());
		framePesquisa.dispose();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(conteudo, BorderLayout.CENTER);

		panelSouth = new Panel();
		panelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btSelecionar = new Botao(this, "Selecionar");
		btSelecionar.addActionListener(e -> selecionar());
		btCancelar = new Botao(this, "Cancelar");
		btCancelar.addActionListener(e -> dispose());
		panelSouth.add(btSelecionar);
		panelSouth.add(btCancelar);
		getContentPane().add(panelSouth, BorderLayout.SOUTH);

		framePesquisa.getTable().addMouse2Click(this::selecionar);
		framePesquisa.getTable().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "selecionar");
		framePesquisa.getTable().getActionMap().put("selecionar", new javax.swing.AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				selecionar();
			}
		});
		setMultipleSelection(false);

		initTelaInfo(getTitulo());
		initLayout();
		updateRenderers();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				if (isConsultarDefault()) {
					framePesquisa.pesquisar();
				}
				framePesquisa.getTfSearch().requestFocusInWindow();
			}
		});
		pack();
		setLocationRelativeTo(owner);
	}

	/** The FramePesquisa of this dialog: its search is this dialog's. */
	private final class Pesquisa extends FramePesquisa {
		private static final long serialVersionUID = 1L;

		Pesquisa() {
			super(FramePesquisaDialog.this, false);
		}

		/** An inner class: the dialog is known already while FramePesquisa's constructor runs. */
		private FramePesquisaDialog d() {
			return FramePesquisaDialog.this;
		}

		@Override
		public Window getWindowOwner() {
			return d();
		}

		@Override
		protected String getQuery() {
			return d().getQuery();
		}

		@Override
		protected String getWhere() {
			return d().getWhere();
		}

		@Override
		protected Integer getLimit() {
			return d().getLimit();
		}

		@Override
		protected Class<?> getClasse() {
			return d().getClasse();
		}

		@Override
		public ArrayList<CellConfig> getColumnsConfig() {
			return d().getColumnsConfig();
		}

		@Override
		protected String[] getFieldsSearch() {
			return d().getFieldsSearch();
		}

		@Override
		protected String getOrderByDefault() {
			return d().getOrderByDefault();
		}

		@Override
		protected Dimension getTablePreferedSize() {
			return d().getTablePreferedSize();
		}

		@Override
		public void updateRenderers() {
			d().updateRenderers();
		}

		@Override
		protected boolean validaCampos() {
			return d().validaCampos();
		}
	}

	// --- what the screen says about its search ---

	protected String getTitulo() {
		return "Consulta";
	}

	protected String getQuery() {
		return null;
	}

	protected String getWhere() {
		return null;
	}

	protected Integer getLimit() {
		return null;
	}

	@SuppressWarnings("rawtypes")
	protected Class getClasse() {
		return null;
	}

	public ArrayList<CellConfig> getColumnsConfig() {
		return new ArrayList<CellConfig>();
	}

	protected String[] getFieldsSearch() {
		return new String[0];
	}

	protected String getOrderByDefault() {
		return null;
	}

	protected Dimension getTablePreferedSize() {
		return new Dimension(600, 300);
	}

	protected boolean validaCampos() {
		return true;
	}

	/** Sets the table's renderers (framePesquisa is null during its own build). */
	public void updateRenderers() {
	}

	/** Search when the dialog opens. */
	public boolean isConsultarDefault() {
		return true;
	}

	/** Rearranges framePesquisa's search panel (nothing by default). */
	public void initLayout() {
	}

	public void initTelaInfo(String titulo) {
		setTitle(titulo);
		framePesquisa.initTelaInfo(titulo, "", null);
	}

	public Grid grid() {
		return new Grid();
	}

	public Grid label() {
		return new Grid().east();
	}

	// --- choosing ---

	public void setMultipleSelection(boolean multipleSelection) {
		this.multipleSelection = multipleSelection;
		framePesquisa.getTable().setSelectionMode(multipleSelection ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}

	@SuppressWarnings("unchecked")
	protected void selecionar() {
		ArrayList<Object> itens = framePesquisa.getTable().getSelectedItens();
		if (itens == null || itens.isEmpty()) {
			MessagesDialog.informMessage(this, "Selecione um registro");
			return;
		}
		selectedArray = new ArrayList<Object>(itens);
		selectedObject = itens.get(0);
		dispose();
		if (resultConsulta != null) {
			resultConsulta.resultConsulta(multipleSelection ? selectedArray : selectedObject);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T getSelectedObject() {
		return (T) selectedObject;
	}

	@SuppressWarnings("unchecked")
	public <T> ArrayList<T> getSelectedArray() {
		return (ArrayList<T>) selectedArray;
	}

	/** Runs the search now (also before the dialog is shown). */
	public void pesquisar() {
		framePesquisa.pesquisar();
	}

	public FramePesquisa getFramePesquisa() {
		return framePesquisa;
	}

	public TableSearch getTable() {
		return framePesquisa.getTable();
	}
}
