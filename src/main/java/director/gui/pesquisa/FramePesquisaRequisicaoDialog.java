/*
 * Builds a search dialog for requisitions: it lays out the search panel, turns the selected
 * lookups into SQL conditions and paints selected result columns. initLayout must run first,
 * because it creates the fields that getWhere, minhasRequisicoes and the product listener read.
 * When a search runs, the clause from getWhere is combined with the select from getQuery, and
 * getFieldsSearch lists the columns the free-text box matches. Rows come back as Requisicao
 * objects, and the renderers from updateRenderers read those same objects for colors, icons and
 * text.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.gui.tables.filters.UsuarioOrgFilter;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.gui.components.lov.ProjetoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.table.filters.AtualizacaoRequisicaoFilter;
import director.gui.table.filters.ClienteEmpresaFilter;
import director.gui.table.filters.PrioridadeFilter;
import director.gui.table.filters.ProdutoFilter;
import director.gui.table.filters.StatusRequisicaoFilter;
import director.gui.table.filters.TipoRequisicaoFilter;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.filter.DateFilter;
import jdaap.gui.components.table.filter.OptionSimNaoStrFilter;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.images.Imagens;

@Permissao(type = "FORM", value = "pesquisa.requisicao")
public class FramePesquisaRequisicaoDialog extends FramePesquisaDialog {

	/**
	 * Runs the search for the logged-in user only, through minhasRequisicoes; it is bound to
	 * Ctrl+M as well as to clicks.
	 */
	private Botao btMinhasRequisicoes;
	private UsuarioDirectorLov tfUsuario;
	private ProjetoLov tfProjeto;
	private ComboBoxTipoRequisicao tfTipoRequisicao;
	private ComboBoxProduto tfProduto;

	/**
	 * Chooses the sort field; each option is a "field,label" pair.
	 */
	private Combo tfOrdenarPor;

	public FramePesquisaRequisicaoDialog(	Window owner,
											boolean modal,
											IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	public void initLayout() {
		// The parent layout runs first, so framePesquisa and panelSouth exist before they are
		// reconfigured below.
		super.initLayout();
		initTelaInfo("Pesquisa de Requisições");

		btMinhasRequisicoes = new Botao(this, "Minhas Req.", "usuario_20.png", 'M', "");
		tfUsuario = new UsuarioDirectorLov(this);
		tfTipoRequisicao = new ComboBoxTipoRequisicao();
		// Options are separated by semicolons, each as "key,label"; for example "status,Status"
		// shows "Status" and carries the key status.
		tfOrdenarPor = new Combo("dataInsercao,Data de Cadastro;status,Status;cliente,Cliente;prioridade,Prioridade;tipo,Tipo;responsavel,Responsável");

		// When the product changes, the project lookup is narrowed to that product; clearing the
		// product clears the restriction.
		tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
				// restringe os projetos ao produto selecionado
				if (tfProjeto != null && tfProduto != null) {
					if (tfProduto.getObject() != null) {
						tfProjeto.setIdProduto(tfProduto.getObject().getIdProduto());
					} else {
						tfProjeto.setIdProduto(null);
					}
				}
			}
		};
		// Limits the product list to products associated with projects, and is set before refresh
		// so the first load already uses it.
		tfProduto.setSomenteAssociadoProjetos(true);

		tfProduto.refresh();
		tfProjeto = new ProjetoLov();
		// The project lookup is restricted to the status CORRENTE, and its code box is kept narrow
		// at 40 pixels.
		tfProjeto.setStatus("CORRENTE");
		tfProjeto.getTfCodigo().setPreferredSize(new Dimension(40, 21));

		btMinhasRequisicoes.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK), "minhasrequisicoes");

		btMinhasRequisicoes.setPreferredSize(new Dimension(120, 25));

		Panel panelSearch = framePesquisa.getPanelSearch();
		// The inherited search panel is emptied and rebuilt as a two-row grid: row 0 holds text,
		// product, project and the search button, and row 1 holds user, "my requisitions", type
		// and ordering.
		panelSearch.removeAll();
		framePesquisa.getTfSearch().setPreferredSize(220, 24);
		panelSearch.add(new Label("Buscar:"), label().line(0).col(0));
		// The text box spans columns 1 and 2, so the button in row 1, column 2 sits under its
		// right half.
		panelSearch.add(framePesquisa.getTfSearch(), grid().line(0).col(1).fill().width(2));
		tfProduto.setPreferredSize(170, 24);
		panelSearch.add(new Label("Produto:"), label().line(0).col(3));
		panelSearch.add(tfProduto, grid().line(0).col(4));
		tfProjeto.setPreferredSize(200, 24);
		panelSearch.add(new Label("Projeto:"), label().line(0).col(5));
		panelSearch.add(tfProjeto, grid().line(0).col(6));
		// The project list is refreshed after the lookup is placed on the panel, while
		// tfTipoRequisicao is refreshed the same way further down.
		tfProjeto.refresh();
		panelSearch.add(framePesquisa.getBtBuscar(), grid().line(0).col(8).fill());

		tfUsuario.setPreferredSize(230, 24);
		panelSearch.add(new Label("Usuário:"), label().line(1).col(0));
		panelSearch.add(tfUsuario, grid().line(1).col(1).fill());
		panelSearch.add(btMinhasRequisicoes, grid().line(1).col(2));
		tfTipoRequisicao.setPreferredSize(170, 24);
		panelSearch.add(new Label("Tipo:"), label().line(1).col(3));
		panelSearch.add(tfTipoRequisicao, grid().line(1).col(4));
		tfTipoRequisicao.refresh();
		tfOrdenarPor.setPreferredSize(170);
		panelSearch.add(new Label("Ordenar:"), label().line(1).col(5));
		panelSearch.add(tfOrdenarPor, grid().line(1).col(6).fill());

		btMinhasRequisicoes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				minhasRequisicoes();
			}
		});
		panelSouth.setVisible(true);

		// Each filter is keyed by a column title and bound to a SQL column expression; the aliases
		// (sr, pr, ce, r) must exist in the select from getQuery.
		framePesquisa.getTable().addFilter("Status", new StatusRequisicaoFilter(this, "sr.id_status_requisicao"));
		framePesquisa.getTable().addFilter("Prioridade", new PrioridadeFilter(this, "pr.id_prioridade"));
		framePesquisa.getTable().addFilter("Projetos", new AtualizacaoRequisicaoFilter(this, "r.id_requisicao"));
		framePesquisa.getTable().addFilter("Cliente", new ClienteEmpresaFilter(this, "ce.id_cliente_empresa"));
		framePesquisa.getTable().addFilter("Responsável", new UsuarioOrgFilter(this, "r.id_usuario_desenvolvedor"));
		framePesquisa.getTable().addFilter("Projeto", new ProdutoFilter(this, "r.id_projeto"));
		framePesquisa.getTable().addFilter("Tipo", new TipoRequisicaoFilter(this, "r.id_tipo_requisicao"));
		// The date filters wrap their columns in date(), so a timestamp compares by day only.
		framePesquisa.getTable().addFilter("Dt. Cadastro", new DateFilter(this, "date(r.data_insercao)"));
		framePesquisa.getTable().addFilter("Dt. Prev.", new DateFilter(this, "date(r.data_prevista_conclusao)"));
		framePesquisa.getTable().addFilter("Dt. Ult. Enc.", new DateFilter(this, "date(r.data_ultimo_encaminhamento)"));
		framePesquisa.getTable().addFilter("Pago", new OptionSimNaoStrFilter(this, "r.pago"));
	}

	/**
	 * Fills the user lookup with the session user and clicks the search button, so the search
	 * follows the same path as a manual search.
	 */
	public void minhasRequisicoes() {
		tfUsuario.setObject(Session.getUsuario());
		framePesquisa.getBtBuscar().doClick();
	}

	/**
	 * The order here fixes the column order. The titles "Status", "Prioridade", "DR", "Horas
	 * Previstas", "Horas Gastas" and "Visível" must match the checks in updateRenderers, or those
	 * columns lose their custom painting.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Código", "idRequisicao", 70));
		columns.add(new CellConfig("DR", "diasRestantes", 50));
		columns.add(new CellConfig("Requisição", "titulo", 250));
		columns.add(new CellConfig("Status", "_status", 150));
		columns.add(new CellConfig("Cliente", "_cliente", 100));
		columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
		columns.add(new CellConfig("Produto", "_produto", 100));
		columns.add(new CellConfig("Prioridade", "_prioridade", 100));
		columns.add(new CellConfig("Tipo", "_tipoRequisicao", 100));
		columns.add(new CellConfig("Projetos", "_projetos", 100));
		columns.add(new CellConfig("Solicitante", "_clienteFuncionario", 100));
		columns.add(new CellConfig("Dt. Prev.", "dataPrevistaConclusao", 100));
		columns.add(new CellConfig("Horas Previstas", "horasPrevistas", 100));
		columns.add(new CellConfig("Horas Gastas", "horasGastas", 100));
		columns.add(new CellConfig("Visível", "visivelCliente", 60));
		columns.add(new CellConfig("Modulo", "_modulo", 100));
		columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 100));
		columns.add(new CellConfig("Dt. Ult. Enc.", "dataUltimoEncaminhamento", 100));
		columns.add(new CellConfig("Cadastro", "_usuarioCadastro", 100));
		columns.add(new CellConfig("Pago", "pago", 70));
		return columns;
	}

	/**
	 * The base select comes from the Requisicao persistence class, so the aliases used in getWhere
	 * and in the filters depend on it.
	 */
	protected String getQuery() {
		return new Requisicao().toSelect();
	}

	/**
	 * Builds the conditions as a chain of " and ..." clauses. The organization clause is always
	 * present, and the user, project, type and product clauses are added only when that field has
	 * a selection. For example, user 7 plus product 3 gives " and r.id_org = <org>  and
	 * r.id_usuario_desenvolvedor = 7  and r.id_produto = 3 ".
	 */
	protected String getWhere() {
		String where = " and r.id_org = " + Session.getOrganizacao().getId_org() + " ";
		if (tfUsuario.getObject() != null) {
			where += " and r.id_usuario_desenvolvedor = " + tfUsuario.getObject().getIdUsuario() + " ";
		}
		// A requisition matches a project when at least one row in tb_atualizacao_requisicao links
		// the two, so one requisition can appear under several projects.
		if (tfProjeto.getObject() != null) {
			where += " and r.id_requisicao in (select ar.id_requisicao from tb_atualizacao_requisicao ar where ar.id_projeto = " + tfProjeto.getObject().getIdProjeto() + ") ";
		}
		if (tfTipoRequisicao.getObject() != null) {
			where += " and r.id_tipo_requisicao = " + tfTipoRequisicao.getObject().getIdTipoRequisicao() + " ";
		}
		if (tfProduto.getObject() != null) {
			where += " and r.id_produto = " + tfProduto.getObject().getIdProduto() + " ";
		}
		return where;
	}

    /**
     * Returns null, so no limit value is supplied for this search.
     */
    protected Integer getLimit() {
        return null;
    }

	protected Class<Requisicao> getClasse() {
		return Requisicao.class;
	}

	/**
	 * Column expressions that the free-text box is matched against: code, title, names, company
	 * name, product, priority and status descriptions.
	 */
	protected String[] getFieldsSearch() {
		return new String[] { "r.id_requisicao", "r.titulo", "perDev.nome", "pf.nome", "ce.razao_social", "p.nome", "pr.descricao", "sr.descricao" };
	}

	protected String getTitulo() {
		return null;
	}

	@Override
	public void updateRenderers() {
		// Returns quietly if the parent has not built the search frame yet.
		if (framePesquisa == null) return;

		ArrayList<String> cols = new ArrayList<>(0);
		// The current column titles are collected so that each renderer is installed only when its
		// column is present.
		cols.addAll(Arrays.asList(framePesquisa.getTable().getModelBase().getColumns()));

		if (cols.contains("Status")) {
			framePesquisa.getTable().getColumn("Status").setCellRenderer(new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(	JTable table,
																Object value,
																boolean isSelected,
																boolean hasFocus,
																int row,
																int column) {
					Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					TableBase tb = (TableBase) table;
					// Compares the row index with the loaded data size before reading, so a
					// repaint while the data is shorter than the view leaves the cell unchanged.
					if (tb.getDados().size() > row) {
						Requisicao r = (Requisicao) tb.getDados().get(row);
						if (r.get_corStatus() != null) {
							// The background comes from the status color stored on the
							// requisition; with no color, the default from the superclass call is
							// kept.
							comp.setBackground(ColorComponent.getColorByCor(r.get_corStatus()));
						}
					}
					return comp;
				}
			});
		}
		if (cols.contains("Prioridade")) {
			framePesquisa.getTable().getColumn("Prioridade").setCellRenderer(new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(	JTable table,
																Object value,
																boolean isSelected,
																boolean hasFocus,
																int row,
																int column) {
					Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					TableBase tb = (TableBase) table;
					if (tb.getDados().size() > row) {
						Requisicao r = (Requisicao) tb.getDados().get(row);
						if (r.get_corPrioridade() != null) {
							// Same scheme as the status column, using the priority color.
							comp.setBackground(ColorComponent.getColorByCor(r.get_corPrioridade()));
						}
					}
					return comp;
				}
			});
		}
		if (cols.contains("DR")) {
			framePesquisa.getTable().getColumn("DR").setCellRenderer(new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(	JTable table,
																Object value,
																boolean isSelected,
																boolean hasFocus,
																int row,
																int column) {
					Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					// Remaining days are drawn bold, centered and colored by
					// Requisicao.getCorDiasRestantes, falling back to black when it returns null.
					comp.setFont(new Font("SansSerif", Font.BOLD, 14));
					setHorizontalAlignment(SwingConstants.CENTER);
					TableBase tb = (TableBase) table;
					if (tb.getDados().size() > row) {
						Requisicao r = (Requisicao) tb.getDados().get(row);
						Color cor = Requisicao.getCorDiasRestantes(r.getDiasRestantes());
						if (cor != null) {
							comp.setForeground(cor);
						} else {
							comp.setForeground(Color.black);
						}
						setText("");
						// Positive values get an explicit plus sign and zero or negative values
						// are shown as they are: 5 shows "+5", 0 shows "0" and -3 shows "-3". A
						// null count leaves the cell blank.
						if (r.getDiasRestantes() != null) {
							if (r.getDiasRestantes() > 0) {
								setText("+" + r.getDiasRestantes());
							} else {
								setText("" + r.getDiasRestantes());
							}
						}
					}
					return comp;
				}
			});
		}
		if (cols.contains("Horas Previstas")) {
			framePesquisa.getTable().getColumn("Horas Previstas").setCellRenderer(new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(	JTable table,
																Object value,
																boolean isSelected,
																boolean hasFocus,
																int row,
																int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					// A new TimerTextField is created for each painted cell, and its background
					// follows the selection state so it blends with the row.
					TimerTextField tfTimer = new TimerTextField();
					tfTimer.setBorder(null);
					if (isSelected) {
						tfTimer.setBackground(table.getSelectionBackground());
					} else {
						tfTimer.setBackground(table.getBackground());
					}
					// Only Integer values are loaded into the timer field; any other value, null
					// included, paints an empty field.
					if (value instanceof Integer) {
						tfTimer.setValue(value);
					}
					tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
					return tfTimer;
				}
			});
		}
		if (cols.contains("Horas Gastas")) {
			framePesquisa.getTable().getColumn("Horas Gastas").setCellRenderer(new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(	JTable table,
																Object value,
																boolean isSelected,
																boolean hasFocus,
																int row,
																int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					// Same rendering as "Horas Previstas", applied to the hours spent.
					TimerTextField tfTimer = new TimerTextField();
					tfTimer.setBorder(null);
					if (isSelected) {
						tfTimer.setBackground(table.getSelectionBackground());
					} else {
						tfTimer.setBackground(table.getBackground());
					}
					if (value instanceof Integer) {
						tfTimer.setValue(value);
					}
					tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
					return tfTimer;
				}
			});
		}
		if (cols.contains("Visível")) {
			framePesquisa.getTable().getColumn("Visível").setCellRenderer(new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(	JTable table,
																Object value,
																boolean isSelected,
																boolean hasFocus,
																int row,
																int column) {
					Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					// Here the row is also checked for being non-negative before the data is read.
					if (row >= 0 && row < ((TableBase) table).getDados().size()) {
						Requisicao req = (Requisicao) ((TableBase) table).getDados().get(row);
						// A visivelCliente value equal to 1 shows the eye icon with a tooltip; any
						// other value, null included, clears the icon and tooltip.
						if (Validate.eq(req.getVisivelCliente(), 1)) {
							setIcon(Imagens.getInstance().createIcon("visivel_20.png"));
							setToolTipText("Visível");
						} else {
							setIcon(null);
							setToolTipText("");
						}
						setText("");
						setHorizontalAlignment(SwingConstants.CENTER);
						// The text is cleared and the background is set to white whatever the
						// selection state, so only the icon marks the cell.
						setBackground(Color.white);
						return comp;
					}
					return comp;
				}
			});
		}
	}
}
