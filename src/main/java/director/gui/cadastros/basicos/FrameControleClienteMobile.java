/*
 * Lists mobile clients with a text filter, a status combo and buttons to add or edit. Adding first
 * asks for a `ClienteEmpresa` through a modal search and opens the registration form only when one
 * was chosen. Editing opens the selected row, either from the button or from the table's
 * `addMouse2Click` handler. Both paths call `pesquisar` afterwards so the list shows any change.
 * The query is the `ClienteMobile` select plus the status condition from `getWhere`.
 */
package director.gui.cadastros.basicos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.pesquisa.FramePesquisa;

import director.gui.consultas.basicos.FrameConsultaClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteMobile;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;

@Permissao(type="FORM" , value="lista.cliente.mobile" )
public class FrameControleClienteMobile extends FramePesquisa implements IWebAvailable {
	/**
	 * Buttons created in `initComponents` and placed in the south panel.
	 */
	private Botao btAdicionar;
	private Botao btEditar;
	private Combo tfStatus;
	
	public FrameControleClienteMobile( Window window , boolean modal ) {
		super(window, modal);
	}
	
	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Controle de Clientes Mobile", "", "" );
		Panel panel = new Panel();
		tfStatus = new Combo("ATIVO,ATIVOS;INATIVO,INATIVOS; ,TODOS");
		tfStatus.setValue( "ATIVO" );
		tfSearch.setPreferredSize( 630 );
		// The search panel is rebuilt from empty with the filter field, the status combo at column
		// 3 and the search button at column 4.
		panelSearch.removeAll();
		panelSearch.add( new Label("Filtro:") , label().line(1).col( 0 ) );
		panelSearch.add( tfSearch , grid().line(1).col( 1 ).width( 2 ) );
		panelSearch.add( btBuscar , grid().line(1).col( 4 ) );
		panelSearch.add( tfStatus , grid().line(1).col( 3 ) );
		panelCenter.add( panel , grid().fill().pos(0, 0) );
		btAdicionar = new Botao( this , "Novo" );
		btEditar = new Botao( this , "Editar" );
		btAdicionar.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				adicionarClienteMobile();
			}
		} );
		btEditar.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				editarClienteMobile();
			}
		} );
		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				editarClienteMobile();
			}
		});
		// The south panel is cleared and made visible so it holds only the two buttons.
		panelSouth.removeAll();
		panelSouth.setVisible(true);
		panelSouth.add( btAdicionar , grid().line(1).col( 0 ) );
		panelSouth.add( btEditar , grid().line(1).col( 1 ) );
	}
	protected void editarClienteMobile() {
		// With no single selected row, editing silently does nothing.
		ClienteMobile cli = (ClienteMobile) table.getOnlySelectedItem();
		if ( cli == null ){
			return;
		}
		// The frame gets the client both in its constructor and through `setObjeto` before it is
		// shown.
		FrameCadastroClienteMobile fc = new FrameCadastroClienteMobile(this, true,cli);
		fc.setObjeto(cli);
		new FrameConfig(this, fc);
		pesquisar();
	}
	protected void adicionarClienteMobile() {
		FrameConsultaClienteEmpresa ce = new FrameConsultaClienteEmpresa(window, true);
		new FrameConfig(this, ce);
		// The selection is read after the search frame returns; null means nothing was picked, and
		// no form opens.
		ClienteEmpresa cliente = (ClienteEmpresa) ce.getSelectedObject();
		
		if ( cliente != null ){
			FrameCadastroClienteMobile fc = new FrameCadastroClienteMobile(this, true);
			// Pre-sets the chosen company on the new mobile client before the form is shown.
			fc.setClienteEmpresa(cliente);
			new FrameConfig(this, fc);
		}
		pesquisar();
	}
	@Override
	protected String getQuery() {
		return new ClienteMobile().toSelect();
	}
	@Override
	protected String getWhere() {
		// The fixed " and 1=1 " lets the status condition be appended as another "and". For
		// example, INATIVO yields " and 1=1  and cm.status = 'INATIVO' ", and an empty combo value
		// leaves only the fixed part.
		String where = " and 1=1 ";
		if ( !tfStatus.getValue().equals("") ) {
			where += " and cm.status = '"+tfStatus.getValue()+"' ";
		}
		return where;
	}
	@Override
	protected Integer getLimit() {
		return null;
	}
	@Override
	protected Class<ClienteMobile> getClasse() {
		return ClienteMobile.class;
	}
	@Override
	protected String[] getFieldsSearch() {
		// Columns matched by the text search; the `cm` and `ce` prefixes are table aliases of the
		// `ClienteMobile` select.
		return new String[]{
				"ce.razao_social",
				"cm.status",
				"cm.token",
				"cm.url_api"
		};
	}
	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<>();
		// Each `CellConfig` gives a header, the property key read from the row object and a width.
		columns.add(new CellConfig("Nr." , "$nr" , 70 ));
		columns.add(new CellConfig("Id Cliente" , "idClienteEmpresa" , 70 ));
		columns.add(new CellConfig("Cliente" , "_cliente" , 300 ));
		columns.add(new CellConfig("URL api" , "urlApi" , 450 ));
		columns.add(new CellConfig("Token" , "token" , 100 ));
		columns.add(new CellConfig("Status" , "status" , 100 ));
		columns.add(new CellConfig("Cidade" , "_cidade" , 150 ));
		columns.add(new CellConfig("Estado" , "_estado" , 100 ));
		columns.add(new CellConfig("Qtde. Alunos" , "_qtdeAlunos" , 100 ));
		columns.add(new CellConfig("Ultima Atualização de dados" , "_dataUltimaAtualizacaoDados" , 200 ));
		
		return columns;
	}
	@Override
	public boolean isAvailable() {
		return true;
	}

	/**
	 * Path under which the screen is exposed through `IWebAvailable`.
	 */
	@Override
	public String getRelativePath() {
		return "/basicos/cliente-mobile";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
