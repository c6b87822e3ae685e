/*
 * Extends the cost-center allocation editor for one transaction with a read-only text area, placed
 * beside the inherited transaction fields; refreshCampos only delegates to the parent.
 */
package director.gui.cadastros.financeiro;

import base.gui.annotation.Permissao;

import financeiro.gui.dre.FrameCadastroEdicaoRateioCentroCusto;
import financeiro.persistencia.tables.Transacao;

import java.awt.Color;
import java.awt.Window;

import jdaap.gui.components.text.TextArea;

@Permissao(type="FORM",value="cadastro.edicao.rateio.centro.custo")
public class FrameCadastroEdicaoRateioCentroCustoDirector extends FrameCadastroEdicaoRateioCentroCusto{
	
	private TextArea tfResumo;
	
	public FrameCadastroEdicaoRateioCentroCustoDirector(Window window, boolean modal, Transacao transacao) {
		super(window, modal, transacao);
	}
	
	public void initComponents(){
		super.initComponents();
		tfResumo = new TextArea();
		tfResumo.setPreferredSize(300, 100);
		tfResumo.setBackground(Color.WHITE);
		tfResumo.setState(false);
		// The text area sits at column 6 of panelTransacao and spans four rows; it is disabled but
		// keeps a white background.
		panelTransacao.add(tfResumo, grid().line(0).col(6).height(4));
	}

	public void refreshCampos(){
		super.refreshCampos();
	}

	
}
