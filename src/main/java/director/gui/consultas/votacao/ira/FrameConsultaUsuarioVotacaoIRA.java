/*
 * Adds a required project choice to the inherited user lookup dialog, so results can be narrowed
 * to users eligible for one project's IRA voting. initLayout rebuilds the search row with the
 * project combo. validaCampos blocks a search until a project is chosen. getWhere then appends the
 * project filter to the parent's query condition.
 */
package director.gui.consultas.votacao.ira;

import base.gui.annotation.Permissao;
import base.gui.consultas.permissoes.FrameConsultaUsuario;

import director.gui.components.combo.ComboBoxProduto;
import director.persistencia.tables.basicos.Produto;

import java.awt.Window;

import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "consulta.usuario")
public class FrameConsultaUsuarioVotacaoIRA extends FrameConsultaUsuario {

	/**
	 * Created only in initLayout, so it stays null until that method has run.
	 */
	private ComboBoxProduto tfProduto;

	public FrameConsultaUsuarioVotacaoIRA(Window owner, boolean modal, IResultConsulta resultConsulta, Produto produto) {
		super(owner, modal, resultConsulta);
		setProdutoSelecionado(produto);
	}

	/**
	 * Needs initLayout to have run first, because tfProduto is null before then.
	 */
	private void setProdutoSelecionado(Produto produto) {
		tfProduto.setSelectedItem(produto);
	}

	public FrameConsultaUsuarioVotacaoIRA(Window owner, boolean modal) {
		super(owner, modal);
	}

	@Override
	public void initLayout() {
		super.initLayout();

		Panel panelSearch = framePesquisa.getPanelSearch();
		// Clears the parent's search controls so the row can be rebuilt as project combo, filter
		// label, search field and search button, in columns 0 to 4.
		panelSearch.removeAll();
		tfProduto = new ComboBoxProduto();

		framePesquisa.getTfSearch().setPreferredSize(150);
		Panel geral = new Panel();
		geral.add(Label.with("Projeto:"), label().pos(0, 0));
		geral.add(tfProduto, grid().pos(0, 1).west());
		geral.add(Label.with("Filtrar:"), label().pos(0, 2));
		geral.add(framePesquisa.getTfSearch(), grid().pos(0, 3).west());
		geral.add(framePesquisa.getBtBuscar(), grid().pos(0, 4).west());
		panelSearch.add(geral, grid().pos(0, 0).fill());
	}


	@Override
	protected boolean validaCampos() {
		if (!super.validaCampos()) {
			return false;
		}
		// A selected product whose id is null counts as no selection.
		if (tfProduto.getObject() == null || tfProduto.getObject().getIdProduto() == null) {
			MessagesDialog.informMessage(this, "Selecione um projeto");
			return false;
		}
		return true;
	}

	protected String getWhere() {
		String where = super.getWhere();
		// Dereferenced without a null check, so this relies on validaCampos having passed.
		Produto produto = tfProduto.getObject();
		// only active users not yet linked to the selected product
		where += " and u.id_usuario not in (select x.id_usuario from tb_votacao_ira_usuario x where x.id_produto = '" + produto.getIdProduto() + "') " +
				"and u.status = 'A' ";
		return where;
	}

	public ComboBoxProduto getTfProduto() {
		return tfProduto;
	}
}
