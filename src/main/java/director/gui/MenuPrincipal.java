/*
 * Builds the application's main menu bar, toolbar and report setup by overriding three hooks of
 * MenuPrincipalDefault. Each override first adds this application's entries through inherited
 * helpers, then calls the superclass version, so the inherited entries are created after these.
 * Menu items and toolbar buttons are added with the owner window, a parent container, a label, a
 * short mnemonic string, an icon file name and the frame class to open. The inherited
 * separatorMenu and separatorButton flags are shared state, each set at the start of its hook
 * before any helper runs. Several frame classes, such as FramePesquisaRequisicao, can be opened
 * from more than one menu and from the toolbar.
 */
package director.gui;

import base.gui.MenuPrincipalDefault;
import base.gui.cadastros.ata.reuniao.FrameCadastroAtaReuniao;
import base.gui.cadastros.basicos.FrameCadastroCidade;
import base.gui.cadastros.basicos.FrameCadastroEstado;
import base.gui.cadastros.basicos.FrameCadastroPais;
import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.reports.FrameControleRelatorios;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.cadastros.basicos.FrameCadastroPerfilProfissional;
import director.gui.cadastros.basicos.FrameCadastroProduto;
import director.gui.cadastros.requisicao.FrameCadastroAtendimento;
import director.gui.cadastros.requisicao.FrameCadastroPrioridade;
import director.gui.cadastros.requisicao.FrameCadastroProjeto;
import director.gui.cadastros.requisicao.FrameCadastroRequisicao;
import director.gui.cadastros.requisicao.FrameCadastroStatusRequisicao;
import director.gui.cadastros.requisicao.FrameCadastroTipoRequisicao;
import director.gui.pesquisa.FramePesquisaAtendimentos;
import director.gui.pesquisa.FramePesquisaRequisicao;
import director.gui.pesquisa.FramePesquisaSQL;

import financeiro.gui.cadastros.FrameCadastroBanco;
import financeiro.gui.cadastros.FrameCadastroCentroCustoControle;
import financeiro.gui.cadastros.FrameCadastroContaPagar;
import financeiro.gui.cadastros.FrameCadastroContaReceber3;
import financeiro.gui.cadastros.FrameCadastroConvenio;
import financeiro.gui.cadastros.FrameCadastroDesconto;
import financeiro.gui.cadastros.FrameCadastroEncargo;
import financeiro.gui.cadastros.FrameCadastroFechamentoCaixaConta;
import financeiro.gui.cadastros.FrameCadastroFinanceiroPagador;
import financeiro.gui.cadastros.FrameCadastroGerarParcelas;
import financeiro.gui.cadastros.FrameCadastroInstrucaoBancaria;
import financeiro.gui.cadastros.FrameCadastroMetodoRecebimento;
import financeiro.gui.cadastros.FrameCadastroPlanoContaControle;
import financeiro.gui.cadastros.FrameCadastroRateioCentroCusto;
import financeiro.gui.cadastros.FrameCadastroRemessaBoleto;
import financeiro.gui.cadastros.FrameCadastroRetornoBancario;
import financeiro.gui.cadastros.FrameCadastroServico;
import financeiro.gui.cadastros.FrameCadastroTipoRecebimento;
import financeiro.gui.cadastros.FrameControleTransferencia;
import financeiro.gui.cadastros.FrameUsuarioAgenciaConta;
import financeiro.gui.cadastros.config.FrameCadastroConfiguracaoFinanceiro;
import financeiro.gui.graficos.FrameGraficoFluxoCaixaProjetado;
import financeiro.gui.pesquisa.FramePesquisaAcordoFinanceiro;
import financeiro.gui.pesquisa.FramePesquisaCheque;
import financeiro.gui.pesquisa.FramePesquisaSaldosCaixa;
import financeiro.gui.pesquisa.FramePesquisaTransacao;

import java.awt.Window;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import jdaap.gui.images.Imagens;

/**
 * Subclass that supplies the application's own menus and buttons; it declares no fields and works
 * only through the inherited helpers, flags and the categoriasReports collection.
 */
public class MenuPrincipal extends MenuPrincipalDefault {
	
	/**
	 * Adds the top-level menus in bar order: Cadastro, Análise, Chamados, Pesquisa, Financeiro,
	 * Gestão, Gráfico, Relatórios and Preferências. It then passes the same menuBar to the
	 * superclass.
	 */
	@Override
	public void constructMenuPrincipal( Window owner, JMenuBar menuBar ) {
		
		// Set before the first addMenu call, so every helper call in this method runs with the
		// inherited separator flag already true.
		separatorMenu = true;
		
		// The menu variable is reassigned by each addMenu call, so each addMenuItem call lands in
		// the most recently created top-level menu until the next reassignment.
		JMenu menu = addMenu( owner, menuBar, "Cadastro", 'C' );
		addMenuItem( owner, menu, "Perfil", "P", "perfil_20.png", FrameCadastroPerfil.class );
		addMenuItem( owner, menu, "Projeto", "P", "matricula_20.png", FrameCadastroProduto.class );
		addMenuItem( owner, menu, "Clientes", "C", "client_20.png", FrameCadastroClienteEmpresa.class );
		addMenuItem( owner, menu, "Produto", "o", "produto_20.png", FrameCadastroProduto.class );
		addMenuItem( owner, menu, "Perfil Profissional", "e", "", FrameCadastroPerfilProfissional.class );
		addMenuItem( owner, menu, "Cadastro De Concorrente", "c", "concorrente_20.png", FrameCadastroPerfilProfissional.class );
		// Locais is created as a plain JMenu and added inside Cadastro, which makes it a submenu
		// rather than a top-level menu. Its three items are attached to menuLocais, not to menu.
		JMenu menuLocais = new JMenu("Locais");
		menuLocais.setMnemonic('L');
		menu.add( menuLocais );
		addMenuItem( owner, menuLocais, "Cidade", "C", "", FrameCadastroCidade.class );
		addMenuItem( owner, menuLocais, "Estado", "C", "", FrameCadastroEstado.class );
		addMenuItem( owner, menuLocais, "Pais", "C", "", FrameCadastroPais.class );
		
		menu = addMenu( owner, menuBar, "Análise", 'A' );
		
		menu = addMenu( owner, menuBar, "Chamados", 'C' );
		addMenuItem( owner, menu, "Prioridade", "P", "prioridade_20.png", FrameCadastroPrioridade.class );
		addMenuItem( owner, menu, "Status Requisição", "S", "status_requisicao_20.png", FrameCadastroStatusRequisicao.class );
		addMenuItem( owner, menu, "Tipo de Requisição", "T", "", FrameCadastroTipoRequisicao.class );
		// Separators split Chamados into four groups: the three lookup tables, request entry and
		// searches, updates and attendance, and the meeting-minutes entry.
		addSeparatorMenu( menu );
		addMenuItem( owner, menu, "Cadastro de Requisição", "R", "requisicao_20.png", FrameCadastroRequisicao.class );
		addMenuItem( owner, menu, "Pesquisa de Requisições", "P", "pesquisar_requisicao_20.png", FramePesquisaRequisicao.class );
		addMenuItem( owner, menu, "Pesquisa de SQL", "S", "sql_20.png", FramePesquisaSQL.class );
		
		addSeparatorMenu( menu );
		
		addMenuItem( owner, menu, "Cadastro de Atualização", "A", "atualizacao_20.png", FrameCadastroProjeto.class );
		addMenuItem( owner, menu, "Registrar Atendimento", "A", "atendimento_20.png", FrameCadastroAtendimento.class );
		addMenuItem( owner, menu, "Pesquisa de Atendimento", "P", "", FramePesquisaAtendimentos.class );
		
		addSeparatorMenu( menu );

		addMenuItem( owner, menu, "Cadastro de Ata de Reunião", "a", "ata_20.png", FrameCadastroAtaReuniao.class );
		
		menu = addMenu( owner, menuBar, "Pesquisa", 'P' );
		// The same label and frame class appear under Chamados, but this entry uses the mnemonic R
		// instead of P.
		addMenuItem( owner, menu, "Pesquisa de Requisições", "R", "pesquisar_requisicao_20.png", FramePesquisaRequisicao.class );
		
		// Financeiro is the longest menu, split by separators into six groups and ending with the
		// Configuração submenu.
		menu = addMenu( owner, menuBar, "Financeiro", 'F' );
		addMenuItem( owner, menu, "Encargo", "E", "encargos_20.png", FrameCadastroEncargo.class );
		addMenuItem( owner, menu, "Desconto", "D", "descontos_20.png", FrameCadastroDesconto.class );
		addMenuItem( owner, menu, "Convênio", "C", "convenio_20.png", FrameCadastroConvenio.class );
		addSeparatorMenu( menu );
		addMenuItem( owner, menu, "Contas", "C", "bank_16.png", FrameCadastroBanco.class );
		addMenuItem( owner, menu, "Tipo de Recebimento", "i", "tipo_recebimento_20.png", FrameCadastroTipoRecebimento.class );
		addMenuItem( owner, menu, "Produto/Serviço", "P", "", FrameCadastroServico.class );
		addSeparatorMenu( menu );
		addMenuItem( owner, menu, "Instrução Bancária", "I", "", FrameCadastroInstrucaoBancaria.class );
		addMenuItem( owner, menu, "Metodo de Recebimento", "M", "", FrameCadastroMetodoRecebimento.class );
		addSeparatorMenu( menu );
		addMenuItem( owner, menu, "Conta a Pagar", "P", "conta_pagar_20.png", FrameCadastroContaPagar.class );
		addMenuItem( owner, menu, "Conta a Receber", "R", "conta_receber_20.png", FrameCadastroContaReceber3.class );
		addMenuItem( owner, menu, "Controle Financeiro Geral", "C", "financial_20.png", FramePesquisaTransacao.class );
		addMenuItem( owner, menu, "Financeiro do Pagador", "F", "financeiro_20.png", FrameCadastroFinanceiroPagador.class );
		addMenuItem( owner, menu, "Geração de Parcelas", "G", "gerar_parcelas_20.png", FrameCadastroGerarParcelas.class );
		addSeparatorMenu( menu );
		addMenuItem( owner, menu, "Retorno Bancário", "R", "retorno_bancario_20.png", FrameCadastroRetornoBancario.class );
		addMenuItem( owner, menu, "Remessa Bancária", "e", "remessa_20.png", FrameCadastroRemessaBoleto.class );
		addSeparatorMenu( menu );
		addMenuItem( owner, menu, "Consulta de Acordos Financeiros", "A", "acordo_20.png", FramePesquisaAcordoFinanceiro.class );
		addMenuItem( owner, menu, "Controle de Cheques", "C", "cheque_20.png", FramePesquisaCheque.class );
		addMenuItem( owner, menu, "Transferências", "T", "transferencia_20.png", FrameControleTransferencia.class );
		// Configuração is a nested submenu created directly rather than through addMenu. Its icon
		// is loaded through the Imagens singleton. It is hidden as soon as it is created, and its
		// three items are still built and attached to it.
		JMenu menuConfiguracaoFinanceira = new JMenu("Configuração");
		menuConfiguracaoFinanceira.setIcon( Imagens.getInstance().createIcon("configuracoes.png") );
		menuConfiguracaoFinanceira.setVisible( false );
		menuConfiguracaoFinanceira.setMnemonic( 'o' );
		menu.add( menuConfiguracaoFinanceira );
		addMenuItem( owner, menuConfiguracaoFinanceira, "Centros de Custo", "n", "centro_custo_20.png", FrameCadastroCentroCustoControle.class );
		addMenuItem( owner, menuConfiguracaoFinanceira, "Planos de Conta", "P", "plano_conta_20.png", FrameCadastroPlanoContaControle.class );
		addMenuItem( owner, menuConfiguracaoFinanceira, "Rateios", "R", "rateio_20.png", FrameCadastroRateioCentroCusto.class );
		
		if( menuConfiguracaoFinanceira.isVisible() ) {
			menu.setVisible( true );
		}
		
		menu = addMenu( owner, menuBar, "Gestão", 'G' );
		addMenuItem( owner, menu, "Fechamento de Caixa - Usuário", "F", "caixa_20.png", FrameCadastroFechamentoCaixaConta.class );
		addMenuItem( owner, menu, "Saldos de Conta/Caixa", "S", "", FramePesquisaSaldosCaixa.class );
		addMenuItem( owner, menu, "Liberação de Acesso - Conta/Caixa", "L", "", FrameUsuarioAgenciaConta.class );
		addMenuItem( owner, menu, "Gráfico de Fluxo de Caixa Projetado", "G", "chart_caixa_projetado_20.png", FrameGraficoFluxoCaixaProjetado.class );
		addSeparatorMenu( menu );
		
		menu = addMenu( owner, menuBar, "Gráfico", 'r' );
		
		menu = addMenu( owner, menuBar, "Relatórios", 'R' );
		addMenuItem( owner, menu, "Meus Relatórios...", "M", "", FrameControleRelatorios.class );
		
		
		menu = addMenu( owner, menuBar, "Preferências", 'P' );
		addMenuItem( owner, menu, "Configurações Financeiras Gerais", "", "", FrameCadastroConfiguracaoFinanceiro.class );

		
		// The superclass runs last, so anything it adds to menuBar is created after every menu
		// built above.
		super.constructMenuPrincipal( owner, menuBar );
		
	}
	
	/**
	 * Fills the toolbar with shortcut buttons to frames that are also reachable from the menus.
	 * Each button uses a _30 icon file where the matching menu item uses the _20 file with the
	 * same base name. After that, the superclass adds its own buttons.
	 */
	@Override
	public void constructMenuButton( Window owner, JToolBar toolBar ) {
		
		// Set before the first addSeparatorButton call. This block opens and closes with a
		// separator, and further separators divide the request, attendance, financial and cash
		// groups.
		separatorButton = true;
		addSeparatorButton( toolBar );
		
		// Perfil is the only button given a mnemonic letter; every other button passes an empty
		// string.
		addMenuButton( owner, toolBar, "Perfil", "P", "perfil_30.png", FrameCadastroPerfil.class );
		
		addMenuButton( owner, toolBar, "Requisição", "", "requisicao_30.png", FrameCadastroRequisicao.class );
		addMenuButton( owner, toolBar, "Pesquisar Req.", "", "pesquisar_requisicao_30.png", FramePesquisaRequisicao.class );
		addMenuButton( owner, toolBar, "SQL", "", "sql_30.png", FramePesquisaSQL.class );
		addSeparatorButton( toolBar );
		
		addMenuButton( owner, toolBar, "Atendimento", "", "atendimento_30.png", FrameCadastroAtendimento.class );
		addMenuButton( owner, toolBar, "Atualização", "", "atualizacao_30.png", FrameCadastroProjeto.class );
		
		addSeparatorButton( toolBar );
		
		addMenuButton( owner, toolBar, "Financeiro", "", "financeiro_30.png", FrameCadastroFinanceiroPagador.class );
		addMenuButton( owner, toolBar, "Gerar Parc.", "", "gerar_parcelas_30.png", FrameCadastroGerarParcelas.class );
		addMenuButton( owner, toolBar, "Ctrl Financ.", "", "financial_30.png", FramePesquisaTransacao.class );
		
		addSeparatorButton( toolBar );
		// Receita and Despesa open the same frames as Conta a Receber and Conta a Pagar in the
		// Financeiro menu, under shorter labels.
		addMenuButton( owner, toolBar, "Receita", "", "conta_receber_30.png", FrameCadastroContaReceber3.class );
		addMenuButton( owner, toolBar, "Despesa", "", "conta_pagar_30.png", FrameCadastroContaPagar.class );
		addMenuButton( owner, toolBar, "Transf.", "", "transferencia_30.png", FrameControleTransferencia.class );
		addMenuButton( owner, toolBar, "Caixa", "", "fechamento_caixa_30.png", FrameCadastroFechamentoCaixaConta.class );
		addSeparatorButton( toolBar );
	
		// Superclass buttons are added after this block's closing separator.
		super.constructMenuButton( owner, toolBar );
		
	}
	
	/**
	 * Empties the inherited categoriasReports collection before the superclass builds the reports
	 * setup. Any categories added earlier are dropped, and the superclass starts with an empty
	 * collection.
	 */
	@Override
	public void constructMenuReports( Window owner ) {
		
		categoriasReports.clear();
		
		super.constructMenuReports( owner );
		
	}
	
}
