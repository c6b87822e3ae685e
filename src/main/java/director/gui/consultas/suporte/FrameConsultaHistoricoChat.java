/*
 * Searches chat support attendances (AtendimentoChat) and lists them in a table. The results can
 * be filtered by date interval, attendant, client company, status and product module, plus free
 * text. initComponents builds the filter panel, and getWhere turns each filled filter into one '
 * and ...' fragment, used alongside the select from getQuery with a limit of 200 rows. Moving the
 * date control to another month, or pressing Meus Atendimentos, calls pesquisar directly, so the
 * table reloads without pressing Buscar. Double-clicking a row opens that chat's message history
 * in a modal frame.
 */
package director.gui.consultas.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.chat.FrameSuporteChatHistoricoMensagens;
import base.gui.pesquisa.FramePesquisa;
import base.persistencia.tables.suporte.SuporteAtendente;
import base.persistencia.tables.suporte.chat.AtendimentoChat;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.combo.ComboBoxModuloProduto;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.components.lov.SuporteAtendenteLov;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

import org.jfree.ui.DateCellRenderer;

@Permissao(type = "FORM", value = "suporte.atendimento.chat.historico")
public class FrameConsultaHistoricoChat extends FramePesquisa {

	// Inicio Controles
	private Combo sbStatus;
	private ClienteEmpresaLov clienteEmpresa;
	/**
	 * Attendant filter; meusAtendimentos fills it with the attendant record of the logged-in user
	 * before searching.
	 */
	private SuporteAtendenteLov atendente;
	

	// Data
	private DateChangeInterval tfData;
	private Botao btMeusAtendimentos;
	
	private ComboBoxProduto tfProduto;
	/**
	 * Linked to tfProduto in both directions; getWhere reads only this module combo, so choosing a
	 * product without a module adds no condition.
	 */
	private ComboBoxModuloProduto tfModulo;
	
	// FIM Controles
	
	

	/**
	 * Construtor Padrao.
	 */
	public FrameConsultaHistoricoChat(final Window parent, final boolean modal) {
		super(parent, modal);
	}

	/**
	 * Inicia os componentes da tela.
	 */
	@Override
	public void initComponents() {
		// The superclass setup runs before anything else here, ahead of the inherited tfSearch,
		// panelSearch, btBuscar, table and panelSouth used below.
		super.initComponents();

		// Inicializa o Cabecalho e Titulo
		initTelaInfo("Historico de Chat", "Atendimentos via Chat...", "");

		// Inicializa Componentes
		sbStatus = new Combo(" ,Todos;FINALIZADA,FINALIZADA;EM_ANDAMENTO,EM ANDAMENTO");
		clienteEmpresa = new ClienteEmpresaLov();
		atendente = new SuporteAtendenteLov();
		

		// Data: ao trocar de mes, refaz a pesquisa
		tfData = new DateChangeInterval(){
			@Override
			public void nextMonth() {
				// super.nextMonth runs first so the interval has already moved when pesquisar
				// reads getDataInicio and getDataFim; swapping the two calls would search the
				// previous interval.
				super.nextMonth();
				pesquisar();
			}
			@Override
			public void previousMonth() {
				super.previousMonth();
				pesquisar();
			}
		};
		tfData.setLabelInicio("Data Atendimento de:");
		// Seeds the interval from the current date, so the first search already has both ends of
		// the date filter set.
		tfData.setMonthInterval(DateUtil.getSQLDate());
		
		tfProduto = new ComboBoxProduto();
		tfModulo = new ComboBoxModuloProduto();

		// Both flags and the links between the combos are set before each refresh call, so the
		// first load already reflects them.
		tfProduto.setSomenteComClientes(true);
		tfProduto.setSomenteAssociadoModulos(true);
		
		tfProduto.setComboModulo(tfModulo);
		tfProduto.refresh();
		
		tfModulo.setComboProduto(tfProduto);
		tfModulo.refresh();
		
		// Sets the attendant filter to the logged-in user and searches at once, instead of waiting
		// for Buscar.
		btMeusAtendimentos  = new Botao(this,"Meus Atendimentos");
		btMeusAtendimentos.addActionListener(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				meusAtendimentos();
			}
		});
		
		clienteEmpresa.setPreferredSize(300);
		atendente.hideEditButton();
		atendente.setPreferredSize(300);
		
		
		// Panel de Filtros
		Panel pnlFiltros = new Panel("Filtros");
		

		// Filter grid: row 0 holds the date interval over columns 0-1, then the attendant and its
		// button; row 1 has company and status; row 2 has product and module. Labels sit in
		// columns 0 and 2.
		int line = 0;
		pnlFiltros.add(tfData, grid().pos(line,0).west().width(2)  );
		pnlFiltros.add(Label.with("Atendente:", true), label().pos(line, 2));
		pnlFiltros.add(atendente, grid().pos(line, 3).west().expandHorizontal().fill());
		pnlFiltros.add(btMeusAtendimentos, grid().pos(line, 4).west().fill());
		

		line++;
		pnlFiltros.add(Label.with("Empresa:", true), label().pos(line, 0));
		pnlFiltros.add(clienteEmpresa, grid().pos(line, 1).west().fill());

		pnlFiltros.add(Label.with("Status:", true), label().pos(line, 2));
		pnlFiltros.add(sbStatus, grid().pos(line, 3).west().fill());

		
		line++;
		pnlFiltros.add(Label.with("Produto:", true), label().pos(line, 0));
		pnlFiltros.add(tfProduto, grid().pos(line, 1).west().expandHorizontal().fill());
		
		pnlFiltros.add(Label.with("Modulo:", true), label().pos(line, 2));
		pnlFiltros.add(tfModulo, grid().pos(line, 3).west().expandHorizontal().fill());
		
		// FIM Panel de Filtros.
		
		
		

		// Panel Search
		tfSearch.setPreferredSize(600);

		line = 0;
		// The filter panel spans the three columns of the Buscar row below it and takes all spare
		// space.
		panelSearch.add(pnlFiltros, label().line(line).col(0).width(3).expandAll());
		
		line++;
		panelSearch.add(Label.with("Buscar:", true), label().line(line).col(0));
		panelSearch.add(tfSearch, grid().line(line).col(1).fill());

		panelSearch.add(btBuscar, grid().line(line).col(2).fill());
		// Fim Panel Search

		table.addMouse2Click(new IChangeSelection() {
			// A double click on a row opens the history of the chat in that row.
			@Override
			public void onChangeSelection() {
				abrirHistoricoDoChat();
			}
		});

		// Opcoes Abaixo da Tabela
		panelSouth.setVisible(true);
		// FIM Opcoes Abaixo da Tabela
		
	}

	 /**
	  * Looks up the SuporteAtendente whose key is the session user's id. When a record comes back,
	  * it becomes the attendant filter and the search runs; when null, the filters and table stay
	  * as they were. Errors are only printed, with no message to the user.
	  */
	 protected void meusAtendimentos() {
		 SuporteAtendente sa = new SuporteAtendente();
		 sa.setIdUsuario(Session.getUsuario().getIdUsuario());
		 
		 try{
			 
			 sa = (SuporteAtendente) with().findByPrimaryKey(sa, Session.getUsuario());
			 if(sa != null){
				 atendente.setValue(sa);
				 
				 pesquisar();
				 
			 }
			 
			 
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		 
	}

	// ----------------------------------------------------------------
	// Retorna a SQL Str
	// ----------------------------------------------------------------------
	protected String getQuery() {
		// Pega toda a inicializacao da classe
		return new AtendimentoChat().toSelect();
	}

	// Fim Query.
	// ----------------------------------------------------------------

	
	
	protected String getWhere() {
		

		 
		// Each fragment starts with ' and ', so they chain after an existing condition; with no
		// filter set the result is empty. Example: status FINALIZADA and attendant id 7 give " and
		// ac.status = 'FINALIZADA' and ac.id_suporte_atendente = '7' ", plus the date range when
		// both ends are set. Dates are compared through date(), so the time part of
		// data_hora_inicio is ignored.
		String where = "";
		
		// The date condition below needs both ends of the interval; if either is null, the whole
		// date filter is dropped.
		if (!Validate.isNullOrEmpty(sbStatus.getValue())) {
			where += " and ac.status = '" + sbStatus.getValue() + "'";
		}

		
		// Filtros por Data.  
		if( tfData.getDataInicio() != null && tfData.getDataFim() != null ){
			where += " and (date(ac.data_hora_inicio) between date('" +tfData.getDataInicio() +"') and date('"+tfData.getDataFim()+"') ) ";
		}
		
		// Clientes.
		if( clienteEmpresa.getObject() != null ){
			where += " and cli.id_cliente_empresa = '"+clienteEmpresa.getObject().getIdClienteEmpresa() +"' ";
		}
		
		// Atendente
		if( atendente.getObject() != null ){
			where += " and ac.id_suporte_atendente = '"+atendente.getObject().getIdSuporteAtendente() +"' ";
		}
		
		
		// Por Produtos e Modulos.
		if( tfModulo.getObject() != null ){
			where += " and ac.id_modulo_produto = '"+tfModulo.getObject().getIdModuloProduto() +"' ";
		}
		

		
		return where;
	}
	// Fim Where.
	// ----------------------------------------------------------------
	// Limite de resultados retornados
	// ----------------------------------------------------------------
	protected Integer getLimit() {
		// Caps the result at 200 rows.
		return 200;
	}

	protected Class<AtendimentoChat> getClasse() {
		return AtendimentoChat.class;
	}

	// ----------------------------------------------------------------
	// Colunas que sao configuradas da tabela.
	// ----------------------------------------------------------------
	public ArrayList<CellConfig> getColumnsConfig() {
		// Instancia a classe
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();

		// The titles here are the names updateRenderers looks up with table.getColumn, so renaming
		// "Status", "Inicio" or "Fim" must be matched there.
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Código", "idAtendimentoChat", 80));
		columns.add(new CellConfig("Status", "status", 100));
		columns.add(new CellConfig("Cliente", "_clienteEmpresa", 150));
		columns.add(new CellConfig("Usuário", "_nomeUsuario", 200));
		columns.add(new CellConfig("Atendente", "_nomeAtendente", 200));
		columns.add(new CellConfig("Modulo", "_modulo", 200));
		columns.add(new CellConfig("Inicio", "dataHoraInicio", 100));
		columns.add(new CellConfig("Fim", "dataHoraFim", 100));
		
		return columns;
	}

	@Override
	public void updateRenderers() {
		table.getColumn("Status").setCellRenderer(new ColumnRenderer() {
			@Override
			protected void setValue(Object value) {
				// Only String values are recoded: EM_ANDAMENTO becomes orange "Em Andamento", and
				// every other status, FINALIZADA included, becomes green "Finalizada". A null
				// value reaches super.setValue unchanged.
				if (value != null && value instanceof String) {

					if ("EM_ANDAMENTO".equals(value)) {
						setBackground(Color.orange);
						value = "Em Andamento";
					} else {
						setBackground(Color.GREEN);
						value = "Finalizada";
					}
				}
				super.setValue(value);
			}
		});
		
		// Each column gets its own SimpleDateFormat, showing day/month/year hour:minute.
		table.getColumn("Inicio").setCellRenderer(new DateCellRenderer(new SimpleDateFormat("dd/MM/yyyy HH:mm")));
		table.getColumn("Fim").setCellRenderer(new DateCellRenderer(new SimpleDateFormat("dd/MM/yyyy HH:mm")));

	}

	// Fim Renderes.

	// ----------------------------------------------------------------
	// Agrupamento
	// ----------------------------------------------------------------
	public ArrayList<CellConfig> getColumnsGroupOrder() {
		// An empty list means the rows are not grouped.
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		return columns;
	}

	// ----------------------------------------------------------------
	// Campos que serao verificados na busca de texto
	// ----------------------------------------------------------------
	protected String[] getFieldsSearch() {

		// Free-text search is checked against these columns; the aliases ac, cli, cfp and pf_us
		// must match those in the AtendimentoChat select.
		return new String[] { "ac.id_atendimento_chat", 
								"ac.status",
								"ac.id_suporte_usuario", 
								"ac.id_suporte_atendente",
								"cli.razao_social",
								"cfp.nome",
								"pf_us.nome"
							};
	}

	
	
	
	// ----------------------------------------------------------------
	// Acoes para os botoes de abaixo do grid.
	// ----------------------------------------------------------------
	
	protected void abrirHistoricoDoChat(){
		// Opens a history only for a single selected row; no selection or a row without an id just
		// returns. The history frame is modal with this window as parent. Any failure is printed
		// and shown in an exception dialog.
		AtendimentoChat chat = (AtendimentoChat) table.getOnlySelectedItem();
		
		try{
			
			if(chat == null || chat.getIdAtendimentoChat() == null){
				return;
			}
			
			
			 FrameSuporteChatHistoricoMensagens frame = new FrameSuporteChatHistoricoMensagens(this,true,chat);
		     new FrameConfig(frame);
			
		}catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	// ----------------------------------------------------------------
	// Fim Acoes dos Botoes.
	

}
