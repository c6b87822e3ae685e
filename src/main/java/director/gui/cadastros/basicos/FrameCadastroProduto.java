/*
 * Edits a product and, below its fields, manages that product's modules in a table. Adding or
 * editing a module opens FrameCadastroModuloProduto with the current product and reloads the table
 * right after. Removing deletes the selected rows in one call. setObjeto goes through
 * refreshCampos to listarModulos, so loading a product also loads its modules ordered by m.ordem.
 * Module actions need a saved product with a non-null idProduto; otherwise they return without
 * doing anything.
 */
package director.gui.cadastros.basicos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;
import base.security.Session;

import director.gui.consultas.basicos.FrameConsultaProduto;
import director.persistencia.tables.basicos.ModuloProduto;
import director.persistencia.tables.basicos.Produto;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.JTable;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type="FORM", value="cadastro.produto")
public class FrameCadastroProduto extends AbstractFrameCadastro implements IWebAvailable
{
	/**
	 * Current product. When it is null or has no idProduto, adding and editing modules do nothing.
	 */
	private Produto produto;

	@Component(value = "idProduto")
	private IntTextField tfCodigo;

	@Component(value = "nome", messageValidate = "Informe o nome do produto")
	private TextField tfNome;
	
	@Component("status")
	private Combo tfStatus;

	@Component("repositorioDocumentacao")
	private TextField tfRepositorioDocumentacao;

	@Component("habilitarVotacaoIra")
	private Check tfHabilitarVotacaoIra;
	
	@Component("urlNotificacaoSlack")
	private TextField tfUrlNotificacaoSlack;
	
	/**
	 * Built in initComponents rather than by annotation, so these stay null until it runs.
	 */
	private TableBase tableModulos;
	private Botao btAdicionar, btEditar, btRemover;
	
	public FrameCadastroProduto(Window window, boolean modal)
	{
		super(window, modal);
	}

	@Override
	public void initComponents()
	{
		initTelaInfo("Cadastro de Produto", "Informe os dados do produto...", "produto_40.png");
		Panel panel = new Panel();

		tfCodigo.setPreferredSize(100, 23);
		tfNome.setPreferredSize(400, 23);
		tfUrlNotificacaoSlack.setPreferredSize(400, 23);
		// Two entries separated by ';', each a comma pair with identical halves, so ATIVO and
		// INATIVO read the same however the combo uses each half.
		tfStatus.setItens("ATIVO,ATIVO;INATIVO,INATIVO");
		tfHabilitarVotacaoIra.setText("Habilitar votação do IRA.");
		
		// Product rows 0 to 5: the code field and the search button share row 0, and the Slack URL
		// sits in row 5.
		panel.add(new Label("Código:"), label().line(0).col(0));
		panel.add(tfCodigo, grid().line(0).col(1).west().fill());
		panel.add(btConsultar, grid().line(0).col(2).west());

		panel.add(new Label("Nome:"), label().line(1).col(0));
		panel.add(tfNome, grid().line(1).col(1).width(2));

		panel.add(new Label("Repositório Documet.:"), label().line(2).col(0));
		panel.add(tfRepositorioDocumentacao, grid().line(2).col(1).width(2).fill());

		panel.add(new Label("Status:"), label().line(3).col(0));
		panel.add(tfStatus, grid().line(3).col(1).fill().west());
		
		panel.add(tfHabilitarVotacaoIra, grid().line(4).col(1).west());
		
		panel.add(new Label("URL Notif. Slack:"), label().line(5).col(0));
		panel.add(tfUrlNotificacaoSlack, grid().line(5).col(1).width(2));
		
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().margin(10).both());
		
		// The module panel goes in row 1 of panelCenter, under the product fields.
		Panel panelM = new Panel("Módulos");
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		
		// The narrow width of 10 keeps Ordem and ID small next to the 200-wide module name.
		columns.add(new CellConfig("Ordem", "ordem", 10));
		columns.add(new CellConfig("Módulo", "descricao", 200));
		columns.add(new CellConfig("ID", "idModuloProduto", 10));
		
		tableModulos = new TableBase(columns, true);
		// pinta a coluna ID com a cor do modulo
		tableModulos.getColumn("ID").setCellRenderer(new ColumnRenderer()
		{
			@Override
			public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				java.awt.Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// The row index reads straight from getDados, so each colour comes from that data
				// list position. A null module or a null cor leaves the default background.
				ModuloProduto m = (ModuloProduto) tableModulos.getDados().get(row);
				if ( m != null )
				{
					if ( m.getCor() != null )
						comp.setBackground(ColorComponent.getColorByCor(m.getCor()));
				}
				return comp;
			}
		});
		
		// A double-click runs the same editarModulo as the Editar button.
		tableModulos.addMouse2Click(new IChangeSelection()
		{
			@Override
			public void onChangeSelection()
			{
				editarModulo();
			}
		});

		btAdicionar = new Botao(this, "Adicionar");
		btEditar = new Botao(this, "Editar");
		btRemover = new Botao(this, "Remover");
		
		btAdicionar.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				adicionarModulo();
			}
		});
		btEditar.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				editarModulo();
			}
		});
		btRemover.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removerModulo();
			}
		});
		
		Scroll scroll = new Scroll(tableModulos);
		scroll.setPreferredSize(400, 230);
		// The table spans 5 columns in row 0, and the three buttons take columns 1 to 3 in row 1
		// below it.
		panelM.add(scroll, grid().expandAll().width(5));
		panelM.add(btAdicionar, grid().line(1).col(1));
		panelM.add(btEditar, grid().line(1).col(2));
		panelM.add(btRemover, grid().line(1).col(3));
		panelCenter.add(panelM, grid().margin(10).expandAll().line(1));
	}

	protected void removerModulo()
	{
		// Nothing is deleted unless the user confirms. All selected rows go in one deleteAll call
		// under the session user.
		if ( !MessagesDialog.confirmMessageSimNao(this, "Remover","Deseja remover os modulos selecionados?") )
			return;
		try
		{
			with().deleteAll(tableModulos.getSelectedItens(), Session.getUsuario());
			// The table is reloaded only on success; on either exception the old rows stay and the
			// error is shown.
			listarModulos();
		} catch (RemoteException e)
		{
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		} catch (GenericException e)
		{
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	protected void editarModulo()
	{
		// FrameCadastroModuloProduto copies produto's id into each module it saves, so an unsaved
		// product makes this return silently.
		if ( produto == null || produto.getIdProduto() == null )
			return;
		
		// A null result opens no dialog and skips the reload.
		ModuloProduto m = (ModuloProduto) tableModulos.getOnlySelectedItem();
		if ( m != null )
		{
			FrameCadastroModuloProduto fc = new FrameCadastroModuloProduto(this, true,produto);
			fc.setObjeto(m);
			new FrameConfig(fc);
			// The table is reloaded as soon as the FrameConfig constructor returns.
			listarModulos();
		}
	}

	protected void adicionarModulo()
	{
		if ( produto == null || produto.getIdProduto() == null )
			return;
		
		// No setObjeto call here, so the module dialog starts without a module of its own.
		FrameCadastroModuloProduto fc = new FrameCadastroModuloProduto(this, true,produto);
		new FrameConfig(fc);
		listarModulos();
	}

	private void listarModulos()
	{
		// Guards against calls that come before initComponents has built the table.
		if ( tableModulos == null )
			return;
		
		// Cleared first, so a null product or a failed query leaves the table empty.
		tableModulos.clear();
		if ( produto != null )
		{
			// Query by example: a ModuloProduto carrying this product's id selects its modules,
			// ordered by m.ordem.
			ModuloProduto mod = new ModuloProduto();
			mod.setIdProduto(produto.getIdProduto());
			try
			{
				ArrayList<ModuloProduto> al = with().findByOthersFields(mod, Session.getUsuario(),"", " m.ordem ",null);
				tableModulos.setDados(al);
			} catch (RemoteException e)
			{
				// Errors are only printed; the user just sees an empty table.
				e.printStackTrace();
			} catch (GenericException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	@Override
	public Object newInstanceObject()
	{
		return new Produto();
	}

	@Override
	public Object populaObjeto(Object obj)
	{
		return super.populaObjeto(obj);
	}

	@Override
	public Produto getObjeto()
	{
		return produto;
	}

	@Override
	public void setObjeto(Object objeto)
	{
		produto = (Produto) objeto;
		refreshCampos();
	}

	@Override
	public java.awt.Component getComponentFocusNormalState()
	{
		// In normal state focus goes to the search button; in insert state it goes to the name
		// field.
		return btConsultar;
	}

	@Override
	public java.awt.Component getComponentFocusInsertState()
	{
		return tfNome;
	}

	@Override
	public void changeState(boolean state)
	{
		super.changeState(state);
	}

	@Override
	public void consultar()
	{
		FrameConsultaProduto fc = new FrameConsultaProduto(this, true);
		new FrameConfig(fc);
	}
	
	@Override
	public void refreshCampos()
	{
		super.refreshCampos();
		// Runs after the inherited refresh, so every setObjeto also reloads the module table for
		// the new product.
		listarModulos();
	}
	
	@Override
	public boolean isAvailable()
	{
		return true;
	}

	@Override
	public String getRelativePath()
	{
		// Web path reported for this form alongside isAvailable and identificadorModulo.
		return "/projetos/produto";
	}

	@Override
	public String identificadorModulo()
	{
		return "GESTAO_PROJETOS";
	}
}
