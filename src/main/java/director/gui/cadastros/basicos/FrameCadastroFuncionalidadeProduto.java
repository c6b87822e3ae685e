/*
 * Edits one product feature record (FuncionalidadeProduto) tied to the Produto given at
 * construction. initComponents lays out the fields, and setObjeto loads a record and refreshes
 * them. insertOrUpdate copies the fields back, stamps the product id, saves through the
 * TelaController manager and closes the form on success. The module combo is pointed at the same
 * product in the constructor.
 */
package director.gui.cadastros.basicos;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;

import director.gui.components.combo.ComboBoxModuloProduto;
import director.persistencia.tables.basicos.FuncionalidadeProduto;
import director.persistencia.tables.basicos.Produto;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.text.TextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "cadastro.funcionalidade.produto")
public class FrameCadastroFuncionalidadeProduto extends FrameCadastroModelo2
{
	/**
	 * Owning product; populaObjeto reads its id, so it must be non-null before any save.
	 */
	private Produto produto;
	private FuncionalidadeProduto func;

	@Component(value = "codigo", messageValidate = "Informe o codigo")
	private TextField tfCodigo;

	@Component(value = "descricao", messageValidate = "Informe a descrição")
	private TextField tfDescricao;

	@Component("linkDocumentacao")
	private TextField tfLinkDocumentacao;
	
	@Component("core")
	private Check tfCore;

	@Component(value = "idModuloProduto", messageValidate = "Informe o módulo")
	private ComboBoxModuloProduto tfModulo;
	
	@Component("nomeClasseTela")
	private TextField tfNomeClasseTela;

	public FrameCadastroFuncionalidadeProduto(Window window, boolean modal, Produto produto)
	{
		// tfModulo has no initializer, so it must already be set when super returns. this.produto
		// is assigned only after super, so anything the superclass constructor runs still sees it
		// as null.
		super(window, modal);
		this.produto = produto;
		tfModulo.setProduto(produto);
		tfModulo.refresh();
	}

	@Override
	public void initComponents()
	{
		initTelaInfo("Cadastro de Funcionalidade", "Informe os dados de funcionalidade...", "mapa_funcionalidades_40.png");
		Panel panel = new Panel();

		tfModulo.setItemTodos(false);		
		tfCore.setText("CORE");

		tfDescricao.setPreferredSize(400, 23);
		// Rows run 1 to 6. Text fields start at column 1 and span 3 columns with fill, while the
		// code field and the CORE check stay west-aligned in column 1.
		panel.add(new Label("Descrição:*"), label().line(1).col(0));
		panel.add(tfDescricao, grid().line(1).col(1).width(3).fill());
		
		panel.add(new Label("Link Doc.:"), label().line(2).col(0));
		panel.add(tfLinkDocumentacao, grid().line(2).col(1).west().fill().width(3));
		
		panel.add(new Label("Nome Classe:"), label().pos(3, 0));
		panel.add(tfNomeClasseTela, grid().pos(3, 1).fill().width(3));

		tfCodigo.setWidth(120);
		panel.add(new Label("Código:*"), label().line(4));
		panel.add(tfCodigo, grid().line(4).col(1).west());

		panel.add(new Label("Módulo:*"), label().line(5).col(0));
		panel.add(tfModulo, grid().line(5).col(1).west().fill().width(3));
		
		panel.add(tfCore, grid().line(6).col(1).west());
		
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().margin(10).expandAll());
	}

	/**
	 * Obtem a configuracao das colunas da tabela de videos
	 */
	public ArrayList<CellConfig> getColumnsConfigVideos()
	{
		// Four column configs. Capacity 0 is only the starting size; the list grows as items are
		// added, and each call returns a new list.
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);

		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Código", "codigo", 150));
		columns.add(new CellConfig("Descrição", "descricao", 150));
		columns.add(new CellConfig("Url", "url", 150));

		return columns;
	}

	@Override
	public void refreshCampos()
	{
		super.refreshCampos();
	}

	@Override
	public Object newInstanceObject()
	{
		return new FuncionalidadeProduto();
	}

	@Override
	public Object populaObjeto(Object obj)
	{
		// The inherited populaObjeto fills the object first, and the product id is set afterwards,
		// so it replaces whatever value the fields produced.
		FuncionalidadeProduto func = (FuncionalidadeProduto) super.populaObjeto(obj);
		func.setIdProduto(produto.getIdProduto());
		return func;
	}

	@Override
	public FuncionalidadeProduto getObjeto()
	{
		return func;
	}

	@Override
	public void setObjeto(Object objeto)
	{
		// Any other type throws ClassCastException. Null passes the cast and leaves func null
		// before the fields refresh.
		func = (FuncionalidadeProduto) objeto;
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
		// func takes the populated object before the save, so it holds the edited values even when
		// the save fails.
		func = (FuncionalidadeProduto) populaObjeto(func);
		try
		{
			// The manager's returned instance replaces func, so later calls work on the saved
			// copy.
			func = (FuncionalidadeProduto) TelaController.getInstance().getManager().insertOrUpdate(func);
		} catch (GuiException e)
		{
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			// False keeps the form open after the error dialog; actionVoltar runs only after a
			// successful save.
			return false;
		}
		actionVoltar(null);
		return true;
	}
}
