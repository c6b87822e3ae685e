/*
 * Lists the client companies of the logged-in organization with usage and financial figures for
 * one year and a chosen set of months, and opens editing dialogs for the selected company.
 * initComponents builds the filter widgets, the search and button panels and the summed total
 * columns. getWhere reads those widgets, so it depends on initComponents having run first.
 * getQuery, getWhere, getGroupByDefault and getOrderByDefault each return one fragment of the SQL
 * text. The row dialogs read the single selected PesquisaClienteEmpresa, and two of them, like the
 * new-client button, call pesquisar afterwards so the table shows the edited data.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.GuiSecurity;
import base.gui.security.PermissoesController;
import base.gui.tables.renderers.FilesizeCellRenderer;
import base.security.Session;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.lov.ProdutoConcorrenteLov;
import director.persistencia.tables.basicos.PesquisaClienteEmpresa;
import director.persistencia.tables.basicos.ProdutoConcorrente;

import financeiro.gui.components.combo.ComboBoxConsolidacaoAno;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.combo.ComboCheckBox;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.sat.SatisfactionComponent;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TotalColumnSoma;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.messages.MessagesDialog;

/**
 * Ties the screen to the FORM permission key demonstrativo.cliente.empresa.
 */
@Permissao(type = "FORM", value = "demonstrativo.cliente.empresa")
public class FrameDemonstrativoClientes extends FramePesquisa {

	/**
	 * Its selected value is pasted after "order by" in getOrderByDefault, so every item key must
	 * be a valid SQL ordering expression.
	 */
	private Combo tfOrdenarPor;
	/**
	 * When a product is picked, getWhere keeps only companies that have a tb_cliente_produto row
	 * for that product.
	 */
	private ComboBoxProduto tfProduto;

	/**
	 * The four buttons are created in initComponents and added to panelSouth in declaration order,
	 * with the new-client button first.
	 */
	private Botao btDadosCliente;
	private Botao btDadosPerfil;
	private Botao btNovoCliente;
	private Botao btDetalheCliente;

	/**
	 * Each ticked box adds its own "= 1" flag test on ce, and the tests are joined with AND.
	 * Ticking both yellow and red therefore keeps only companies flagged with both.
	 */
	private Check tfRecebemAtualizacao;
	private Check tfRecebemAtendimento;
	private Check tfServicoSuspenso;
	private Check tfPodeAddChamadosSpring;
	private Check tfSituacaoAmarela;
	private Check tfSituacaoVermelha;
	/**
	 * The selected competitor's id is compared as a quoted string against
	 * ce.id_produto_concorrente.
	 */
	private ProdutoConcorrenteLov tfProdutoConcorrente;
	private Combo tfStatus;
	/**
	 * The keys of the ticked months, 1 to 12, become the cei.mes IN list. With no month ticked the
	 * search returns nothing.
	 */
	private ComboCheckBox tfMesDetalhe;
	private ComboBoxConsolidacaoAno tfAno;

	/**
	 * Only passes the owner window and the modal flag to the base class; the widgets are built
	 * later, in initComponents.
	 */
	public FrameDemonstrativoClientes(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void initComponents() {
		// table, panelSearch, tfSearch, btBuscar and panelSouth are inherited and are used below
		// only after this base setup has run.
		super.initComponents();

		initTelaInfo("Demonstrativo de Clientes", "Demonstrativo de clientes...", "lista_clientes_50.png");

		tfProduto = new ComboBoxProduto(false);
		// The only-with-clients flag is set before refresh, the call that fills the product list.
		tfProduto.setSomenteComClientes(true);
		tfProduto.refresh();
		// A double click on a row opens the same company dialog as the "Dados do Cliente" button.
		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				dadosClienteEmpresa();
			}
		});

		tfProdutoConcorrente = new ProdutoConcorrenteLov(this);
		tfRecebemAtualizacao = new Check("Que recebem atualiza\u00e7\u00e3o.");
		tfRecebemAtendimento = new Check("Que recebem atendimento.");
		tfServicoSuspenso = new Check("Com servi\u00e7o suspenso.");
		tfPodeAddChamadosSpring = new Check("Que podem add chamados na sprint.");
		tfSituacaoAmarela = new Check("Situa\u00e7\u00e3o amarela.");
		tfSituacaoVermelha = new Check("Situa\u00e7\u00e3o vermelha.");
		tfMesDetalhe = new ComboCheckBox("v.mes");
		tfMesDetalhe.setPreferredSize(120);
		// Items are "key,label" pairs separated by ';'. The numeric keys are what getWhere puts
		// into the cei.mes IN clause.
		tfMesDetalhe.setItens("1,Jan;2,Fev;3,Mar;4,Abr;5,Mai;6,Jun;7,Jul;8,Ago;9,Set;10,Out;11,Nov;12,Dez");
		tfMesDetalhe.setPreferredSize(120);
		tfAno = new ComboBoxConsolidacaoAno();
		// The keys are SQL ordering expressions on the ce and cid aliases. The satisfaction item
		// carries desc, so the highest level comes first.
		tfOrdenarPor = new Combo("ce.razao_social,Cliente;ce.nivel_satisfacao desc,N\u00edvel de Satista\u00e7\u00e3o;"
				+ "ce.status,Status;cid.descricao,Cidade;");
		tfStatus = new Combo(",TODOS;" + "ATIVO,Ativos;INATIVO,Inativos;");

		// Lays out the six flag checks in a grid of two rows and three columns.
		Panel pchecks = new Panel();
		pchecks.add(tfServicoSuspenso, grid().line(1).col(1).west());
		pchecks.add(tfRecebemAtualizacao, grid().line(1).col(2).west());
		pchecks.add(tfRecebemAtendimento, grid().line(1).col(3).west());

		pchecks.add(tfPodeAddChamadosSpring, grid().line(2).col(1).west());
		pchecks.add(tfSituacaoAmarela, grid().line(2).col(2).west());
		pchecks.add(tfSituacaoVermelha, grid().line(2).col(3).west());

		tfSearch.setPreferredSize(200);

		tfProduto.setPreferredSize(120);
		tfProdutoConcorrente.setPreferredSize(120);
		// Clears the base search panel before rebuilding it as two rows. Without this, the
		// inherited widgets re-added below would sit beside the earlier layout.
		panelSearch.removeAll();
		panelSearch.add(new Label("Busca:"), label().line(0).col(0));
		panelSearch.add(tfSearch, grid().line(0).col(1).fill());
		panelSearch.add(new Label("Produto:"), label().line(0).col(2));
		panelSearch.add(tfProduto, grid().line(0).col(3).west().fill());
		panelSearch.add(new Label("Sis. Concorrente:"), label().line(1).col(0));
		panelSearch.add(tfProdutoConcorrente, grid().line(1).col(1).west().fill());
		panelSearch.add(new Label("Ordenar por:"), label().line(1).col(2));
		panelSearch.add(tfOrdenarPor, grid().line(1).col(3).west().fill());
		panelSearch.add(new Label("Ano:"), label().line(0).col(4));
		panelSearch.add(tfAno, grid().line(0).col(5).west().fill());
		panelSearch.add(new Label("Status:"), label().line(0).col(6));
		panelSearch.add(tfStatus, grid().line(0).col(7).west().fill());
		panelSearch.add(new Label("Mês:"), label().line(1).col(4));
		panelSearch.add(tfMesDetalhe, grid().line(1).col(5).west().fill());
		// Adds the search button on the second row, two cells wide.
		panelSearch.add(btBuscar, grid().line(1).col(6).west().width(2).fill());
		// Adds the checks panel at grid().pos(0, 8), spanning both rows of filters with height(2).
		panelSearch.add(pchecks, grid().pos(0, 8).fill().height(2));

		btDadosCliente = new Botao(this, "Dados do Cliente");
		btDadosPerfil = new Botao(this, "Dados do Perfil");
		// This button is given the key "cliente.empresa.dados.financeiros", the same key that
		// getColumnsConfig checks with PermissoesController.
		btDetalheCliente = new Botao(this, "Detalhes do Cliente", "", ' ', "cliente.empresa.dados.financeiros");
		btDadosCliente.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dadosClienteEmpresa();
			}
		});

		btDetalheCliente.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				detalheCliente();
			}
		});

		btDadosPerfil.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dadosClientePerfil();
			}
		});

		btNovoCliente = new Botao(this, "Novo Cliente");
		btNovoCliente.boldify();
		btNovoCliente.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens an empty company registration form through GuiSecurity.show. pesquisar
				// runs afterwards so a newly saved company appears in the list.
				FrameCadastroClienteEmpresa frame = new FrameCadastroClienteEmpresa(FrameDemonstrativoClientes.this,
						true);
				GuiSecurity.show(FrameDemonstrativoClientes.this, frame);
				pesquisar();
			}
		});


		// The first argument must match a column title from getColumnsConfig exactly, the "*"
		// included, and the second names the row property to sum. TotalColumnSomaInteger is used
		// for counts and TotalColumnSoma for amounts.
		table.addTotalColumn("*Qtd Alunos", new TotalColumnSomaInteger("qtdAlunos"));
		table.addTotalColumn("*Qtd Usuarios", new TotalColumnSomaInteger("qtdUsuarios"));
		table.addTotalColumn("*Qtd Funcionarios", new TotalColumnSomaInteger("qtdFuncionarios"));
		table.addTotalColumn("*Qtd Professores", new TotalColumnSomaInteger("qtdProfessores"));

		table.addTotalColumn("Qtd Matr\u00edculas", new TotalColumnSomaInteger("qtdMatriculas"));
		table.addTotalColumn("Qtd Boletos", new TotalColumnSomaInteger("qtdBoletos"));
		table.addTotalColumn("Qtd Nfses", new TotalColumnSomaInteger("qtdNfse"));
		table.addTotalColumn("Qtd Pgto Braspag", new TotalColumnSomaInteger("qtdPgtoBraspag"));

		table.addTotalColumn("Qtd Boletos PJBank", new TotalColumnSomaInteger("qtdBoletoPjbank"));
		table.addTotalColumn("Qtd Boletos Asaas", new TotalColumnSomaInteger("qtdBoletoAsaas"));
		table.addTotalColumn("Qtd Boletos Tradicional", new TotalColumnSomaInteger("qtdBoletoTradicional"));
		table.addTotalColumn("Qtd Boletos Gateway", new TotalColumnSomaInteger("qtdBoletoGateway"));

		table.addTotalColumn("Qtd Pix Shipay", new TotalColumnSomaInteger("qtdPixShipay"));
		table.addTotalColumn("Qtd Pix Asaas", new TotalColumnSomaInteger("qtdPixAsaas"));
		table.addTotalColumn("Total Pix Shipay", new TotalColumnSoma("totalRecebimentosPixShipay"));
		table.addTotalColumn("Total Pix Asaas", new TotalColumnSoma("totalRecebimentosPixAsaas"));

		table.addTotalColumn("Qtd Recebimentos", new TotalColumnSomaInteger("qtdRecebimentos"));
		table.addTotalColumn("Total Recebimentos", new TotalColumnSoma("totalRecebimentos"));
		table.addTotalColumn("Total Pagamentos", new TotalColumnSoma("totalPagamentos"));
		table.addTotalColumn("Qtd Acordos", new TotalColumnSomaInteger("qtdAcordos"));
		table.addTotalColumn("Total Acordos", new TotalColumnSoma("totalAcordos"));

		table.addTotalColumn("Total Despesa", new TotalColumnSoma("totalDespesas"));
		table.addTotalColumn("Total Receita", new TotalColumnSoma("totalReceitas"));

		table.addTotalColumn("Qtd can/tranf/desis", new TotalColumnSomaInteger("qtdCancelamentos"));

		table.addTotalColumn("Diplomas Registrados", new TotalColumnSomaInteger("qtdDiplomasRegistrados"));
		table.addTotalColumn("Qtd Assinaturas", new TotalColumnSomaInteger("qtdAssinaturasDiploma"));
		table.addTotalColumn("Qtd Contratos Assinados", new TotalColumnSomaInteger("qtdeContratoAssinado"));

		table.addTotalColumn("Total Receb. Boletos Tradicional", new TotalColumnSoma("totalRecebimentosBoletoTradicional"));
		table.addTotalColumn("Total Receb. Boletos Gateway", new TotalColumnSoma("totalRecebimentosBoletoGateway"));
		table.addTotalColumn("Total Receb. Boletos PJBANK", new TotalColumnSoma("totalRecebimentosBoletoPjbank"));
		table.addTotalColumn("Total Receb. Boletos ASAAS", new TotalColumnSoma("totalRecebimentosBoletoAsaas"));

		// Makes the bottom bar visible and fills it with the four action buttons.
		panelSouth.setVisible(true);
		panelSouth.add(btNovoCliente);
		panelSouth.add(btDadosCliente);
		panelSouth.add(btDadosPerfil);
		panelSouth.add(btDetalheCliente);
	}

	/**
	 * Opens the profile form for the selected row's idPerfil. If no single row is selected, it
	 * only shows a message and returns. The list is searched again after FrameConfig.
	 */
	protected void dadosClientePerfil() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Cliente");
			return;
		}
		PesquisaClienteEmpresa ce = (PesquisaClienteEmpresa) table.getOnlySelectedItem();

		FrameCadastroPerfil fc = new FrameCadastroPerfil(ce.getIdPerfil(), this, true);
		new FrameConfig(this, fc);
		pesquisar();
	}

	/**
	 * Hands the selected row object itself to the company form through setObjeto, then searches
	 * again. Without a selected row it only shows a message.
	 */
	protected void dadosClienteEmpresa() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Cliente");
			return;
		}
		PesquisaClienteEmpresa ce = (PesquisaClienteEmpresa) table.getOnlySelectedItem();

		FrameCadastroClienteEmpresa fc = new FrameCadastroClienteEmpresa(this, true);
		fc.setObjeto(ce);
		new FrameConfig(this, fc);
		pesquisar();
	}

	/**
	 * Opens the detail dialog by company id. Unlike the other two row actions, it does not call
	 * pesquisar afterwards.
	 */
	protected void detalheCliente() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Cliente");
			return;
		}
		PesquisaClienteEmpresa ce = (PesquisaClienteEmpresa) table.getOnlySelectedItem();

		FrameDetalheCliente fc = new FrameDetalheCliente(this, true, ce.getIdClienteEmpresa());
		new FrameConfig(this, fc);
	}

	/**
	 * The select clause comes from a fresh PesquisaClienteEmpresa's toSelect. The aliases ce, p,
	 * cei, cid, est and prc used by the other fragments come from it.
	 */
	protected String getQuery() {
		return new PesquisaClienteEmpresa().toSelect();
	}

	/**
	 * Every condition starts with " and ", so the text is meant to follow an existing condition.
	 * The organization's client id is always the first restriction.
	 */
	protected String getWhere() {
		String where = " and p.id_cliente = " + Session.getOrganizacao().getIdCliente() + " ";

		String meses = "";
		if (!tfMesDetalhe.getWheres().isEmpty()) {
			// the list's toString "[1, 2]" becomes "1, 2" for the IN clause
			String aux = "" + tfMesDetalhe.getWheres();
			aux = aux.replaceAll("\\[", " ").replaceAll("\\]", " ");
			meses += aux;
		} else {
			// With no month ticked, the user is told to choose months and "1<>1" is added. That
			// condition is always false, so the query returns no rows, though the year condition
			// is still appended.
			MessagesDialog.informMessage(this, "Selecione os m\u00eases que se deseja consultar");
			where += " and 1<>1 ";
		}
		where += " and cei.ano = " + tfAno.getSelectedValue();


		// meses is empty only in the no-month branch above. For example, ticking Jan and Mar gives
		// "[1, 3]", which becomes " 1, 3 " and then "and cei.mes in ( 1, 3 )".
		if (!meses.isEmpty()) {
			where += " and cei.mes in (" + meses + ") ";
		}

		// This correlated subquery keeps a company only if it has a tb_cliente_produto row with
		// the chosen product's id.
		if (tfProduto.getObject() != null) {
			where = where + " and ce.id_cliente_empresa in " + "(select \tcp.id_cliente_empresa from \t"
					+ "tb_cliente_produto cp where \tcp.id_cliente_empresa = ce.id_cliente_empresa \t"
					+ "and cp.id_produto = " + tfProduto.getObject().getIdProduto() + ") ";
		}

		// The flag conditions below are independent, and an unticked box adds nothing.
		if (tfRecebemAtualizacao.isSelected()) {
			where += " and ce.permite_receber_atualizacoes = 1  ";
		}
		if (tfRecebemAtendimento.isSelected()) {
			where += " and ce.permite_receber_suporte = 1  ";
		}

		if (tfServicoSuspenso.isSelected()) {
			where += " and ce.servico_suspenso = 1  ";
		}

		if (tfPodeAddChamadosSpring.isSelected()) {
			where += " and ce.permite_add_chamado_sprint = 1  ";
		}

		if (tfSituacaoAmarela.isSelected()) {
			where += " and ce.situacao_amarela = 1  ";
		}
		if (tfSituacaoVermelha.isSelected()) {
			where += " and ce.situacao_vermelha = 1  ";
		}

		// getObject returns null when no competitor is chosen, and then no condition is added.
		ProdutoConcorrente pc = tfProdutoConcorrente.getObject();
		if (pc != null) {
			where += " and ce.id_produto_concorrente = '" + pc.getIdProdutoConcorrente() + "' ";
		}
		if (!"".equals(tfStatus.getValue())) {
			where += " and ce.status = '" + tfStatus.getValue() + "' ";
		}

		return where;
	}

	/**
	 * Groups on the company, which yields one row per company. The monthly cei rows matched by the
	 * year and month conditions are combined into that row.
	 */
	protected String getGroupByDefault() {
		return " group by ce.id_cliente_empresa, ce.razao_social ";
	}

	/**
	 * Uses the raw key of the ordering combo, for example "ce.nivel_satisfacao desc".
	 */
	protected String getOrderByDefault() {
		return " order by " + tfOrdenarPor.getValue();
	}

	/**
	 * Returns null rather than a number, so no row limit is supplied.
	 */
	protected Integer getLimit() {
		return null;
	}

	/**
	 * SQL column expressions using the ce, p, cid, est and prc aliases of the select. The trailing
	 * comma in the array initializer adds no element.
	 */
	protected String[] getFieldsSearch() {
		return new String[] { "ce.id_cliente_empresa", "ce.razao_social", "p.nome", "p.cnpj", "p.cpf", "p.tipo_pessoa",
				"p.email", "p.representante_legal", "p.logradouro", "p.bairro", "p.cep", "cid.descricao",
				"est.descricao", "est.sigla", "p.nome_impressao", "prc.nome_produto", };
	}

	/**
	 * Each CellConfig takes a title, a row property and a width. addTotalColumn in initComponents
	 * and the checks in updateRenderers find columns by these exact titles.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<>(0);

		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Código", "idClienteEmpresa", 60));
		columns.add(new CellConfig("Cliente", "razaoSocial", 250));
		columns.add(new CellConfig("CNPJ", "_cnpj", 100));
		columns.add(new CellConfig("CPF", "_cpf", 100));
		columns.add(new CellConfig("Status", "status", 100));
		columns.add(new CellConfig("Nivel Satisfa\u00e7\u00e3o", "nivelSatisfacao", 150));
		columns.add(new CellConfig("Código", "idClienteEmpresa", 70));

		columns.add(new CellConfig("Telefone", "_telefone", 100));
		columns.add(new CellConfig("Celular", "_celular", 100));
		columns.add(new CellConfig("Fone Comercial", "_foneComercial", 100));

		columns.add(new CellConfig("E-mail", "_email", 100));

		columns.add(new CellConfig("Logradouro", "_logradouro", 100));
		columns.add(new CellConfig("Número", "_numero", 100));
		columns.add(new CellConfig("Bairro", "_bairro", 100));
		columns.add(new CellConfig("CEP", "_cep", 70));
		columns.add(new CellConfig("Complemento", "_complemento", 100));
		columns.add(new CellConfig("Cidade", "_cidade", 100));
		columns.add(new CellConfig("Estado", "_estado", 100));

		columns.add(new CellConfig("Responsável Legal", "_responsavelLegal", 100));

		columns.add(new CellConfig("Insc. Estadual", "_inscricaoEstadual", 100));
		columns.add(new CellConfig("*Qtd Alunos", "qtdAlunos", 100));
		columns.add(new CellConfig("*Qtd Usuarios", "qtdUsuarios", 100));

		columns.add(new CellConfig("*Qtd Funcionarios", "qtdFuncionarios", 100));
		columns.add(new CellConfig("*Qtd Professores", "qtdProfessores", 100));

		columns.add(new CellConfig("Qtd Matr\u00edculas", "qtdMatriculas", 100));
		columns.add(new CellConfig("Qtd Boletos", "qtdBoletos", 100));

		columns.add(new CellConfig("*Mensalidade", "valorMensalidade", 100));
		columns.add(new CellConfig("Qtd Recebimentos", "qtdRecebimentos", 100));
		columns.add(new CellConfig("Total Recebimentos", "totalRecebimentos", 100));
		columns.add(new CellConfig("Total Pagamentos", "totalPagamentos", 100));
		columns.add(new CellConfig("Qtd Acordos", "qtdAcordos", 100));
		columns.add(new CellConfig("Total Acordos", "totalAcordos", 100));

		columns.add(new CellConfig("Qtd Nfses", "qtdNfse", 100));
		columns.add(new CellConfig("Qtd Pgto Braspag", "qtdPgtoBraspag", 120));

		columns.add(new CellConfig("Qtd Boletos PJBank", "qtdBoletoPjbank", 120));
		columns.add(new CellConfig("Qtd Boletos Asaas", "qtdBoletoAsaas", 120));
		columns.add(new CellConfig("Qtd Boletos Tradicional", "qtdBoletoTradicional", 120));
		columns.add(new CellConfig("Qtd Boletos Gateway", "qtdBoletoGateway", 120));

		columns.add(new CellConfig("Qtd Pix Shipay", "qtdPixShipay", 120));
		columns.add(new CellConfig("Total Pix Shipay", "totalRecebimentosPixShipay", 120));
		columns.add(new CellConfig("Qtd Pix Asaas", "qtdPixAsaas", 120));
		columns.add(new CellConfig("Total Pix Asaas", "totalRecebimentosPixAsaas", 120));

		columns.add(new CellConfig("Total Receita", "totalReceitas", 100));
		columns.add(new CellConfig("Total Despesa", "totalDespesas", 100));

		columns.add(new CellConfig("Diplomas Registrados", "qtdDiplomasRegistrados", 100));
		columns.add(new CellConfig("Qtd Assinaturas", "qtdAssinaturasDiploma", 100));
		columns.add(new CellConfig("Qtd Contratos Assinados", "qtdeContratoAssinado", 100));

		columns.add(new CellConfig("Total Receb. Boletos Tradicional", "totalRecebimentosBoletoTradicional", 130));
		columns.add(new CellConfig("Total Receb. Boletos Gateway", "totalRecebimentosBoletoGateway", 130));
		columns.add(new CellConfig("Total Receb. Boletos PJBANK", "totalRecebimentosBoletoPjbank", 130));
		columns.add(new CellConfig("Total Receb. Boletos ASAAS", "totalRecebimentosBoletoAsaas", 130));

		if (PermissoesController.getInstance().validaPermissao(this, "cliente.empresa.dados.financeiros")) {

		}

		columns.add(new CellConfig("Qtd can/tranf/desis", "qtdCancelamentos", 100));

		// Shown through FilesizeCellRenderer, which updateRenderers attaches by this title.
		columns.add(new CellConfig("Qtde Storage", "totalEspacoStorage", 100));

		columns.add(new CellConfig("Dt. Atualização Dados", "dataUltimaAtualizacaoDados", 130));

		columns.add(new CellConfig("Dt. Início Projeto", "dataInicioProjeto", 120));
		columns.add(new CellConfig("Dt. Término Projeto", "dataTerminoProjeto", 120));
		columns.add(new CellConfig("Dt. Virada", "dataVirada", 120));

		columns.add(new CellConfig("Nome Perfil", "_nome", 250));
		columns.add(new CellConfig("Razão Social", "_nomeImpressao", 250));

		columns.add(new CellConfig("Prod. Atualização", "_produtoAtualizacao", 180));
		columns.add(new CellConfig("Sis. Concorrente", "_produtoConcorrente", 180));

		return columns;
	}

	public void updateFilters() {
	}

	/**
	 * Reads the current column titles from the model and sets renderers only on titles that are
	 * present. This avoids looking up a column the model lacks.
	 */
	@Override
	public void updateRenderers() {
		ArrayList<String> cols = new ArrayList<>();
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));

		if (cols.contains("Nivel Satisfa\u00e7\u00e3o")) {
			table.getColumn("Nivel Satisfa\u00e7\u00e3o").setCellRenderer(new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {

					// A new component is built for each cell. It receives the value only when the
					// value is an Integer, so null or other types render as an empty component.
					SatisfactionComponent comp1 = new SatisfactionComponent();
					if (value instanceof Integer) {
						comp1.setValue(value);
					}
					// Copies the table's selection or normal background, so the custom component
					// matches the row highlighting.
					if (isSelected) {
						comp1.setBackground(table.getSelectionBackground());
					} else {
						comp1.setBackground(table.getBackground());
					}
					return comp1;
				}
			});
		}

		if (cols.contains("Dt. Atualiza\u00e7\u00e3o Dados")) {
			// Formats the update date as day/month/year followed by hours and minutes.
			table.getColumn("Dt. Atualiza\u00e7\u00e3o Dados")
					.setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));
		}

		if (cols.contains("Qtde Storage")) {
			table.getColumn("Qtde Storage").setCellRenderer(new FilesizeCellRenderer());
		}
	}

	/**
	 * Names the row type behind each table row. The row dialogs cast selected items to this type.
	 */
	protected Class<PesquisaClienteEmpresa> getClasse() {
		return PesquisaClienteEmpresa.class;
	}
}
