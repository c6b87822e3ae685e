/*
 * Search screen for support attendances (phone, chat, video and similar channels) on top of the
 * inherited search frame. initComponents builds the filter widgets, buttons and layout. The
 * inherited search calls getQuery, getWhere, getOrderBy and getLimit to build its SQL, and
 * getColumnsConfig and updateRenderers to shape the result table. Row clicks call atualizaBotao to
 * show or hide the Finalizar button. A double click or the buttons open the finalize or
 * new-attendance dialogs and then call pesquisar to reload. The filter fields are shared state
 * read by getWhere, and the Session user drives both the permission checks and the company
 * visibility clause.
 */
package director.gui.consultas.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.PermissoesController;
import base.persistencia.tables.suporte.AtendimentoTelefone;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.cadastros.suporte.FrameCadastroAtendimentoTelefoneFinalizar;
import director.gui.cadastros.suporte.FrameCadastroAtendimentoTelefoneNovo;
import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.table.renderer.TipoAtendimentoCellRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

import org.jfree.ui.DateCellRenderer;

/**
 * Opening the screen is tied to this FORM key; finalizing other attendants' records is checked
 * separately against the longer key used in atualizaBotao and finalizarAtendimento.
 */
@Permissao(type = "FORM", value="suporte.atendimento.telefone.historico")
public class FrameConsultaAtendimentoTelefone extends FramePesquisa {

	/**
	 * Filter widgets read by getWhere; each one that is empty or unselected adds no condition.
	 */
	private Combo sbStatus;
	private Combo tfTipo;
	private ClienteEmpresaLov clienteEmpresa;
	private UsuarioDirectorLov atendente;
	/**
	 * dtInicio1/dtInicio2 bound date(atf.data_hora_inicio) and dtFim1/dtFim2 bound
	 * date(atf.data_hora_fim).
	 */
	private SQLData dtInicio1;
	private SQLData dtInicio2;
	private SQLData dtFim1;
	private SQLData dtFim2;
	private Botao btIniciarAtendimento;
	private Botao btFinalizarAtendimento;
	private Botao btMeusAtendimentos;
	
	public FrameConsultaAtendimentoTelefone(java.awt.Window parent, boolean isModal) {
		super(parent, isModal);
	}

	@Override
	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 250);
	}
	
	
	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Histórico de Atendimentos por Telefone", "Atendimentos via Telefone...", "");
		
		// Entries appear as value,label pairs separated by semicolons; the value part is what
		// getWhere compares with atf.status, and EM_ANDAMENTO is the value the Status renderer
		// recognises.
		sbStatus = new Combo("EM_ANDAMENTO,EM ANDAMENTO; ,Todos;FINALIZADO,FINALIZADO;");

		tfTipo = new Combo(
				" ,Todos;"
				+ "TELEFONICO,Telefônico;"
				+ "WHATSAPP,Whatsapp;"
				+ "EMAIL,E-mail;"
				+ "ZOOM,Zoom;"
				+ "SKYPE,Skype;"
				+ "TEAM_VIEWER,Team Viewer;"
				+ "TEAMS,Teams;"
				+ "MEET,Meet;"
				+ "SLACK,Slack;"
				+ "DISCORD,Discord;");

		

		clienteEmpresa = new ClienteEmpresaLov(this);
		atendente = new UsuarioDirectorLov(this);
		
		dtInicio1 = new SQLData();
		dtInicio2 = new SQLData();
		dtFim1 = new SQLData();
		dtFim2 = new SQLData();
		
		btIniciarAtendimento = new Botao(this, "Iniciar Atendimento");
		btFinalizarAtendimento = new Botao(this, "Finalizar");
		btMeusAtendimentos = new Botao(this, "Meus Atendimentos");
		
		btIniciarAtendimento.addActionListener(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				iniciarAtendimento();
			}
		});


		btFinalizarAtendimento.addActionListener(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				finalizarAtendimento();
				
			}
		});
		
		btMeusAtendimentos.addActionListener(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				meusAtendimentos();
				
			}
		});

		clienteEmpresa.setPreferredSize(300);
		atendente.hideEditButton();
		
		Panel pnlFiltros = new Panel("Filtros");
		int line = 0;
		// Row 0 puts the company at column 1 spanning 3 columns, the start-date range in columns
		// 5–8, and status and type in columns 9–12.
		pnlFiltros.add(Label.with("Empresa:"), label().pos(line,0));
		pnlFiltros.add(clienteEmpresa, grid().pos(line, 1).west().width(3));
		pnlFiltros.add(Label.with("Data Inicio de:"), label().pos(line,5));
		pnlFiltros.add(dtInicio1, grid().pos(line,6).west());
		pnlFiltros.add(Label.with("Até:"), label().pos(line, 7).west());
		pnlFiltros.add(dtInicio2, grid().pos(line,8).west());
		pnlFiltros.add(Label.with("Status:"), label().pos(line, 9));
		pnlFiltros.add(sbStatus, grid().pos(line, 10).west());
		pnlFiltros.add(Label.with("Tipo:"), label().pos(line, 11));
		pnlFiltros.add(tfTipo, grid().pos(line, 12).west());

		line++;
		// Row 1 lines the attendant and end-date range up under the same columns as row 0, with
		// Meus Atendimentos spanning columns 9–10.
		pnlFiltros.add(Label.with("Atendente:"), label().pos(line,0));
		pnlFiltros.add(atendente, grid().pos(line, 1).west().width(3).expandHorizontal().fill());
		pnlFiltros.add(Label.with("Data Fim de:"), label().pos(line,5));
		pnlFiltros.add(dtFim1, grid().pos(line,6).west());
		pnlFiltros.add(Label.with("Até:"), label().pos(line, 7).west());
		pnlFiltros.add(dtFim2, grid().pos(line,8).west());
		pnlFiltros.add(btMeusAtendimentos, grid().line(line).col(9).west().width(2).fill());

		tfSearch.setPreferredSize(600);
		line = 0;
		panelSearch.add(pnlFiltros, label().line(line).col(0).width(3).expandAll());
		line++;
		panelSearch.add(Label.with("Buscar:"), label().line(line).col(1));
		panelSearch.add(tfSearch, grid().line(line).col(2).fill());
		panelSearch.add(btBuscar, grid().line(line).col(3).fill());
		
		// A double click first refreshes button visibility, then tries to finalize.
		// finalizarAtendimento repeats its own checks, so double-clicking a finished row only
		// shows a message.
		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				atualizaBotao();
				finalizarAtendimento();
			}
		});
		
		// A single click only updates the Finalizar button's visibility.
		table.addMouse1Click(new IChangeSelection() {
			
			@Override
			public void onChangeSelection() {
				atualizaBotao();
			}
		});
		
		this.panelSouth.setVisible(true);
		this.panelSouth.add(btIniciarAtendimento);
		this.panelSouth.add(btFinalizarAtendimento);
	}
	
	/**
	 * Filling the attendant LOV with the logged-in user makes getWhere add the
	 * atf.id_usuario_desenvolvedor condition before the search reruns.
	 */
	protected void meusAtendimentos() {
		atendente.setValue(Session.getUsuario());
		pesquisar();
	}

	/**
	 * The button is shown when the logged user owns the record and it is not FINALIZADO, and the
	 * permission key forces it visible for any record. Example: user 7 on an EM_ANDAMENTO record
	 * owned by 7 gives visible; the same record once FINALIZADO gives hidden unless the user has
	 * the key. With no selection it returns early, so the previous visibility remains.
	 */
	protected void atualizaBotao() {
		AtendimentoTelefone at = (AtendimentoTelefone) table.getOnlySelectedItem();
		if(at == null) return;
		if(Validate.eq(Session.getUsuario().getIdUsuario(), at.getIdUsuarioDesenvolvedor())
				&& !"FINALIZADO".equals(at.getStatus())) {
			btFinalizarAtendimento.setVisible(true);
		}else {
			btFinalizarAtendimento.setVisible(false);
		}
		
		if(PermissoesController.getInstance().validaPermissao(this, 
				"suporte.atendimento.telefone.historico.finalizar.atendimento.outros.atendentes")) {
			btFinalizarAtendimento.setVisible(true);
		}
	}

	/**
	 * Checks run in this order: a row is selected, the record is not finished, the user owns it or
	 * has the permission key, and finally a yes/no confirmation when it belongs to someone else.
	 * Only then does the finalize form open, followed by a re-search to refresh the list.
	 */
	protected void finalizarAtendimento() {
		AtendimentoTelefone at = (AtendimentoTelefone) table.getOnlySelectedItem();
		if(at == null) {
			MessagesDialog.informMessage(this, "Selecione um atendimento para ser finalizado.");
			return;
		}
		if("FINALIZADO".equals(at.getStatus())) {
			MessagesDialog.informMessage(this, "Este atendimento já está finalizado");
			return;
		}
		if(!Validate.eq(Session.getUsuario().getIdUsuario(), at.getIdUsuarioDesenvolvedor())
				&& !PermissoesController.getInstance().validaPermissao(this, 
						"suporte.atendimento.telefone.historico.finalizar.atendimento.outros.atendentes")) {
			MessagesDialog.informMessage(this, "Você não possui permissão para finalizar atendimento de outros atendentes");
			return;
		}
		
		// Even a user holding the permission must answer yes before finalizing another attendant's
		// record; answering no aborts without opening the form.
		if(!Validate.eq(Session.getUsuario().getIdUsuario(), at.getIdUsuarioDesenvolvedor())
				&& !MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Este atendimento é de outro atendente, deseja finalizar ele?")) {
			return;
		}
		
		FrameCadastroAtendimentoTelefoneFinalizar frame = new FrameCadastroAtendimentoTelefoneFinalizar(this, true, at);
		new FrameConfig(this, frame);
		pesquisar();
	}

	protected void iniciarAtendimento() {
		// Opens the new-attendance form, then reruns the search so the list can show the added
		// record.
		FrameCadastroAtendimentoTelefoneNovo frame = new FrameCadastroAtendimentoTelefoneNovo(this, true);
		new FrameConfig(this, frame);
		pesquisar();
		
	}
	
	@Override
	protected String getQuery() {
		// getWhere, getOrderBy and getFieldsSearch refer to the aliases atf, cli, cfp and pf_us,
		// so they rely on this select defining them.
		return new AtendimentoTelefone().toSelect();
	}

	@Override
	protected String getWhere() {
		// Every fragment begins with " and ", so the result is a chain of conditions to be
		// appended after an existing WHERE clause.
		String where = "";
		// A date range is applied only when its first date is set and compareOnlyDates(second,
		// first) is non-negative. Example: 01/03 to 31/03 filters normally, while a start of 01/03
		// with an end of 28/02 silently drops that range.
		if(dtInicio1.getSQLDate() != null && dtInicio2 != null && DateUtil.compareOnlyDates(dtInicio2.getSQLDate(), dtInicio1.getSQLDate()) >= 0) {
			where += " and (date(atf.data_hora_inicio) between date('"+dtInicio1.getSQLDate()+"') and date('"+dtInicio2.getSQLDate()+"') ) ";
		}
		if(dtFim1.getSQLDate() != null && dtFim2 != null && DateUtil.compareOnlyDates(dtFim2.getSQLDate(), dtFim1.getSQLDate()) >= 0) {
			where += " and (date(atf.data_hora_fim) between date('"+dtFim1.getSQLDate()+"') and date('"+dtFim2.getSQLDate()+"') ) ";
		}
		// The company and attendant filters match on the selected object's id.
		if(clienteEmpresa.getObject() != null) {
			where += " and cli.id_cliente_empresa = '"+clienteEmpresa.getObject().getIdClienteEmpresa()+"' ";
		}
		if(atendente.getObject() != null) {
			where += " and atf.id_usuario_desenvolvedor = '"+atendente.getObject().getIdUsuario()+"' ";
		}
		// Status and type add a condition only when the combo's value is not null or empty.
		if(!Validate.isNullOrEmpty(sbStatus.getValue())) {
			where += " and atf.status = '"+sbStatus.getValue()+"' ";
		}
		if(!Validate.isNullOrEmpty(tfTipo.getValue())) {
			where += " and atf.tipo = '"+tfTipo.getValue()+"' ";
		}
		
		// Users without linked companies see all records; otherwise only those of their companies
		Integer idUsuario = Session.getUsuario().getIdUsuario();
		where += " and ((select count(x.id_cliente_empresa) from tb_cliente_empresa_consultor x where x.id_usuario = '"+idUsuario+"') = 0 "
				+ " or \texists"
				+ "(select x.id_cliente_empresa from tb_cliente_empresa_consultor x where x.id_cliente_empresa = cli.id_cliente_empresa and x.id_usuario = '"+idUsuario+"') ) ";
		return where;
	}

	@Override
	protected Integer getLimit() {
		// The search is capped at 200 rows.
		return 200;
	}

	@Override
	protected Class<AtendimentoTelefone> getClasse() {
		return AtendimentoTelefone.class;
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		// Each entry gives a header, a property and a width. The headers Status, Tipo, Inicio and
		// Fim must match the names updateRenderers looks up.
		ArrayList<CellConfig> columns = new ArrayList<>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Tipo", "tipo", 100));
		columns.add(new CellConfig("Código", "idAtendimentoTelefone", 80));
		columns.add(new CellConfig("Titulo", "titulo", 80));
		columns.add(new CellConfig("Status", "status", 100));
		columns.add(new CellConfig("Cliente", "_clienteEmpresa", 150));
		columns.add(new CellConfig("Usuário", "_nomeUsuario", 200));
		columns.add(new CellConfig("Atendente", "_nomeUsuarioAtendente", 200));
		columns.add(new CellConfig("Inicio", "dataHoraInicio", 150));
		columns.add(new CellConfig("Fim", "dataHoraFim", 100));
		return columns;
	}


	@Override
	public void updateRenderers() {
		ArrayList<String> cols = new ArrayList<>();
		
		// Column names are collected first so that each renderer is installed only if its column
		// exists in the model.
		cols.addAll(Arrays.asList(this.table.getModelBase().getColumns()));
		
		if(cols.contains("Status")) {
			this.table.getColumn("Status").setCellRenderer(new ColumnRenderer() {
				@Override
				protected void setValue(Object value) {
					// EM_ANDAMENTO shows as an orange "Em Andamento"; any other string shows as a
					// green "Finalizada". Non-string values pass through unchanged.
					if(value!= null && value instanceof String) {
						if("EM_ANDAMENTO".equals(value)) {
							this.setBackground(Color.orange);
							value = "Em Andamento";
						}else{
							this.setBackground(Color.GREEN);
							value = "Finalizada";
						}
					}
					super.setValue(value);
				}
			});
		}


		if(cols.contains("Tipo")) {
			this.table.getColumn("Tipo").setCellRenderer(new TipoAtendimentoCellRenderer());
		}
		
		if(cols.contains("Inicio")) {
			// Both timestamp columns use day/month/year with a 24-hour hour:minute format.
			this.table.getColumn("Inicio").setCellRenderer(new DateCellRenderer(new SimpleDateFormat("dd/MM/yyyy HH:mm")));
		}
		if(cols.contains("Fim")) {
			this.table.getColumn("Fim").setCellRenderer(new DateCellRenderer(new SimpleDateFormat("dd/MM/yyyy HH:mm")));
		}
	}

	@Override
	public ArrayList<CellConfig> getColumnsGroupOrder() {
		// An empty list means no grouping order is applied.
		ArrayList<CellConfig> columns = new ArrayList<>();
		return columns;
	}


	@Override
	public String getOrderBy() {
		// Newest attendances come first by start time.
		return " order by atf.data_hora_inicio desc ";
	}

	@Override
	protected String[] getFieldsSearch() {
		// Free text is matched against the title, status, company name and the two person-name
		// columns.
		return new String[] {"atf.titulo", "atf.status", "cli.razao_social", "cfp.nome", "pf_us.nome"};
	}

}
