/*
 * Edits one product module (ModuloProduto) with description, order and colour, tied to the Produto
 * passed in by the caller. setObjeto loads a module and refreshes the fields. insertOrUpdate
 * copies the fields back, sets the product id, saves through the TelaController manager and closes
 * the form on success. FrameCadastroProduto opens it both to add and to edit modules.
 */
package director.gui.cadastros.basicos;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;

import director.persistencia.tables.basicos.ModuloProduto;
import director.persistencia.tables.basicos.Produto;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "cadastro.produto")
public class FrameCadastroModuloProduto extends FrameCadastroModelo2
{
	/**
	 * Owning product; its id is written onto every saved module, so it must be non-null.
	 */
	private Produto prod;
	private ModuloProduto modulo;

	@Component(value = "descricao", messageValidate = "Informe a descrição")
	private TextField tfDescricao;

	@Component(value = "cor", messageValidate = "Informe a cor")
	private ColorComponent tfCor;

	@Component(value = "ordem", messageValidate = "Informe a ordem")
	private IntTextField tfOrdem;

	public FrameCadastroModuloProduto(Window window, boolean modal, Produto prod)
	{
		super(window, modal);
		this.prod = prod;
	}

	@Override
	public void initComponents()
	{
		initTelaInfo("Cadastro de Módulo", "Informe os dados do módulo...", "");
		Panel panel = new Panel();

		tfDescricao.setPreferredSize(200, 23);
		tfCor.setPreferredSize(new Dimension(70, 23));

		// Three rows: description spans 3 columns with fill, order fills its cell, and colour
		// keeps its 70x23 preferred size.
		panel.add(new Label("Descrição:"), label().line(1).col(0));
		panel.add(tfDescricao, grid().line(1).col(1).width(3).fill());
		
		panel.add(new Label("Ordem:"), label().line(2).col(0));
		panel.add(tfOrdem, grid().line(2).col(1).west().fill());

		panel.add(new Label("Cor:"), label().line(3).col(0));
		panel.add(tfCor, grid().line(3).col(1).west());

		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().margin(10).expandAll());
	}

	@Override
	public void refreshCampos()
	{
		super.refreshCampos();
	}

	@Override
	public Object newInstanceObject()
	{
		return new ModuloProduto();
	}

	@Override
	public Object populaObjeto(Object obj)
	{
		// The product id is set after the inherited fill, so it overrides any value from the
		// fields.
		ModuloProduto modulo = (ModuloProduto) super.populaObjeto(obj);
		modulo.setIdProduto(prod.getIdProduto());
		return modulo;
	}

	@Override
	public ModuloProduto getObjeto()
	{
		return modulo;
	}

	@Override
	public void setObjeto(Object objeto)
	{
		// On the add path in FrameCadastroProduto setObjeto is never called, so modulo is still
		// null when insertOrUpdate hands it to populaObjeto.
		modulo = (ModuloProduto) objeto;
		refreshCampos();
	}

	@Override
	public java.awt.Component getComponentFocusNormalState()
	{
		return tfDescricao;
	}

	@Override
	public java.awt.Component getComponentFocusInsertState()
	{
		return tfDescricao;
	}

	@Override
	public void changeState(boolean state)
	{
		super.changeState(state);
	}

	@Override
	public boolean insertOrUpdate()
	{
		modulo = (ModuloProduto) populaObjeto(modulo);
		try
		{
			// The returned instance replaces modulo, so the form holds the saved copy.
			modulo = (ModuloProduto) TelaController.getInstance().getManager().insertOrUpdate(modulo);
		} catch (GuiException e)
		{
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			// On failure the error is shown and false keeps the form open; actionVoltar runs only
			// after a successful save.
			return false;
		}
		actionVoltar(null);
		return true;
	}

}
