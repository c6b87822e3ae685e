/*
 * Builds the main window's menus for the office-style interface. constructMenuButtonOffice fills
 * the start menu, adds three ribbon bars of buttons and then the inherited security menu. Each
 * entry pairs a caption, a mnemonic letter, an icon file name and a frame or action class. The
 * classic menu, toolbar and report list are built by overrides that run the inherited versions and
 * add this module's Cadastro menu and Financeiro reports. The inherited fields toolBar,
 * separatorMenu and categoriasReports are shared with the base class.
 */
package director.gui;

import base.gui.FrameSelectOrganizacao;
import base.gui.actions.AtualizarSistemaAction;
import base.gui.actions.LogoffAction;
import base.gui.actions.SairSistemaAction;
import base.gui.cadastros.basicos.FrameCadastroCidade;
import base.gui.cadastros.basicos.FrameCadastroEstado;
import base.gui.cadastros.basicos.FrameCadastroPais;
import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.principal.office.FramePrincipalOffice;
import base.gui.principal.office.MenuPrincipalOffice;
import base.gui.principal.office.OfficeMenu;
import base.gui.principal.office.RibbonButton;
import base.gui.reports.FrameControleRelatorios;

import director.gui.cadastros.rh.FrameCadastroFuncionarioDirector;

import financeiro.gui.cadastros.FrameCadastroBanco;
import financeiro.gui.cadastros.FrameCadastroCentroCustoControle;
import financeiro.gui.cadastros.FrameCadastroContaPagar;
import financeiro.gui.cadastros.FrameCadastroContaReceber3;
import financeiro.gui.cadastros.FrameCadastroFechamentoCaixaConta;
import financeiro.gui.cadastros.FrameCadastroFinanceiroPagador;
import financeiro.gui.cadastros.FrameCadastroPlanoContaControle;
import financeiro.gui.cadastros.FrameCadastroProjecao;
import financeiro.gui.cadastros.FrameCadastroRateioControle;
import financeiro.gui.cadastros.FrameCadastroTipoRecebimento;
import financeiro.gui.cadastros.FrameCadastroVariavelFinanceira;
import financeiro.gui.cadastros.FrameControleTransferencia;
import financeiro.gui.cadastros.FrameUsuarioAgenciaConta;
import financeiro.gui.cadastros.config.FrameCadastroConfiguracaoFinanceiro;
import financeiro.gui.cadastros.dre.FrameCadastroGrupoContas;
import financeiro.gui.graficos.FrameGraficoFaturamento;
import financeiro.gui.graficos.FrameGraficoFluxoCaixaProjetado;
import financeiro.gui.graficos.FrameGraficoLucratividade;
import financeiro.gui.graficos.FrameGraficoReceitasDespesasMensal;
import financeiro.gui.pesquisa.FramePesquisaTransacao;
import financeiro.gui.reports.financeiro.FrameReportsDespesasCentroCusto;
import financeiro.gui.reports.financeiro.FrameReportsDrePlanoContaCentroCusto;
import financeiro.gui.reports.financeiro.FrameReportsReceitasCentroCusto;

import java.awt.Window;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

public class MenuOfficeDinCare extends MenuPrincipalOffice
{
	
	public void constructMenuButtonOffice(FramePrincipalOffice owner)
	{
		OfficeMenu omenu = owner.getOfficeMenu();
		
		// Without an office menu nothing is added, not even the security menu.
		if (omenu != null)
		{				
			// Each start-menu item gets this menu, the owner frame, a caption, a mnemonic, a null
			// argument, an icon and the class it opens or runs.
			omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Trocar de Organização", "T",
					null, "troca_org.png", FrameSelectOrganizacao.class));
			
			omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Atualizar", "A", 
					null, "refresh_30.png", AtualizarSistemaAction.class));
			
			omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Logoff", "L", 
					null, "logoff_30.png", LogoffAction.class));
			
			omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Sair", "S", 
					null, "sair_30.png", SairSistemaAction.class));

			
			
			
			// Holds the ribbon button returned for "Locais" so submenu items can be attached to
			// it.
			RibbonButton button = null;

						
			// toolBar is the inherited field, reassigned for each new bar; every addRibbon and
			// addSeparator call goes to the bar assigned most recently, so the order of these
			// calls sets where each button lands.
			toolBar = omenu.addRibbonBar("Financeiro");		
			// Mnemonic letters repeat within one bar, for example "C" here and for "Caixa", and
			// "R", "F" and "P" also appear twice in this bar.
			toolBar.addRibbon(owner, "Controle <br>Financeiro", "C", "financial_30.png", FramePesquisaTransacao.class);
			toolBar.addRibbon(owner, "Conta a <br>Pagar", "P", "conta_pagar_40.png", FrameCadastroContaPagar.class);
			toolBar.addRibbon(owner, "Conta a <br>Receber", "R", "conta_receber_40.png", FrameCadastroContaReceber3.class);
			toolBar.addRibbon(owner, "Financeiro <br>Individual", "F", "financeiro_30.png", FrameCadastroFinanceiroPagador.class);	
			
			// Separators split the bar into groups: entries, cash and transfers, charts, variables
			// and projection.
			toolBar.addSeparator();

			toolBar.addRibbon(owner, "Caixa", "C", "caixa_40.png", FrameCadastroFechamentoCaixaConta.class);	
			toolBar.addRibbon(owner, "Transferências", "T", "transferencia_40.png", FrameControleTransferencia.class);	
			
			toolBar.addSeparator();									

			toolBar.addRibbon(owner, "Fluxo de Caixa <br>Projetado", "G", "chart_caixa_projetado_30.png", FrameGraficoFluxoCaixaProjetado.class);	
			toolBar.addRibbon(owner, "Receitas x<br>Despesas", "R", "chart_receitas_despesas_30.png", FrameGraficoReceitasDespesasMensal.class);	
			toolBar.addRibbon(owner, "Lucro Líquido<br>Mensal", "L", "lucratividade_30.png", FrameGraficoLucratividade.class);	
			toolBar.addRibbon(owner, "Faturamento<br>Mensal", "F", "faturamento_30.png", FrameGraficoFaturamento.class);
			
			toolBar.addSeparator();									
			
			toolBar.addRibbon(owner, "Variáveis <br>Financeiras", "V", "variavel_financeira_30.png", FrameCadastroVariavelFinanceira.class);	
			toolBar.addRibbon(owner, "Projeção", "P", "projecao_40.png", FrameCadastroProjecao.class);	
			

						
			toolBar = omenu.addRibbonBar("Cadastro");	
			
			toolBar.addRibbon(owner, "Perfil", "P", "perfil_40.png", FrameCadastroPerfil.class);
			toolBar.addRibbon(owner, "Funcionário", "F", "funcionario_40.png",	FrameCadastroFuncionarioDirector.class);
			
			// Passing null as the class gives a button that opens no frame of its own; the three
			// items added to it open city, state and country registration.
			button = toolBar.addRibbon(owner, "Locais", "L", "local_30.png", null);
			button.addMenuItem(owner, "Cidade", "C", null, FrameCadastroCidade.class);
			button.addMenuItem(owner, "Estado", "E", null, FrameCadastroEstado.class);
			button.addMenuItem(owner, "País", "P", null, FrameCadastroPais.class);	
			
			toolBar.addSeparator();	

			toolBar.addRibbon(owner, "Tipo de<br>Pagto", "T", "tipo_recebimento_30.png", FrameCadastroTipoRecebimento.class);
			toolBar.addRibbon(owner, "Contas", "C", "bank_40.png", FrameCadastroBanco.class);
			toolBar.addRibbon(owner, "Contr. Acesso <br>Conta/Caixa", "A", "usuario_conta_30.png", FrameUsuarioAgenciaConta.class);
			
			toolBar.addSeparator();	
			
			toolBar.addRibbon(owner, "Centros de <br>Custo", "n", "centro_custo_30.png", FrameCadastroCentroCustoControle.class);
			toolBar.addRibbon(owner, "Planos de <br>Conta", "P", "plano_conta_30.png", FrameCadastroPlanoContaControle.class);
			toolBar.addRibbon(owner, "Rateios", "R", "rateio_40.png", FrameCadastroRateioControle.class);
			
			toolBar.addRibbon(owner, "Grupos de <br>Contas", "G", "grupo_contas_30.png", FrameCadastroGrupoContas.class);

			
			
			// The last bar holds only two buttons, general financial settings and the report list.
			toolBar = omenu.addRibbonBar("Configurações/Relatórios");	
			
			toolBar.addRibbon(owner, "Financeiras Gerais", "F", "config1_40.png", FrameCadastroConfiguracaoFinanceiro.class);

			toolBar.addSeparator();
			
			toolBar.addRibbon(owner, "Meus Relatórios...", "M", "report_40.png", FrameControleRelatorios.class);

			

			// Called inside the null check, after every ribbon bar, so the security entries come
			// last.
			addMenuSeguranca(owner, omenu);		
		}
	}
	
	
	
	
	@Override
	public void constructMenuPrincipal(Window owner, JMenuBar menuBar)
	{
		// Sets the inherited flag before any menu is added, then puts Cadastro ahead of the menus
		// the base class adds.
		separatorMenu = true;
		addMenu(owner, menuBar, "Cadastro", 'C');
			
		super.constructMenuPrincipal(owner, menuBar);		
	}
		
	/**
	 * Adds nothing; the base class builds the toolbar.
	 */
	@Override
	public void constructMenuButton(Window owner, JToolBar toolBar)
	{
		super.constructMenuButton(owner, toolBar);		
	}
	
	
	
	@Override
	public void constructMenuReports(Window owner)
	{		
		// Emptying the categories first means repeated calls start from scratch: calling this
		// twice still leaves only the base class reports plus three Financeiro entries, not six.
		categoriasReports.clear();
		super.constructMenuReports(owner);
		
		String categoria = "Financeiro";
		// Codes F01 to F03 tell the three Financeiro reports apart; each entry also names its
		// frame class and the owner window.
		addReport(categoria, "DRE Plano de Conta/Centro de Custo","", "F01", FrameReportsDrePlanoContaCentroCusto.class, owner);
		addReport(categoria, "Receitas por Centro de Custo", "", "F02", FrameReportsReceitasCentroCusto.class, owner);
		addReport(categoria, "Despesas por Centro de Custo", "", "F03", FrameReportsDespesasCentroCusto.class, owner);

	}		
}
