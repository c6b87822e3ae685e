// Stand-in for the finance module's cost-centre movement screen (the module is not rebuilt): an empty movement table and the
// edit button that director screens extend.
package financeiro.gui.dre;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import base.manager.local.FacadeFactoryLocal;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import swa.persistency.manager.ObjectManager;

/**
 * Shows a notice and a table with no columns; its edit button calls the protected
 * editarCentroCusto, which does nothing here, and with() returns FacadeFactoryLocal's
 * ObjectManager.
 */
public class FrameControleMovimentacaoCentroCusto extends JDialog {

	private static final long serialVersionUID = 1L;

	protected TableBase<Object> table;

	public FrameControleMovimentacaoCentroCusto(Window window, boolean modal) {
		super(window, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setTitle("Financeiro - Movimentação por centro de custo");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		initComponents();
		pack();
		setLocationRelativeTo(window);
	}

	public void initComponents() {
		table = new TableBase<>(new ArrayList<CellConfig>(), false);
		JButton editar = new JButton("Editar centro de custo");
		editar.addActionListener(e -> editarCentroCusto());
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		sul.add(editar);
		getContentPane().add(new JLabel(" As movimentações (módulo financeiro) não estão disponíveis neste ambiente."), BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(sul, BorderLayout.SOUTH);
	}

	protected void editarCentroCusto() {
	}

	public static ObjectManager with() {
		return FacadeFactoryLocal.with();
	}
}
