/*
 * Form for registering a Tag. initComponents lays out the code, product and description fields in
 * the inherited center panel, while setObjeto and getObjeto pass the edited Tag to and from the
 * inherited form logic. The search button opens FrameConsultaTag. The form reports the tag path
 * and the GESTAO_PROJETOS module for web access.
 */
package director.gui.cadastros.requisicao.tags;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;

import director.gui.components.lov.ProdutoLov;
import director.gui.consultas.requisicao.FrameConsultaTag;
import director.persistencia.tables.basicos.tags.Tag;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;

@Permissao(type="FORM", value="cadastro.tags")
public class FrameCadastroTag extends AbstractFrameCadastro implements IWebAvailable {
	
	/**
	 * Null whenever setObjeto received something other than a Tag.
	 */
	private Tag tag;
	
	/**
	 * initComponents sizes these fields without creating them, so they must already exist when it
	 * runs.
	 */
	@Component(value="idTag", alwaysDisable=true)
	private IntTextField tfCodigo;
		
	@Component(value="descricao", messageValidate="Informe a descrição")
	private TextField tfDescricao;

	@Component(value="idProduto", messageValidate="Informe o Produto")
	private ProdutoLov tfIdProduto;
	
	public FrameCadastroTag(Window owner, boolean modal) {
		super(owner, modal);
	}

	public void initComponents() {
		initTelaInfo("Cadastro de Tags","Informe os dados da tag",null);

		Panel geral = new Panel();
		
		tfCodigo.setPreferredSize(100);

		tfIdProduto.setPreferredSize(400);
		tfDescricao.setPreferredSize(400);

		// Row 0 holds the code and the search button; the product and description fields below
		// each span three columns.
		geral.add(Label.with("Código:"), label().pos(0, 0));
		geral.add(tfCodigo, grid().pos(0, 1).west());
		geral.add(btConsultar, grid().pos(0, 2).west());
		
		geral.add(Label.with("Produto:"), label().pos(1, 0));
		geral.add(tfIdProduto, grid().pos(1, 1).west().width(3).fill());
		
		geral.add(Label.with("Descrição:"), label().pos(2, 0));
		geral.add(tfDescricao, grid().pos(2, 1).west().width(3).fill());

		panelCenter.add(geral,grid().pos(0, 0).expandAll().both());
		
	}
	
	@Override
	public Tag getObjeto() {
		return this.tag;
	}
	
	@Override
	public void setObjeto(Object objeto) {
		// Cleared first, so null or any non-Tag object leaves no stale tag before refreshCampos
		// runs.
		this.tag = null;
		if (objeto instanceof Tag) {
			this.tag = (Tag)objeto;
		}
		refreshCampos();
	}
	
	public void consultar() {
		new FrameConfig(new FrameConsultaTag(this, true));
	}
	
	@Override
	public Object newInstanceObject() {
		// Creates a fresh, empty Tag.
		return new Tag();
	}

	@Override
	public java.awt.Component getComponentFocusInsertState() {
		// When inserting, focus goes to the product field rather than to the code field.
		return tfIdProduto;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		return "/projetos/tag";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
