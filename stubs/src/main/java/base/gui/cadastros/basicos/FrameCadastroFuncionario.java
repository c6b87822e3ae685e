// Stand-in for the in-house framework's employee form: an AbstractFrameCadastro with a "Dados Gerais" tab (code, profile, status) that systems extend with more tabs.
package base.gui.cadastros.basicos;

import java.awt.GridBagConstraints;
import java.awt.Window;

import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.components.lov.PerfilLov;
import jdaap.annotations.Component;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.text.IntTextField;

/** initComponents() builds tab (in panelCenter) with the general data; subclasses call it first and add their tabs. */
public class FrameCadastroFuncionario extends AbstractFrameCadastro {

	private static final long serialVersionUID = 1L;

	protected Tabbed tab;

	@Component(value = "idFuncionario", invertState = true, searchable = true)
	protected IntTextField tfCodigo;

	@Component(value = "idPerfil", messageValidate = "Informe o perfil do funcionário")
	protected PerfilLov tfPerfil;

	@Component("status")
	protected Combo tfStatus;

	public FrameCadastroFuncionario(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void initComponents() {
		initTelaInfo("Cadastro de Funcionário", "Informe os dados do funcionário...", null);
		tab = new Tabbed();
		Panel geral = new Panel();
		tfCodigo.setPreferredSize(100);
		geral.add(Label.with("Código:"), label().pos(0, 0));
		geral.add(tfCodigo, grid().pos(0, 1).west());
		geral.add(btConsultar, grid().pos(0, 2).west());
		geral.add(Label.with("Perfil:"), label().pos(1, 0));
		geral.add(tfPerfil, grid().pos(1, 1).width(3).fill().expandHorizontal());
		tfStatus.setItens("ATIVO,Ativo;INATIVO,Inativo");
		geral.add(Label.with("Status:"), label().pos(2, 0));
		geral.add(tfStatus, grid().pos(2, 1).west());
		geral.add(new Panel(), grid().pos(3, 0).width(4).expandAll());
		tab.addTab("Dados Gerais", geral);
		panelCenter.add(tab, grid().pos(0, 0).expandAll());
	}

	/**
	 * Constraints by numbers: line, column, fill (0 none, 1 horizontal, 2 vertical, 3 both, growing that way), extra
	 * vertical weight (0 none), width and height in cells (0 = one), anchor (0 centre, 1 west, 2 east).
	 */
	public Grid grid2(int linha, int coluna, int fill, int pesoVertical, int largura, int altura, int ancora) {
		Grid g = grid().pos(linha, coluna);
		if (fill == 1) {
			g.fill = GridBagConstraints.HORIZONTAL;
			g.weightx = 1;
		} else if (fill == 2) {
			g.fill = GridBagConstraints.VERTICAL;
			g.weighty = 1;
		} else if (fill == 3) {
			g.fill = GridBagConstraints.BOTH;
			g.weightx = 1;
			g.weighty = 1;
		}
		if (pesoVertical > 0) {
			g.weighty = pesoVertical;
		}
		if (largura > 0) {
			g.gridwidth = largura;
		}
		if (altura > 0) {
			g.gridheight = altura;
		}
		g.anchor = ancora == 1 ? GridBagConstraints.WEST : ancora == 2 ? GridBagConstraints.EAST : GridBagConstraints.CENTER;
		return g;
	}
}
