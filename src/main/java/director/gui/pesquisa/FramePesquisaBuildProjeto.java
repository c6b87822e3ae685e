/*
 * Search screen for project builds. The FramePesquisa base supplies the table, the free-text box,
 * the search button and the panels, and this subclass fills in the SQL pieces (select, where,
 * search fields, order, limit), the column layout and the renderers. Every search is limited to
 * the session organization, and the project and product pickers narrow it further when set.
 * Double-clicking a row and the Requisições button both open the requisition query for the one
 * selected build.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.tables.renderers.StatusCellRenderer;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.lov.ProjetoSimpleLov;
import director.gui.consultas.requisicao.FrameConsultaBuildProjetoRequisicoes;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.Projeto;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "pesquisa.projetos")
public class FramePesquisaBuildProjeto extends FramePesquisa {
	private Botao btRequisicoes;
	private ComboBoxProduto tfProduto;
	private ProjetoSimpleLov tfProjeto;
	private Combo tfOrdem;

	public FramePesquisaBuildProjeto(Window window, boolean modal) {
		super(window, modal);
	}

	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 250);
	}

	public void initComponents() {
		super.initComponents();

		initTelaInfo("Histórico de versões", "Pesquisa de versões...", "build_48.png");

		this.tfProjeto = new ProjetoSimpleLov(this);
		// The spec string lists value,label pairs separated by semicolons; the keys DATA and
		// DESCRICAO are the values getOrderByDefault compares against.
		this.tfOrdem = new Combo("DATA,Data de Build;DESCRICAO,Descrição;");
		this.tfProduto = new ComboBoxProduto() {
			@Override
			public void changeSelectionEvent() {
				super.changeSelectionEvent();
			}
		};
		// The product list is limited to products linked to projects, and refresh runs after the
		// flag is set so that the loaded items reflect it.
		this.tfProduto.setSomenteAssociadoProjetos(true);
		this.tfProduto.refresh();

		this.tfProduto.setPreferredSize(120);
		this.tfProjeto.setPreferredSize(120);

		// A double-click goes through the same path as the Requisições button, so both share the
		// selection check in actionVerChamadosBuild.
		this.table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				actionVerChamadosBuild();
			}
		});

		this.tfSearch.setPreferredSize(230, 24);
		// The fields form two rows of label/field pairs in grid columns 0 to 3, with the search
		// button pushed to column 6 of the second row.
		this.panelSearch.add(new Label("Busca:"), label().line(0).col(0));
		this.panelSearch.add(tfSearch, grid().line(0).col(1).fill());

		this.panelSearch.add(new Label("Produto:"), label().line(0).col(2));
		this.panelSearch.add(tfProduto, grid().line(0).col(3).west().fill());

		this.panelSearch.add(new Label("Projeto:"), label().line(1).col(0));
		this.panelSearch.add(tfProjeto, grid().line(1).col(1).west().fill());

		this.panelSearch.add(new Label("Ordenar por:"), label().line(1).col(2));
		this.panelSearch.add(tfOrdem, grid().line(1).col(3).west().fill());

		this.panelSearch.add(this.btBuscar, grid().line(1).col(6).west());

		this.btRequisicoes = new Botao(this, "Requisições");
		this.btRequisicoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionVerChamadosBuild();
			}
		});

		this.panelSouth.setVisible(true);
		this.panelSouth.add(this.btRequisicoes);
	}

	/**
	 * Needs exactly one selected row; when getOnlySelectedItem yields null the user gets a message
	 * and nothing opens. Otherwise the requisition query is built non-modal for that build and
	 * shown through FrameConfig.
	 */
	private void actionVerChamadosBuild() {
		BuildProjeto build = (BuildProjeto) this.table.getOnlySelectedItem();
		if (build == null) {
			MessagesDialog.informMessage(this, "Selecione um build");
			return;
		}
		FrameConsultaBuildProjetoRequisicoes frame = new FrameConsultaBuildProjetoRequisicoes(this, false, build);
		new FrameConfig(this, frame);
	}

	protected String getQuery() {
		return new BuildProjeto().toSelect();
	}

	/**
	 * Each fragment begins with " and " so it can follow the base query's own condition. Example:
	 * organization X with project 7 chosen gives " and proj.id_org = 'X'  and proj.id_projeto =
	 * '7' ". A filter is skipped when the picker is empty or its object has a null id.
	 */
	protected String getWhere() {
		String where = " and proj.id_org = '" + Session.getOrganizacao().getIdOrg() + "' ";

		Projeto projeto = (Projeto) this.tfProjeto.getObject();
		if ((projeto != null) && (projeto.getIdProjeto() != null)) {
			where = where + " and proj.id_projeto = '" + projeto.getIdProjeto() + "' ";
		}

		Produto produto = (Produto) this.tfProduto.getObject();
		if ((produto != null) && (produto.getIdProduto() != null)) {
			where = where + " and proj.id_produto = '" + produto.getIdProduto() + "' ";
		}

		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<BuildProjeto> getClasse() {
		return BuildProjeto.class;
	}

	/**
	 * Each entry gives a column title, the property or marker it reads, and a width. The titles
	 * must match the strings updateRenderers looks up.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", Integer.valueOf(50)));
		columns.add(new CellConfig("Nr", "$nr", Integer.valueOf(40)));
		columns.add(new CellConfig("Descrição", "descricao", Integer.valueOf(110)));
		columns.add(new CellConfig("Arquivo", "arquivoBuild", Integer.valueOf(90)));
		columns.add(new CellConfig("Data", "dataGeracaoBuild", Integer.valueOf(80)));
		columns.add(new CellConfig("Disponível", "disponivelCliente", Integer.valueOf(70)));
		columns.add(new CellConfig("Identificação", "identificacao", Integer.valueOf(90)));
		columns.add(new CellConfig("Status", "status", Integer.valueOf(60)));
		columns.add(new CellConfig("Permite Regredir", "permitirRegredirAtualizacao", Integer.valueOf(90)));
		columns.add(new CellConfig("Cód.", "idBuildProjeto", Integer.valueOf(50)));
		columns.add(new CellConfig("Qtde. Reqs.", "_qtdeRequisicoes", Integer.valueOf(50)));
		columns.add(new CellConfig("Criado por", "_usuarioCriacao", Integer.valueOf(120)));
		return columns;
	}

	/**
	 * A renderer is attached only when the model lists that column title, so removing or renaming
	 * a column here does not reach a lookup of a missing column.
	 */
	public void updateRenderers() {
		super.updateRenderers();
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(this.table.getModelBase().getColumns()));
		if (cols.contains("Status"))
			this.table.getColumn("Status").setCellRenderer(new StatusCellRenderer());
		if (cols.contains("Disponível"))
			this.table.getColumn("Disponível").setCellRenderer(new BooleanCellRenderer());
		if (cols.contains("Permite Regredir"))
			this.table.getColumn("Permite Regredir").setCellRenderer(new BooleanCellRenderer());
	}

	/**
	 * These columns are the ones the free-text Busca box is matched against.
	 */
	protected String[] getFieldsSearch() {
		return new String[] { "b.descricao", "b.arquivo_build" };
	}

	/**
	 * DATA sorts by build date with the newest first, and DESCRICAO sorts by description in
	 * descending order.
	 */
	protected String getOrderByDefault() {
		String order = "order by ";
		if ("DATA".equals(this.tfOrdem.getValue()))
			order = order + " b.data_geracao_build desc ";
		else if ("DESCRICAO".equals(this.tfOrdem.getValue())) {
			order = order + " b.descricao desc ";
		}
		return order;
	}
}
