/*
 * Lists client companies in a Swing search screen and runs bulk and single-record actions on the
 * rows the user selects. The screen is built on FramePesquisa and supplies the base query, WHERE
 * fragments, ordering, searchable fields and column layout. initComponents replaces the search
 * panel with this screen's own filter widgets, and getWhere later reads those widgets to build SQL
 * conditions. The Opções menu actions open a modal lookup, ask for confirmation in its callback,
 * and run a Loader that writes the change. Each Loader's finish() calls pesquisar() again so the
 * table shows the updated rows.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.actions.IAction;
import base.gui.annotation.Permissao;
import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.consultas.permissoes.FrameConsultaOrganizacao;
import base.gui.menu.personalizado.AbstractMenuPersonalizado;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.GuiSecurity;
import base.gui.security.PermissoesController;
import base.persistencia.tables.permissoes.Org;
import base.security.Session;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.lov.ProdutoConcorrenteLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.ProdutoModuloCustomLov;
import director.gui.consultas.basicos.FrameConsultaProduto;
import director.gui.pesquisa.cobranca.FrameReportDemonstrativoCobrancaCliente;
import director.manager.basicos.ClienteEmpresaManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ModuloProduto;
import director.persistencia.tables.basicos.Produto;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.sat.SatisfactionComponent;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TotalColumnSoma;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.menu.IMenuPersonalizado;
import jdaap.gui.messages.MessagesDialog;

/**
 * Declares the FORM-type permission key for this screen. The menu items and the detail button
 * check their own keys, which are named under the same prefix.
 */
@Permissao(type="FORM", value="lista.cliente.empresa")
public class FramePesquisaClientes extends FramePesquisa{

    /**
     * Its selected value is pasted verbatim after "order by" in getOrderByDefault, so each option
     * value must be a valid ORDER BY expression.
     */
    private Combo tfOrdenarPor;
    /**
     * Set in initComponents to list only products that have clients. When it has a selection,
     * getWhere adds a tb_cliente_produto subquery.
     */
    private ComboBoxProduto tfProduto;

    private Botao btDadosCliente;
    private Botao btDadosPerfil;
    private Botao btNovoCliente;
    private Botao btDetalheCliente;
	/**
	 * Each of these six checkboxes, when ticked, adds one "column = 1" condition in getWhere.
	 * Unticked boxes add nothing, so they never filter for 0.
	 */
	private Check tfRecebemAtualizacao;
	private Check tfRecebemAtendimento;
	private Check tfServicoSuspenso;
	private Check tfPodeAddChamadosSpring;
    private Check tfSituacaoAmarela;
    private Check tfSituacaoVermelha;
	/**
	 * These three LOVs are never read in getWhere. They are registered with the inherited filter
	 * mechanism in initFilterPesquisa, together with the column each one constrains.
	 */
	private ProdutoConcorrenteLov tfProdutoConcorrente;
	private Combo tfStatus;
	private Combo tfRestricoes;
    /**
     * When it holds a module, getWhere requires a matching row in tb_cliente_produto_modulo.
     */
    private ProdutoModuloCustomLov tfModulo;
	private ProdutoLov tfProdutoSuporte;
	private ProdutoLov tfProdutoAtualizacao;

	public FramePesquisaClientes(Window window, boolean modal) {
		super(window, modal);
	}
    
	/**
	 * Fixed preferred size for the results table: 750 wide by 230 high.
	 */
	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 230);
	}
    
    /**
     * Builds an Opções menu with mnemonic 'O'. Each item passes a permission key to addMenuItem.
     * The two product items share actionAlterarProdutoSuporte, and the type string they pass
     * decides which client field gets written.
     */
    public IMenuPersonalizado getConstrutorMenu() {
    	return new AbstractMenuPersonalizado(this, jMenuBar1) {
    		public void constructMenu() {
    			addMenu("Opções", 'O');
    			addMenuItem("Alterar cliente de Organização", "lista.cliente.empresa.alterar.org", new IAction(window, true) {
    				public void execute(Window window, Object objeto) {
    					actionAlterarClienteOrganizacao();
    				}
				});
    			addMenuItem("Alterar produto para suporte", "lista.cliente.empresa.alterar.produto.suporte", new IAction(window, true) {
    				public void execute(Window window, Object objeto) {
    					// "SUPORTE" sends the write into the else branch of the Loader, so
    					// setIdProduto is the field that changes.
    					actionAlterarProdutoSuporte("SUPORTE");
    				}
				});
    			addMenuItem("Alterar produto para atualização", "lista.cliente.empresa.alterar.produto.atualizacao", new IAction(window, true) {
    				public void execute(Window window, Object objeto) {
    					// "ATUALIZACAO" is the only value that writes idProdutoAtualizacao instead
    					// of idProduto.
    					actionAlterarProdutoSuporte("ATUALIZACAO");
    				}
				});
    			addMenuItem("Gerar relatórios de cobrança", "lista.cliente.empresa.gerar.relatorio.cobranca", new IAction(window, true) {
    				public void execute(Window window, Object objeto) {
    					actionGerarRelatorioCobranca();
    				}
				});
    		}
		};
    }

	/**
	 * Works on every selected row, not just one. An empty selection shows a message and opens
	 * nothing. Otherwise the whole list goes to the billing report frame.
	 */
	private void actionGerarRelatorioCobranca() {
		ArrayList<ClienteEmpresa> clientes = table.getSelectedItens();
		
		if (clientes.isEmpty()) {
			MessagesDialog.informMessage(this, "Selecione algum cliente");
			return;
		}
		
		FrameReportDemonstrativoCobrancaCliente frame = new FrameReportDemonstrativoCobrancaCliente(this, clientes);
		new FrameConfig(this, frame);
	}

	/**
	 * Requires at least one selected client, then opens a single-selection product lookup. All the
	 * writing happens in the lookup's callback. The clients list is captured as final before the
	 * lookup opens, so the callback always acts on the rows that were selected when the menu item
	 * was chosen.
	 */
	private void actionAlterarProdutoSuporte(final String tipoProduto) {
		final ArrayList<ClienteEmpresa> clientes = table.getSelectedItens();
		if (clientes.isEmpty()) {
			MessagesDialog.informMessage(this, "Selecione algum cliente");
			return;
		}
		
		FrameConsultaProduto frame = new FrameConsultaProduto(this, true, new IResultConsulta() {
			public void resultConsulta(Object obj) {
				Produto produto = (Produto) obj;
				// The id is computed before the null check so that, when no product is chosen,
				// null is the value written to every client.
				final Integer idProduto = produto != null ? produto.getIdProduto() : null;
				// A null product means the user wants to clear the field. For example, if the
				// lookup is closed with nothing chosen and the user confirms, idProduto (or
				// idProdutoAtualizacao) becomes null on every selected client.
				if (produto == null) {
					if (!MessagesDialog.confirmMessageSimNao(FramePesquisaClientes.this, "Confirmação", "Você não selecionou nenhum produto. Deseja remover o produto de " + ("ATUALIZACAO".equals(tipoProduto) ? "atualização" : "suporte") + " nos clientes selecionados ?")) 
							return;
				}
				
				
				// This second confirmation is asked in every case, even right after the removal
				// prompt, so clearing a product takes two "Sim" answers.
				if (!MessagesDialog.confirmMessageSimNao(FramePesquisaClientes.this, "Confirmação", "Deseja realmente alterar o produto para " + ("ATUALIZACAO".equals(tipoProduto) ? "atualização" : "suporte") + " para os clientes selecionados?\nEsta opção irá alterar a jornada do usuário no ambiente do suporte online!")) return;
				
				// The Loader receives the clients list and casts each object handed to
				// executaAtividade back to ClienteEmpresa.
				Loader loader = new Loader(FramePesquisaClientes.this, clientes) {
					@Override
					public void executaAtividade(Object obj) throws GuiException {
						try {
							ClienteEmpresa ce = (ClienteEmpresa) obj;
							
							// Any tipoProduto other than "ATUALIZACAO" falls through to
							// setIdProduto, the support product.
							if ("ATUALIZACAO".equals(tipoProduto)) {
								ce.setIdProdutoAtualizacao(idProduto);
							} else {
								ce.setIdProduto(idProduto);
							}
							// Stamps the session user on the record before it is persisted with
							// the same user.
							ce.setDadosBasicos(Session.getUsuario(), false);
							FramePesquisa.with().update(ce, Session.getUsuario());
						} catch (Exception e) {
							e.printStackTrace();
							MessagesDialog.showException(FramePesquisaClientes.this, e);
						}
					}
					
					public String getStringItem(Object obj, int index) {
						return "Alterando o produto...";
					}
					@Override
					public void finish() {
						// Re-runs the search after the Loader completes, so the product columns
						// show the new values.
						pesquisar();
					}
				};
				// Cancelling is disabled for this update.
				loader.permiteCancelar(false);
				loader.execute();
			}
		});
		// The lookup allows one product only, and its search runs before the frame is shown so the
		// list is already filled.
		frame.setMultipleSelection(false);
		frame.getFramePesquisa().pesquisar();
		new FrameConfig(this, frame);
	}

	/**
	 * Works on exactly one client from getOnlySelectedItem. When that returns null, a message is
	 * shown and no lookup opens.
	 */
	private void actionAlterarClienteOrganizacao() {
		final ClienteEmpresa ce = (ClienteEmpresa) table.getOnlySelectedItem();
		if (ce == null) {
			MessagesDialog.informMessage(this, "Selecione o cliente");
			return;
		}
		
		
		
		FrameConsultaOrganizacao frame = new FrameConsultaOrganizacao(this, true, new IResultConsulta() {
			public void resultConsulta(Object obj) {
				final Org org = (Org) obj;
				// A null organization is treated as "nothing chosen": the user is told and nothing
				// changes, unlike the product action, where null means clear the field.
				if (org == null) {
					MessagesDialog.informMessage(FramePesquisaClientes.this, "Selecione a organização de destino");
					return;
				}
				
				if (!MessagesDialog.confirmMessageSimNao(FramePesquisaClientes.this, "Confirmação", "Deseja realmente alterar a organização deste cliente?")) return;
				
				// This Loader gets no item list. executaAtividade ignores its argument and uses
				// the captured ce and org.
				Loader loader = new Loader(FramePesquisaClientes.this) {
					@Override
					public void executaAtividade(Object obj) throws GuiException {
						try {
							((ClienteEmpresaManager) with(ClienteEmpresaManager.class)).alterarOrganizacaoCliente(ce, org, Session.getUsuario());
						} catch (Exception e) {
							e.printStackTrace();
							// The failure is shown to the user. finish() still requests a refresh
							// only if the Loader calls it after a failure.
							MessagesDialog.showException(FramePesquisaClientes.this, e);
						}
					}
					
					public String getStringItem(Object obj, int index) {
						return "Alterando a org...";
					}
					@Override
					public void finish() {
						pesquisar();
					}
				};
				loader.permiteCancelar(false);
				loader.execute();
			}
		}) {
			// Only organizations linked to the current user's group are offered
			@Override
			protected String getWhere() {
				// The extra condition is appended after the inherited fragment and starts with "
				// and", so it narrows the lookup's existing conditions. The subquery ties each
				// tb_org row to tb_grupo_usuario_lista_org through both id_org and the session
				// user's group id.
				String where = super.getWhere();
				where = where + " and tb_org.id_org in (select \tx.id_org from \ttb_grupo_usuario_lista_org x where \tx.id_org = tb_org.id_org \tand x.id_grupo_usuario = " + Session.getUsuario().getIdGrupoUsuario() + " )";
				return where;
			}
		};
		frame.setMultipleSelection(false);
		frame.getFramePesquisa().pesquisar();
		new FrameConfig(this, frame);
	}

	public void initComponents() {
		// super.initComponents() must run first, because table, panelSearch, tfSearch, btBuscar,
		// btFiltros and panelSouth are used below.
		super.initComponents();

		initTelaInfo("Lista de Clientes", "Lista de clientes...", "lista_clientes_50.png");

        this.tfProduto = new ComboBoxProduto(false);
        this.tfProduto.setSomenteComClientes(true);
        // refresh() loads the items after the "only with clients" flag is set, so the flag is in
        // force for the first load.
        this.tfProduto.refresh();

        // A double-click on a row opens the same edit screen as the "Dados do Cliente" button.
        this.table.addMouse2Click(new IChangeSelection() {
			
			public void onChangeSelection() {
				dadosClienteEmpresa();
			}
		});

        this.tfProdutoConcorrente = new ProdutoConcorrenteLov(this);
        this.tfProdutoAtualizacao = new ProdutoLov(this);
        this.tfProdutoSuporte = new ProdutoLov(this);

        this.tfModulo = new ProdutoModuloCustomLov(this);

        this.tfRecebemAtualizacao = new Check("Que recebem atualização.");
        this.tfRecebemAtendimento = new Check("Que recebem atendimento.");
        this.tfServicoSuspenso = new Check("Com serviço suspenso.");
        this.tfPodeAddChamadosSpring = new Check("Que podem add chamados na sprint.");
        this.tfSituacaoAmarela = new Check("Situação amarela.");
        this.tfSituacaoVermelha = new Check("Situação vermelha.");
        // The spec holds "value,label" pairs separated by semicolons. For example, choosing "Nível
        // de Satistação" gives getOrderByDefault " order by ce.nivel_satisfacao desc".
        this.tfOrdenarPor = new Combo("ce.razao_social,Cliente;ce.nivel_satisfacao desc,Nível de Satistação;ce.status,Status;cid.descricao,Cidade;");
        this.tfStatus = new Combo(",TODOS;ATIVO,Ativos;INATIVO,Inativos;");

        // The COM and SEM values are the strings matched in getWhere.
        this.tfRestricoes = new Combo(",TODOS;COM,Com restrições;SEM,Sem restrições;");
        
        // Lays out the six checkboxes in two rows of three, and the panel is then placed under the
        // search fields.
        Panel pchecks = new Panel();
        pchecks.add(tfServicoSuspenso, grid().line(1).col(1).west());
        pchecks.add(tfRecebemAtualizacao, grid().line(1).col(2).west());
        pchecks.add(tfRecebemAtendimento, grid().line(1).col(3).west());
        pchecks.add(tfPodeAddChamadosSpring, grid().line(2).col(1).west());
        pchecks.add(tfSituacaoAmarela, grid().line(2).col(2).west());
        pchecks.add(tfSituacaoVermelha, grid().line(2).col(3).west());
        
        
        this.tfSearch.setPreferredSize(180);
        this.tfProduto.setPreferredSize(250);
        this.tfProdutoConcorrente.setPreferredSize(200);
        this.tfProdutoSuporte.setPreferredSize(250);
        this.tfProdutoAtualizacao.setPreferredSize(250);
        
        // Clears the inherited search panel and rebuilds it. Busca and the product, order and
        // module fields sit in columns 0 to 3, status and restrictions in 4 and 5, and the buttons
        // in column 6.
        this.panelSearch.removeAll();
        this.panelSearch.add(new Label("Busca:"), label().line(0).col(0));
        this.panelSearch.add(tfSearch, grid().line(0).col(1).fill());
        this.panelSearch.add(new Label("Produto Contratado:"), label().line(0).col(2));
        this.panelSearch.add(tfProduto, grid().line(0).col(3).west().fill());
        this.panelSearch.add(new Label("Ordenar por:"), label().line(1).col(0));
        this.panelSearch.add(tfOrdenarPor, grid().line(1).col(1).west().fill());
        this.panelSearch.add(new Label("Módulo Contratado:"), label().line(1).col(2));
        this.panelSearch.add(tfModulo, grid().line(1).col(3).west().fill());
        this.panelSearch.add(new Label("Status:"), label().line(0).col(4));
        this.panelSearch.add(tfStatus, grid().line(0).col(5).west().fill());
        this.panelSearch.add(new Label("Restrições:"), label().line(1).col(4));
        this.panelSearch.add(tfRestricoes, grid().line(1).col(5).west().fill());
        this.panelSearch.add(btBuscar, grid().line(0).col(6).west());
        this.panelSearch.add(btFiltros, grid().line(1).col(6));
        this.panelSearch.add(pchecks, grid().pos(2, 1).fill().width(5));

        this.btDadosCliente = new Botao(this, "Dados do Cliente");
        this.btDadosPerfil = new Botao(this, "Dados do Perfil");
        // Uses the same permission key that unlocks the financial columns in getColumnsConfig.
        this.btDetalheCliente = new Botao(this, "Detalhes do Cliente", "", ' ', "cliente.empresa.dados.financeiros");
        
        this.btDadosCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dadosClienteEmpresa();
            }
        });

        this.btDetalheCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                detalheCliente();
            }
        });
        
        this.btDadosPerfil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dadosClientePerfil();
            }
        });

        this.btNovoCliente = new Botao(this, "Novo Cliente");
        this.btNovoCliente.boldify();
        // Opens an empty registration frame for a new client and calls pesquisar() once
        // GuiSecurity.show returns.
        this.btNovoCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FrameCadastroClienteEmpresa frame = new FrameCadastroClienteEmpresa(FramePesquisaClientes.this, true);
                GuiSecurity.show(FramePesquisaClientes.this, frame);
                pesquisar();
            }
        });

		// Each call pairs a column title with the bean property to total. TotalColumnSomaInteger
		// is used for counts, and TotalColumnSoma for the money totals.
		table.addTotalColumn("Qtd Alunos", new TotalColumnSomaInteger("qtdAlunos"));
		table.addTotalColumn("Qtd Usuarios", new TotalColumnSomaInteger("qtdUsuarios"));
		table.addTotalColumn("Qtd Funcionarios", new TotalColumnSomaInteger("qtdFuncionarios"));
		table.addTotalColumn("Qtd Professores", new TotalColumnSomaInteger("qtdProfessores"));
		table.addTotalColumn("Qtd Matrículas", new TotalColumnSomaInteger("qtdMatriculas"));
		table.addTotalColumn("Qtd Boletos", new TotalColumnSomaInteger("qtdBoletos"));
		table.addTotalColumn("Qtd Nfses", new TotalColumnSomaInteger("qtdNfse"));
		table.addTotalColumn("Qtd Pgto Braspag", new TotalColumnSomaInteger("qtdPgtoBraspag"));
		table.addTotalColumn("Qtd Boletos PJBank", new TotalColumnSomaInteger("qtdBoletoPjbank"));
		table.addTotalColumn("Qtd Boletos Asaas", new TotalColumnSomaInteger("qtdBoletoAsaas"));
		table.addTotalColumn("Qtd Boletos Tradicional", new TotalColumnSomaInteger("qtdBoletoTradicional"));
		table.addTotalColumn("Qtd Boletos Gateway", new TotalColumnSomaInteger("qtdBoletoGateway"));
		table.addTotalColumn("Qtd Pix Shipay", new TotalColumnSomaInteger("qtdPixShipay"));
		table.addTotalColumn("Total Pix Shipay", new TotalColumnSomaInteger("totalRecebimentosPixShipay"));
		table.addTotalColumn("Qtd Pix Asaas", new TotalColumnSomaInteger("qtdPixAsaas"));
		table.addTotalColumn("Total Pix Asaas", new TotalColumnSomaInteger("totalRecebimentosPixAsaas"));
		table.addTotalColumn("Qtd Recebimentos", new TotalColumnSomaInteger("qtdRecebimentos"));
		table.addTotalColumn("Total Recebimentos", new TotalColumnSoma("totalRecebimentos"));
		table.addTotalColumn("Total Despesas", new TotalColumnSoma("totalDespesas"));
		table.addTotalColumn("Qtd can/tranf/desis", new TotalColumnSomaInteger("qtdCancelamentos"));
		table.addTotalColumn("Diplomas Registrados", new TotalColumnSomaInteger("qtdDiplomasRegistrados"));
		table.addTotalColumn("Qtd Assinaturas", new TotalColumnSomaInteger("qtdAssinaturasDiploma"));
		table.addTotalColumn("Qtd Contrato Assinado", new TotalColumnSomaInteger("qtdeContratoAssinado"));
		table.addTotalColumn("Total Receb. Boletos Tradicional", new TotalColumnSoma("totalRecebimentosBoletoTradicional"));
		table.addTotalColumn("Total Receb. Boletos Gateway", new TotalColumnSoma("totalRecebimentosBoletoGateway"));
		table.addTotalColumn("Total Receb. Boletos PJBANK", new TotalColumnSoma("totalRecebimentosBoletoPjbank"));
		table.addTotalColumn("Total Receb. Boletos ASAAS", new TotalColumnSoma("totalRecebimentosBoletoAsaas"));

		
        // The LOV filters are registered after the search panel and table setup are done.
        initFilterPesquisa();

        // panelSouth is made visible here to hold the four action buttons.
        panelSouth.setVisible(true);
        panelSouth.add(btNovoCliente);
		panelSouth.add(btDadosCliente);
		panelSouth.add(btDadosPerfil);
		panelSouth.add(btDetalheCliente);
		
	}
	
	/**
	 * All three filters go into the "Filtros" group. Each maps its LOV to the column it restricts:
	 * concurrent product, update product or support product.
	 */
	protected void initFilterPesquisa() {
        addFilterPesquisa("Sistema Concorrente:", "ce.id_produto_concorrente", tfProdutoConcorrente, "Filtros");
        addFilterPesquisa("Produto Atualização:", "ce.id_produto_atualizacao", tfProdutoAtualizacao, "Filtros");
        addFilterPesquisa("Produto Suporte:", "ce.id_produto", tfProdutoSuporte, "Filtros");
	}

	/**
	 * Opens the profile linked to the selected client through ce.getIdPerfil(), then refreshes the
	 * list afterwards.
	 */
	protected void dadosClientePerfil() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Cliente");
			return; 
		}

		ClienteEmpresa ce = (ClienteEmpresa) table.getOnlySelectedItem();

		FrameCadastroPerfil fc = new FrameCadastroPerfil(ce.getIdPerfil(), this, true);
		new FrameConfig(this, fc);
		pesquisar();
		
	}
	
	/**
	 * Hands the selected row object to the registration frame for editing, then re-runs the search
	 * so the edits show up.
	 */
	protected void dadosClienteEmpresa() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Cliente");
			return; 
		}

		ClienteEmpresa ce = (ClienteEmpresa) table.getOnlySelectedItem();

		FrameCadastroClienteEmpresa fc = new FrameCadastroClienteEmpresa(this, true);
		fc.setObjeto(ce);
		new FrameConfig(this, fc);
		pesquisar();
	}
	
	/**
	 * Opens the detail frame by client id. No refresh follows, unlike the two edit actions.
	 */
	protected void detalheCliente() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Cliente");
			return; 
		}

		ClienteEmpresa ce = (ClienteEmpresa) table.getOnlySelectedItem();

		FrameDetalheCliente fc = new FrameDetalheCliente(this, true, ce.getIdClienteEmpresa());
		new FrameConfig(this, fc);
	}
	
    /**
     * The select from ClienteEmpresa.toSelect() provides the aliases ce, p, cid, est and prc that
     * getWhere, getOrderByDefault and getFieldsSearch refer to.
     */
    protected String getQuery() {
        return new ClienteEmpresa().toSelect();
    }
    
    
    /**
     * Always limits rows to the session organization's client (p.id_cliente) and org (ce.id_org),
     * then appends one " and ..." fragment per active filter. For example, Status Ativos plus "Com
     * serviço suspenso" yields " and p.id_cliente = C and ce.id_org = O and ce.servico_suspenso =
     * 1 and ce.status = 'ATIVO' ".
     */
    protected String getWhere() {
        String where = " and p.id_cliente = "+Session.getOrganizacao().getIdCliente()+" ";
      
        where += " and ce.id_org = " + Session.getOrganizacao().getIdOrg() + " ";
        
        // A client matches when it has a tb_cliente_produto row for the chosen product id.
        if (tfProduto.getObject() != null) {
            where += " and ce.id_cliente_empresa in ("
                    + "select "
                    + "\tcp.id_cliente_empresa "
                    + "from "
                    + "\ttb_cliente_produto cp "
                    + "where "
                    + "\tcp.id_cliente_empresa = ce.id_cliente_empresa "
                    + "\tand cp.id_produto = "+tfProduto.getObject().getIdProduto()+") ";
        }
        
        if (tfRecebemAtualizacao.isSelected()) {
            where +=" and ce.permite_receber_atualizacoes = 1  ";
        }
        
        if (tfRecebemAtendimento.isSelected()) {
            where +=" and ce.permite_receber_suporte = 1  ";
        }
        
        if (tfServicoSuspenso.isSelected()) {
            where +=" and ce.servico_suspenso = 1  ";
        }
        
        if (tfPodeAddChamadosSpring.isSelected()) {
            where +=" and ce.permite_add_chamado_sprint = 1  ";
        }

        if (tfSituacaoAmarela.isSelected()) {
            where +=" and ce.situacao_amarela = 1  ";
        }

        if (tfSituacaoVermelha.isSelected()) {
            where +=" and ce.situacao_vermelha = 1  ";
        }
        
        if (! "".equals(tfStatus.getValue())) {
            where +=" and ce.status = '"+tfStatus.getValue()+"' ";
        }
        
        // COM keeps clients with at least one ATIVO row in tb_cliente_empresa_restricao, and SEM
        // keeps clients with none. Inactive restrictions are ignored by both.
        if ("COM".equals(tfRestricoes.getValue())) {
        	where +=" and exists ("
        			+ "select "
        			+ "\tcer.id_cliente_empresa "
        			+ "from "
        			+ "\ttb_cliente_empresa_restricao cer "
        			+ "where "
        			+ "\tcer.id_cliente_empresa = ce.id_cliente_empresa "
        			+ "\tand cer.status = 'ATIVO' ) ";
        	
        } else if ("SEM".equals(tfRestricoes.getValue())) {
        	where +=" and not exists ("
        			+ "select "
        			+ "\tcer.id_cliente_empresa "
        			+ "from "
        			+ "\ttb_cliente_empresa_restricao cer "
        			+ "where "
        			+ "\tcer.id_cliente_empresa = ce.id_cliente_empresa "
        			+ "\tand cer.status = 'ATIVO' ) ";
        }
        
        // The module filter needs a tb_cliente_produto_modulo row linking this client to the
        // chosen module id.
        ModuloProduto mp = tfModulo.getObject();
        
        if (mp != null) {
        	where +=" and exists("
        			+ "select "
        			+ "\tcpm.id_modulo_produto "
        			+ "from "
        			+ "\ttb_cliente_produto_modulo cpm "
        			+ "where "
        			+ "\tcpm.id_cliente_empresa = ce.id_cliente_empresa "
        			+ "\tand cpm.id_modulo_produto = " + mp.getIdModuloProduto() + " ) ";        	
        }
        
        return where;
    }

    /**
     * Returns null, so this screen supplies no GROUP BY.
     */
    protected String getGroupByDefault() {
        return null;
    }
    
    /**
     * Built from the current combo value each time it is called, so changing "Ordenar por" takes
     * effect on the next search.
     */
    protected String getOrderByDefault() {
    	return " order by " + tfOrdenarPor.getValue();
    }

    /**
     * Returns null, so this screen supplies no row limit.
     */
    protected Integer getLimit() {
        return null;
    }

    protected Class<ClienteEmpresa> getClasse() {
        return ClienteEmpresa.class;
    }

    /**
     * These column expressions are passed to the inherited free-text search. They use the same
     * aliases as the base select.
     */
    protected String[] getFieldsSearch() {
        return new String[]{"ce.id_cliente_empresa", "ce.razao_social", "p.nome", "p.cnpj", "p.cpf", "p.tipo_pessoa", "p.email", "p.representante_legal", "p.logradouro", "p.bairro", "p.cep", "cid.descricao", "est.descricao", "est.sigla", "p.nome_impressao", "prc.nome_produto"};
    }

	/**
	 * The layout depends on the user's permissions: the block of payment, billing and contract
	 * columns is added only when "cliente.empresa.dados.financeiros" is granted. Everyone sees the
	 * identity, contact, count, date, profile and product columns.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Código", "idClienteEmpresa", 60));
		columns.add(new CellConfig("Cliente", "razaoSocial", 250));
		columns.add(new CellConfig("CNPJ", "_cnpj", 100));
		columns.add(new CellConfig("CPF", "_cpf", 100));
		columns.add(new CellConfig("Status", "status", 100));
		columns.add(new CellConfig("Nivel Satisfação" , "nivelSatisfacao", 150));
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
		columns.add(new CellConfig("Qtd Alunos", "qtdAlunos", 100));
		columns.add(new CellConfig("Qtd Usuarios", "qtdUsuarios", 100));
		columns.add(new CellConfig("Qtd Funcionarios", "qtdFuncionarios", 100));
		columns.add(new CellConfig("Qtd Professores", "qtdProfessores", 100));
		columns.add(new CellConfig("Qtd Matrículas", "qtdMatriculas", 100));
		columns.add(new CellConfig("Qtd Boletos", "qtdBoletos", 100));
		// Permission is checked each time the column list is built, against this frame.
		if (PermissoesController.getInstance().validaPermissao(this, "cliente.empresa.dados.financeiros")) {
			columns.add(new CellConfig("Mensalidade", "valorMensalidade", 100));
			columns.add(new CellConfig("Qtd Recebimentos", "qtdRecebimentos", 100));
			columns.add(new CellConfig("Total Recebimentos", "totalRecebimentos", 100));
			columns.add(new CellConfig("Total Pagamentos", "totalPagamentos", 100));
			columns.add(new CellConfig("Qtd Acordos", "qtdAcordos", 100));
			columns.add(new CellConfig("Total Acordos", "totalAcordos", 100));
			columns.add(new CellConfig("Qtd Nfses", "qtdNfse", 100));
			columns.add(new CellConfig("Qtd Pgto Braspag", "qtdPgtoBraspag", 100));
			columns.add(new CellConfig("Qtd Boletos PJBank", "qtdBoletoPjbank", 100));
			columns.add(new CellConfig("Qtd Boletos Asaas", "qtdBoletoAsaas", 100));
			columns.add(new CellConfig("Qtd Boletos Tradicional", "qtdBoletoTradicional", 120));
			columns.add(new CellConfig("Qtd Boletos Gateway", "qtdBoletoGateway", 120));
			columns.add(new CellConfig("Qtd Pix Shipay", "qtdPixShipay", 100));
			columns.add(new CellConfig("Qtd Pix Asaas", "qtdPixAsaas", 100));
			columns.add(new CellConfig("Total Pix Shipay", "totalRecebimentosPixShipay", 100));
			columns.add(new CellConfig("Total Pix Asaas", "totalRecebimentosPixAsaas", 100));
			columns.add(new CellConfig("Total Receita", "totalReceitas", 100));
			columns.add(new CellConfig("Total Despesa", "totalDespesas", 100));
			
			columns.add(new CellConfig("Qtd Contrato Assinado", "qtdeContratoAssinado", 100));
			columns.add(new CellConfig("Total Receb. Boletos Tradicional", "totalRecebimentosBoletoTradicional", 130));
			columns.add(new CellConfig("Total Receb. Boletos Gateway", "totalRecebimentosBoletoGateway", 130));
			columns.add(new CellConfig("Total Receb. Boletos PJBANK", "totalRecebimentosBoletoPjbank", 130));
			columns.add(new CellConfig("Total Receb. Boletos ASAAS", "totalRecebimentosBoletoAsaas", 130));

			

		}
		columns.add(new CellConfig("Qtd can/tranf/desis", "qtdCancelamentos", 100));
		columns.add(new CellConfig("Dt. Atualização Dados", "dataUltimaAtualizacaoDados", 130));
		columns.add(new CellConfig("Dt. Início Projeto", "dataInicioProjeto", 120));
		columns.add(new CellConfig("Dt. Término Projeto", "dataTerminoProjeto", 120));
		columns.add(new CellConfig("Dt. Virada", "dataVirada", 120));
		columns.add(new CellConfig("Nome Perfil", "_nome", 250));
		columns.add(new CellConfig("Razão Social", "_nomeImpressao", 250));
		columns.add(new CellConfig("Sis. Concorrente", "_produtoConcorrente", 180));
		columns.add(new CellConfig("Organização", "_descricaoOrg", 180));
		columns.add(new CellConfig("Produto Atualização", "_produtoAtualizacao", 180));
		columns.add(new CellConfig("Produto Suporte", "_produtoSuporte", 180));

		return columns;
	}

	/**
	 * Left empty, so filters need no refresh after a search.
	 */
	public void updateFilters() {
	}
	
	/**
	 * Reads the model's column titles first, so getColumn is only called for titles that are
	 * present. Renderers are matched to columns by visible title, not by property.
	 */
	public void updateRenderers() {
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));
		
		if (cols.contains("Nivel Satisfação")) {
			table.getColumn("Nivel Satisfação").setCellRenderer(new ColumnRenderer() {
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					// A new SatisfactionComponent is built for every cell. Its value is set only
					// when the cell holds an Integer, so other values show the component's
					// default.
					SatisfactionComponent comp = new SatisfactionComponent();
					if (value instanceof Integer) {
						comp.setValue(value);
					}
			
					// Copies the table's selection or normal background so the custom cell matches
					// the rest of its row.
					if(isSelected){
						comp.setBackground(table.getSelectionBackground());
					} else{
						comp.setBackground(table.getBackground());
					}
					return comp;
				}
			});
		}

		if (cols.contains("Dt. Atualização Dados")) {
			// Formats "Dt. Atualização Dados" as day/month/year with hours and minutes.
			table.getColumn("Dt. Atualização Dados").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));
		}
	}
}
