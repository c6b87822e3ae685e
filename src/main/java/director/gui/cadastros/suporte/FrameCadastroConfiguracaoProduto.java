/*
 * Builds and backs a form for editing one SuporteConfiguracao record, which holds support settings
 * for a product. initComponents lays the form's annotated fields out on nested tabs: general
 * routing, ticket messages, phone service, chat service, a nested tab set for improvement
 * suggestions, and the dev-support workflow. The record itself lives in the configuracao field:
 * setObjeto stores it and refreshes the fields, getObjeto hands it back, and newInstanceObject
 * creates blank ones. consultar opens a modal query frame owned by this form to look up existing
 * records.
 */
package director.gui.cadastros.suporte;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.persistencia.tables.suporte.SuporteConfiguracao;

import director.gui.components.lov.PrioridadeLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.StatusRequisicaoLov;
import director.gui.components.lov.TipoRequisicaoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.consultas.suporte.FrameConsultaConfiguracaoSuporte;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.consulta.IResultConsulta;

/**
 * Form that edits a SuporteConfiguracao, gated by a FORM-type Permissao and able to take query
 * results through IResultConsulta. It uses btConsultar, panelCenter, label() and grid() without
 * declaring them, so they must come from AbstractFrameCadastro.
 */
@Permissao(type = "FORM", value = "suporte.director.configuracao.integracao")
public class FrameCadastroConfiguracaoProduto extends AbstractFrameCadastro implements IResultConsulta {

    /**
     * The record being edited. It stays null until setObjeto is called; newInstanceObject does not
     * assign it.
     */
    private SuporteConfiguracao configuracao;
    @Component(value = "idSuporteConfiguracao", alwaysDisable = true)
    private IntTextField idSuporteConfiguracao;
    @Component(value = "idProduto", messageValidate = "Selecione um Produto...")
    private ProdutoLov idProduto;
    @Component(value = "idPrioridade", messageValidate = "Selecione a Prioridade Inicial do Chamado (Ticket)")
    private PrioridadeLov idPrioridade;
    @Component(value = "idUsuarioResponsavelPadrao", messageValidate = "Selecione o Usuário Padrão")
    private UsuarioDirectorLov idUsuarioResponsavelPadrao;
    @Component(value = "idStatusRequisicao", messageValidate = "Selecione o Status Inicial do Chamado (Ticket)")
    private StatusRequisicaoLov idStatusRequisicao;
    @Component(value = "idTipoRequisicao", messageValidate = "Selecione o Tipo Inicial do Chamado (Ticket)")
    private TipoRequisicaoLov idTipoRequisicao;
    @Component(value = "idUsuarioEncaminhamentoPadrao", messageValidate = "Selecione o Usuário de Encaminhamento Padrão. Por ex... Atendimento Exemplo")
    private UsuarioDirectorLov idUsuarioEncaminhamentoPadrao;
    /**
     * Size limit in megabytes for the files of one request, entered as an integer. The label in
     * initComponents gives the same unit.
     */
    @Component(value = "tamanhoMaxPorChamadoMB", messageValidate = "Defina um tamanho Maximo para os arquivos em MB")
    private IntTextField tamanhoMaxPorChamadoMB;
    @Component(value = "idStatusRequisicaoCorrecao", messageValidate = "Selecione um Status de Correção")
    private StatusRequisicaoLov idStatusRequisicaoCorrecao;
    @Component(value = "idStatusRequisicaoConclusao", messageValidate = "Selecione um Status de Conclusão")
    private StatusRequisicaoLov idStatusRequisicaoConclusao;
    @Component(value = "idStatusRequisicaoAtTelInicial", messageValidate = "Selecione o Status Inicial do Atendimento Telefônico")
    private StatusRequisicaoLov idStatusRequisicaoAtTelInicial;
    @Component(value = "idStatusRequisicaoAtTelConclusao", messageValidate = "Selecione o Status Final do Atendimento Telefônico")
    private StatusRequisicaoLov idStatusRequisicaoAtTelConclusao;
    @Component(value = "idTipoRequisicaoAtTel", messageValidate = "Selecione o Tipo de Requisição do Atendimento Telefônico")
    private TipoRequisicaoLov idTipoRequisicaoAtTel;
    @Component(value = "idTipoRequisicaoAtAtViaChat", messageValidate = "Selecione o Tipo de Requisição do Atendimento via Chat")
    private TipoRequisicaoLov idTipoRequisicaoAtAtViaChat;
    @Component(value = "idStatusRequisicaoAtViaChatInicial", messageValidate = "Selecione o Status Inicial do Atendimento via Chat")
    private StatusRequisicaoLov idStatusRequisicaoAtViaChatInicial;
    @Component(value = "idStatusRequisicaoAtViaChatConclusao", messageValidate = "Selecione o Status Final do Atendimento via Chat")
    private StatusRequisicaoLov idStatusRequisicaoAtViaChatConclusao;
    /**
     * From here down, the chat messages, improvement-suggestion settings and dev-workflow statuses
     * carry no messageValidate text. Their labels in initComponents have no asterisk.
     */
    @Component(value = "mensagemInicioChat")
    private TextArea mensagemInicioChat;
    @Component(value = "mensagemTemporariaFilaEspera")
    private TextArea mensagemTemporariaFilaEspera;
    @Component(value = "ativarMensagemTemporariaFilaEspera")
    private Check ativarMensagemTemporariaFilaEspera;
    @Component(value = "melhoriaMensagemTrabalhosAtuais")
    private TextArea melhoriaMensagemTrabalhosAtuais;
    @Component(value = "melhoriaMensagemRecusa")
    private TextArea melhoriaMensagemRecusa;
    @Component(value = "melhoriaMensagemAgradecimento")
    private TextArea melhoriaMensagemAgradecimento;
    @Component(value = "melhoriaMensagemExplicativaEscolha")
    private TextArea melhoriaMensagemExplicativaEscolha;
    @Component(value = "idStatusRequisicaoMelhoria")
    private StatusRequisicaoLov idStatusRequisicaoMelhoria;
    @Component(value = "idTipoRequisicaoMelhoria")
    private TipoRequisicaoLov idTipoRequisicaoMelhoria;
    @Component(value = "idUsuarioPadraoMelhoria")
    private UsuarioDirectorLov idUsuarioPadraoMelhoria;
    @Component(value = "menuMelhorias")
    private Check menuMelhorias;
    @Component(value = "ativarMensagemAberturaTicket")
    private Check ativarMensagemAberturaTicket;
    @Component(value = "mensagemAberturaTicket")
    private TextArea mensagemAberturaTicket;
    @Component(value = "mensagemAvisoConclusaoTicket")
    private TextArea mensagemAvisoConclusaoTicket;
    @Component(value = "mensagemPosConclusaoTicket")
    private TextArea mensagemPosConclusaoTicket;
    @Component(value = "idStatusRequisicaoParaAvaliacaoCliente")
    private StatusRequisicaoLov idStatusRequisicaoParaAvaliacaoCliente;
    @Component(value = "idStatusRequisicaoTicketPosAberturaChamadoDev")
    private StatusRequisicaoLov idStatusRequisicaoTicketPosAberturaChamadoDev;

    /**
     * Does nothing beyond the superclass constructor. initComponents is not called here.
     */
    public FrameCadastroConfiguracaoProduto(Window owner, boolean modal) {

        super(owner, modal);


    }

    /**
     * Sets the window header, sizes the text areas, and builds each tab panel with its labels and
     * inputs. Every panel must be filled before the tabs are added, and the outer panel goes into
     * panelCenter last. Every field used here is an annotated member, so they must all be non-null
     * before this runs, or the first setter call throws NullPointerException.
     */
    public void initComponents() {

        initTelaInfo("Suporte - Configurações", "Configurações do suporte...", "config_45.png");
        // All nine message text areas get the same preferred size of 150 by 130. A later TextArea
        // joins the list only if it is added here too.
        melhoriaMensagemTrabalhosAtuais.setPreferredSize(150, 130);
        melhoriaMensagemRecusa.setPreferredSize(150, 130);
        melhoriaMensagemExplicativaEscolha.setPreferredSize(150, 130);
        melhoriaMensagemAgradecimento.setPreferredSize(150, 130);
        mensagemPosConclusaoTicket.setPreferredSize(150, 130);
        mensagemInicioChat.setPreferredSize(150, 130);
        mensagemTemporariaFilaEspera.setPreferredSize(150, 130);
        mensagemAberturaTicket.setPreferredSize(150, 130);
        mensagemAvisoConclusaoTicket.setPreferredSize(150, 130);



        Panel geral = new Panel();
        // Only these two lookups, and the two chat status lookups further down, get a preferred
        // width of 250 on this tab. The other lookups keep whatever size the component chooses.
        idPrioridade.setPreferredSize(250);
        idTipoRequisicao.setPreferredSize(250);
        Tabbed tab = new Tabbed();

        // One row counter is shared by the general panel, the messages panel and the general
        // panel's filler, so row numbers carry over from one panel to the next. The general tab
        // fills rows 0 to 3, two label/field pairs per row, in columns 0–1 and 2–3.
        int line=0;

        geral.add(Label.with("Cód. Tipo Requisição Inicial*:"), label().line(line).col(0));
        geral.add(idTipoRequisicao, grid().line(line).col(1).west().fill().expandHorizontal());
        geral.add(Label.with("Cód. Prioridade (Inicial):*"), label().line(line).col(2));
        geral.add(idPrioridade, grid().line(line).col(3).west().fill().expandHorizontal());
        line++;
        geral.add(Label.with("Cód. Usuário Padrão (Criação):*"), label().line(line).col(0));
        geral.add(idUsuarioResponsavelPadrao, grid().line(line).col(1).west().fill());
        geral.add(Label.with("Cód. Usuário Encaminhamento Padrão:*"), label().line(line).col(2));
        geral.add(idUsuarioEncaminhamentoPadrao, grid().line(line).col(3).west().fill());
        line++;
        geral.add(Label.with("Cód. Status Correção:*"), label().line(line).col(0));
        geral.add(idStatusRequisicaoCorrecao, grid().line(line).col(1).west().fill());
        geral.add(Label.with("Cód. Status Conclusão:*"), label().line(line).col(2));
        geral.add(idStatusRequisicaoConclusao, grid().line(line).col(3).west().fill());
        line++;
        geral.add(Label.with("Cód. Status Inicial:*"), label().line(line).col(0));
        geral.add(idStatusRequisicao, grid().line(line).col(1).west().fill());
        geral.add(Label.with("Tam. Máx. Arquivos por Requisição (MB):*"), label().line(line).col(2));
        geral.add(tamanhoMaxPorChamadoMB, grid().line(line).col(3).west().fill());
        line++;

        ativarMensagemAberturaTicket.setText("Ativar mensagem abertura de ticket.");

        // The messages panel does not restart the counter, so its rows start at 4. The checkbox is
        // in row 4, the opening message in 5, the completion notice in 6 with its hint in 7, and
        // the after-completion message in 8 with its hint in 9.
        Panel panelMensagens = new Panel();
        panelMensagens.add(ativarMensagemAberturaTicket, grid().line(line).col(1));
        line++;
        panelMensagens.add(Label.with("Mensagem abertura:"), label().line(line).col(0));
        // The text areas span three columns (1–3) and stretch horizontally. The "Mensagem
        // abertura:" label sits alone in column 0.
        panelMensagens.add(mensagemAberturaTicket, grid().line(line).col(1).width(3).expandHorizontal().fill());
        line++;
        panelMensagens.add(Label.with("Aviso conclusão:"), label().line(line).col(0));
        panelMensagens.add(mensagemAvisoConclusaoTicket, grid().line(line).col(1).width(3).expandHorizontal().fill());
        line++;
        // The hint says the word TAG_DIAS stands for the number of days until automatic
        // completion. The same hint text appears again after the after-completion message.
        panelMensagens.add(Label.with("Inserida de forma automatica logo após encaminhamento. Utilize a palavra TAG_DIAS para mostrar o número dias até a conclusão automática."), grid().line(line).col(1).west().width(3));
        line++;
        panelMensagens.add(Label.with("Pós conclusão:"), label().line(line).col(0));
        panelMensagens.add(mensagemPosConclusaoTicket, grid().line(line).col(1).width(3).expandHorizontal().fill());
        line++;
        panelMensagens.add(Label.with("Inserida de forma automatica após a Conclusão do ticket. Utilize a palavra TAG_DIAS para mostrar o número dias até a conclusão automática."), grid().line(line).col(1).west().width(3));
        line++;

        // The counter is now 10, so the general tab's empty filler panel lands in row 10, column
        // 0, with expandAll, below the fields of rows 0 to 3. The line++ that follows moves the
        // counter to 11, which nothing reads afterwards.
        geral.add(new Panel(), grid().line(line).col(0).expandAll());

        // hideEditButton is applied to the initial request-type lookup, and below to the phone,
        // chat and improvement request-type lookups. No status or user lookup gets it.
        idTipoRequisicao.hideEditButton();

        line++;
        // From here on the panels use fixed row numbers starting at 0 instead of the shared
        // counter. The phone panel has status pairs in row 0, the request type in row 1, and an
        // expandAll filler spanning four columns at position (2, 0).
        Panel panelAtendimentoTelefonico = new Panel("Configuração do Chamado de Atend. Telefônico");
        panelAtendimentoTelefonico.add(Label.with("Status Inicial:*"), label().line(0).col(0));
        panelAtendimentoTelefonico.add(idStatusRequisicaoAtTelInicial, grid().line(0).col(1).west().expandHorizontal().fill());
        panelAtendimentoTelefonico.add(Label.with("Status Conclusão:*"), label().line(0).col(2));
        panelAtendimentoTelefonico.add(idStatusRequisicaoAtTelConclusao, grid().line(0).col(3).west().expandHorizontal().fill());
        idTipoRequisicaoAtTel.hideEditButton();
        panelAtendimentoTelefonico.add(Label.with("Tipo Requisição Padrão:*"), label().line(1).col(0));
        panelAtendimentoTelefonico.add(idTipoRequisicaoAtTel, grid().line(1).col(1).west().expandHorizontal().fill());
        panelAtendimentoTelefonico.add(new Panel(), grid().pos(2, 0).width(4).expandAll());
        Panel panelAtendimentoViaChat = new Panel("Configuração do Chamado de Atend. via Chat");
        idStatusRequisicaoAtViaChatInicial.setPreferredSize(250);
        idStatusRequisicaoAtViaChatConclusao.setPreferredSize(250);
        panelAtendimentoViaChat.add(Label.with("Status Inicial:*"), label().line(0).col(0));
        panelAtendimentoViaChat.add(idStatusRequisicaoAtViaChatInicial, grid().line(0).col(1).west().expandHorizontal().fill());

        panelAtendimentoViaChat.add(Label.with("Status Conclusão:*"), label().line(0).col(2));
        panelAtendimentoViaChat.add(idStatusRequisicaoAtViaChatConclusao, grid().line(0).col(3).west().expandHorizontal().fill());

        idTipoRequisicaoAtAtViaChat.hideEditButton();
        panelAtendimentoViaChat.add(Label.with("Tipo Requisição Padrão:*"), label().line(1).col(0));
        panelAtendimentoViaChat.add(idTipoRequisicaoAtAtViaChat, grid().line(1).col(1).west().expandHorizontal().fill());

        // The two chat hints list the placeholder words for the chat messages. P_CLIENTE and
        // P_ATENDENTE are offered for the opening chat message, and only P_CLIENTE for the
        // waiting-queue message.
        Label lbTags = new Label("Para o nome do cliente use P_CLIENTE, para o nome do atendente use P_ATENDENTE ");
        panelAtendimentoViaChat.add(lbTags, label().line(2).col(1).west());

        panelAtendimentoViaChat.add(Label.with("Msg Inicial do Chat:"), label().line(3).col(0));
        // Chat rows run 0 to 6: statuses, request type, tag hint, opening message, second hint,
        // queue message, then the checkbox that switches the alternative queue message on. This
        // panel gets no expandAll filler, unlike the phone panel.
        panelAtendimentoViaChat.add(mensagemInicioChat, grid().line(3).col(1).west().expandHorizontal().fill().width(3));

        ativarMensagemTemporariaFilaEspera.setText("Ativar msg alternativa");

        Label lbTags2 = new Label("Para o nome do cliente use P_CLIENTE");
        panelAtendimentoViaChat.add(lbTags2, label().line(4).col(1).west());

        panelAtendimentoViaChat.add(Label.with("Msg Alternativa p/ Fila de Espera:"), label().line(5).col(0));
        panelAtendimentoViaChat.add(mensagemTemporariaFilaEspera, grid().line(5).col(1).west().expandHorizontal().fill().width(3));
        panelAtendimentoViaChat.add(ativarMensagemTemporariaFilaEspera, grid().line(6).col(1).west());
        ///////////////////////////////////////////////////////////// Melhorias///////////////////////////////////////////////////////////
        Tabbed tabMelhorias = new Tabbed();

        // Each improvement message gets its own panel: an instruction label at (0, 0) with a
        // margin of 5, and the text area at (1, 0) with expandAll. The labels tell the user that
        // <html> tags may be used in these texts.
        Panel panelMelhoriaMensagemExplicativaEscolha = new Panel();
        panelMelhoriaMensagemExplicativaEscolha.add(Label.with("Explique como funciona o processo de escolha das melhorias: (Utilize tags <html> para personalizar a mensagem)"), grid().pos(0, 0).expandHorizontal().fill().margin(5));
        panelMelhoriaMensagemExplicativaEscolha.add(melhoriaMensagemExplicativaEscolha, grid().pos(1, 0).expandAll().fill());

        Panel panelMelhoriaMensagemAgradecimento = new Panel();
        panelMelhoriaMensagemAgradecimento.add(Label.with("Ofereça uma mensagem de agradecimento ao usuário: (Utilize tags <html> para personalizar a mensagem)"), grid().pos(0, 0).expandHorizontal().fill().margin(5));
        panelMelhoriaMensagemAgradecimento.add(melhoriaMensagemAgradecimento, grid().pos(1, 0).expandAll().fill());

        Panel panelMelhoriaMensagemRecusa = new Panel();
        panelMelhoriaMensagemRecusa.add(Label.with("Ofereça uma explicação padrão para a recusa da melhoria: (Utilize tags <html> para personalizar a mensagem)"), grid().pos(0, 0).expandHorizontal().fill().margin(5));
        panelMelhoriaMensagemRecusa.add(melhoriaMensagemRecusa, grid().pos(1, 0).expandAll().fill());

        Panel panelMelhoriaMensagemTrabalhosAtuais = new Panel();
        panelMelhoriaMensagemTrabalhosAtuais.add(Label.with("Informe sobre os trabalhos atuais: (Utilize tags <html> para personalizar a mensagem)"), grid().pos(0, 0).expandHorizontal().fill().margin(5));
        panelMelhoriaMensagemTrabalhosAtuais.add(melhoriaMensagemTrabalhosAtuais, grid().pos(1, 0).expandAll().fill());

        // Improvement settings use rows 0 to 2. The filler goes at row 10 with expandAll, below
        // the checkbox in row 2.
        Panel panelMelhoriaConfiguracao = new Panel();
        idStatusRequisicaoMelhoria.setPreferredSize(250);
        menuMelhorias.setText("Habilitar Menu Sugestões de Melhoria");
        panelMelhoriaConfiguracao.add(Label.with("Status Inicial:"), label().line(0).col(0));
        panelMelhoriaConfiguracao.add(idStatusRequisicaoMelhoria, grid().line(0).col(1).west().expandHorizontal().fill());
        panelMelhoriaConfiguracao.add(Label.with("Tipo Requisição Padrão:"), label().line(0).col(2));
        panelMelhoriaConfiguracao.add(idTipoRequisicaoMelhoria, grid().line(0).col(3).west().expandHorizontal().fill());
        panelMelhoriaConfiguracao.add(Label.with("Usuário Padrão:"), label().line(1).col(0));
        panelMelhoriaConfiguracao.add(idUsuarioPadraoMelhoria, grid().line(1).col(1).west().expandHorizontal().fill());
        panelMelhoriaConfiguracao.add(menuMelhorias, grid().line(2).col(1).west());

        panelMelhoriaConfiguracao.add(new Panel(), grid().line(10).col(1).expandAll().fill());

        idTipoRequisicaoMelhoria.hideEditButton();

        // The settings panel and the four message panels become tabs of a nested Tabbed. That
        // nested Tabbed is itself added below as the "Sugestões de Melhoria" tab.
        tabMelhorias.addTab("Configuração", panelMelhoriaConfiguracao);
        tabMelhorias.addTab("Processo de Escolha", panelMelhoriaMensagemExplicativaEscolha);
        tabMelhorias.addTab("Agradecimento", panelMelhoriaMensagemAgradecimento);
        tabMelhorias.addTab("Melhoria Recusada", panelMelhoriaMensagemRecusa);
        tabMelhorias.addTab("Trabalhos Atuais", panelMelhoriaMensagemTrabalhosAtuais);

        Panel panelDevSuporte = new Panel();
        panelDevSuporte.add(Label.with("Status p/ Avaliação Cliente:"), label().line(0).col(0));
        panelDevSuporte.add(idStatusRequisicaoParaAvaliacaoCliente, grid().line(0).col(1).west().expandHorizontal().fill());
        panelDevSuporte.add(Label.with("Status Ticket Pós Abertura Chamado Dev:"), label().line(1).col(0));
        panelDevSuporte.add(idStatusRequisicaoTicketPosAberturaChamadoDev, grid().line(1).col(1).west().expandHorizontal().fill());

        // The dev-workflow filler sits at row 20, spanning two columns, below the two status rows
        // 0 and 1.
        panelDevSuporte.add(new Panel(), grid().line(20).col(0).expandAll().width(2));




        // Sets the tab order shown to the user: general, messages, phone, chat, improvements, dev
        // workflow.
        tab.addTab("Geral - Encaminhamentos e Abertura de Tickets", geral);
        tab.addTab("Conf. Mensagens", panelMensagens);
        tab.addTab("Atend. Telefônico", panelAtendimentoTelefonico);
        tab.addTab("Atendimento via Chat", panelAtendimentoViaChat);
        tab.addTab("Sugestões de Melhoria", tabMelhorias);
        tab.addTab("Workflow Dev-Suporte", panelDevSuporte);

        // Top section: row 0 holds the disabled code field and the inherited query button, row 1
        // the product lookup spanning two columns. Row 2 holds the whole tab set, spanning four
        // columns and expanding in every direction.
        Panel panelConfigProduto = new Panel();

        idSuporteConfiguracao.setPreferredSize(300);

        panelConfigProduto.add(Label.with("Cód:"), label().line(0).col(0));
        panelConfigProduto.add(idSuporteConfiguracao, grid().line(0).col(1).west());
        panelConfigProduto.add(btConsultar, grid().line(0).col(2).west());

        panelConfigProduto.add(Label.with("Produto:"), label().line(1).col(0));
        panelConfigProduto.add(idProduto, grid().line(1).col(1).west().expandHorizontal().fill().width(2));


        panelConfigProduto.add(tab, grid().pos(2, 0).width(4).fill().expandAll());


        panelCenter.add(panelConfigProduto, grid().pos(0, 0).expandAll().fill());

    }

    /**
     * Creates a blank record each time it is called. It does not store the record in configuracao,
     * so getObjeto keeps returning the previous value.
     */
    public Object newInstanceObject() {
        return new SuporteConfiguracao();
    }

    @Override
    public Object getObjeto() {
        return configuracao;
    }

    /**
     * Stores the record and then refreshes the fields. The cast throws ClassCastException for any
     * object that is not a SuporteConfiguracao; null passes the cast and is stored.
     */
    public void setObjeto(Object objeto) {
        configuracao = (SuporteConfiguracao) objeto;
        refreshCampos();
    }

    /**
     * Creates the query frame with this form as its owner and modal set to true. pesquisar runs
     * before the frame is handed to FrameConfig, so the search starts first. The form passes
     * itself as owner and implements IResultConsulta.
     */
    public void consultar() {
        FrameConsultaConfiguracaoSuporte frame = new FrameConsultaConfiguracaoSuporte(this, true);
        frame.pesquisar();
        new FrameConfig(frame);
    }
}
