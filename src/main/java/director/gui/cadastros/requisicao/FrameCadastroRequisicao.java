/*
 * Swing form for creating, editing and viewing a support request (Requisicao), built on
 * AbstractFrameCadastro. The superclass drives the form through a lifecycle of hook methods: field
 * binding, validation, saving and state changes. This class adds a client-restriction banner,
 * defaults copied from the last saved request, and an initial status and timestamps on insert.
 * After a save it can link a chosen project and it queues the request for external processing. The
 * current record lives in the requisicao field, which is set through setObjeto and read by the
 * save hooks.
 */
package director.gui.cadastros.requisicao;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;
import base.manager.job.FilaProcessamentoManager;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.cache.DirectorCache;
import director.gui.components.lov.ClienteFuncionarioProjetoLov;
import director.gui.components.lov.PrioridadeLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.ProdutoModuloLov;
import director.gui.components.lov.ProjetoLov;
import director.gui.components.lov.TipoRequisicaoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.consultas.basicos.FrameConsultaProjetoCorrente;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.StatusRequisicao;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.combo.ComboInt;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@Permissao(type="FORM", value="cadastro.requisicao")
public class FrameCadastroRequisicao extends 
                                    AbstractFrameCadastro implements IWebAvailable {

	/**
	 * Current record; set only through setObjeto. populaObjeto declares a local of the same name,
	 * so the object it fills is separate from this field.
	 */
	private Requisicao requisicao;
	/**
	 * Banner that shows the client's support restriction; it is created in initComponents and
	 * filled by actionSinalizarRestricaoSuporte.
	 */
	private Label lbStatusCliente;
	@Component(value="idRequisicao", invertState=true, searchable=true)
	private IntTextField tfCodigo;
	@Component(value = "idProduto", messageValidate="Informe o produto")
	private ProdutoLov tfProduto;
	@Component(value = "idUsuarioDesenvolvedor", messageValidate="Informe o responsável")
	private UsuarioDirectorLov tfResponsavel;
	@Component(value = "idClienteFuncionario", messageValidate="Informe o cliente final (Funcionário)")
	private ClienteFuncionarioProjetoLov tfClienteFuncionario;
	@Component(value = "idPrioridade", messageValidate = "Informe a prioridade")
	private PrioridadeLov tfPrioridade;
	@Component(value = "idTipoRequisicao", messageValidate = "Informe o tipo de requisição")
	private TipoRequisicaoLov tfTipoRequisicao;
	@Component("horasPrevistas")
	private TimerTextField tfHorasPrevistas;
	@Component(value="titulo", messageValidate="Informe o titulo")
	private TextField tfTitulo;
	@Component(value="descricao", messageValidate="Informe a descrição")
	private HtmlEditor tfDescricao;
	@Component("dataPrevistaConclusao")
	private SQLData tfDataPrevConclusao;
	@Component("pago")
	private Combo tfPago;
	@Component("visivelCliente")
	private ComboInt tfVisivelCliente;
	@Component("idProdutoModulo")
	private ProdutoModuloLov tfProdutoModulo;
	@Component("tipoChamado")
	private Combo tipoChamado;
	private ProjetoLov tfProjeto;
	private Botao btVisualizar;
	
	public FrameCadastroRequisicao(Window w, boolean modal) {
		super(w, modal);
	}

	@Override
	protected void updateData() throws RemoteException, GenericException,
			Exception {
		// The superclass performs the actual update before the check and the queueing below.
		super.updateData();

		if (requisicao == null || requisicao.getIdRequisicao() == null) {
			MessagesDialog.informMessage(this, "Requisição Não inserido");
		}

		// Integração Fresh Desk
		FilaProcessamentoManager fila = (FilaProcessamentoManager) with(FilaProcessamentoManager.class);
		// Queues the current record under the job key FRESH_DESK_REQUISICAO with normal priority,
		// owned by the session user.
		fila.agendarProcessamento(requisicao, "FRESH_DESK_REQUISICAO", FilaProcessamentoPriority.NORMAL, null, Session.getUsuario());
	}
	
	/**
	 * Rebuilds the banner from the selected client. It clears the text first, so an empty
	 * selection leaves the banner blank.
	 */
	private void actionSinalizarRestricaoSuporte() {
		ClienteFuncionario cliente = tfClienteFuncionario.getObject();
		lbStatusCliente.setText("");
			
		// The checks run in priority order and only the first hit is shown. For example, a client
		// with service suspended and support not allowed shows only the suspended message.
		boolean hasRestricao = false;
		
		if (cliente != null){
			// Service suspension is flagged when the value equals 1. The three permission checks
			// below flag a restriction whenever their value is anything other than 1.
			if (cliente != null && Validate.eq(cliente.get_servicoSuspenso(), 1)){
				lbStatusCliente.setText("<html><font color='red'><b>Cliente com serviço suspenso!</b></font></html>");
				hasRestricao = true;
			}
			
			if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteReceberSuporte(), 1)) {
				lbStatusCliente.setText("<html><font color='red'><b>Cliente com restrição de suporte!</b></font></html>");
				hasRestricao = true;
			}
			
			if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteReceberAtualizacoes(), 1)) {
				lbStatusCliente.setText("<html><font color='#e67009'><b>Cliente com restrição de atualização!</b></font></html>");
				hasRestricao = true;
			}
			
			if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteAddChamadoSprint(), 1)) {
				lbStatusCliente.setText("<html><font color='#e67009'><b>Cliente com restrição para sprints!</b></font></html>");
				hasRestricao = true;
			}
			
			// The green message appears only when none of the four checks matched.
			if (!hasRestricao) {
				lbStatusCliente.setText("<html><font color='green'><b>Cliente sem restrições :)</b></font></html>");
			}
		}
		// Repaints the label so that the new text shows at once.
		lbStatusCliente.updateUI();
	}
	/**
	 * Builds the lookups and the layout. tfProjeto and btVisualizar are created here, so methods
	 * that use them depend on this running first.
	 */
	public void initComponents(){
		initTelaInfo("Cadastro de Requisição", "Informe os dados da Requisição...", "requisicao_40.png");
		Panel panel = new Panel();
		btVisualizar = new Botao(this, "Visualizar");
		tfCodigo.setPreferredSize(100);
		tfProduto.setPreferredSize(300);
		tfClienteFuncionario.setPreferredSize(300);
		tfPrioridade.setPreferredSize(300);
		tfTipoRequisicao.setPreferredSize(300);
		tfResponsavel.setPreferredSize(300);
		
		tfTitulo.setPreferredSize(300, 26);
		tfTitulo.setFontBold(12);
		
		lbStatusCliente = Label.with("");
		
		tfClienteFuncionario.setFiltrarAtivosCadastro(true);
		// Each change of client selection redraws the restriction banner.
		tfClienteFuncionario.setiChangeSelection(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				actionSinalizarRestricaoSuporte();	
			}
		});
		
		tfProduto.setStatus("ATIVO");
		
		// The project lookup is chained to the product lookup and limited to projects with status
		// CORRENTE.
		tfProjeto = new ProjetoLov();
		tfProjeto.setLovProduto(tfProduto);
		tfProjeto.setTelaConsulta(FrameConsultaProjetoCorrente.class.getName());
		tfProjeto.setPreferredSize(300);
		tfProjeto.getButton().setVisible(true);
		tfProjeto.setStatus("CORRENTE");
		tipoChamado.setItens("TODOS,Selecione um Tipo;TICKET,Ticket;CHAMADO,Chamado;SUGESTAO_MELHORIA,Sugestão de Melhoria;");
		
		tfProdutoModulo.setPreferredSize(300);
		tfProdutoModulo.setLovProduto(tfProduto);
		tfResponsavel.setText("int");
		tfPago.setItens("NAO,NAO;SIM,SIM");
		tfVisivelCliente.setItens("0,Não Visível;1,Visível;");
		tfDescricao.setPreferredSize(new Dimension(100, 300));
		// Ties the client lookup to the product lookup through the idProduto key of both.
		tfClienteFuncionario.addDependencia(tfProduto, "idProduto", "idProduto");
		tfClienteFuncionario.getButton().setVisible(false);
		btVisualizar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				visualizarRequisicao();
			}
		});
		//Construção Tela
		panel.add(new Label("Código:"), label().line(0).col(0));
		panel.add(tfCodigo, grid().line(0).col(1).west());
		panel.add(lbStatusCliente, grid().line(0).col(5).west().fill().width(3));
		panel.add(new Label("Produto:"), label().line(1).col(0));
		panel.add(tfProduto, grid().line(1).col(1).west().fill().width(3));
		panel.add(new Label("Cliente:"), label().line(1).col(4));
		panel.add(tfClienteFuncionario, grid().line(1).col(5).fill().width(3));
		
		panel.add(new Label("Responsável:"), label().line(2).col(0));
		panel.add(tfResponsavel, grid().line(2).col(1).west().fill().width(3));
		panel.add(new Label("Tipo:"), label().line(2).col(4));
		panel.add(tfTipoRequisicao, grid().line(2).col(5).west().fill().width(3));
		
		panel.add(new Label("Prioridade:"), label().line(3).col(0));
		panel.add(tfPrioridade, grid().line(3).col(1).west().width(3));
		panel.add(new Label("Prev. Conclusão:"), label().line(3).col(4));
		panel.add(tfDataPrevConclusao, grid().line(3).col(5).west());
		panel.add(new Label("Pago:"), label().line(3).col(6));
		panel.add(tfPago, grid().line(3).col(7).west());
		
		panel.add(new Label("Visível ao Cliente:"), label().line(4).col(0));
		panel.add(tfVisivelCliente, grid().line(4).col(1).west().fill());
		panel.add(new Label("Horas Previstas:"), label().line(4).col(2));
		panel.add(tfHorasPrevistas, grid().line(4).col(3).west());
		panel.add(new Label("Módulo:"), label().line(4).col(4));
		panel.add(tfProdutoModulo, grid().line(4).col(5).west().width(3));
		
		panel.add(new Label("Projeto:"), label().line(5).col(0));
		panel.add(tfProjeto, grid().line(5).col(1).west().width(3).fill());
		panel.add(Label.with("Tipo:"), label().pos(5,4));
		panel.add(tipoChamado, grid().pos(5,5).west().width(3).fill().expandHorizontal());
		// The title and description sit on grid rows 10 and 20 so they fall below the field rows 0
		// to 5.
		panel.add(new Label("Título:"), label().line(10).col(0));
		panel.add(tfTitulo, grid().line(10).col(1).width(10).fill());
		panel.add(tfDescricao, grid().line(20).col(0).width(10).expandAll());
		
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().margin(10).expandAll());
		panelSouth.add(btVisualizar);
	}
	
	@Override
	protected boolean validaCampos() {
		// Superclass validation runs first, and any failure there stops the check before the call
		// type is tested.
		if(!super.validaCampos())
			return false;
		if("TODOS".equals(tipoChamado.getValue())){
			MessagesDialog.informMessage(this,"Selecione um tipo de chamado");
			return false;
		}
		return true;
	}
	/**
	 * Loads the request whose key is in tfCodigo and opens it in the viewer. Lookup exceptions are
	 * printed and leave r null, so nothing opens, and the frame is disposed in every case.
	 */
	protected void visualizarRequisicao() {
		Requisicao requisicao = new Requisicao();
		requisicao.setIdRequisicao(tfCodigo.getValue());
		Requisicao r = null;
		try {
			r = (Requisicao) with().findByPrimaryKey(requisicao, Session.getUsuario());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (r != null) {
			RequisicaoAction.visualizarRequisicao(r);
		}

		dispose();
	}
	
	/**
	 * Empty entity that the superclass fills for a new record.
	 */
	public Object newInstanceObject() {
		return new Requisicao();
	}
	
	/**
	 * Prefills product, client, responsible, priority, type and call type from the last request
	 * saved in this session's cache. Title, description and the other fields are not copied.
	 */
	public void refreshCacheRequisicao() {
		DirectorCache cache = DirectorCache.getInstance();
		Requisicao r = cache.getUltimaRequisicaoCadastrada();
		
		if (r != null) {
			tfProduto.setValue(r.getIdProduto());
			tfClienteFuncionario.setValue(r.getIdClienteFuncionario());
			tfResponsavel.setValue(r.getIdUsuarioDesenvolvedor());
			tfPrioridade.setValue(r.getIdPrioridade());
			tfTipoRequisicao.setValue(r.getIdTipoRequisicao());
			tipoChamado.setValue(r.getTipoChamado());
		}
	}

	@Override
	public void insertState(ActionEvent ae) {
		super.insertState(ae);
		// Runs after super.insertState, so the cached defaults are applied on top of whatever the
		// superclass sets when entering insert mode.
		refreshCacheRequisicao();
	}
	
	@Override
	protected void insertData() throws Exception {
		// The project is read before the save runs so that the value chosen on screen is captured.
		Projeto proj = tfProjeto.getObject();
		super.insertData();
		// Stores the saved record as the source for the next insert's defaults in
		// refreshCacheRequisicao.
		DirectorCache.getInstance().setUltimaRequisicaoCadastrada( getObjeto() );
		// The project is linked only when one was chosen and the record has a generated id.
		if ( proj != null && requisicao != null && requisicao.getIdRequisicao() != null ) { //EXISTE UM PROJETO E ESTAVA PREENCHIDO NA TELA
			FrameVisualizacaoRequisicao2.adicionarProjetoRequisicao(this, requisicao, proj);
		}
	}
	
	@Override
	public void refreshCampos() {
		super.refreshCampos();
		// Each field refresh also recomputes the client restriction banner.
		actionSinalizarRestricaoSuporte();	
	}
	
	@Override
	public Object populaObjeto(Object obj) {
		Requisicao requisicao = (Requisicao) super.populaObjeto(obj);	

		// This branch handles only a new record, meaning one with no id while estado is 1.
		if (requisicao != null && requisicao.getIdRequisicao() == null
				&& estado == 1) {
			//Popula dados específicos da inserção
			try {
				ObjectManager om = FacadeFactoryLocal
						.newInstance(ObjectManager.class);
				requisicao.setIdUsuarioCadastro(Session.getUsuario()
						.getIdUsuario());

				//Seta o status inicial no cadastro da Requisição
				StatusRequisicao sr = new StatusRequisicao();
				// Looks up the status marked as initial for the session's organization. When no
				// status matches, the insert is aborted with a GuiException.
				sr.setDefinirStatusInicial(1);
				sr.setId_org(Session.getOrganizacao().getIdOrg());
				
				sr = (StatusRequisicao) om.findByPrimaryKey(sr, Session.getUsuario());
				if (sr == null) {
					throw new GuiException("Nenhum status inicial foi definido no cadastro de Status Requisição.");
				} else {
					requisicao.setIdStatusRequisicao(sr.getIdStatusRequisicao());
				}
				// Insertion and last-forwarding dates each take a timestamp from a separate
				// DateUtil.getTimestamp call.
				requisicao.setDataInsercao(DateUtil.getTimestamp());
				requisicao.setDataUltimoEncaminhamento(DateUtil.getTimestamp());
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
				MessagesDialog.showException(this, e);
			}
		}
		
		// Runs only for records that already have an id, so a fresh insert skips it. It copies
		// display descriptions from the lookups into the underscore fields. The module is optional
		// and is copied only when one is selected.
		if (requisicao != null && requisicao.getIdRequisicao() != null) {
			requisicao.set_tipoRequisicao(tfTipoRequisicao.getObject().getDescricao());
			requisicao.set_prioridade(tfPrioridade.getObject().getDescricao());
			requisicao.set_cliente(tfClienteFuncionario.getObject().get_cliente());
			requisicao.set_clienteFuncionario(tfClienteFuncionario.getObject().get_nome());
			if (tfProdutoModulo.getObject() != null) {
				requisicao.set_modulo(tfProdutoModulo.getObject().getDescricao());
			}
		}
		
		return requisicao;
	}
	
	@Override
	public Requisicao getObjeto() {
		return requisicao;
	}

	/**
	 * Replacing the record also reloads the screen fields and the banner through refreshCampos.
	 */
	public void setObjeto(Object objeto) {
		this.requisicao = (Requisicao) objeto;
		refreshCampos();
	}
	
	/**
	 * Focus goes to the code field in normal state and to the product description in insert state.
	 */
	public java.awt.Component getComponentFocusNormalState() {
		return tfCodigo;
	}
	public java.awt.Component getComponentFocusInsertState() {
		return tfProduto.getTfDescricao();
	}
	
	@Override
	public void changeState(boolean state) {
		// Returns early when tfProjeto is null, which is the case until initComponents has run.
		super.changeState(state);
		if (tfProjeto == null)
			return;
		// When estado is 2, project, product, call type and responsible stay locked regardless of
		// state. Otherwise they take the inverse of state.
		if ( 2 == estado) {
			tfProjeto.setState(false);
			tfProduto.setState(false);
			tipoChamado.setState(false);
			tfResponsavel.setState(false);
		} else {
			tfProjeto.setState(!state);
			tfProduto.setState(!state);
			tfResponsavel.setState(!state);
			tipoChamado.setState(!state);
		}
		
		// The view button is enabled only when a code is present, because visualizarRequisicao
		// looks up the record by that code.
		if(tfCodigo.getText() == null || "".equals(tfCodigo.getText()))
			btVisualizar.setState(false);
		else
			btVisualizar.setState(true);

		// Reloads the fields, which also refreshes the restriction banner.
		refreshCampos();
	}

	/**
	 * IWebAvailable hooks: the form is always available, under the given relative path and the
	 * module identifier GESTAO_PROJETOS.
	 */
	public boolean isAvailable() {
		return true;
	}

	public String getRelativePath() {
		return "/projetos/requisicao";
	}

	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
