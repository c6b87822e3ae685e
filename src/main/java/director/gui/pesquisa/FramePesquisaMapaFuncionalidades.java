/*
 * A search screen that lists the features (FuncionalidadeProduto) of one selected product,
 * optionally narrowed to a module and to core items only, built on FramePesquisa. initComponents
 * builds and links the product and module combos, lays out the filters and buttons, and wires each
 * button to one action method. getQuery, getWhere, getOrderByDefault and getFieldsSearch give the
 * select text, filter clause, ordering and searchable columns. Adding, editing and removing
 * features each end by calling pesquisar() so the list reloads. updateRenderers indents each
 * feature by the depth of its code and bolds rows that have sub-items.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;

import director.gui.cadastros.basicos.FrameCadastroFuncionalidadeProduto;
import director.gui.components.combo.ComboBoxModuloProduto;
import director.gui.components.combo.ComboBoxProduto;
import director.persistencia.tables.basicos.FuncionalidadeProduto;
import director.persistencia.tables.basicos.Produto;

import financeiro.persistencia.tables.PlanoConta;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value= "pesquisa.mapa.funcionalidades")
public class FramePesquisaMapaFuncionalidades extends FramePesquisa {

	/**
	 * The product and module combos hold references to each other; getWhere and emitirRelatorio
	 * read both selections.
	 */
	private ComboBoxProduto tfProduto;
	private ComboBoxModuloProduto tfModulo;

	/**
	 * When checked, getWhere adds the f.core = 1 condition.
	 */
	private Check tfSomenteCore;

	private Botao btNovaFunc;
	private Botao btEditarFunc;
	private Botao btRemoverFunc;
	private Botao btDadosProduto;
	private Botao btAcessarDocumentacao;
	private Botao btImpactos;
	private Botao btRelatorio;
	private Botao btVideo;

	public FramePesquisaMapaFuncionalidades(java.awt.Window parent, boolean modal)
	{
		super(parent,modal);
	}

	@Override
	public void initComponents()
	{
		super.initComponents();

		initTelaInfo("Mapa de Funcionalidades"
				, "Mapa de Funcionalidades..."
				, "mapa_funcionalidades_50.png");


		tfProduto= new ComboBoxProduto();
		tfProduto.setItemTodos(false);
		tfProduto.refresh();

		tfModulo= new ComboBoxModuloProduto();
		tfModulo.setComboProduto(tfProduto);

		tfProduto.setComboModulo(tfModulo);

		btDadosProduto = new Botao(this,"","edit_20.png");
		tfProduto.setSomenteAssociadoModulos(true);
		tfProduto.refresh();

		tfSomenteCore = new Check("Somente CORE");


		// Double-clicking a row opens the same edit dialog as the Editar button.
		table.addMouse2Click(new IChangeSelection() {

			@Override
			public void onChangeSelection() 
			{
				editarFuncionalidade();
			}
		});



		// Grid layout: row 0 holds the free-text search across columns 1 to 4 and the search
		// button at column 5; row 1 holds product, its edit button and module; row 2 holds the
		// core checkbox.
		panelSearch.add(new Label("Busca:"),label().line(0).col(0));
		panelSearch.add(tfSearch,grid().line(0).col(1).width(4).fill());

		tfProduto.setPreferredSize(250, 23);
		panelSearch.add(new Label("Produto:"),label().line(1).col(0));				
		panelSearch.add(tfProduto,grid().line(1).col(1));
		panelSearch.add(btDadosProduto,grid().line(1).col(2));
		
		tfModulo.setPreferredSize(250, 23);
		panelSearch.add(new Label("Módulo:"),label().line(1).col(3));
		panelSearch.add(tfModulo,grid().line(1).col(4));
		
		panelSearch.add(tfSomenteCore,grid().line(2).col(1).west());
		
		

		panelSearch.add(btBuscar,grid().line(0).col(5));

		//panelSouth
		btNovaFunc = new Botao(this,"Nova Funcionalidade");
		btEditarFunc = new Botao(this,"Editar");
		btRemoverFunc = new Botao(this,"Remover");
		btAcessarDocumentacao = new Botao(this,"Acessar Documentação");
		btImpactos = new Botao(this,"Impactos");
		btRelatorio = new Botao(this,"Relatório");
		btVideo = new Botao(this,"Vídeos da Funcionalidade");


		btNovaFunc.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				novaFuncionalidade();
			}
		});

		btRemoverFunc.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				removerFuncionalidade();
			}
		});

		btEditarFunc.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editarFuncionalidade();
			}
		});

		btDadosProduto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dadosProduto();
			}
		});

		btAcessarDocumentacao.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				acessarDocumentacao();
			}
		});

		btImpactos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				impactos();
			}
		});

		btRelatorio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				emitirRelatorio();
			}
		});
		
		btVideo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actionPesquisaVideo();
			}
		});
		// The video button carries its own permission key, separate from the form's
		// pesquisa.mapa.funcionalidades key.
		btVideo.setPermissao("pesquisa.videos");

		panelSouth.setVisible(true);
		panelSouth.add(btNovaFunc);
		panelSouth.add(btEditarFunc);
		panelSouth.add(btRemoverFunc);
		panelSouth.add(btAcessarDocumentacao);
		
		panelSouth.add(btImpactos);
		panelSouth.add(btRelatorio);
		panelSouth.add(btVideo);
	}

	/**
	 * The product id is always sent as a string. P_ID_MODULO is added only when a module with a
	 * non-null id is selected, so an empty module reports the whole product.
	 */
	protected void emitirRelatorio() 
	{
		Map<String,Object> par = new HashMap<String,Object>();
		par.put("P_ID_PRODUTO", tfProduto.getObject().getIdProduto().toString());
		
		if(tfModulo.getObject()!=null && tfModulo.getObject().getIdModuloProduto()!=null)
			par.put("P_ID_MODULO", tfModulo.getObject().getIdModuloProduto().toString());
		
		visualizaRelatorio(this, par, "relDrePlanoMapaFuncionalidades.jasper");
	}

	protected void impactos() 
	{
	}

	protected void acessarDocumentacao() 
	{
	}

	protected void dadosProduto() 
	{
	}


	/**
	 * Asks for confirmation, then deletes every selected row in one call, tagged with the session
	 * user. The search runs again so the removed rows leave the table. On either exception the
	 * stack trace is printed and a dialog shows it, and the list is not reloaded.
	 */
	protected void removerFuncionalidade() 
	{
		if(!MessagesDialog.confirmMessageSimNao(this,"Remover","Deseja remover as funcionalidades selecionadas?")) 
		{
			return;
		}

		try 
		{
			with().deleteAll(table.getSelectedItens(), Session.getUsuario());
			
			pesquisar();
		} 
		catch (RemoteException e)
		{
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		} 
		catch (GenericException e) 
		{
			e.printStackTrace();
			MessagesDialog.showException(this, e);	
		}
	}

	/**
	 * Does nothing until a product is chosen; the registration dialog is built modal for that
	 * product, and the list is searched again afterwards.
	 */
	protected void novaFuncionalidade() 
	{
		if(tfProduto.getObject()!=null)
		{
			FrameCadastroFuncionalidadeProduto fc=new
					FrameCadastroFuncionalidadeProduto(this,true,tfProduto.getObject());
			new FrameConfig(fc);

			pesquisar();	
		}
	}

	/**
	 * Needs a product with an id and a row returned by getOnlySelectedItem; when either is null no
	 * dialog opens. The row is handed to the dialog through setObjeto.
	 */
	protected void editarFuncionalidade() 
	{
		Produto produto = tfProduto.getObject();
		
		if(produto!=null && produto.getIdProduto()!=null)
		{
			FuncionalidadeProduto f = (FuncionalidadeProduto) table.getOnlySelectedItem();
			if(f!=null)
			{
				FrameCadastroFuncionalidadeProduto fc = new FrameCadastroFuncionalidadeProduto(this, true,produto);
				fc.setObjeto(f);

				new FrameConfig(fc);

				pesquisar();	
			}
		}
	}

	protected String getQuery() 
	{
		return new FuncionalidadeProduto().toSelect();
	}

	/**
	 * Every clause starts with " and ", so this text can only follow an existing condition. Ids
	 * are joined into the text as numbers. Example: product 7, module 3 and core checked give "
	 * and f.id_produto = 7  and f.id_modulo_produto = 3  and f.core = 1 ".
	 */
	protected String getWhere() 
	{		
		String where = "";
		Produto prod = tfProduto.getObject();
		where += " and f.id_produto = " + prod.getIdProduto() + " ";
		
		if(tfModulo.getObject()!=null && tfModulo.getObject().getIdModuloProduto()!=null)
		{
			where += " and f.id_modulo_produto = " + tfModulo.getObject().getIdModuloProduto() + " ";
		}
		
		if(tfSomenteCore.isSelected())
		where += " and f.core = 1 ";
		
		return where;
	}

	/**
	 * Rejects an empty product, which getWhere and emitirRelatorio read without a check of their
	 * own.
	 */
	protected boolean validaCampos() 
	{
		if(tfProduto.getObject()==null)
		{
			MessagesDialog.informMessage(this, "Selecione o produto");
			return false;
		}
		
		return true;
	}


	protected String getGroupByDefault() {
		return null;
	}

	/**
	 * Rows come back in f.indice order, so parents and sub-items appear in hierarchy order for the
	 * indented rendering.
	 */
	protected String getOrderByDefault() {
		return " order by f.indice ";
	}

	protected Integer getLimit() {
		return null;
	}

	protected Class getClasse() {
		return FuncionalidadeProduto.class;
	}

	/**
	 * The free-text search matches against the feature id and its description.
	 */
	protected String[] getFieldsSearch() {
		return new String[]{"f.id_funcionalidade_produto","f.descricao"};
	}

	/**
	 * The renderer casts each row to PlanoConta, so it fits only tables whose data rows are
	 * PlanoConta; every cell gets plain 12pt SansSerif.
	 */
	public static ColumnRenderer getColumnRendererPlanoConta()
	{
		ColumnRenderer cr = new ColumnRenderer() {

			@Override
			public java.awt.Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {

				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				PlanoConta pc = (PlanoConta) ((TableBase)table).getDados().get(row);

				comp.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));

				return comp;
			}
		};

		return cr;
	}

	/**
	 * Each CellConfig takes a header, a property and a width. updateRenderers finds columns by
	 * these header texts, so renaming a header here breaks its renderer lookup.
	 */
	public ArrayList<CellConfig> getColumnsConfig() 
	{
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr",50));
		columns.add(new CellConfig("Codigo", "codigo",90));
		columns.add(new CellConfig("Funcionalidade", "descricao",500));
		columns.add(new CellConfig("Módulo", "_modulo",150));
		columns.add(new CellConfig("Tela", "nomeClasseTela",200));	
		columns.add(new CellConfig("CORE", "core",60));
		columns.add(new CellConfig("ID", "idFuncionalidadeProduto",70));

		return columns;
	}

	public void updateFilters() {

	}

	@Override
	public void updateRenderers()
	{
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));

		// The CORE column gets the boolean renderer only when the header is present; the four
		// lookups at the end have no such check.
		if(cols.contains("CORE"))
		{
			table.getColumn("CORE").setCellRenderer(new BooleanCellRenderer());	
		}

		ColumnRenderer cr = new ColumnRenderer() {

			@Override
			public java.awt.Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
			{
				String colName = table.getColumnName(column);

				// The row object is read from the table's data list at the rendered row index.
				FuncionalidadeProduto func = (FuncionalidadeProduto) ((TableBase)table).getDados().get(row);
				if("Funcionalidade".equals(colName))
				{
					// The Funcionalidade cell is a fresh TextField on each paint, so the selection
					// background is copied from the table by hand.
					TextField text = new TextField();
					text.setBorder(null);
					if(isSelected) {
						text.setBackground(table.getSelectionBackground());
					}
					else
					{
						text.setBackground(table.getBackground());
					}

					// indent by one tab per dot in the code, showing the hierarchy level
					int charCount = func.getCodigo().replaceAll("[^.]", "").length();
					// Example: code "1.2.3" has two dots, so the description gets two five-space
					// blocks, ten spaces in all.
					String strTab = "";
					for (int i = 0; i < charCount ; i++) {
						strTab += "     ";
					}
					text.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
					// Rows whose sub-item count is above zero are drawn bold, marking them as
					// parents.
					if (func != null && func.getNrSubItens() != null && func.getNrSubItens() > 0) {
						text.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
					}
					text.setValue(strTab+func.getDescricao());

					return text;
				}

				// Codigo, Módulo and ID use the base renderer with the same plain or bold font
				// rule.
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				comp.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
				if (func != null && func.getNrSubItens() != null && func.getNrSubItens() > 0) {
					comp.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
				}
				return comp;
			}
		};

		table.getColumn("Codigo").setCellRenderer(cr);
		table.getColumn("Funcionalidade").setCellRenderer(cr);		
		table.getColumn("Módulo").setCellRenderer(cr);	
		table.getColumn("ID").setCellRenderer(cr);	
	}
	
	/**
	 * Opens the video search dialog only for one selected feature that has an id; otherwise it
	 * asks the user to select one.
	 */
	private void actionPesquisaVideo(){

		FuncionalidadeProduto funcionalidadeSelecionada = (FuncionalidadeProduto) table.getOnlySelectedItem();

		if(funcionalidadeSelecionada != null && funcionalidadeSelecionada.getIdFuncionalidadeProduto() != null){
			FramePesquisaVideo fc = new FramePesquisaVideo(this, true, funcionalidadeSelecionada);
			fc.refreshCampos();
			new FrameConfig(fc);
		}else{
			MessagesDialog.informMessage(this, "Selecione uma Funcionalidade");
		}
	}
}
