/*
 * Builds the navigation for the main office window: the start menu, a series of ribbon bars with
 * their bands, buttons and drop-down items, the classic menu bar and the list of report entries.
 * Almost every entry is one call that pairs a label, a mnemonic letter and an icon file with the
 * class to open when the entry is chosen. constructMenuButtonOffice reads the user's financial
 * configuration once and uses a single flag to choose between two frame classes for some
 * accounting entries. The three overrides of the inherited builders either add entries before or
 * after the parent's work or simply pass through. Bars, bands and buttons appear in the order they
 * are added, so moving a call moves the entry on screen.
 */
package director.gui;

import base.gui.FrameSelectOrganizacao;
import base.gui.SubstanceLafChanger;
import base.gui.actions.AtualizarSistemaAction;
import base.gui.actions.LogoffAction;
import base.gui.actions.SairSistemaAction;
import base.gui.cadastros.basicos.FrameCadastroCidade;
import base.gui.cadastros.basicos.FrameCadastroDepartamento;
import base.gui.cadastros.basicos.FrameCadastroEstado;
import base.gui.cadastros.basicos.FrameCadastroPais;
import base.gui.cadastros.basicos.FrameCadastroSetor;
import base.gui.cadastros.basicos.FrameCadastroUnidadeFisica;
import base.gui.cadastros.basicos.calendario.FrameCadastroCalendario;
import base.gui.cadastros.basicos.registro.ponto.FrameCadastroRegistroPontoFuncionario;
import base.gui.cadastros.basicos.registro.ponto.FrameCadastroRegistroPontoIndividual;
import base.gui.cadastros.bi.FrameCadastroBIRotinasProcessamento;
import base.gui.cadastros.config.FrameCadastroConfiguracaoFrontEnd;
import base.gui.cadastros.config.FrameCadastroConfiguracaoUsuarioNovo;
import base.gui.cadastros.email.FrameCadastroConfiguracaoContaEmail;
import base.gui.cadastros.email.FrameCadastroTemplateEmail;
import base.gui.cadastros.job.FrameCadastroConfiguracaoFilaProcessamento;
import base.gui.cadastros.notificacao.FrameCadastroNotificacao;
import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.cadastros.powerbi.FrameCadastroPowerBIConfiguracao;
import base.gui.cadastros.rest.FrameCadastroRestConfiguracao;
import base.gui.cadastros.rest.FrameCadastroRestControleAcesso;
import base.gui.cadastros.rest.FrameCadastroRestToken;
import base.gui.cadastros.storage.FrameCadastroStorageConfiguracao;
import base.gui.cadastros.storage.FrameCadastroStorageStats;
import base.gui.consultas.notificacao.FrameConsultaNotificacao;
import base.gui.consultas.perfil.FrameConsultaEmailStatus;
import base.gui.pesquisa.email.FramePesquisaLogEmailAmazonSesAguardando;
import base.gui.pesquisa.email.FramePesquisaLogEmailAmazonSesProcessado;
import base.gui.pesquisa.email.FramePesquisaLogEmailSmtp;
import base.gui.pesquisa.rest.FramePesquisaRestLog;
import base.gui.pesquisa.storage.FramePesquisaStorageFile;
import base.gui.principal.office.FramePrincipalOffice;
import base.gui.principal.office.MenuPrincipalOffice;
import base.gui.principal.office.OfficeMenu;
import base.gui.principal.office.RibbonButton;
import base.gui.reports.FrameControleRelatorios;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import base.util.validate.Validate;

import director.DirectoWebAction;
import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.cadastros.basicos.FrameCadastroPerfilProfissional;
import director.gui.cadastros.basicos.FrameCadastroProduto;
import director.gui.cadastros.basicos.FrameControleClienteMobile;
import director.gui.cadastros.basicos.FrameControleConflitoPerfilDirector;
import director.gui.cadastros.basicos.FramePesquisaProdutoConcorrente;
import director.gui.cadastros.bi.FrameCadastroBIConfiguracao;
import director.gui.cadastros.financeiro.FrameCadastroCustoHoraFuncionario;
import director.gui.cadastros.financeiro.consolidacao.FrameCadastroConsolidacaoFinanceiraDirector3;
import director.gui.cadastros.notificacao.FrameCadastroUsuarioNotificacaoDirectorConfig;
import director.gui.cadastros.nps.FrameCadastroNpsAvaliacaoParticipanteDirector;
import director.gui.cadastros.painelgestor.desenvolvimento.FrameConsultaRequisicaoGestao;
import director.gui.cadastros.painelgestor.desenvolvimento.FrameGraficoDevApontamentoHoras;
import director.gui.cadastros.painelgestor.desenvolvimento.FrameGraficoDevBug;
import director.gui.cadastros.painelgestor.desenvolvimento.FrameGraficoDevEntregaPrazo;
import director.gui.cadastros.painelgestor.desenvolvimento.FrameGraficoDevPrevisaoHoras;
import director.gui.cadastros.painelgestor.desenvolvimento.FrameGraficoDevRetrabalho;
import director.gui.cadastros.painelgestor.desenvolvimento.FrameGraficoDevTipoDeRequicao;
import director.gui.cadastros.painelgestor.mapa.calor.FrameAnaliseRegistroAtividadeUsabilidade;
import director.gui.cadastros.prova.online.FramePesquisaProvaOlineCliente;
import director.gui.cadastros.release.FrameCadastroReleaseConfiguracao;
import director.gui.cadastros.requisicao.FrameCadastroRequisicao;
import director.gui.cadastros.requisicao.FrameControleApontamentoHoras;
import director.gui.cadastros.requisicao.tags.FrameCadastroTag;
import director.gui.cadastros.rh.FrameCadastroFuncionarioDirector;
import director.gui.cadastros.scrum.FrameCadastroQuadroKanban;
import director.gui.cadastros.scrum.FramePesquisaBacklogProduto;
import director.gui.cadastros.scrum.FramePesquisaSprint;
import director.gui.cadastros.suporte.FrameAcessoSuporteChatDirector;
import director.gui.cadastros.suporte.FrameCadastroConfiguracaoProduto;
import director.gui.cadastros.suporte.FrameSuporteCadastroAtendente;
import director.gui.cadastros.swa.pay.FrameCadastroPayContaTarifacao;
import director.gui.cadastros.templates.FramePesquisaTemplateProjeto;
import director.gui.cadastros.votacao.ira.FrameCadastroPlanningPoker;
import director.gui.cadastros.votacao.ira.FrameVotacaoIRAConfigUsuario;
import director.gui.consultas.suporte.FrameConsultaAtendimentoAvaliacao;
import director.gui.consultas.suporte.FrameConsultaAtendimentoChatMsgPadrao;
import director.gui.consultas.suporte.FrameConsultaAtendimentoTelefone;
import director.gui.consultas.suporte.FrameConsultaHistoricoChat;
import director.gui.consultas.suporte.FramePesquisaSuporteAvisos;
import director.gui.consultas.suporte.FramePesquisaSuporteSolicitacaoUsuario;
import director.gui.fx.FrameVotacaoIRAePP;
import director.gui.fx.graficos.FrameGraficoResumoTag;
import director.gui.graficos.FrameGraficoEstoqueRequisicoesPorTipo;
import director.gui.graficos.FrameGraficoRequisicoesPendentesPorCliente;
import director.gui.graficos.FrameGraficoRequisicoesPendentesPorStatus;
import director.gui.graficos.FrameGraficoRequisicoesPendentesPorTipo;
import director.gui.graficos.FrameGraficoRequisicoesRegistroHorasPorTipo;
import director.gui.graficos.FrameGraficoResumoRequisicoesMensal;
import director.gui.graficos.FrameGraficoTempoMedioRequisicoesPorTipo;
import director.gui.graficos.nps.FrameGraficoIndiceGeralNpsLinha;
import director.gui.graficos.nps.FrameGraficoResultadoNpsPizza;
import director.gui.graficos.nps.FrameGraficoResumoPorCategoriaNpsBarra;
import director.gui.pesquisa.FrameDemonstrativoClientes;
import director.gui.pesquisa.FrameDetalheCliente;
import director.gui.pesquisa.FrameLancamentoHoras;
import director.gui.pesquisa.FramePesquisaAgendaContato;
import director.gui.pesquisa.FramePesquisaAtividadesProjeto;
import director.gui.pesquisa.FramePesquisaBuildProjeto;
import director.gui.pesquisa.FramePesquisaClienteEmpresaConsultor;
import director.gui.pesquisa.FramePesquisaClientes;
import director.gui.pesquisa.FramePesquisaControleBuild;
import director.gui.pesquisa.FramePesquisaMapaFuncionalidades;
import director.gui.pesquisa.FramePesquisaNotaFiscalDirector;
import director.gui.pesquisa.FramePesquisaProjetos;
import director.gui.pesquisa.FramePesquisaRequisicao;
import director.gui.pesquisa.FramePesquisaRequisicaoAssinatura;
import director.gui.pesquisa.FramePesquisaSQL;
import director.gui.pesquisa.FramePesquisaSugestaoMelhoria;
import director.gui.pesquisa.FrameQuadroKanban;
import director.gui.pesquisa.servidor.FrameControleClienteEmpresaAgendaAtualizacao;
import director.gui.pesquisa.servidor.FramePesquisaClienteServidor;
import director.gui.pesquisa.servidor.FramePesquisaServidorNotificacao;
import director.gui.pesquisa.suporte.FramePesquisaUsuarioSuporteAcessoRemoto;
import director.gui.pesquisa.suporte.FramePesquisaUsuarioSuporteHistoricoAcessoRemoto;
import director.gui.reports.bi.FrameAcessoBIDirector;
import director.gui.reports.bi.FrameReportsDashboardDesenvolvimento;
import director.gui.reports.requisicao.FrameReportsDemonstrativoClientes;

import financeiro.config.ConfiguracaoGratuidades;
import financeiro.gui.cadastros.FrameCadastroBanco;
import financeiro.gui.cadastros.FrameCadastroCentroCustoControle;
import financeiro.gui.cadastros.FrameCadastroContaPagar;
import financeiro.gui.cadastros.FrameCadastroContaPagar2;
import financeiro.gui.cadastros.FrameCadastroContaReceber3;
import financeiro.gui.cadastros.FrameCadastroConvenio;
import financeiro.gui.cadastros.FrameCadastroDesconto;
import financeiro.gui.cadastros.FrameCadastroEmpresaCobranca;
import financeiro.gui.cadastros.FrameCadastroEncargo;
import financeiro.gui.cadastros.FrameCadastroFechamentoCaixaConta;
import financeiro.gui.cadastros.FrameCadastroFechamentoCaixaConta3;
import financeiro.gui.cadastros.FrameCadastroFinanceiroPagador;
import financeiro.gui.cadastros.FrameCadastroGerarParcelas;
import financeiro.gui.cadastros.FrameCadastroInstrucaoBancaria;
import financeiro.gui.cadastros.FrameCadastroMetodoRecebimento;
import financeiro.gui.cadastros.FrameCadastroPlanoContaControle;
import financeiro.gui.cadastros.FrameCadastroPlanoPagamento;
import financeiro.gui.cadastros.FrameCadastroRateioControle;
import financeiro.gui.cadastros.FrameCadastroRemessaBoleto;
import financeiro.gui.cadastros.FrameCadastroRetornoBancario;
import financeiro.gui.cadastros.FrameCadastroServico;
import financeiro.gui.cadastros.FrameCadastroTipoAcordoFinanceiro;
import financeiro.gui.cadastros.FrameCadastroTipoCobrancaContato;
import financeiro.gui.cadastros.FrameCadastroTipoRecebimento;
import financeiro.gui.cadastros.FrameControleTransferencia;
import financeiro.gui.cadastros.FrameUsuarioAgenciaConta;
import financeiro.gui.cadastros.boleto.FrameCadastroConfiguracaoSWAPAYBoleto;
import financeiro.gui.cadastros.boleto.FrameRecebimentoBoleto;
import financeiro.gui.cadastros.cobranca.FrameControleDevedoresEmpresa;
import financeiro.gui.cadastros.config.FrameCadastroConfiguracaoFinanceiro;
import financeiro.gui.cadastros.config.FrameCadastroConfiguracaoGratuidades;
import financeiro.gui.cadastros.contabil.FrameCadastroConfigGeralContabil;
import financeiro.gui.cadastros.contabil.FrameCadastroContabilFornecedores;
import financeiro.gui.cadastros.contabil.FrameContabilIntegracaoDespesas;
import financeiro.gui.cadastros.contabil.FrameContabilIntegracaoDespesas2;
import financeiro.gui.cadastros.contabil.FrameContabilIntegracaoParametrizacao;
import financeiro.gui.cadastros.contabil.FrameContabilIntegracaoReceitas;
import financeiro.gui.cadastros.contabil.FrameContabilIntegracaoReceitas2;
import financeiro.gui.cadastros.dre.FrameCadastroGrupoContas;
import financeiro.gui.cadastros.dre.FrameDreCentroCusto3;
import financeiro.gui.cadastros.dre.FrameDreComparativoAnual;
import financeiro.gui.cadastros.dre.FrameDreComparativoAnualContabil;
import financeiro.gui.cadastros.dre.FrameDreContabil;
import financeiro.gui.cadastros.fluxo.caixa.FrameFluxoCaixaOperacional;
import financeiro.gui.cadastros.fluxo.caixa.FrameFluxoCaixaOperacionalContabil;
import financeiro.gui.cadastros.gestao.FramePesquisaMovimentacaoFinanceiraContabil;
import financeiro.gui.cadastros.gestao.FramePesquisaMovimentacaoFinanceiraDefault;
import financeiro.gui.cadastros.guia.pagamento.FrameCadastroDespesasFuncionario;
import financeiro.gui.cadastros.inconsistencias.FrameConferenciaMovimentoContabil;
import financeiro.gui.cadastros.nfse.FrameCadastroConfiguracaoNotaFiscalServicoGateway;
import financeiro.gui.cadastros.nfse.FrameCadastroContaReceberGuiaRetencaoNotaFiscal;
import financeiro.gui.cadastros.nfse.FrameCadastroNotaFiscalServico;
import financeiro.gui.cadastros.pix.FrameCadastroConfiguracaoSWAPAYPix;
import financeiro.gui.cadastros.pix.FramePesquisaPixRegistros;
import financeiro.gui.cadastros.priori.rumo.FrameCadastroPrioriRumoConfiguracao;
import financeiro.gui.cadastros.swa.pay.FramePesquisaBoletoGatewayRecebimentos;
import financeiro.gui.cadastros.swa.pay.FramePesquisaBoletoGatewayRetorno;
import financeiro.gui.consultas.FrameCadastroEmpresaCobrancaConfiguracaoLimite;
import financeiro.gui.consultas.nfse.FrameConsultaNotaFiscalEmpresaGateway;
import financeiro.gui.graficos.FrameGraficoFaturamento;
import financeiro.gui.graficos.FrameGraficoLucratividade;
import financeiro.gui.graficos.FrameGraficoReceitasDespesasMensal;
import financeiro.gui.orcamento.FrameControleOrcamento2;
import financeiro.gui.pesquisa.FramePesquisaAcordoFinanceiro;
import financeiro.gui.pesquisa.FramePesquisaAcordoFinanceiroDespesa;
import financeiro.gui.pesquisa.FramePesquisaCartaoCredito;
import financeiro.gui.pesquisa.FramePesquisaCheque;
import financeiro.gui.pesquisa.FramePesquisaSaldosCaixa;
import financeiro.gui.pesquisa.FramePesquisaTransacao;
import financeiro.gui.pesquisa.nfse.guia.retencao.FramePesquisaNotaFiscalGuiaRetencao;
import financeiro.gui.reports.financeiro.FrameReportsDespesasCentroCusto;
import financeiro.gui.reports.financeiro.FrameReportsDespesasFuncionarioSetor;
import financeiro.gui.reports.financeiro.FrameReportsDrePlanoContaCentroCusto;
import financeiro.gui.reports.financeiro.FrameReportsReceitasCentroCusto;

import java.awt.Window;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * Inherits the toolBar, separatorMenu and categoriasReports fields, plus addMenu, addReport and
 * addMenuSeguranca, from MenuPrincipalOffice; every method below writes into that inherited state
 * rather than into fields of its own.
 */
public class MenuOfficeDirector extends MenuPrincipalOffice {

    /**
     * Fills the owner's office menu from top to bottom in one pass: start menu items first, then
     * one ribbon bar per area. The toolBar field is reassigned at the start of each area. Each
     * later addBand, addRibbon or addSeparator call therefore lands on the most recently created
     * bar.
     */
    public void constructMenuButtonOffice(final FramePrincipalOffice owner) {
        // The office menu belongs to the frame and is only read here. All entries are added to it
        // in place, and nothing is returned to the caller.
        OfficeMenu omenu = owner.getOfficeMenu();

        // When the frame has no office menu, the method adds nothing at all, including the
        // settings lookup and the finishConstruct call at the end, and it returns quietly.
        if (omenu != null) {

            // Start menu items receive either a frame class, as here, or an action class, as on
            // the next lines. The same constructor takes both, so the class argument decides what
            // happens when the item is chosen. The arguments are label, mnemonic, an unused null
            // slot and the icon file name.
            omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Trocar de Organização", "T", null, "troca_org.png", FrameSelectOrganizacao.class));
            omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Atualizar", "A", null, "refresh_30.png", AtualizarSistemaAction.class));
            omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Logoff", "L", null, "logoff_30.png", LogoffAction.class));
            omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Director Web", "D", null, "web_30.png", DirectoWebAction.class));
            omenu.getMenuStart().add(new MenuItemPrincipal(this, owner, "Sair", "S", null, "sair_30.png", SairSistemaAction.class));

            // Reused holder for any ribbon that owns a drop-down. It is reassigned before every
            // addMenuItem series, so each series attaches only to the button created just before
            // it.
            RibbonButton button = null;

            // addRibbonBar returns the new bar, and the inherited toolBar field is pointed at it.
            // The Cadastro bands below are added through that field.
            toolBar = omenu.addRibbonBar("Cadastro");
            // A band starts a labelled group on the current bar. Ribbons added after this call
            // belong to it until the next addBand call.
            toolBar.addBand("Cadastros");
            // Passing null as the class makes a ribbon that opens nothing by itself. The returned
            // button then collects the Cidade, Estado and País items as its drop-down.
            button = toolBar.addRibbon(owner, "Locais", "L", "local_30.png", null);
            button.addMenuItem(owner, "Cidade", "C", null, FrameCadastroCidade.class);
            button.addMenuItem(owner, "Estado", "E", null, FrameCadastroEstado.class);
            button.addMenuItem(owner, "País", "P", null, FrameCadastroPais.class);

            // The separator is added after the band header, so it sits inside the new Perfis band
            // rather than between the two bands.
            toolBar.addBand("Perfis e Dep. Pessoal");
            toolBar.addSeparator();
            toolBar.addRibbon(owner, "Perfil", "P", "perfil_40.png", FrameCadastroPerfil.class);
            toolBar.addRibbon(owner, "Funcionário", "F", "funcionario_40.png", FrameCadastroFuncionarioDirector.class);
            toolBar.addRibbon(owner, "Custo/Hora", "H", "custo_hora_40.png", FrameCadastroCustoHoraFuncionario.class);
            toolBar.addRibbon(owner, "Relógio Ponto", "P", "relogio_ponto_funcionario_40.png", FrameCadastroRegistroPontoFuncionario.class);
            toolBar.addRibbon(owner, "Meu Ponto", "M", "meu_relogio_ponto_40.png", FrameCadastroRegistroPontoIndividual.class);
            // The "<br>" inside the label splits the caption over two lines. Other two-line
            // captions in this method follow the same convention.
            toolBar.addRibbon(owner, "Perfil <br>Profissional", "e", "perfil_profissional_30.png", FrameCadastroPerfilProfissional.class);
            // This is the recurring overflow pattern: an empty label, the small "mais_opcoes"
            // icon, a null class and a trailing true. The returned button holds less-used entries
            // of the current band through addMenuItem, and nearly every band below repeats it.
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Unificação de Perfis", "I", null, FrameControleConflitoPerfilDirector.class);

            // Mnemonics are not unique within a band. "L" is given to Gestão de Clientes, Demons.
            // de Clientes and Consultores, and "M" to Clientes Mobile and Prova Online. Any change
            // that relies on a letter must check the neighbouring entries.
            toolBar.addBand("Clientes e Produtos");
            toolBar.addRibbon(owner, "Gestão de Clientes", "L", "lista_clientes_40.png", FramePesquisaClientes.class);
            toolBar.addRibbon(owner, "Demons. <br>de Clientes", "L", "chart_req_status_30.png", FrameDemonstrativoClientes.class);
            toolBar.addRibbon(owner, "Resumo<br>Geral", "G", "detalhes_clientes_novo_30.png", FrameDetalheCliente.class);
            toolBar.addRibbon(owner, "Clientes", "C", "client_40.png", FrameCadastroClienteEmpresa.class);
            toolBar.addRibbon(owner, "Produto", "P", "produto_40.png", FrameCadastroProduto.class);
            toolBar.addRibbon(owner, "Clientes Mobile", "M", "cliente_mobile_48.png", FrameControleClienteMobile.class);
            toolBar.addRibbon(owner, "Prova Online", "M", "prova_online_48.png", FramePesquisaProvaOlineCliente.class);
            toolBar.addRibbon(owner, "Concorrente", "R", "concorrente_40.png", FramePesquisaProdutoConcorrente.class);
            toolBar.addRibbon(owner, "Consultores", "L", "consultor_48.png", FramePesquisaClienteEmpresaConsultor.class);
            // The overflow button of this band carries a single item, so the band shows its nine
            // ribbons plus one drop-down entry.
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "PAY - Contas de Tarifação", "I", null, FrameCadastroPayContaTarifacao.class);

            toolBar.addBand("Avisos");
            toolBar.addRibbon(owner, "Nova<br>Notificação", "I", "icon-nova-notificacao-32.png", FrameCadastroNotificacao.class);
            toolBar.addRibbon(owner, "Quadro<br>Avisos", "I", "icon-consulta-notificacao-32.png", FrameConsultaNotificacao.class);

            // The second bar reuses the band name "Cadastros", also used on the Cadastro,
            // Financeiro, Gestão and Suporte bars. Band names only need to be unique within a bar.
            toolBar = omenu.addRibbonBar("Chamados");
            toolBar.addBand("Cadastros");
            button = toolBar.addRibbon(owner, "Cadastros", "C", "config_cadastro_30.png", null);
            button.addMenuItem(owner, "Calendário/Feriados", "C", "calendario_20.png", FrameCadastroCalendario.class);
            button.addMenuItem(owner, "Tags", "T", "tags_20.png", FrameCadastroTag.class);

            toolBar.addBand("Projetos");
            toolBar.addRibbon(owner, "Projetos", "P", "projeto_40.png", FramePesquisaProjetos.class);
            toolBar.addRibbon(owner, "Atividades<br/>Projetos", "A", "projeto_atividade_30.png", FramePesquisaAtividadesProjeto.class);
            // The Projetos overflow holds only the Templates item. Its icon is a 48-pixel image,
            // while the 20-pixel icons used in other drop-downs follow a different size.
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Templates", "P", "template_projeto_48.png", FramePesquisaTemplateProjeto.class);

            // FrameCadastroRequisicao and FramePesquisaRequisicao are registered here and again on
            // the Suporte bar. Both bars then open the same frame classes, so a change to either
            // frame shows up in both places.
            toolBar.addBand("Chamados");
            toolBar.addRibbon(owner, "Cadastro de<br> Requisição", "R", "requisicao_30.png", FrameCadastroRequisicao.class);
            toolBar.addRibbon(owner, "Requisições", "P", "pesquisar_requisicao_30.png", FramePesquisaRequisicao.class);
            toolBar.addRibbon(owner, "Acompanhar<br>Requisições", "P", "requisicoes_assinadas_32.png", FramePesquisaRequisicaoAssinatura.class);
            toolBar.addRibbon(owner, "Histórico <br>SQLs", "S", "sql_30.png", FramePesquisaSQL.class);

            // The Kanban band puts one main ribbon in front and moves six scrum-related frames
            // into its overflow drop-down.
            toolBar.addBand("Kanban");
            toolBar.addRibbon(owner, "Kanban", "P", "kanban_50.png", FrameQuadroKanban.class);
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Sprints", "S", "sprint_50.png", FramePesquisaSprint.class);
            button.addMenuItem(owner, "Quadro Kanban", "Q", "quadro_kanban_40.png", FrameCadastroQuadroKanban.class);
            button.addMenuItem(owner, "Backlog Produto", "B", "backlog_40.png", FramePesquisaBacklogProduto.class);
            button.addMenuItem(owner, "Avaliar Backlog", "A", "votar_ira_48.png", FrameVotacaoIRAePP.class);
            button.addMenuItem(owner, "Usuários para votação do IRA", "A", "planning_poker_avaliacao_48.png", FrameVotacaoIRAConfigUsuario.class);
            button.addMenuItem(owner, "Planning Poker", "P", "planning_poker_48.png", FrameCadastroPlanningPoker.class);

            // This band mixes time tracking, contact scheduling and suggestions. Its overflow
            // holds only the features map.
            toolBar.addBand("Outros");
            toolBar.addRibbon(owner, "Apontamento de<br>Horas", "P", "registro_horario_30.png", FrameLancamentoHoras.class);
            toolBar.addRibbon(owner, "Agendamento de<br>Contatos", "A", "agenda_contato_30.png", FramePesquisaAgendaContato.class);
            toolBar.addRibbon(owner, "Sugestões", "S", "pesquisa_sugestao_melhoria_48.png", FramePesquisaSugestaoMelhoria.class);
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Mapa de Funcionalidades", "M", "mapa_funcionalidades_30.png", FramePesquisaMapaFuncionalidades.class);

            toolBar = omenu.addRibbonBar("Financeiro");

            toolBar.addBand("Cadastros");
            // This single drop-down holds eighteen registrations. Some items pass an icon file,
            // some an empty string and some null, and the call accepts all three forms.
            button = toolBar.addRibbon(owner, "Cadastros", "C", "config_cadastro_30.png", null);
            button.addMenuItem(owner, "Encargo", "E", "encargos_20.png", FrameCadastroEncargo.class);
            button.addMenuItem(owner, "Desconto", "D", "descontos_20.png", FrameCadastroDesconto.class);
            button.addMenuItem(owner, "Convênio", "C", "convenio_20.png", FrameCadastroConvenio.class);
            button.addMenuItem(owner, "Tipo de Recebimento", "i", "tipo_recebimento_20.png", FrameCadastroTipoRecebimento.class);
            // The empty-string icon on this and the next several items differs from the null used
            // further down. Keep the form already used by neighbouring items when adding one here.
            button.addMenuItem(owner, "Produto/Serviço", "P", "", FrameCadastroServico.class);
            button.addMenuItem(owner, "Instrução Bancária", "I", "", FrameCadastroInstrucaoBancaria.class);
            button.addMenuItem(owner, "Tipo de Cobrança", "o", "", FrameCadastroTipoCobrancaContato.class);
            button.addMenuItem(owner, "Departamentos", "D", "", FrameCadastroDepartamento.class);
            button.addMenuItem(owner, "Setor", "S", "", FrameCadastroSetor.class);
            button.addMenuItem(owner, "NFS-e - Gateways", "G", "", FrameCadastroConfiguracaoNotaFiscalServicoGateway.class);
            button.addMenuItem(owner, "NFS-e Serviços", "S", "", FrameCadastroNotaFiscalServico.class);
            button.addMenuItem(owner, "NFS-e Empresas", "E", "", FrameConsultaNotaFiscalEmpresaGateway.class);
            button.addMenuItem(owner, "Planos de Pagamento", "P", "plano_pagamento_20.png", FrameCadastroPlanoPagamento.class);
            // From here to the end of this drop-down the icon argument is null rather than an
            // empty string.
            button.addMenuItem(owner, "Câmpus/Polo", "U", null, FrameCadastroUnidadeFisica.class);
            button.addMenuItem(owner, "Tipo de Acordo Financeiro", "T", null, FrameCadastroTipoAcordoFinanceiro.class);
            // FrameUsuarioAgenciaConta is also reachable from the Gestão bar under the label
            // "Contr. Acesso Conta/Caixa". Both entries open the same class.
            button.addMenuItem(owner, "Liberação de Contas para Usuários", "T", null, FrameUsuarioAgenciaConta.class);
            button.addMenuItem(owner, "Empresas de Cobranca", "C", null, FrameCadastroEmpresaCobranca.class);
            button.addMenuItem(owner, "Limite de Encargos e Descontos por Empresa de Cobrança", "L", null, FrameCadastroEmpresaCobrancaConfiguracaoLimite.class);
            button.addMenuItem(owner, "Devedores por empresa cobrança", "T", null, FrameControleDevedoresEmpresa.class);

            // This ribbon is added after the drop-down but before the next addBand, so it sits in
            // the Financeiro "Cadastros" band next to the Cadastros button.
            toolBar.addRibbon(owner, "Contas", "C", "bank_40.png", FrameCadastroBanco.class);

            // The Movimentação band places the grouped payables screen in an overflow right after
            // the Conta a Pagar ribbon. The overflow therefore appears between the payable and
            // receivable ribbons.
            toolBar.addBand("Movimentação");
            toolBar.addRibbon(owner, "Conta a <br>Pagar", "P", "conta_pagar_40.png", FrameCadastroContaPagar.class);
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Conta a Pagar Agrupado", "A", "conta_pagar_20.png", FrameCadastroContaPagar2.class);

            // The receivable ribbon opens the class with suffix 3, and no other receivable variant
            // is registered on this bar.
            toolBar.addRibbon(owner, "Conta a <br>Receber", "R", "conta_receber_40.png", FrameCadastroContaReceber3.class);

            toolBar.addRibbon(owner, "Controle <br>Financeiro", "C", "controle_financeiro_30.png", FramePesquisaTransacao.class);

            toolBar.addRibbon(owner, "Financeiro <br>Individual", "F", "financeiro_30.png", FrameCadastroFinanceiroPagador.class);

            toolBar.addRibbon(owner, "Acordos<br>Financeiros", "A", "acordo_30.png", FramePesquisaAcordoFinanceiro.class);

            toolBar.addRibbon(owner, "Acordos<br>Despesas", "A", "acordo_30.png", FramePesquisaAcordoFinanceiroDespesa.class);

            toolBar.addRibbon(owner, "Despesas com <br>Funcionarios", "u", "rh_30.png", FrameCadastroDespesasFuncionario.class);

            toolBar.addRibbon(owner, "Geração de <br>Parcelas", "G", "gerar_parcelas_30.png", FrameCadastroGerarParcelas.class);

            // The Caixa ribbon here opens FrameCadastroFechamentoCaixaConta3. The class without
            // the suffix sits in this band's overflow and on the Gestão bar's Caixa ribbon.
            toolBar.addBand("Caixa");
            toolBar.addRibbon(owner, "Caixa", "C", "caixa_40.png", FrameCadastroFechamentoCaixaConta3.class);
            toolBar.addRibbon(owner, "Cheques", "C", "cheque_40.png", FramePesquisaCheque.class);
            toolBar.addRibbon(owner, "Transferências", "T", "transferencia_40.png", FrameControleTransferencia.class);
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Caixa (Antigo)", "P", "caixa_20.png", FrameCadastroFechamentoCaixaConta.class);

            // The Boleto band groups the registration of collection methods with the bank return
            // and remittance screens. The barcode receipt entry sits in its overflow.
            toolBar.addBand("Boleto");
            toolBar.addRibbon(owner, "Cedentes", "C", "cedente_30.png", FrameCadastroMetodoRecebimento.class);
            toolBar.addRibbon(owner, "Retorno <br>Bancário", "R", "retorno_bancario_30.png", FrameCadastroRetornoBancario.class);
            toolBar.addRibbon(owner, "Remessa <br>Bancária", "e", "remessa_30.png", FrameCadastroRemessaBoleto.class);
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Recebimento por código de barras", "P", null, FrameRecebimentoBoleto.class);

            // The Nota Fiscal band shows one ribbon and lists both retention-guide screens in its
            // overflow.
            toolBar.addBand("Nota Fiscal");
            toolBar.addRibbon(owner, "NFS-e", "T", "nfse_30.png", FramePesquisaNotaFiscalDirector.class);
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Guias de Retenção", "P", null, FramePesquisaNotaFiscalGuiaRetencao.class);
            button.addMenuItem(owner, "Conta a Receber - Guia de Retenção", "P", null, FrameCadastroContaReceberGuiaRetencaoNotaFiscal.class);
            
            // In the SWA.PAY band, the first ribbon opens a frame directly. The second, with a
            // null class, is a drop-down of five items, and both use the same icon file.
            toolBar.addBand("SWA.PAY");
            toolBar.addRibbon(owner, "Registros<br>de Boletos", "C", "cedente_30.png", FramePesquisaBoletoGatewayRetorno.class);
            // Four of the five items in this drop-down share the mnemonic "B".
            button = toolBar.addRibbon(owner, "Boletos", "C", "cedente_30.png", null);
            button.addMenuItem(owner, "Configuração Boletos", "B", null, FrameCadastroConfiguracaoSWAPAYBoleto.class);
            button.addMenuItem(owner, "Recebimentos por Boletos", "B", null, FramePesquisaBoletoGatewayRecebimentos.class);
            button.addMenuItem(owner, "Configuração PIX", "B", null, FrameCadastroConfiguracaoSWAPAYPix.class);
            button.addMenuItem(owner, "Controle de registros PIX", "R", null, FramePesquisaPixRegistros.class);
            button.addMenuItem(owner, "Cartão de Crédito", "B", null, FramePesquisaCartaoCredito.class);

            ConfiguracaoGratuidades cg = null;
            // The lookup runs during menu building, after the Financeiro bar has been created and
            // before its Contábil band is filled. It runs only when the office menu exists.
            try {
                // findByCache is handed a fresh ConfiguracaoGratuidades and the current session
                // user, and the result is cast back to that type. The flag below reads only
                // getHabilitarMovimentoContabil from it.
                cg = (ConfiguracaoGratuidades) FacadeFactoryLocal.with().findByCache(new ConfiguracaoGratuidades(), Session.getUsuario());
            } catch (Exception e) { 
                // The exception is only printed. Menu building continues with cg still null, which
                // gives the same menus as a configuration without the accounting setting.
                e.printStackTrace();
            }

            // Worked cases: cg holding 1 gives true; cg holding 0, a null field or a null cg gives
            // false. The cg != null test runs first and short-circuits, so
            // getHabilitarMovimentoContabil is never called on a null object. The comparison
            // itself goes through Validate.eq.
            boolean contabil = (cg != null && Validate.eq(cg.getHabilitarMovimentoContabil(), 1));

            // The band header is added before the branch, so the Contábil band exists whichever
            // variant is chosen. Only the frame classes behind its two ribbons change.
            toolBar.addBand("Contábil");
            // With the setting on, both ribbons open the classes with suffix 2. Labels, mnemonics
            // and icons are identical in both branches, so the user sees no difference in the
            // ribbon itself.
            if (contabil) {
                toolBar.addRibbon(owner, "Controle<br>Receitas", "C", "contabil_ctrl_receitas_48.png", FrameContabilIntegracaoReceitas2.class);
                toolBar.addRibbon(owner, "Controle<br>Despesas", "C", "contabil_ctrl_despesas_48.png", FrameContabilIntegracaoDespesas2.class);
            } else {
                toolBar.addRibbon(owner, "Controle<br>Receitas", "C", "contabil_ctrl_receitas_48.png", FrameContabilIntegracaoReceitas.class);
                toolBar.addRibbon(owner, "Controle<br>Despesas", "C", "contabil_ctrl_despesas_48.png", FrameContabilIntegracaoDespesas.class);
            }

            // The overflow is added after the if/else, so its four configuration items appear
            // whichever branch ran.
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Configurações Priori", "P", null, FrameCadastroPrioriRumoConfiguracao.class);
            button.addMenuItem(owner, "Configurações Gerais", "P", null, FrameCadastroConfigGeralContabil.class);
            button.addMenuItem(owner, "Fornecedores", "P", null, FrameCadastroContabilFornecedores.class);
            button.addMenuItem(owner, "Parametrização Contábil", "P", null, FrameContabilIntegracaoParametrizacao.class);

            // The Gestão bar reuses several Financeiro classes and the same contabil flag, so it
            // depends on the lookup made while the Financeiro bar was being built.
            toolBar = omenu.addRibbonBar("Gestão");
            toolBar.addBand("Cadastros");
            button = toolBar.addRibbon(owner, "Cadastros", "C", "config_cadastro_30.png", null);
            button.addMenuItem(owner, "Centros de Custo", "n", "centro_custo_30.png", FrameCadastroCentroCustoControle.class);
            button.addMenuItem(owner, "Planos de Conta", "P", "plano_conta_30.png", FrameCadastroPlanoContaControle.class);
            button.addMenuItem(owner, "Rateios", "R", "rateio_30.png", FrameCadastroRateioControle.class);
            button.addMenuItem(owner, "Grupos de Contas", "G", "grupo_contas_30.png", FrameCadastroGrupoContas.class);
            // Same class as "Liberação de Contas para Usuários" on the Financeiro bar, under a
            // different label and with an icon.
            button.addMenuItem(owner, "Contr. Acesso Conta/Caixa", "A", "usuario_conta_30.png", FrameUsuarioAgenciaConta.class);

            // Unlike the Financeiro Caixa band, the Caixa ribbon here opens
            // FrameCadastroFechamentoCaixaConta, the class labelled "Caixa (Antigo)" on the
            // Financeiro bar.
            toolBar.addBand("Caixa");
            toolBar.addRibbon(owner, "Caixa", "C", "caixa_40.png", FrameCadastroFechamentoCaixaConta.class);
            toolBar.addRibbon(owner, "Saldos", "S", "faturar_40.png", FramePesquisaSaldosCaixa.class);

            // These three charts are financial. Request charts are added separately on the
            // "Gráficos e Relatórios" bar.
            toolBar.addBand("Gráficos");
            toolBar.addRibbon(owner, "Receitas x<br>Despesas", "R", "chart_receitas_despesas_30.png", FrameGraficoReceitasDespesasMensal.class);
            toolBar.addRibbon(owner, "Lucro Líquido<br>Mensal", "L", "lucratividade_30.png", FrameGraficoLucratividade.class);
            toolBar.addRibbon(owner, "Faturamento<br>Mensal", "F", "faturamento_30.png", FrameGraficoFaturamento.class);

            // The DRE, Fluxo de Caixa and Comparativo ribbons here always open their Contabil
            // classes. Only Mov. Financeira below switches on the contabil flag.
            toolBar.addBand("Desempenho");
            toolBar.addRibbon(owner, "Consolidação", "C", "consolidacao_financeira_40.png", FrameCadastroConsolidacaoFinanceiraDirector3.class);
            toolBar.addRibbon(owner, "DRE Gerencial", "G", "dre_realizado_40.png", FrameDreContabil.class);
            toolBar.addRibbon(owner, "Fluxo de Caixa", "G", "chart_caixa_projetado_40.png", FrameFluxoCaixaOperacionalContabil.class);

            if (!contabil) {
                toolBar.addRibbon(owner, "Mov. Financeira", "M", "refresh_financeiro_40.png", FramePesquisaMovimentacaoFinanceiraDefault.class);
            } else {
                toolBar.addRibbon(owner, "Mov. Financeira", "M", "refresh_financeiro_40.png", FramePesquisaMovimentacaoFinanceiraContabil.class);
            }

            // Always opens FrameDreComparativoAnualContabil, whatever the flag. The non-contabil
            // class is in the overflow under "Comparativo (Antigo)".
            toolBar.addRibbon(owner, "Comparativo", "p", "dre_comparativo_40.png", FrameDreComparativoAnualContabil.class);

            // The overflow gathers the conference screen and four entries labelled "(Antigo)",
            // each opening the class that the main ribbons of this band do not use.
            button = toolBar.addRibbon(owner, "", "C", "mais_opcoes_16.png", null, true);
            button.addMenuItem(owner, "Conferência Movimento Contábil", "I", null, FrameConferenciaMovimentoContabil.class);

            button.addMenuItem(owner, "DRE Gerencial (Antigo)", "G", "dre_realizado_40.png", FrameDreCentroCusto3.class);
            button.addMenuItem(owner, "Fluxo de Caixa (Antigo)", "F", "chart_caixa_projetado_40.png", FrameFluxoCaixaOperacional.class);
            // Always opens the Default class. With the flag off, this item and the Mov. Financeira
            // ribbon therefore open the same frame.
            button.addMenuItem(owner, "Mov. Financeira (Antigo)", "M", "refresh_financeiro_40.png", FramePesquisaMovimentacaoFinanceiraDefault.class);
            button.addMenuItem(owner, "Comparativo (Antigo)", "C", "dre_comparativo_40.png", FrameDreComparativoAnual.class);

            // Orçamento is the last band on the Gestão bar and has a single ribbon.
            toolBar.addBand("Orçamento");
            toolBar.addRibbon(owner, "Orçamento", "O", "orcamento_32.png", FrameControleOrcamento2.class);

            // On this bar the first seven chart ribbons pass an empty mnemonic. Only the
            // Apontamento Horas ribbon and the Central Relatórios ribbon carry letters.
            toolBar = omenu.addRibbonBar("Gráficos e Relatórios");
            toolBar.addBand("Gráficos");
            // Long calls are wrapped after the icon argument. The argument order is unchanged:
            // label, mnemonic, icon, frame class.
            toolBar.addRibbon(owner, "Saldo Requis.<br>Mensal", "", "chart_saldo_requisicoes_30.png",
                    FrameGraficoResumoRequisicoesMensal.class);
            toolBar.addRibbon(owner, "Requis. Pendentes<br> por Cliente", "", "chart_req_cliente_30.png",
                    FrameGraficoRequisicoesPendentesPorCliente.class);
            toolBar.addRibbon(owner, "Requis. Pendentes<br> por Tipo", "", "chart_req_tipo_30.png",
                    FrameGraficoRequisicoesPendentesPorTipo.class);
            toolBar.addRibbon(owner, "Requis. Pendentes<br> por Status", "", "chart_req_status_30.png",
                    FrameGraficoRequisicoesPendentesPorStatus.class);
            toolBar.addRibbon(owner, "Estoque Requis.<br> por Tipo", "", "estoque_30.png", FrameGraficoEstoqueRequisicoesPorTipo.class);
            toolBar.addRibbon(owner, "Tempo Médio<br> por Tipo", "", "timer_30.png", FrameGraficoTempoMedioRequisicoesPorTipo.class);
            toolBar.addRibbon(owner, "Apontamento<br> de Horas", "", "clock1_30.png",
                    FrameGraficoRequisicoesRegistroHorasPorTipo.class);
            // This ribbon and the one just above it have nearly identical captions,
            // "Apontamento<br> de Horas" and "Apontamento<br>Horas". They open a chart class and a
            // control class respectively.
            toolBar.addRibbon(owner, "Apontamento<br>Horas", "H", "apontamento_horas_resumo_30.png", FrameControleApontamentoHoras.class);

            // The report central is opened from a ribbon here. The report entries themselves are
            // registered separately by constructMenuReports.
            toolBar.addBand("Relatórios");
            toolBar.addRibbon(owner, "Central Relatórios", "M", "report_40.png", FrameControleRelatorios.class);

            // Settings bar. Its first six ribbons share one band, "Financeiro", although the later
            // ones concern the processing queue, the front end and storage.
            toolBar = omenu.addRibbonBar("Preferências");
            toolBar.addBand("Financeiro");
            toolBar.addRibbon(owner, "Financeiras Gerais", "F", "config1_40.png", FrameCadastroConfiguracaoFinanceiro.class);
            toolBar.addRibbon(owner, "Consolidação", "C", "config1_40.png", FrameCadastroConfiguracaoGratuidades.class);
            toolBar.addRibbon(owner, "Config. Usuário", "C", "config1_40.png", FrameCadastroConfiguracaoUsuarioNovo.class);

            // The blank lines between ribbons here do not create new bands. Only addBand does
            // that.
            toolBar.addRibbon(owner, "Config. <br>Fila Proc.", "P", "config_fila_processamento_40.png", FrameCadastroConfiguracaoFilaProcessamento.class);

            toolBar.addRibbon(owner, "Config. <br>Frontend", "F", "config_frontend_40.png", FrameCadastroConfiguracaoFrontEnd.class);

            // FrameCadastroStorageConfiguracao is also registered on the Infra bar's Storage band,
            // with a different icon and mnemonic.
            toolBar.addRibbon(owner, "Config. <br>Storage", "F", "config1_40.png", FrameCadastroStorageConfiguracao.class);

            // This ribbon opens the Power BI configuration frame. The BI/Dashboard bar has its own
            // "Config. BI" ribbon that opens a different class.
            toolBar.addBand("BI");
            toolBar.addRibbon(owner, "Configs BI", "C", "config1_40.png", FrameCadastroPowerBIConfiguracao.class);

            // The Visual button fills its popup directly with look-and-feel items, not through
            // addMenuItem.
            toolBar.addBand("Visual");
            // A null class gives a button with no action of its own. Its popup menu is filled on
            // the next two lines.
            RibbonButton btVisual = toolBar.addRibbon(owner, "Visual", "L", "visual_30.png", null);
            // SubstanceLafChanger.getMenuItem takes the owner, a caption and the fully qualified
            // look-and-feel class name as a string. The name must match a class available at run
            // time for the switch to work.
            btVisual.getPopupMenu().add(SubstanceLafChanger.getMenuItem(owner, "PlasticXP (Clássico)", "com.jgoodies.looks.plastic.PlasticXPLookAndFeel"));
            btVisual.getPopupMenu().add(SubstanceLafChanger.getMenuItem(owner, "Windows (depreciado)", "com.jgoodies.looks.windows.WindowsLookAndFeel"));
            // Turns on the sub-item icon of this button by hand. The items were added to the popup
            // directly rather than through addMenuItem.
            btVisual.getIconeSubItem().setVisible(true);

            // The configuration and query bands for e-mail sit side by side on the Preferências
            // bar, and every ribbon in both bands uses the mnemonic "F".
            toolBar.addBand("Emails Configurações");
            toolBar.addRibbon(owner, "Configuração<br>Contas", "F", "emails_configuracao_32.png", FrameCadastroConfiguracaoContaEmail.class);
            toolBar.addRibbon(owner, "E-mails<br>Inválidos", "F", "emails_invalidos_32.png", FrameConsultaEmailStatus.class);
            toolBar.addRibbon(owner, "Templates<br>E-mail", "F", "emails_template_32.png", FrameCadastroTemplateEmail.class);

            // The first two ribbons cover the queued and processed logs of one sending service,
            // and the third covers SMTP logs.
            toolBar.addBand("Emails Pesquisa");
            toolBar.addRibbon(owner, "Emails<br>Aguardando", "F", "emails_aws_32.png", FramePesquisaLogEmailAmazonSesAguardando.class);
            toolBar.addRibbon(owner, "Emails<br>Processados", "F", "emails_aws_32.png", FramePesquisaLogEmailAmazonSesProcessado.class);

            // No addBand precedes this ribbon, so the SMTP query joins the "Emails Pesquisa" band.
            toolBar.addRibbon(owner, "Consulta<br>SMTP Emails", "F", "emails_smtp_32.png", FramePesquisaLogEmailSmtp.class);

            // This notification settings ribbon opens a director-specific class. The notification
            // frames on the Cadastro bar come from the base package.
            toolBar.addBand("Notificações");
            toolBar.addRibbon(owner, "Configurar", "F", "icon-nova-notificacao-32.png", FrameCadastroUsuarioNotificacaoDirectorConfig.class);

            // The separator splits the two configuration ribbons from the BI access ribbon within
            // the single BI band.
            toolBar = omenu.addRibbonBar("BI/Dashboard");
            toolBar.addBand("BI");
            toolBar.addRibbon(owner, "Rotinas Proc", "B", "bi_rotinas_40.png", FrameCadastroBIRotinasProcessamento.class);
            toolBar.addRibbon(owner, "Config. BI", "C", "config1_40.png", FrameCadastroBIConfiguracao.class);
            toolBar.addSeparator();
            toolBar.addRibbon(owner, "BI-Director", "I", "bi_pe_40.png", FrameAcessoBIDirector.class);

            // The NPS bar has one band: a registration ribbon followed by three chart variants.
            toolBar = omenu.addRibbonBar("NPS");
            toolBar.addBand("NPS");
            toolBar.addRibbon(owner, "Pesquisa NPS", "N", "avaliacao_nps_30.png", FrameCadastroNpsAvaliacaoParticipanteDirector.class);
            toolBar.addRibbon(owner, "Resultado NPS", "R", "chart_req_status_30.png", FrameGraficoResultadoNpsPizza.class);
            toolBar.addRibbon(owner, "Resumo NPS", "E", "chart_req_cliente_30.png", FrameGraficoResumoPorCategoriaNpsBarra.class);
            toolBar.addRibbon(owner, "Evolução NPS", "I", "chart_nps_linha_30.png", FrameGraficoIndiceGeralNpsLinha.class);

            // The Suporte bar starts with a drop-down holding one registration. The remaining
            // configuration ribbons are added to the same "Cadastros" band.
            toolBar = omenu.addRibbonBar("Suporte");
            toolBar.addBand("Cadastros");
            // This drop-down carries a single item whose icon argument is an empty string.
            button = toolBar.addRibbon(owner, "Cadastros", "C", "config_cadastro_30.png", null);
            button.addMenuItem(owner, "Atendentes de Suporte", "A", "", FrameSuporteCadastroAtendente.class);
            // No addBand precedes this ribbon, so it and the next three ribbons join the Suporte
            // "Cadastros" band beside the drop-down.
            toolBar.addRibbon(owner, "Configurações", "F", "config1_40.png", FrameCadastroConfiguracaoProduto.class);
            toolBar.addRibbon(owner, "Mensagens Padrões", "F", "suporte_menu_mensagens_padroes_32.png", FrameConsultaAtendimentoChatMsgPadrao.class);
            toolBar.addRibbon(owner, "Acesso Remoto", "F", "usuario_acesso_remoto_48.png", FramePesquisaUsuarioSuporteAcessoRemoto.class);
            toolBar.addRibbon(owner, "Histórico Acesso", "F", "historico_acessos_48.png", FramePesquisaUsuarioSuporteHistoricoAcessoRemoto.class);

            // The Tickets band repeats the two request ribbons of the Chamados bar, with the same
            // labels, mnemonics, icons and classes.
            toolBar.addBand("Tickets");
            toolBar.addRibbon(owner, "Cadastro de<br> Requisição", "R", "requisicao_30.png", FrameCadastroRequisicao.class);
            toolBar.addRibbon(owner, "Requisições", "P", "pesquisar_requisicao_30.png", FramePesquisaRequisicao.class);
            toolBar.addRibbon(owner, "Solicitações<br>Usuário Suporte", "C", "icon-new-solicitation-32.png", FramePesquisaSuporteSolicitacaoUsuario.class);

            // Every ribbon in the Canais and Feedback bands uses the mnemonic "I".
            toolBar.addBand("Canais");
            toolBar.addRibbon(owner, "Chat", "I", "chat-32.png", FrameAcessoSuporteChatDirector.class);
            toolBar.addRibbon(owner, "Historico<br>Chat", "I", "historico-chat-32.png", FrameConsultaHistoricoChat.class);
            toolBar.addRibbon(owner, "Atendimento<br>Telefone", "I", "atendimento-telefone-32.png", FrameConsultaAtendimentoTelefone.class);

            // Two consecutive separators follow the Avaliação ribbon, inside the Feedback band.
            toolBar.addBand("Feedback");
            toolBar.addRibbon(owner, "Avaliação", "I", "avaliacao-32.png", FrameConsultaAtendimentoAvaliacao.class);
            toolBar.addSeparator();
            toolBar.addSeparator();
            // Other labels break lines with "<br>", while this one embeds a newline character. How
            // the caption renders depends on how the ribbon handles each form.
            toolBar.addRibbon(owner, "Consulta de\nAvisos", "A", "suporte_menu_avisos_48.png", FramePesquisaSuporteAvisos.class);

            // Infra bar. Its Storage band and the Rest API button are added after a call into
            // inherited code.
            toolBar = omenu.addRibbonBar("Infra");
            toolBar.addBand("Infra-estrutura");
            toolBar.addRibbon(owner, "Servidores", "S", "servers_48.png", FramePesquisaClienteServidor.class);
            toolBar.addRibbon(owner, "Atualizações", "S", "servidor_atualizacao_48.png", FrameControleClienteEmpresaAgendaAtualizacao.class);
            toolBar.addRibbon(owner, "Histórico de<br> Versões", "H", "build_48.png", FramePesquisaBuildProjeto.class);
            toolBar.addRibbon(owner, "Builds e<br>Atualizações", "B", "build_30.png", FramePesquisaControleBuild.class);
            toolBar.addRibbon(owner, "Configs", "C", "config1_40.png", FrameCadastroReleaseConfiguracao.class);
            toolBar.addRibbon(owner, "Monitoramento", "S", "servers_48.png", FramePesquisaServidorNotificacao.class);

            // The Configuração Storage ribbon opens the same class as "Config. Storage" on the
            // Preferências bar.
            toolBar.addBand("Storage");
            toolBar.addRibbon(owner, "Configuração<br>Storage", "C", "config2_30.png", FrameCadastroStorageConfiguracao.class);
            toolBar.addRibbon(owner, "Utilização", "U", "chart_req_cliente_40.png", FrameCadastroStorageStats.class);
            toolBar.addRibbon(owner, "Arquivos", "U", "doc_repository_48.png", FramePesquisaStorageFile.class);

            // Inherited and called with the office menu, between the Storage band and the Rest API
            // button. If it points toolBar at a new bar, as addRibbonBar does in this method, the
            // Rest API button lands on that bar rather than on Infra.
            this.addMenuSeguranca(owner, omenu);

            // Added through whatever toolBar refers to once addMenuSeguranca returns, and without
            // its own addBand. Its placement therefore depends on the state that call leaves
            // behind.
            button = toolBar.addRibbon(owner, "Rest API", "L", "local_30.png", null);
            button.addMenuItem(owner, "Configurações", "C", null, FrameCadastroRestConfiguracao.class);
            button.addMenuItem(owner, "Tokens de Acesso", "E", null, FrameCadastroRestToken.class);
            button.addMenuItem(owner, "Controle de Acesso", "P", null, FrameCadastroRestControleAcesso.class);
            button.addMenuItem(owner, "Logs de Acessos", "P", null, FramePesquisaRestLog.class);

            // The last bar of the method. The operational charts come first, then a separator,
            // then the request and tag views.
            toolBar = omenu.addRibbonBar("Painel do Gestor");
            toolBar.addBand("Operacional");
            toolBar.addRibbon(owner, "Retrabalho", "R", "indice_retrabalho_40.png", FrameGraficoDevRetrabalho.class);
            toolBar.addRibbon(owner, "Bug", "B", "bug_40.png", FrameGraficoDevBug.class);
            toolBar.addRibbon(owner, "Entregas no Prazo", "E", "indice_entrega_prazo_40.png", FrameGraficoDevEntregaPrazo.class);
            toolBar.addRibbon(owner, "Apontamento de Horas", "A", "apontamento_horas_resumo_40.png", FrameGraficoDevApontamentoHoras.class);
            toolBar.addRibbon(owner, "Previsão de Horas", "P", "relogio_ponto_funcionario_40.png", FrameGraficoDevPrevisaoHoras.class);
            toolBar.addRibbon(owner, "Análise de Usabilidade", "U", "mapa_calor_40.png", FrameAnaliseRegistroAtividadeUsabilidade.class);
            toolBar.addRibbon(owner, "Tipo de Requisição", "T", "tipo_req_40.png", FrameGraficoDevTipoDeRequicao.class);

            // The separator divides the seven development indicator charts from the Chamados and
            // Tags ribbons in the same band.
            toolBar.addSeparator();
            toolBar.addRibbon(owner, "Chamados", "C", "pesquisar_requisicao_40.png", FrameConsultaRequisicaoGestao.class);
            toolBar.addRibbon(owner, "Tags", "R", "report-tags_32.png", FrameGraficoResumoTag.class);

            // Called once, after every bar, band and button has been added and only when the
            // office menu exists. New entries must be placed above this call.
            omenu.finishConstruct();
        }

    }

    /**
     * Builds the classic menu bar. It adds its own "Cadastro" menu first and then hands over to
     * the parent for the rest.
     */
    @Override
    public void constructMenuPrincipal(Window owner, JMenuBar menuBar) {
        // Set before any menu is added, so the inherited builders called below already see it as
        // true.
        separatorMenu = true;
        // Runs before the super call, so the "Cadastro" menu, with mnemonic 'C', is added to the
        // bar ahead of anything the parent adds.
        addMenu(owner, menuBar, "Cadastro", 'C');
        // The parent receives the same owner and menu bar and continues adding to the bar already
        // holding "Cadastro".
        super.constructMenuPrincipal(owner, menuBar);
    }

    /**
     * Overrides without changes. The parent's toolbar is built exactly as before, and this is the
     * place to add director-specific buttons after the super call.
     */
    @Override
    public void constructMenuButton(Window owner, JToolBar toolBar) {
        // Passes the owner and toolbar through unchanged, with no work before or after.
        super.constructMenuButton(owner, toolBar);
    }

    /**
     * Rebuilds the report catalogue: it empties the category map, lets the parent register its
     * reports, then appends this module's reports.
     */
    @Override
    public void constructMenuReports(Window owner) {
        // Clearing first means a repeated call does not keep entries from the previous build in
        // categoriasReports. Only what the parent and the calls below add on this run remains.
        categoriasReports.clear();
        // Runs after the clear and before the local additions. Parent reports go into the emptied
        // collection first, and the entries below follow.
        super.constructMenuReports(owner);

        // One variable is reused for each category name. Every addReport call uses whichever value
        // it was last given, so each call must follow the assignment of its category.
        String categoria = "Requisições";
        // Arguments are category, title, compiled report file, code, frame class and owner. This
        // is the only entry here that names a .jasper file; the others pass an empty string.
        addReport(categoria, "Demonstrativo Clientes", "relDemonstrativoClientes.jasper", "R03", FrameReportsDemonstrativoClientes.class, owner);

        // The four Financeiro reports are coded F01 to F04 in the order added, and each passes an
        // empty file name.
        categoria = "Financeiro";
        // The empty file-name argument means this entry names no compiled report file directly.
        // Its output comes from the frame class passed next to it.
        addReport(categoria, "DRE Plano de Conta/Centro de Custo", "", "F01", FrameReportsDrePlanoContaCentroCusto.class, owner);
        addReport(categoria, "Receitas por Centro de Custo", "", "F02", FrameReportsReceitasCentroCusto.class, owner);
        addReport(categoria, "Despesas por Centro de Custo", "", "F03", FrameReportsDespesasCentroCusto.class, owner);
        addReport(categoria, "Despesas Departamento Pessoal/Setor", "", "F04", FrameReportsDespesasFuncionarioSetor.class, owner);

        // The final category holds a single dashboard entry, coded BI01, and it is added after the
        // Financeiro reports.
        categoria = "BI/Dashboard";
        addReport(categoria, "Dashboard Desenvolvimento", "", "BI01", FrameReportsDashboardDesenvolvimento.class, owner);
    }
}
