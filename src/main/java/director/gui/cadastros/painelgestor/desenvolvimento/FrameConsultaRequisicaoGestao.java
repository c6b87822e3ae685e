/*
 * Manager search screen over requisitions, built on FramePesquisa. initComponents builds three
 * rows of filter combos, rebuilds the search panel around them, adds summed hour columns, and
 * routes a double-click or the Visualizar button to open the selected requisition. getWhere turns
 * the current filter values into SQL fragments on the aliases of Requisicao's select, and
 * getOrderBy picks the order from the Ordenar combo. Free text is matched against the fields
 * listed in getFieldsSearch.
 */
package director.gui.cadastros.painelgestor.desenvolvimento;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.components.combo.ComboBoxSetor;
import base.gui.components.lov.UsuarioLov;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TimerCellRenderer;
import jdaap.gui.components.table.TotalColumnSomaInteger;

/**
 * Chamados do painel do gestor: requisições por produto, setor e responsável,
 * situação e prazo, com as horas previstas e gastas.
 */
@Permissao(type = "FORM", value = "pesquisa.requisicao")
public class FrameConsultaRequisicaoGestao extends FramePesquisa {

	private static final long serialVersionUID = 1L;

	protected ComboBoxProduto tfProduto;
	protected ComboBoxSetor tfSetor;
	protected UsuarioLov tfUsuario;
	protected ComboBoxTipoRequisicao tfTipoRequisicao;
	protected DateChangeInterval tfData;
	protected Combo tfSituacao;
	protected Combo tfPrazo;
	protected Combo tfOrdenarPor;
	protected Botao btVisualizar;

	public FrameConsultaRequisicaoGestao(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	protected Dimension getTablePreferedSize() {
		// Sets the results table's preferred size to 950 by 380, wide enough for the fifteen
		// columns defined in getColumnsConfig.
		return new Dimension(950, 380);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Chamados", "Requisições por produto, setor e responsável", "pesquisar_requisicao_40.png");

		tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			}
		};
		tfSetor = new ComboBoxSetor();
		tfUsuario = new UsuarioLov();
		tfTipoRequisicao = new ComboBoxTipoRequisicao();
		tfData = new DateChangeInterval();
		tfSituacao = new Combo("ABERTO,Em Aberto;FINALIZADOS,Finalizados;TODOS,Todos;");
		tfPrazo = new Combo("TODOS,Todos;ATRASO,Em Atraso;NO_PRAZO,No Prazo;");
		// The keys must match the branches in getOrderBy. "prazo" has no branch of its own and
		// gets the default order.
		tfOrdenarPor = new Combo("prazo,Previsão de Conclusão;responsavel,Responsável;cliente,Cliente;dataInsercao,Data de Cadastro;");
		btVisualizar = new Botao(this, "Visualizar");

		Panel pnlFiltros = new Panel("Filtros");
		// The filter grid is laid out as label/field pairs in columns 0 to 5, with this counter
		// moving to the next of the three rows.
		int line = 0;
		tfProduto.setPreferredSize(220);
		pnlFiltros.add(Label.with("Produto:"), label().pos(line, 0));
		pnlFiltros.add(tfProduto, grid().pos(line, 1).west());
		pnlFiltros.add(Label.with("Setor:"), label().pos(line, 2));
		pnlFiltros.add(tfSetor, grid().pos(line, 3).west().fill());
		pnlFiltros.add(Label.with("Responsável:"), label().pos(line, 4));
		pnlFiltros.add(tfUsuario, grid().pos(line, 5).west().fill().expandHorizontal());
		line++;
		tfTipoRequisicao.setPreferredSize(220);
		pnlFiltros.add(Label.with("Tipo:"), label().pos(line, 0));
		pnlFiltros.add(tfTipoRequisicao, grid().pos(line, 1).west());
		pnlFiltros.add(Label.with("Situação:"), label().pos(line, 2));
		pnlFiltros.add(tfSituacao, grid().pos(line, 3).west().fill());
		pnlFiltros.add(Label.with("Prazo:"), label().pos(line, 4));
		pnlFiltros.add(tfPrazo, grid().pos(line, 5).west());
		line++;
		pnlFiltros.add(Label.with("Cadastro:"), label().pos(line, 0));
		// The date interval spans columns 1 to 3 so it can hold both dates. Its range becomes the
		// r.data_insercao condition in getWhere.
		pnlFiltros.add(tfData, grid().pos(line, 1).west().width(3));
		pnlFiltros.add(Label.with("Ordenar:"), label().pos(line, 4));
		pnlFiltros.add(tfOrdenarPor, grid().pos(line, 5).west());

		// Clears everything the base class put in the search panel, so tfSearch and btBuscar must
		// be added again below the filter panel or free-text search disappears.
		panelSearch.removeAll();
		panelSearch.add(pnlFiltros, grid().line(0).col(0).width(3).fill().expandHorizontal());
		panelSearch.add(Label.with("Buscar:"), label().line(1).col(0));
		panelSearch.add(tfSearch, grid().line(1).col(1).fill().expandHorizontal());
		panelSearch.add(btBuscar, grid().line(1).col(2).fill());

		// A double-click and the Visualizar button both go through visualizarRequisicao, so
		// opening behaves the same from either.
		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				visualizarRequisicao();
			}
		});

		btVisualizar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				visualizarRequisicao();
			}
		});

		// The totals sum the horasPrevistas and horasGastas properties. Their titles must match
		// the CellConfig titles and the renderer titles in updateRenderers.
		TotalColumnSomaInteger tc = new TotalColumnSomaInteger("horasPrevistas");
		tc.setRendered(false);
		table.addTotalColumn("Horas Prev.", tc);

		tc = new TotalColumnSomaInteger("horasGastas");
		tc.setRendered(false);
		table.addTotalColumn("Horas Gastas", tc);

		panelSouth.add(btVisualizar, grid().line(0).col(0));
		// The south panel is shown explicitly so the Visualizar button appears.
		panelSouth.setVisible(true);
	}

	public void visualizarRequisicao() {
		// When no single row is returned (null), nothing is opened.
		Requisicao r = (Requisicao) table.getOnlySelectedItem();
		if (r != null) {
			RequisicaoAction.visualizarRequisicao(r);
		}
	}

	@Override
	protected String getQuery() {
		// getWhere, getOrderBy and getFieldsSearch rely on the aliases r, sr, ce, funDev and
		// perDev and on the computed _cliente and _usuarioDesenvolvedor columns, so this select
		// must keep providing them.
		return new Requisicao().toSelect();
	}

	@Override
	protected String getWhere() {
		// The organization restriction and the exclusion of SUGESTAO_MELHORIA tickets apply
		// whatever the filters say. Every fragment starts with " and " so fragments can be
		// appended in sequence.
		String where = " and r.id_org = " + Session.getOrganizacao().getId_org() + " ";
		where += " and r.tipo_chamado <> 'SUGESTAO_MELHORIA' ";

		// Each entity filter is added only when something is selected, and the selected id is
		// concatenated straight into the SQL.
		if (tfProduto.getObject() != null) {
			where += " and r.id_produto = " + tfProduto.getObject().getIdProduto() + " ";
		}

		if (tfSetor.getObject() != null) {
			where += " and funDev.id_setor = " + tfSetor.getObject().getIdSetor() + " ";
		}

		if (tfUsuario.getObject() != null) {
			where += " and r.id_usuario_desenvolvedor = " + tfUsuario.getObject().getIdUsuario() + " ";
		}

		if (tfTipoRequisicao.getObject() != null) {
			where += " and r.id_tipo_requisicao = " + tfTipoRequisicao.getObject().getIdTipoRequisicao() + " ";
		}

		// The situation is decided by sr.permite_encaminhar, and a null value counts as 0. A
		// requisition in a status with no flag therefore appears under Finalizados.
		if ("ABERTO".equals(tfSituacao.getValue())) {
			where += " and coalesce(sr.permite_encaminhar, 0) = 1 ";
		} else if ("FINALIZADOS".equals(tfSituacao.getValue())) {
			where += " and coalesce(sr.permite_encaminhar, 0) = 0 ";
		}

		// em aberto: vencida hoje; finalizada: concluída depois da previsão
		String atraso = " ((coalesce(sr.permite_encaminhar, 0) = 1 and r.data_prevista_conclusao < current_date) "
				+ " or (coalesce(sr.permite_encaminhar, 0) = 0 and date(r.data_ultimo_encaminhamento) > r.data_prevista_conclusao)) ";
		// With the previsão set to yesterday, an open requisition counts as late. A finished one
		// is late only when date(data_ultimo_encaminhamento) is strictly after the previsão, so
		// finishing on that day is on time. A finished row with no last forwarding date makes the
		// expression null, so it shows under neither Em Atraso nor No Prazo.
		if ("ATRASO".equals(tfPrazo.getValue())) {
			where += " and r.data_prevista_conclusao is not null and " + atraso;
		} else if ("NO_PRAZO".equals(tfPrazo.getValue())) {
			where += " and r.data_prevista_conclusao is not null and not " + atraso;
		}

		where += " and " + tfData.getQueryWhere("r.data_insercao");

		// The consultant rule: if the logged user has no rows in tb_cliente_empresa_consultor, the
		// count is 0 and every client is visible. Otherwise only requisitions whose
		// ce.id_cliente_empresa is linked to that user appear. For example, a user linked to two
		// companies sees only those two.
		Integer idUsuario = Session.getUsuario().getIdUsuario();

		where += " and ((select count(x.id_cliente_empresa) from tb_cliente_empresa_consultor x where x.id_usuario = '" + idUsuario + "') = 0 "
				+ " or exists(select x.id_cliente_empresa from tb_cliente_empresa_consultor x where x.id_cliente_empresa = ce.id_cliente_empresa and x.id_usuario = '" + idUsuario + "') ) ";

		return where;
	}

	@Override
	protected String getGroupByDefault() {
		// Grouping by the requisition id keeps one row per requisition in the results.
		return " group by r.id_requisicao ";
	}

	@Override
	public String getOrderBy() {
		// Every explicit ordering except dataInsercao breaks ties by previsão and then by
		// insertion date.
		if ("responsavel".equals(tfOrdenarPor.getValue())) {
			return " order by _usuarioDesenvolvedor, r.data_prevista_conclusao, r.data_insercao ";
		} else if ("cliente".equals(tfOrdenarPor.getValue())) {
			return " order by _cliente, r.data_prevista_conclusao, r.data_insercao ";
		} else if ("dataInsercao".equals(tfOrdenarPor.getValue())) {
			return " order by r.data_insercao ";
		}
		// Used for "prazo" and any other value. "is null" sorts false before true, so rows without
		// a previsão go last and the rest run from the earliest previsão.
		return " order by r.data_prevista_conclusao is null, r.data_prevista_conclusao, r.data_insercao ";
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<Requisicao> getClasse() {
		return Requisicao.class;
	}

	@Override
	protected String[] getFieldsSearch() {
		// Free text is matched against the code, title, responsible person's name, client razão
		// social and status description.
		return new String[] {
				"r.id_requisicao",
				"r.titulo",
				"perDev.nome",
				"ce.razao_social",
				"sr.descricao"
		};
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Código", "idRequisicao", 60));
		columns.add(new CellConfig("DR", "diasRestantes", 50));
		columns.add(new CellConfig("Requisição", "titulo", 250));
		columns.add(new CellConfig("Status", "_status", 150));
		columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 120));
		columns.add(new CellConfig("Cliente", "_cliente", 120));
		columns.add(new CellConfig("Produto", "_produto", 100));
		columns.add(new CellConfig("Tipo", "_tipoRequisicao", 100));
		columns.add(new CellConfig("Prioridade", "_prioridade", 80));
		columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 100));
		columns.add(new CellConfig("Dt. Prev.", "dataPrevistaConclusao", 90));
		columns.add(new CellConfig("Dt. Ult. Enc.", "dataUltimoEncaminhamento", 100));
		// The titles "Horas Prev." and "Horas Gastas" are the keys used by addTotalColumn and
		// addRendererColumn. Changing them here breaks both.
		columns.add(new CellConfig("Horas Prev.", "horasPrevistas", 90));
		columns.add(new CellConfig("Horas Gastas", "horasGastas", 90));
		return columns;
	}

	@Override
	public void updateRenderers() {
		// Both hour columns are displayed through TimerCellRenderer, looked up by column title.
		addRendererColumn("Horas Prev.", new TimerCellRenderer());
		addRendererColumn("Horas Gastas", new TimerCellRenderer());
	}
}
