/*
 * A search screen, gated by the "controle.suporte.acesso.remoto" form permission, lists users
 * registered for remote support access. From it an operator can add or remove those users, enable
 * or disable their access, set or clear their access hours, and open per-client release control.
 * The inherited search framework builds the query from getQuery, getWhere, getOrderByDefault and
 * getFieldsSearch. It fills the table from getColumnsConfig, and updateRenderers formats selected
 * columns by header text. Actions that change rows work on the current table selection, persist
 * through FramePesquisa.with(), and then call pesquisar() so the table shows the stored state.
 */
package director.gui.pesquisa.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.components.button.ButtonPopUp;
import base.gui.components.lov.GrupoUsuarioLov;
import base.gui.consultas.permissoes.FrameConsultaUsuario;
import base.gui.pesquisa.FramePesquisa;
import base.gui.tables.renderers.StatusCellRenderer;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresaConsultor;
import director.persistencia.tables.suporte.UsuarioSuporteAcessoRemoto;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

/**
 * The filter and button fields are only assigned in initComponents, so getWhere and every action
 * rely on that method having run first.
 */
@Permissao(type = "FORM", value = "controle.suporte.acesso.remoto")
public class FramePesquisaUsuarioSuporteAcessoRemoto extends FramePesquisa {

	
	/**
	 * When a group is chosen, getWhere restricts rows to that group's id.
	 */
	private GrupoUsuarioLov tfGrupoUsuario;
	private Botao btAddUsuario;
	private Botao btRemover;
	private Botao btHabilitar;
	private Botao btDesabilitar;
	private Botao btLiberacaoCliente;
	
	/**
	 * Groups the two access-hour actions; each menu item carries its own permission key.
	 */
	private ButtonPopUp btnOpcoesHorario;
	
	private Combo tfStatusUsuario;
	/**
	 * Here 1 or 0 is compared unquoted against usar.acesso_habilitado, and the empty value adds no
	 * condition.
	 */
	private Combo tfStatusAcesso;
	
	public FramePesquisaUsuarioSuporteAcessoRemoto( Window window, boolean modal) {
		super( window, modal );
	}
	
	
	/**
	 * Preferred table size of 750 by 230 pixels.
	 */
	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 230);
	}


	@Override
	public void initComponents() {
		// This must run first, because tfSearch, btBuscar, panelSearch and panelSouth come from
		// the parent and are reused below.
		super.initComponents();
		
		initTelaInfo("Gestão de Usuários p/ acesso remoto", "Gestão de usuários...", "usuario_acesso_remoto_48.png");
		
		tfGrupoUsuario = new GrupoUsuarioLov(this);
		
		tfStatusUsuario = new Combo(",TODOS;A,ATIVO;I,INATIVO;");
		tfStatusAcesso = new Combo(",TODOS;1,Habilitado;0,Não habilitado;");
		
		tfSearch.setPreferredSize(200);
		tfGrupoUsuario.setPreferredSize(200);
		
		// Clears the parent's search layout so the two-row grid below replaces it; tfSearch and
		// btBuscar are added back explicitly.
		panelSearch.removeAll();
		
		// Row 0 holds text search, group and the search button; row 1 holds the access and user
		// status combos.
		int line = 0;
		
		panelSearch.add(Label.with("Busca:"), label().pos(line, 0));
		panelSearch.add(tfSearch, grid().pos(line, 1).west());
		
		panelSearch.add(Label.with("Grupo Usuário:"), label().pos(line, 2));
		panelSearch.add(tfGrupoUsuario, grid().pos(line, 3).west().fill());
		
		panelSearch.add(btBuscar, grid().pos(line, 4).west());
		
		line++;
		panelSearch.add(Label.with("Acesso:"), label().pos(line, 0));
		panelSearch.add(tfStatusAcesso, grid().pos(line, 1).west().fill());
		
		panelSearch.add(Label.with("Status Usuário:"), label().pos(line, 2));
		panelSearch.add(tfStatusUsuario, grid().pos(line, 3).west().fill());
		
		// The last Botao argument is a permission key, one per action, matching the keys used in
		// the popup menu items.
		btAddUsuario = new Botao(this, "Adicionar", null, 'A', "controle.suporte.acesso.remoto.add.usuario");
		btAddUsuario.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionAdicionarUsuario();
			}
		});
		
		btRemover = new Botao(this, "Remover", null, 'R', "controle.suporte.acesso.remoto.remover.usuario");
		btRemover.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionRemover();
			}
		});
		
		btHabilitar = new Botao(this, "Habilitar Acesso", null, 'H', "controle.suporte.acesso.remoto.habilitar.acesso");
		btHabilitar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionAlterarStatusAcesso(true);
			}
		});
		
		
		btDesabilitar = new Botao(this, "Desabilitar Acesso", null, 'D', "controle.suporte.acesso.remoto.desabilitar.acesso");
		btDesabilitar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionAlterarStatusAcesso(false);
			}
		});
		
		btLiberacaoCliente = new Botao(this, "Liberação por Cliente", null, 'L', "controle.suporte.acesso.remoto.liberacao.por.cliente");
		btLiberacaoCliente.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionLiberarControleAcessoPorCliente();
			}
		});
		
		btnOpcoesHorario = new ButtonPopUp(this, "Horários");
		btnOpcoesHorario.addMenuItem("Remover horários de acesso", "controle.suporte.acesso.remoto.remover.horarios", null, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionRemoverHorariosAcesso();
			}
		});
		
		btnOpcoesHorario.addMenuItem("Definir horários de acesso", "controle.suporte.acesso.remoto.definir.horarios", null, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionDefinirHorariosAcesso();
			}
		});

		// Called after both menu items are added, so it considers the complete item set.
		btnOpcoesHorario.hideNoItens();
		
		panelSouth.setVisible(true);
		
		panelSouth.add(btAddUsuario);
		panelSouth.add(btRemover);
		panelSouth.add(btHabilitar);
		panelSouth.add(btDesabilitar);
		panelSouth.add(btnOpcoesHorario);
		panelSouth.add(btLiberacaoCliente);
		
	}


	private void actionLiberarControleAcessoPorCliente() {
		
		// Acts on a single row. If getOnlySelectedItem returns null, the user is told to select
		// one and nothing opens.
		UsuarioSuporteAcessoRemoto usuario = (UsuarioSuporteAcessoRemoto) table.getOnlySelectedItem();
		
		if( usuario == null ){
			MessagesDialog.informMessage(this, "Selecione algum usuário");
			return;
		}
		
		// Opens the per-client release screen for this user; no reload follows here, unlike the
		// hour actions.
		FrameControleLiberacaoAcessoUsuarioRemotoCliente frame = new FrameControleLiberacaoAcessoUsuarioRemotoCliente(this, usuario);
		
		new FrameConfig(this, frame);
		
		
	}
	
	private void actionDefinirHorariosAcesso() {
		
		ArrayList<UsuarioSuporteAcessoRemoto> usuarios = table.getSelectedItens();
		
		if( usuarios.isEmpty() ){
			MessagesDialog.informMessage(this, "Selecione algum usuário");
			return;
		}
		
		FrameSuporteAcessoRemotoDefinirHorario frame = new FrameSuporteAcessoRemotoDefinirHorario(this, usuarios);
		new FrameConfig(this, frame);
		
		// Runs after FrameConfig returns, reloading the table so hours set in the dialog are
		// shown.
		pesquisar();
		
	}


	private void actionRemoverHorariosAcesso() {
		ArrayList<UsuarioSuporteAcessoRemoto> usuarios = table.getSelectedItens();
		
		if( usuarios.isEmpty() ){
			MessagesDialog.informMessage(this, "Selecione algum usuário");
			return;
		}
		
		if( ! MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja remover a delimitação do horário para acessar remotamente os clientes?") ){
			return;
		}
		
		// The Loader is given the selected list and calls executaAtividade with each item.
		// getStringItem builds progress text: for the second of five users it shows "Alterando
		// (2/5)". finish reloads the table.
		Loader loader = new Loader(this, usuarios) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					
					UsuarioSuporteAcessoRemoto usuario = (UsuarioSuporteAcessoRemoto) obj;
					// Clearing both start and end removes the time window for this user.
					usuario.setHorarioAcessoInicio(null);
					usuario.setHorarioAcessoTermino(null);
					// false here, as opposed to true when new records are built in
					// actionAdicionarUsuario.
					usuario.setDadosBasicos( Session.getUsuario() , false);
					
					FramePesquisa.with().update(usuario, Session.getUsuario());
					
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FramePesquisaUsuarioSuporteAcessoRemoto.this.window, e);
				}

			}

			public String getStringItem(Object obj, int index) {
				return "Alterando ("+(index+1)+"/"+usuarios.size()+")";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};

		// Cancelling is disabled, so the batch cannot be stopped part-way.
		loader.permiteCancelar(false);
		loader.execute();
		
	}


	private void actionAdicionarUsuario() {
		
		// The user lookup is modal (true). Its callback receives the list of chosen Usuario
		// records, which become new remote-access rows.
		FrameConsultaUsuario fu = new FrameConsultaUsuario(this, true, new IResultConsulta() {
			@Override
			public void resultConsulta(Object obj) {
				ArrayList<Usuario> usuarios = (ArrayList<Usuario>)obj;
				
				// An empty or null choice returns before any confirmation or insert.
				if( Validate.isEmpty(usuarios) ){
					return;
				}
				
				if( ! MessagesDialog.confirmMessageSimNao(FramePesquisaUsuarioSuporteAcessoRemoto.this, "Confirmação", "Deseja adicionar os usuários para poderem realizar acesso remoto nos clientes ?") ){
					return;
				}
				
				ArrayList<UsuarioSuporteAcessoRemoto> toInsert = new ArrayList<UsuarioSuporteAcessoRemoto>();
				
				// Each chosen user gets a new record linked by idUsuario and enabled (1) from the
				// start.
				for( Usuario u : usuarios ){
					UsuarioSuporteAcessoRemoto up = new UsuarioSuporteAcessoRemoto();
					up.setIdUsuario(u.getIdUsuario());
					up.setAcessoHabilitado(1);
					up.setDadosBasicos( Session.getUsuario(), true);
					toInsert.add(up);
				}
				
				try {	
					
					// A single insert call covers the whole list.
					FramePesquisa.with().insert(toInsert, Session.getUsuario());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				pesquisar();
			}
		}){
			// Only lists users that are not yet registered for remote access
			@Override
			protected String getWhere() {
				String where = super.getWhere();
				where = where + " and not exists( select 1 from tb_usuario_suporte_acesso_remoto up where up.id_usuario = u.id_usuario )";
				return where;
			}
		};
		
		// Multiple selection is enabled and the lookup is searched before display, so it opens
		// already filled with users not yet registered.
		fu.setMultipleSelection(true);
		fu.getFramePesquisa().pesquisar();
		
		new FrameConfig(this, fu);
		
	}

	/**
	 * One handler serves both buttons. isHabilitar picks both the word in the confirmation text
	 * and the stored flag, 1 or 0.
	 */
	private void actionAlterarStatusAcesso( final boolean isHabilitar ){
		
		ArrayList<UsuarioSuporteAcessoRemoto> usuarios = table.getSelectedItens();
		
		if( usuarios.isEmpty() ){
			MessagesDialog.informMessage(this, "Selecione algum usuário");
			return;
		}
		
		if( ! MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja "+( (isHabilitar)?"HABILITAR":"DESABILITAR" )+" o acesso remoto dos usuários selecionados?") ){
			return;
		}
		
		Loader loader = new Loader(this, usuarios) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					
					UsuarioSuporteAcessoRemoto usuario = (UsuarioSuporteAcessoRemoto) obj;
					usuario.setAcessoHabilitado( (isHabilitar)?1:0 );
					usuario.setDadosBasicos( Session.getUsuario() , false);
					
					FramePesquisa.with().update(usuario, Session.getUsuario());
					
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FramePesquisaUsuarioSuporteAcessoRemoto.this.window, e);
				}

			}

			public String getStringItem(Object obj, int index) {
				return "Alterando ("+(index+1)+"/"+usuarios.size()+")";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};

		loader.permiteCancelar(false);
		loader.execute();

	}
	
	
	private void actionRemover(){
		ArrayList<UsuarioSuporteAcessoRemoto> usuarios = table.getSelectedItens(); 
		
		if( usuarios.isEmpty() ){
			MessagesDialog.informMessage(this, "Selecione os consultores selecionados");
			return;
		}
		
		if( ! MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja remover os usuários selecionados?") ){
			return;
		}
		
		// No item list is passed here; the single executaAtividade call deletes the whole
		// selection through deleteAll.
		Loader loader = new Loader(this) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {

					FramePesquisa.with().deleteAll( usuarios, Session.getUsuario());
					
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FramePesquisaUsuarioSuporteAcessoRemoto.this.window, e);
				}

			}

			public String getStringItem(Object obj, int index) {
				return "Removendo...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};

		loader.permiteCancelar(false);
		loader.execute();
	}
	
	
	/**
	 * Reloads the client by primary key, using the client id of the selected row, then opens its
	 * registration form and reloads this table afterwards.
	 */
	protected void dadosClienteEmpresa(){
		
		if( table.getOnlySelectedItem() == null ){
			MessagesDialog.informMessage(this, "Selecione um Cliente");
			return;
		}
		
		ClienteEmpresaConsultor ce = (ClienteEmpresaConsultor) table.getOnlySelectedItem();
		
		try {

			ClienteEmpresa cli = new ClienteEmpresa();
			cli.setIdClienteEmpresa(ce.getIdClienteEmpresa());
			cli = (ClienteEmpresa) with().findByPrimaryKey(cli, Session.getUsuario());

			FrameCadastroClienteEmpresa fc = new FrameCadastroClienteEmpresa(this, true);
			fc.setObjeto(cli);
			new FrameConfig(this, fc);
			pesquisar();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	protected String getQuery() {
		// The base select comes from the entity itself; getWhere and the ordering are appended to
		// it by the framework.
		return new UsuarioSuporteAcessoRemoto().toSelect();
	}

	protected String getWhere() {
		// Each condition starts with " and ", so the string is appended after existing conditions.
		// For example, group 7 plus access 1 gives " and 1=1  and gu.id_grupo_usuario = 7  and
		// usar.acesso_habilitado = 1 ".
		String where = " and 1=1 ";
		
		if(tfGrupoUsuario.getObject() != null){
			where += " and gu.id_grupo_usuario = " + tfGrupoUsuario.getObject().getIdGrupoUsuario()+" ";
		}
		
		if( ! "".equals( tfStatusAcesso.getValue())){
			where += " and usar.acesso_habilitado = " +tfStatusAcesso.getValue()+" ";
		}
		
		if( ! "".equals( tfStatusUsuario.getValue())){
			where += " and us.status = '" + tfStatusUsuario.getValue() + "' ";
		}
		
		return where;
	}
	
	/**
	 * Sorts by group name, then by user name within each group.
	 */
	protected String getOrderByDefault() {
		return " order by gu.nome asc, us.nome asc";
	}

	protected Integer getLimit() {
		// Returns null rather than a row cap.
		return null;
	}

	protected Class<UsuarioSuporteAcessoRemoto> getClasse() {
		return UsuarioSuporteAcessoRemoto.class;
	}

	protected String[] getFieldsSearch() {
		// Columns the free-text box in tfSearch is matched against: user id, user name and group
		// name.
		return new String[] { "us.id_usuario", "us.nome", "gu.nome" };
	}
	
	public ArrayList<CellConfig> getColumnsConfig() {
		// Each CellConfig takes a header, a property and a width. Headers must match the strings
		// checked in updateRenderers, or those columns lose their formatting.
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
		
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Usuário", "_usuario", 180));
		columns.add(new CellConfig("Grupo Usuário", "_grupoUsuario", 240));
		columns.add(new CellConfig("Acesso Habilitado", "acessoHabilitado", 120));
		columns.add(new CellConfig("Horário Acesso Início", "horarioAcessoInicio", 140));
		columns.add(new CellConfig("Horário Acesso Término", "horarioAcessoTermino", 140));
		columns.add(new CellConfig("Status Usuário", "_statusUsuario", 120));
		columns.add(new CellConfig("Cód. Usuário", "idUsuario", 100));
		
		return columns;
	}
	
	public void updateFilters() {
	}
	
	@Override
	public void updateRenderers() {
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll( Arrays.asList( table.getModelBase().getColumns() ) );
		
		if( cols.contains("Acesso Habilitado") ){
			table.getColumn("Acesso Habilitado").setCellRenderer( new BooleanCellRenderer() );
		}
		
		if( cols.contains("Status Usuário") ){
			table.getColumn("Status Usuário").setCellRenderer( new StatusCellRenderer() );
		}
		
		if( cols.contains("Horário Acesso Início") ){
			table.getColumn("Horário Acesso Início").setCellRenderer( new ColumnRenderer("HH:mm") );
		}
		
		if( cols.contains("Horário Acesso Término") ){
			table.getColumn("Horário Acesso Término").setCellRenderer( new ColumnRenderer("HH:mm") );
		}
	}
	
}
