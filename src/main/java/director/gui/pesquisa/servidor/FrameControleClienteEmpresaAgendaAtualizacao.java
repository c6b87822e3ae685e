/*
 * Lists servers of the session organisation's active clients that have gerenciado_swa set, with
 * data of their last update agenda, and lets the user schedule, cancel or inspect updates for the
 * selected rows. The inherited search frame builds its SQL from getQuery, getWhere and
 * getFieldsSearch, and shows rows through getColumnsConfig. updateRenderers then attaches
 * renderers to those columns by title. initComponents replaces the search panel with product,
 * client, status, text, build and situação filters that getWhere reads later, and adds four action
 * buttons. Scheduling and cancelling both end by calling pesquisar, so the table is reloaded with
 * the current filters.
 */
package director.gui.pesquisa.servidor;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.GuiSecurity;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.cadastros.release.FrameCadastroClienteServidorAtualizacao;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.lov.BuildProjetoLov;
import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.consultas.requisicao.FrameConsultaBuildProjetoRequisicoes;
import director.gui.table.renderer.ClienteEmpresaAgendaAtualizacaoSituacaoCellRenderer;
import director.gui.table.renderer.ClienteEmpresaAgendaAtualizacaoStatusCellRenderer;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.servidor.ClienteServidorAgendaAtualizacao;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "gestao.servidores.atualizacao")
public class FrameControleClienteEmpresaAgendaAtualizacao extends FramePesquisa {

	private ComboBoxProduto tfProduto;
	private ClienteEmpresaLov tfClienteEmpresa;
	private BuildProjetoLov tfBuildProjeto;
	private Combo tfStatusAtualizacao;
	private Combo tfSituacaoAtualizacao;
	private Botao btAgendar;
	private Botao btCancelar;
	private Botao btDadosCliente;

	public FrameControleClienteEmpresaAgendaAtualizacao(Window window, boolean modal) {
		super(window, modal);
		// tfProduto is assigned only in initComponents, so this call needs initComponents to have
		// run inside super(...). The fields therefore carry no initializers: Java runs those after
		// super returns, and they would reset what initComponents built.
		tfProduto.refresh();
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Agenda de Atualizações", "Selecione um servidor...", "gerenciar_servidor_32.png");

		tfProduto = new ComboBoxProduto(false);
		tfProduto.setSomenteAssociadoBuilds(true);
		tfBuildProjeto = new BuildProjetoLov(this);
		// Each entry is a value and a label separated by a comma, with entries separated by ';'.
		// The blank first entry is the choice that leaves the filter off in getWhere.
		tfStatusAtualizacao = new Combo(" , ;PENDENTE,Pendente;ATUALIZADO,Atualizado;CANCELADO,Cancelado;");
		tfSituacaoAtualizacao = new Combo(" , ;AGUARDANDO,Aguardando;ATUALIZACAO,Em Atualização;CONCLUIDO,Concluído;");
		tfClienteEmpresa = new ClienteEmpresaLov(this);

		tfSearch.setPreferredSize(230);
		tfProduto.setPreferredSize(230);
		tfBuildProjeto.setPreferredSize(150);
		tfStatusAtualizacao.setPreferredSize(102);
		tfClienteEmpresa.setPreferredSize(250);

		// The inherited search widgets are removed so the grid below can be rebuilt on two rows of
		// up to seven columns. btBuscar and tfSearch are inherited and placed again by hand.
		panelSearch.removeAll();
		int line = 0;

		panelSearch.add(Label.with("Produto:"), label().pos(line, 0));
		panelSearch.add(tfProduto, grid().pos(line, 1).west().fill());

		panelSearch.add(Label.with("Cliente:"), label().pos(line, 2));
		panelSearch.add(tfClienteEmpresa, grid().pos(line, 3).fill());

		panelSearch.add(Label.with("Status Agenda:"), label().pos(line, 4));
		panelSearch.add(tfStatusAtualizacao, grid().pos(line, 5).fill());

		panelSearch.add(btBuscar, grid().pos(line, 6).west());

		line += 1;

		panelSearch.add(Label.with("Busca:"), label().pos(line, 0));
		panelSearch.add(tfSearch, grid().pos(line, 1).fill());

		panelSearch.add(Label.with("Build atual"), label().pos(line, 2));
		panelSearch.add(tfBuildProjeto, grid().pos(line, 3).west().fill());

		panelSearch.add(Label.with("Situação Agenda:"), label().pos(line, 4));
		panelSearch.add(tfSituacaoAtualizacao, grid().pos(line, 5).west().fill());

		line += 1;

		// The last argument is a key in the same form as this class's @Permissao value. Each
		// action gets its own key, while the Requisições button is created without one.
		btAgendar = new Botao(this, "Agendar Atualização", null, 'A', "gestao.servidores.atualizacao");
		btAgendar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionAgendarAtualizacao();
			}
		});

		btCancelar = new Botao(this, "Cancelar Atualização", null, 'C', "gestao.servidores.agendar.cancelar.agenda");
		btCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionCancelarAtualizacao();
			}
		});

		btDadosCliente = new Botao(this, "Dados Cliente", null, 'D', "cadastro.cliente.empresa");
		btDadosCliente.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionDadosCliente();
			}
		});

		Botao btChamados = new Botao(this, "Requisições");
		btChamados.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionVerChamadosBuild();
			}
		});

		panelSouth.setVisible(true);
		panelSouth.add(btAgendar);
		panelSouth.add(btCancelar);
		panelSouth.add(btDadosCliente);
		panelSouth.add(btChamados);
	}

	private void actionVerChamadosBuild() {
		ClienteServidor cs = (ClienteServidor) table.getOnlySelectedItem();

		if (cs == null) {
			MessagesDialog.informMessage(this, "Selecione um servidor");
			return;
		}

		// The build id decides whether there is anything to show. The build is then reloaded by
		// primary key, so the requisitions frame receives the stored record instead of an object
		// holding only the id.
		if (cs.get_idBuildProjeto() == null) {
			MessagesDialog.informMessage(this, "Este servidor não possui um build agendado ou atualizado");
			return;
		}

		try {
			BuildProjeto build = new BuildProjeto();
			build.setIdBuildProjeto(cs.get_idBuildProjeto());
			build = (BuildProjeto) with().findByPrimaryKey(build, Session.getUsuario());

			FrameConsultaBuildProjetoRequisicoes frame = new FrameConsultaBuildProjetoRequisicoes(this, true, build);
			new FrameConfig(this, frame);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void actionDadosCliente() {
		ClienteServidor cs = (ClienteServidor) table.getOnlySelectedItem();

		if (cs == null) {
			MessagesDialog.informMessage(this, "Selecione um servidor");
			return;
		}
		try {
			// A ClienteEmpresa holding only the server's client id is replaced by the stored
			// record before it is handed to the edit frame, which is opened through
			// GuiSecurity.show.
			ClienteEmpresa ce = new ClienteEmpresa();
			ce.setIdClienteEmpresa(cs.getIdClienteEmpresa());

			ce = (ClienteEmpresa) with().findByOnlyPrimaryKey(ce, Session.getUsuario());

			FrameCadastroClienteEmpresa frame = new FrameCadastroClienteEmpresa(this, true);
			frame.setObjeto(ce);
			GuiSecurity.show(this, frame);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void actionAgendarAtualizacao() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os servidores para agendar uma atualização.");
			return;
		}

		ArrayList<ClienteServidor> selecionados = table.getSelectedItens();
		ArrayList<ClienteServidor> elegiveis = new ArrayList<ClienteServidor>(0);

		// Servers with the service suspended (flag 1) or with updates disallowed (flag 0) are
		// dropped here without a message. The user is told only when no server is left.
		for (ClienteServidor cs : selecionados) {
			if (Validate.eq(cs.get_servicoSuspenso(), 1))
				continue;

			if (Validate.eq(cs.get_permiteReceberAtualizacoes(), 0))
				continue;

			elegiveis.add(cs);
		}

		if (elegiveis.isEmpty()) {
			MessagesDialog.informMessage(this, "Selecione servidores de clientes que possam ser atualizados ou que não tenham restrições.");
			return;
		}

		/*
		 * Verifica se existem clientes selecionados de produtos diferentes
		 */
		Integer idProdutoAtualizacao = null;
		// Every eligible server must share the same update product. The first server's id becomes
		// the reference, and the first mismatch aborts. Example: products 5, 5, 7 stop at the
		// third server, and nothing is scheduled.
		for (ClienteServidor ce : elegiveis) {
			if (idProdutoAtualizacao == null)
				idProdutoAtualizacao = ce.get_idProdutoAtualizacao();

			if (!idProdutoAtualizacao.equals(ce.get_idProdutoAtualizacao())) {
				MessagesDialog.informMessage(this, "Existem servidores de produtos diferentes. Selecione um produto para então agendar uma atualização!");
				return;
			}
		}

		// Only the eligible list reaches the scheduling frame, so servers filtered out above are
		// never scheduled. pesquisar runs after show returns.
		FrameCadastroClienteServidorAtualizacao frame = new FrameCadastroClienteServidorAtualizacao(this, true, elegiveis);

		GuiSecurity.show(this, frame);
		pesquisar();
	}

	private void actionCancelarAtualizacao() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os servidores para agendar uma atualização.");
			return;
		}

		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja cancelar as atualizações programadas?")) {
			return;
		}

		// The cancellation runs inside a Loader, whose getStringItem supplies the progress text
		// and whose finish reloads the table. permiteCancelar(false) stops the user from
		// interrupting the run.
		Loader loader = new Loader(this) {

			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					// The selection is read again inside the task. Each server's last agenda is
					// loaded, marked status CANCELADO with situação CONCLUIDO, and saved one at a
					// time. An exception ends the loop, so servers after the failing one keep
					// their agenda, and the error is shown in a dialog.
					ArrayList<ClienteServidor> servidores = table.getSelectedItens();

					for (ClienteServidor cp : servidores) {
						// servidores sem agenda não têm o que cancelar
						if (cp.getIdUltimaAgendaAtualizacao() == null)
							continue;

						ClienteServidorAgendaAtualizacao ag = new ClienteServidorAgendaAtualizacao();
						ag.setIdClienteServidorAgendaAtualizacao(cp.getIdUltimaAgendaAtualizacao());

						ag = (ClienteServidorAgendaAtualizacao) with().findByOnlyPrimaryKey(ag, Session.getUsuario());
						ag.setStatus("CANCELADO");
						ag.setSituacao("CONCLUIDO");

						with().update(ag, Session.getUsuario());
					}

				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(window, e);
				}
			}

			@Override
			public String getStringItem(Object obj, int index) {
				return "Cancelando atualizações...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		loader.permiteCancelar(false);
		loader.execute();
	}

	@Override
	protected String getQuery() {
		// getWhere and getFieldsSearch write conditions on the aliases ce, ser, ag and b, so this
		// select must expose those aliases.
		return new ClienteServidor().toSelect();
	}

	@Override
	protected String getWhere() {
		// Starting with 'and 1=1' lets every later fragment begin with 'and'. The fixed conditions
		// keep only the session organisation, active clients and servers, and an OS other than
		// WINDOWS or NAO_INFORMADO. They also require gerenciado_swa equal to 1, where a null
		// counts as 0, and clients that have an update product.
		String where = " and 1=1 ";

		where += " and ce.id_org = " + Session.getOrganizacao().getIdOrg() + " ";
		where += " and ce.status = 'ATIVO' ";
		where += " and ser.status = 'ATIVO' ";
		where += " and ser.os not in ('WINDOWS', 'NAO_INFORMADO') ";
		where += " and coalesce(ser.gerenciado_swa, 0) = 1 ";
		where += " and ce.id_cliente_empresa is not null ";
		where += " and ce.id_produto_atualizacao is not null ";

		ClienteEmpresa ce = tfClienteEmpresa.getObject();

		if (ce != null && ce.getIdClienteEmpresa() != null)
			where += " and ce.id_cliente_empresa = '" + ce.getIdClienteEmpresa() + "' ";

		Produto prod = tfProduto.getObject();

		if (prod != null && prod.getIdProduto() != null)
			where += " and ce.id_produto_atualizacao = '" + prod.getIdProduto() + "' ";

		// A non-empty combo value restricts the status or situação of the agenda joined as ag. The
		// empty value adds no condition.
		if (!"".equals(tfStatusAtualizacao.getValue()))
			where += " and ag.status = '" + tfStatusAtualizacao.getValue() + "' ";

		if (!"".equals(tfSituacaoAtualizacao.getValue()))
			where += " and ag.situacao = '" + tfSituacaoAtualizacao.getValue() + "' ";

		BuildProjeto ba = tfBuildProjeto.getObject();

		// The subquery takes the single newest build, by data_geracao_build, among the builds
		// linked through the server's client products, and compares its id with the chosen build.
		// If a client's builds are 40 (older) and 41 (newer), the server matches only when 41 is
		// chosen.
		if (ba != null && ba.getIdBuildProjeto() != null)
			where += " and (select "
					+ " 		bpx.id_build_projeto "
					+ " 	from "
					+ " 		tb_build_cliente x "
					+ " 			join tb_cliente_produto cpx on cpx.id_cliente_produto = x.id_cliente_produto "
					+ " 			join tb_build_projeto bpx on bpx.id_build_projeto = x.id_build_projeto "
					+ " 	where "
					+ " 		cpx.id_cliente_empresa = ser.id_cliente_empresa "
					+ " 	order by "
					+ " 		bpx.data_geracao_build desc limit 1) = " + ba.getIdBuildProjeto() + " ";

		// A user with no rows in tb_cliente_empresa_consultor sees servers of every client. A user
		// linked to clients 3 and 8 sees only servers of those two clients.
		Integer idUsuario = Session.getUsuario().getIdUsuario();
		where += " and ((select count(x.id_cliente_empresa) from tb_cliente_empresa_consultor x where x.id_usuario = '" + idUsuario + "') = 0 "
				+ " or "
				+ "	exists(select x.id_cliente_empresa from tb_cliente_empresa_consultor x where x.id_cliente_empresa = ser.id_cliente_empresa and x.id_usuario = '" + idUsuario + "') ) ";

		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<ClienteServidor> getClasse() {
		return ClienteServidor.class;
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
		// updateRenderers finds columns by these titles, so renaming a title here needs the same
		// change there.
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Servidor", "nome", 130));
		columns.add(new CellConfig("Versão Atual", "_buildAtual", 130));
		columns.add(new CellConfig("Programada para", "_atualizacaoDataProgramada", 130));
		columns.add(new CellConfig("Status", "_atualizacaoStatus", 80));
		columns.add(new CellConfig("Situação", "_atualizacaoSituacao", 90));
		columns.add(new CellConfig("Versão programada", "_atualizacaoBuild", 130));
		columns.add(new CellConfig("Iniciada em", "_atualizacaoDataInicio", 110));
		columns.add(new CellConfig("Concluída em", "_atualizacaoDataConclusao", 110));
		columns.add(new CellConfig("Agendado por", "_atualizacaoUsuarioCadastro", 120));
		columns.add(new CellConfig("Cliente Agendamento", "_atualizacaoUsuarioClienteAgendamento", 120));
		columns.add(new CellConfig("Cliente Cancelamento", "_atualizacaoUsuarioClienteCancelamento", 120));
		columns.add(new CellConfig("Cód.", "idClienteServidor", 50));
		columns.add(new CellConfig("Datacenter", "_descricaoDataCenter", 80));
		columns.add(new CellConfig("Sistema", "os", 80));
		columns.add(new CellConfig("Produto p/ Atualização", "_produtoAtualizacao", 130));

		return columns;
	}

	@Override
	public void updateRenderers() {
		super.updateRenderers();

		// Renderers are set only for titles present in the model, so getColumn is never asked for
		// a column that is not shown.
		ArrayList<String> cols = new ArrayList<>();
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));

		if (cols.contains("Status"))
			table.getColumn("Status").setCellRenderer(new ClienteEmpresaAgendaAtualizacaoStatusCellRenderer());

		if (cols.contains("Situação"))
			table.getColumn("Situação").setCellRenderer(new ClienteEmpresaAgendaAtualizacaoSituacaoCellRenderer());

		if (cols.contains("Programada para"))
			table.getColumn("Programada para").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));

		if (cols.contains("Iniciada em"))
			table.getColumn("Iniciada em").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));

		if (cols.contains("Concluída em"))
			table.getColumn("Concluída em").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));
	}

	@Override
	protected String[] getFieldsSearch() {
		// Columns that the free-text tfSearch value is matched against, written with the query's
		// aliases.
		return new String[]{
				"ce.nome",
				"ser.nome",
				"ser.descricao_data_center",
				"b.descricao"
		};
	}
}
