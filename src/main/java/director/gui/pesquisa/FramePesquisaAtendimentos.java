/*
 * Searches customer attendances of the session organization. The filters are free text, attendant,
 * client, product, attendance form, a required date range and an optional flag for attendances
 * that count hours. initComponents lays out the search panel and three action buttons; a double
 * click opens the same HTML view as Visualizar. pesquisar will not run until both dates are
 * filled. Edit and remove act on the single selected attendance and then search again, and the
 * Horas column is drawn as a time field.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.cadastros.requisicao.FrameCadastroAtendimento;
import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.components.lov.FormaAtendimentoLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.persistencia.tables.basicos.Atendimento;
import director.persistencia.tables.basicos.FormaAtendimento;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.html.FrameViewHtml;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@Permissao(type="FORM", value="pesquisa.atendimentos")
public class FramePesquisaAtendimentos extends FramePesquisa {

	private ProdutoLov tfProduto;
	private UsuarioDirectorLov tfUsuario;
	private ClienteEmpresaLov tfClienteEmpresa;
	private FormaAtendimentoLov tfFormaAtendimento;
	private Check tfContabilizaHoras;
	private SQLData tfDataInicio;
	private SQLData tfDataFim;
	private Botao btVisualizar;
	private Botao btEditarAtendimento;
	private Botao btRemoverAtendimento;

	public FramePesquisaAtendimentos(Window parent, boolean modal) {
		super(parent, modal);
	}
	
	@Override
	public void initComponents(){
		super.initComponents();
		
		initTelaInfo("Controle de Atendimentos", "Pesquisa de atendimentos...", "pesquisa_atendimento_40.png");
		
		this.tfUsuario = new UsuarioDirectorLov(this);
		this.tfClienteEmpresa = new ClienteEmpresaLov();
		this.tfDataInicio = new SQLData();
		this.tfDataFim = new SQLData();
		this.tfProduto = new ProdutoLov();
		this.tfContabilizaHoras = new Check("Somente os atendimentos que contabilizam horas");
		this.tfFormaAtendimento = new FormaAtendimentoLov();
		
		// All four lookups get the same 250 by 23 size so the search columns line up.
		this.tfClienteEmpresa.setPreferredSize(250, 23);
		this.tfProduto.setPreferredSize(250, 23);
		this.tfFormaAtendimento.setPreferredSize(250, 23);
		this.tfUsuario.setPreferredSize(250, 23);
		
		this.table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				visualizarAtendimento();
			}
		});
		
		// No removeAll is done here, so whatever panelSearch already holds stays; btBuscar ends up
		// at row 3, column 6.
		this.panelSearch.add(new Label("Busca:"), this.label().line(0).col(0));
		this.panelSearch.add(this.tfSearch, this.grid().line(0).col(1));
		this.panelSearch.add(new Label("Atendente:"), this.label().line(0).col(2));
		this.panelSearch.add(this.tfUsuario, this.grid().line(0).col(3).fill().width(4));
		this.panelSearch.add(new Label("Cliente:"), this.label().line(1).col(0));
		this.panelSearch.add(this.tfClienteEmpresa, this.grid().line(1).col(1).fill());
		this.panelSearch.add(new Label("Atendimentos de:"), this.label().line(1).col(2));
		this.panelSearch.add(this.tfDataInicio, this.grid().line(1).col(3));
		this.panelSearch.add(new Label("Até:"), this.label().line(1).col(4));
		this.panelSearch.add(this.tfDataFim, this.grid().line(1).col(5));
		this.panelSearch.add(new Label("Produto:"), this.label().line(2).col(0));
		this.panelSearch.add(this.tfProduto, this.grid().line(2).col(1).fill());
		this.panelSearch.add(this.tfContabilizaHoras, this.grid().line(2).col(2).width(4).fill());
		this.panelSearch.add(new Label("Forma de Atendimento:"), this.label().line(3).col(0));
		this.panelSearch.add(this.tfFormaAtendimento, this.grid().line(3).col(1).fill());
		this.panelSearch.add(this.btBuscar, this.grid().line(3).col(6));
		
		this.btVisualizar = new Botao(this, "Visualizar");
		this.btEditarAtendimento = new Botao(this, "Editar");
		this.btRemoverAtendimento = new Botao(this, "Remover");
				
		this.btVisualizar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				visualizarAtendimento();
			}
		});
		
		this.btEditarAtendimento.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editarAtendimento();
			}
		});
		
		this.btRemoverAtendimento.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				removerAtendimento();
			}
		});
		
		this.panelSouth.setVisible(true);
		
		// Added without grid constraints, so the panel's own layout orders the buttons as they are
		// added.
		this.panelSouth.add(this.btVisualizar);
		this.panelSouth.add(this.btEditarAtendimento);
		this.panelSouth.add(this.btRemoverAtendimento);
		
		// Registers an integer total over the horas field under the Horas caption, with
		// setRendered(false).
		TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horas");
		tc1.setRendered(false);
		this.table.addTotalColumn("Horas", tc1);
	}
	
	/**
	 * Both dates are mandatory. The first empty one gets a message and focus, and false stops the
	 * search; for example, a start date with no end date shows only the end-date message.
	 */
	protected boolean validaCampos() {
		if(this.tfDataInicio.getValue() == null){
			MessagesDialog.informMessage(this, "Informe a data de inicio");
			this.tfDataInicio.requestFocusComponent();
			return false;
		}
		
		if(this.tfDataFim.getValue() == null){
			MessagesDialog.informMessage(this, "Informe a data de fim");
			this.tfDataFim.requestFocusComponent();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Validation runs before the inherited search, so a search started here always carries both
	 * date conditions from getWhere.
	 */
	@Override
	public void pesquisar(){
		if(!validaCampos()){
			return;
		}
		
		super.pesquisar();
	}
	
	
	/**
	 * After the user confirms, deletes the selected attendance through an ObjectManager from
	 * FacadeFactoryLocal for the session user, then reruns the search. Remote or persistence
	 * errors are printed and the refresh is skipped.
	 */
	protected void removerAtendimento() {
		if(!MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja realmente remover o atendimento selecionado?")){
			return;
		}
		Atendimento a = (Atendimento) this.table.getOnlySelectedItem();
		
		if(a != null) {
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				om.delete(a, Session.getUsuario());
				
				this.pesquisar();
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	/**
	 * Opens the attendance form on the selected attendance, set modal, and then reruns the search
	 * so the changes show in the list.
	 */
	protected void editarAtendimento() {
		Atendimento a = (Atendimento) this.table.getOnlySelectedItem();
		
		if(a != null) {
			FrameCadastroAtendimento fca = new FrameCadastroAtendimento(this, true);
			fca.setModal(true);
			fca.setObjeto(a);
			
			new FrameConfig(fca);
			
			this.pesquisar();
		}
	}
	
	/**
	 * Shows the attendance description as HTML, titled with its id; rows with a null description
	 * open nothing.
	 */
	protected void visualizarAtendimento(){
		Atendimento a = (Atendimento) this.table.getOnlySelectedItem();
		
		if(a != null && a.getDescricao() != null){
			new FrameConfig(new FrameViewHtml("Relatório do atendimento - " + a.getIdAtendimento(), a.getDescricao()));
		}
	}


	/**
	 * The aliases a, ce, u, fa and prod used in getWhere and in the columns must exist in the
	 * select that Atendimento builds.
	 */
	protected String getQuery() {
		return new Atendimento().toSelect();
	}

	/**
	 * Starts with and, so it must follow a condition already in the query. Dates go in through
	 * their own string form and are inclusive on both ends. Each lookup adds an equality on its id
	 * only when it holds a value; for example, a client with id 12 adds and ce.id_cliente_empresa
	 * = 12.
	 */
	protected String getWhere() {
		String where = " and a.id_org = " + Session.getOrganizacao().getId_org() + " ";
		
		if(this.tfDataInicio.getValue() != null){
			where += " and a.data_atendimento >= '" + this.tfDataInicio.getValue() + "' ";
		}

		if(this.tfDataFim.getValue() != null){
			where += " and a.data_atendimento <= '" + this.tfDataFim.getValue() + "' ";
		}
		
		if(this.tfContabilizaHoras.isSelected()){
			where += " and a.contabiliza_horas = 1 ";
		}
		
		if(this.tfClienteEmpresa.getValue() != null){
			where += " and ce.id_cliente_empresa = " + this.tfClienteEmpresa.getObject().getIdClienteEmpresa();
		}
		
		if(this.tfUsuario.getValue() != null){
			where += " and u.id_usuario = " + this.tfUsuario.getObject().getIdUsuario();
		}
		
		if(this.tfFormaAtendimento.getValue() != null){
			where += " and fa.id_forma_atendimento = " + ((FormaAtendimento) this.tfFormaAtendimento.getObject()).getIdFormaAtendimento();
		}
		
		if(this.tfProduto.getValue() != null){
			where += " and prod.id_produto = " + this.tfProduto.getObject().getIdProduto();
		}
		
		return where;
	}

	/**
	 * One row per attendance even when the joins repeat it.
	 */
	protected String getGroupByDefault() {
		return " group by a.id_atendimento ";
	}

	/**
	 * Caps each search at 3000 rows.
	 */
	protected Integer getLimit() {
		return 3000;
	}

	protected Class getClasse() {
		return Atendimento.class;
	}

	protected String[] getFieldsSearch() {
		return new String[]{"a.id_projeto", "a.descricao", "prod.nome", "fa.descricao"};
	}
	
	/**
	 * Only Código, Descrição, Data, Horas and Produto carry a fourth value naming their SQL
	 * column.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Código", "idAtendimento", 70, "a.id_atendimento"));
		columns.add(new CellConfig("Descrição", "_descricaoResumida", 250, "a.descricao"));
		columns.add(new CellConfig("Data", "dataAtendimento", 100, "a.data_atendimento"));
		columns.add(new CellConfig("Horas", "horas", 80, "a.horas"));
		columns.add(new CellConfig("Cliente", "_clienteEmpresa", 150));
		columns.add(new CellConfig("Produto", "_produto", 150, "prod.nome"));
		columns.add(new CellConfig("Atendente", "_usuario", 150));
		columns.add(new CellConfig("Forma Atendimento", "_formaAtendimento", 150));
		columns.add(new CellConfig("Contabiliza Horas", "_contabiliza", 100));
		
		return columns;
	}
	
	/**
	 * This search has no column filters.
	 */
	public void updateFilters() {
	}
	
	/**
	 * When a Horas column exists, each cell is drawn by a new borderless TimerTextField. The field
	 * takes the table's selection or normal background, uses a bold centred font, and is returned
	 * in place of super's component.
	 */
	@Override
	public void updateRenderers() {
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(this.table.getModelBase().getColumns()));
		
		/*HORAS*/
		if(cols.contains("Horas")){
			this.table.getColumn("Horas").setCellRenderer(new ColumnRenderer() {
				
				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					
					TimerTextField tfTimer = new TimerTextField();
					tfTimer.setBorder(null);
					
					if(isSelected) {
						tfTimer.setBackground(table.getSelectionBackground());
					} else {
						tfTimer.setBackground(table.getBackground());
					}
					
					// Values that are not Integer, null included, leave the field empty.
					if(value instanceof Integer) {
						tfTimer.setValue(value);
					}
					
					tfTimer.setFont(new Font("SansSerif", Font.BOLD, 12));
					tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
					
					return tfTimer;
				}
			});
		}
		
	}

}
