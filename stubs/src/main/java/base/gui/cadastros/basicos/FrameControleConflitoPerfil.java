// Stand-in for the in-house framework's duplicate-profile unification screen: a titled window saying which framework screen it stands for, with the filters its subclasses hide.
package base.gui.cadastros.basicos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import base.gui.TelaNaoDisponivel;

/** The constructor calls initComponents() (subclasses call it first and adjust the filters). */
public class FrameControleConflitoPerfil extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	protected JCheckBox cbxAluno;
	protected JCheckBox cbxFuncionario;

	public FrameControleConflitoPerfil(Window owner, boolean modal) {
		super(owner, modal, "Unificação de Perfis");
		initComponents();
		pack();
	}

	public void initComponents() {
		JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
		cbxFuncionario = new JCheckBox("Funcionários", true);
		cbxAluno = new JCheckBox("Alunos", true);
		filtros.add(cbxFuncionario);
		filtros.add(cbxAluno);
		getContentPane().add(filtros, BorderLayout.NORTH);
	}
}
