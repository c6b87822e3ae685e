/*
 * Lists competitor products with a text search and buttons for new and edit. Editing, by button or
 * by the `addMouse2Click` handler, opens `FrameCadastroProdutoConcorrente` filled with the
 * selected row, then re-runs the search. A new record opens an empty form through
 * `GuiSecurity.show`, and the list is not re-searched afterwards. The query is the
 * `ProdutoConcorrente` select with no extra where or group by, ordered by product name.
 */
package director.gui.cadastros.basicos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.GuiSecurity;

import director.persistencia.tables.basicos.ProdutoConcorrente;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM" , value="produto.concorrente.pesquisa" )
public class FramePesquisaProdutoConcorrente extends FramePesquisa implements IWebAvailable {

	private Botao btNovoConcorrente;
	private Botao btEditarConcorrente;
	
	public FramePesquisaProdutoConcorrente( Window window , boolean modal ) {
		super(window, modal);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Lista de Produto Concorrente", "Lista Produto Con...","concorrente_50.png");

		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				editarConcorrente();
			}
		});
		
		// Search controls go on row 0, with the button placed at column 8.
		panelSearch.add(new Label("Busca:"),label().line(0).col(0));
		panelSearch.add(tfSearch,grid().line(0).col(1));
		panelSearch.add(btBuscar,grid().line(0).col(8));
		
		btNovoConcorrente = new Botao(this,"Novo Concorrente");
		btEditarConcorrente = new Botao(this,"Editar Concorrente");
		
		btNovoConcorrente.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				novoConcorrente();
			}
		});
		btEditarConcorrente.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				editarConcorrente();
			}
		});
		panelSouth.setVisible(true);
		// Buttons are added without grid constraints, so they follow the south panel's own layout.
		panelSouth.add(btNovoConcorrente);
		panelSouth.add(btEditarConcorrente);
		
	}
	
	protected void editarConcorrente() {
		// Without exactly one selected row, a message asks for a selection and nothing opens.
		ProdutoConcorrente concorrente = (ProdutoConcorrente) table.getOnlySelectedItem();
		if ( concorrente == null ){
			MessagesDialog.informMessage(this, "Selecione um Concorrente");
			return;
		}
		// This constructor loads the record into the fields right away, so the form opens filled
		// in.
		FrameCadastroProdutoConcorrente frame = new FrameCadastroProdutoConcorrente(this, true, concorrente);
		new FrameConfig(frame);
		pesquisar();
	}
	
	protected void novoConcorrente( ) {
		// The new-record form is shown through `GuiSecurity`; unlike editing, no `pesquisar`
		// follows here.
		FrameCadastroProdutoConcorrente frame = new FrameCadastroProdutoConcorrente(this, true);
		GuiSecurity.show(this, frame);
	}

	@Override
	protected String getQuery() {
		return new ProdutoConcorrente().toSelect();
	}

	@Override
	protected String getWhere() {
		// Null adds no condition beyond the base query.
		return null;
	}
	@Override
	protected String getGroupByDefault() {
		return null;
	}
	@Override
	protected String getOrderByDefault() {
		// Sorts by the product name column of the `pc` alias.
		return " order by pc.nome_produto" ;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<ProdutoConcorrente> getClasse() {
		return ProdutoConcorrente.class;
	}

	@Override
	protected String[] getFieldsSearch() {
		// Columns matched by the text search: competitor id, name and company, plus `p.nome` from
		// the joined product.
		return new String[]{ 
			   "pc.id_produto_concorrente" , 
			   "pc.nome_produto" ,
			   "pc.nome_empresa" ,
			   "p.nome"
			 };
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<>(0);
		columns.add(new CellConfig("Nr.", "$nr",50));
		columns.add(new CellConfig("Produto", "nomeProduto",200));
		columns.add(new CellConfig("Empresa", "nomeEmpresa",300));
		columns.add(new CellConfig("Produto SWA", "_produtoSwa",180));
		columns.add(new CellConfig("Base Migração", "baseDados",150));
		columns.add(new CellConfig("Dificuldade Mig.", "nivelDificuldadeMigracao",100));
		columns.add(new CellConfig("Qtde Migrações", "_qtdeMigracoes",100));
		return columns;
	}

	@Override
	public void updateFilters() {
	}

	@Override
	public void updateRenderers() {
		ArrayList<String> cols = new ArrayList<>();
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));
		// A null renderer on the Produto column makes Swing fall back to the table's default
		// renderer for that column's class.
		table.getColumn("Produto").setCellRenderer(null);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		// Path under which the screen is exposed through `IWebAvailable`.
		return "/projetos/produto-concorrente";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
	
}
