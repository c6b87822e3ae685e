/*
 * Builds a Swing search screen for requisitions on top of the inherited FramePesquisa. It lays out
 * filter widgets and turns their current values into SQL fragments through getWhere and
 * getOrderBy. It also declares the result columns, column filters and cell renderers of the shared
 * table. Batch actions read the table's selection, reload a requisition by primary key before
 * updating it, write through the with() manager, and usually call pesquisar() afterwards so the
 * grid shows the change. A system notification reuses the same path: it switches to the user's own
 * requisitions and then opens the one named in its parameters.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.components.lov.SetorLov;
import base.gui.consultas.permissoes.FrameConsultaUsuario;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.GuiSecurity;
import base.gui.security.PermissoesController;
import base.gui.tables.filters.UsuarioOrgFilter;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.notificacao.INotificacaoFrame;
import base.persistencia.tables.notificacao.INotificacaoSistema;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.transients.ModuloProduto;
import base.security.Session;
import base.util.StringUtil;
import base.util.validate.Validate;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.cadastros.requisicao.FrameVisualizacaoRequisicao2;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.gui.components.lov.BuildProjetoLov;
import director.gui.components.lov.ProjetoLov;
import director.gui.components.lov.TagLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.consultas.basicos.FrameConsultaProjetoCorrente;
import director.gui.consultas.requisicao.FrameConsultaTag;
import director.gui.table.filters.AtualizacaoRequisicaoFilter;
import director.gui.table.filters.ClienteEmpresaFilter;
import director.gui.table.filters.PrioridadeFilter;
import director.gui.table.filters.ProdutoFilter;
import director.gui.table.filters.TipoRequisicaoFilter;
import director.gui.table.renderer.DiasRestantesRequisicaoCellRenderer;
import director.gui.table.renderer.DiasUltimoEncaminhamentoRequisicaoCellRenderer;
import director.gui.table.renderer.PrioridadeCellRenderer;
import director.gui.table.renderer.StatusRequisicaoCellRenderer;
import director.gui.table.renderer.VisibilidadeRequisicaoCellRenderer;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoRequisicao;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.StatusRequisicao;
import director.persistencia.tables.basicos.TipoRequisicao;
import director.persistencia.tables.basicos.tags.RequisicaoTag;
import director.persistencia.tables.basicos.tags.Tag;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.ScaleResolutionUtil;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.combo.ComboCheckBox;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.components.table.filter.DateFilter;
import jdaap.gui.components.table.filter.OptionSimNaoStrFilter;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * The class-level permission key guards the form, and the two interfaces let it be opened from
 * notifications and report the fixed web path and module values returned at the end of the class.
 */
@Permissao(type = "FORM", value = "pesquisa.requisicao")
public class FramePesquisaRequisicao extends FramePesquisa implements INotificacaoFrame, IWebAvailable {

    protected Botao btVisualizar;
    protected Botao btEditar;
    protected Botao btEncaminhar;
    protected Botao btAssociarAtualizacao;
    protected Botao btMinhasRequisicoes;
    /**
     * Developer filter; getWhere matches it against r.id_usuario_desenvolvedor, and
     * minhasRequisicoes fills it with the session user.
     */
    protected UsuarioDirectorLov tfUsuario;
    protected ProjetoLov tfProjeto;
    protected ComboBoxTipoRequisicao tfTipoRequisicao;
    protected ComboBoxProduto tfProduto;
    /**
     * Holds one of the keys listed in initComponents; getOrderBy maps each key to an ORDER BY
     * clause.
     */
    protected Combo tfOrdenarPor;
    protected Combo tfSituacao;
    protected TagLov tagLov;
    /**
     * When checked (value 1), getWhere keeps only requisitions that have no row in
     * tb_requisicao_tag.
     */
    protected Check tfSomenteRequisicoesSemTags;
    protected ComboCheckBox tfStatusRequisicao;
    protected ComboCheckBox tfTipoRequisicaoFilter;
    protected ComboCheckBox tfTipoChamado;
    protected ComboCheckBox tfProdutoModulo;
    protected BuildProjetoLov tfBuildProjeto;
    /**
     * Exact-code filter; a non-null value narrows to the requisition with that r.id_requisicao,
     * combined with every other active filter.
     */
    protected IntTextField tfCodigoRequisicao;
    protected SetorLov tfSetor;

    public FramePesquisaRequisicao(Window window, boolean modal) {
        super(window, modal);
    }

    @Override
    public void initComponents() {
        // Must run first because the layout below reuses and clears inherited members:
        // panelSearch, panelSouth, tfSearch, btBuscar, btFiltros and table.
        super.initComponents();
        initTelaInfo("Pesquisa de Requisições", "Pesquisa de requisições...", "pesquisar_requisicao_50.png");

        btVisualizar = new Botao(this, "Visualizar", null, 'V', "");
        btEditar = new Botao(this, "Editar", null, 'E', "");
        btEncaminhar = new Botao(this, "Encaminhar", null, 'n', "");
        btAssociarAtualizacao = new Botao(this, "Associar Atualização", null, 'A', "");
        btMinhasRequisicoes = new Botao(this, "Minhas Req.", "usuario_20.png", 'M', "");

        tfUsuario = new UsuarioDirectorLov(this);
        tfBuildProjeto = new BuildProjetoLov(this);

        tagLov = new TagLov(this);
        tagLov.setPreferredSize(300);
        tfSomenteRequisicoesSemTags = new Check("Somente Requisições sem Tags associadas.");
        tfCodigoRequisicao = new IntTextField();

        tfTipoRequisicao = new ComboBoxTipoRequisicao();
        // Each item is written "value,label;" and getValue returns the value part, as the
        // comparisons in getOrderBy and getWhere show; picking "Cliente" yields "cliente".
        tfOrdenarPor = new Combo("dataInsercao,Data de Cadastro;"
                + "status,Status;"
                + "cliente,Cliente;"
                + "prioridade,Prioridade;"
                + "tipo,Tipo;"
                + "responsavel,Responsável;"
                + "score,Score IRA;"
        );
        tfSituacao = new Combo("ABERTO,Em Aberto;"
                + "FINALIZADOS,Finalizados;"
                + "TODOS,Todos;"
        );

        tfSetor = new SetorLov(this);
        tfSetor.hideEditButton();

        // Selecting a product passes its id to the project lookup, and clearing it passes null.
        // The null checks matter because tfProjeto is only created after tfProduto.refresh()
        // below, so a selection event raised before then must not touch it.
        tfProduto = new ComboBoxProduto() {
            @Override
            public void changeSelectionEvent() {
                super.changeSelectionEvent();

                if (tfProjeto != null && tfProduto != null) {
                    if (tfProduto.getObject() != null) {
                        tfProjeto.setIdProduto(tfProduto.getObject().getIdProduto());
                    } else {
                        tfProjeto.setIdProduto(null);
                    }
                }
            }
        };
        tfProduto.setSomenteAssociadoProjetos(true);
        tfProduto.refresh();

        tfProjeto = new ProjetoLov();
        // Restricts the project lookup to status CORRENTE.
        tfProjeto.setStatus("CORRENTE");
        // Each of these combos gets the same column name that initFilterPesquisa passes for it.
        tfStatusRequisicao = new ComboCheckBox("r.id_status_requisicao");
        tfTipoRequisicaoFilter = new ComboCheckBox("r.id_tipo_requisicao");
        tfProdutoModulo = new ComboCheckBox("r.id_produto_modulo");
        tfTipoChamado = new ComboCheckBox("r.tipo_chamado");
        // Only CHAMADO and TICKET are offered, a subset of the types admitted by
        // getWhereFiltroTipoRequisicao.
        tfTipoChamado.setItens("CHAMADO,Chamado;TICKET,Tickets;");

        // One try covers all three lists, so a failure while loading statuses also leaves the type
        // and module combos unfilled; the error is only printed.
        try {
            StatusRequisicao sr = new StatusRequisicao();
            sr.setId_org(Session.getUsuario().getId_org());
            ArrayList<StatusRequisicao> statutes = with().findByOthersFields(sr, Session.getUsuario(), null, " tb_status_requisicao.descricao asc ", null);
            // Each list is built as a "value,label;" string seeded with " , ;" and then passed
            // through replace(" , ", ""). With statuses 3 "Aberto" and 5 "Fechado" it becomes " ,
            // ;3,Aberto;5,Fechado;" and then ";3,Aberto;5,Fechado;". The replace also strips any "
            // , " found inside a description.
            String itens = " , ;";
            for (StatusRequisicao r : statutes) {
                itens += r.getIdStatusRequisicao() + "," + r.getDescricao() + ";";
            }
            tfStatusRequisicao.setItens(itens.replace(" , ", ""));

            TipoRequisicao tr = new TipoRequisicao();
            tr.setId_org(Session.getUsuario().getId_org());
            ArrayList<TipoRequisicao> tipos = with().findByOthersFields(tr, Session.getUsuario(), null, " tr.descricao asc ", null);
            itens = " , ;";
            for (TipoRequisicao r : tipos) {
                itens += r.getIdTipoRequisicao() + "," + r.getDescricao() + ";";
            }
            tfTipoRequisicaoFilter.setItens(itens.replace(" , ", ""));

            ModuloProduto mp = new ModuloProduto();
            mp.setId_org(Session.getUsuario().getId_org());
            // Modules are ordered by product and then by their own order, and each label reads
            // "product - description" so that modules of different products can be told apart.
            ArrayList<ModuloProduto> modulos = with().findByOthersFields(mp, Session.getUsuario(), null, "m.id_produto, m.ordem asc ", null);
            itens = " , ;";
            for (ModuloProduto r : modulos) {
                itens += r.getIdModuloProduto() + "," + r.get_produto() + " - " + r.getDescricao() + ";";
            }
            tfProdutoModulo.setItens(itens.replace(" , ", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        btVisualizar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK), "visualizar");
        btEditar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK), "editar");
        btEncaminhar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK), "encaminhar");
        btMinhasRequisicoes.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK), "minhasrequisicoes");

        // Only the four action buttons go to the south panel; btMinhasRequisicoes sits in the
        // search panel next to the user field.
        panelSouth.add(btVisualizar, grid().line(0).col(0));
        panelSouth.add(btEditar, grid().line(0).col(1));
        panelSouth.add(btEncaminhar, grid().line(0).col(2));
        panelSouth.add(btAssociarAtualizacao, grid().line(0).col(3));

        btMinhasRequisicoes.setPreferredSize(new Dimension(120, ScaleResolutionUtil.getHeightScaledByScreenResolution(23)));

        // The inherited search panel is emptied and rebuilt as a two-row grid. Row 0 holds the
        // search text spanning columns 1–2, then product, project, and the search button in column
        // 8. Row 1 holds the user field with "Minhas Req.", then type, ordering, and the filters
        // button. Column 7 stays empty in both rows.
        panelSearch.removeAll();

        tfSearch.setPreferredSize(220, 24);

        panelSearch.add(new Label("Buscar:"), label().line(0).col(0));
        panelSearch.add(tfSearch, grid().line(0).col(1).fill().width(2));

        tfProduto.setPreferredSize(170, 24);
        panelSearch.add(new Label("Produto:"), label().line(0).col(3));
        panelSearch.add(tfProduto, grid().line(0).col(4));

        tfProjeto.setPreferredSize(200, 24);
        panelSearch.add(new Label("Projeto:"), label().line(0).col(5));
        panelSearch.add(tfProjeto, grid().line(0).col(6));
        tfProjeto.refresh();

        panelSearch.add(btBuscar, grid().line(0).col(8).fill());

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

        panelSearch.add(btFiltros, grid().line(1).col(8).fill());

        // Runs the same action as the Visualizar button.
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

        btEditar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editarRequisicao();
            }
        });

        btEncaminhar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                encaminharRequisicao();
            }
        });

        btAssociarAtualizacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cadastrarAtualizacaoRequisicao();
            }
        });

        btMinhasRequisicoes.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                minhasRequisicoes();
            }
        });
        panelSouth.setVisible(true);
        // Footer totals summing the horasPrevistas and horasGastas properties; their titles match
        // the column titles used in getColumnsConfig and updateRenderers.
        TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horasPrevistas");
        tc1.setRendered(false);
        table.addTotalColumn("Horas Prev.", tc1);

        TotalColumnSomaInteger tc2 = new TotalColumnSomaInteger("horasGastas");
        tc2.setRendered(false);
        table.addTotalColumn("Horas Gastas", tc2);
        table.addPopupMenuListener();

        // The tester and follow entries are always added to the popup.
        JMenuItem miDefinirTester = new JMenuItem("Definir tester");
        miDefinirTester.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                actionDefinirTester(table.getSelectedItens());
            }
        });
        table.getPopupMenu().add(miDefinirTester);

        JMenuItem miAcompanhar = new JMenuItem("Acompanhar Requisição");
        miAcompanhar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionAcompanharRequisicoes(table.getSelectedItens());
            }
        });
        table.getPopupMenu().add(miAcompanhar);

        // The two entries below are added only when validaPermissao allows them while the frame is
        // being built, so a permission change later in the frame's life neither adds nor removes
        // them.
        if (PermissoesController.getInstance().validaPermissao(this, "requisicao.adicionar.tags")) {
            JMenuItem miTag = new JMenuItem("Add Tags");
            miTag.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Reruns the search after the tag dialog so the grid and the "sem Tags" filter
                    // reflect the new links.
                    addTagRequisicoes(table.getSelectedItens(), FramePesquisaRequisicao.this);
                    pesquisar();
                }
            });
            table.getPopupMenu().add(miTag);
        }

        if (PermissoesController.getInstance().validaPermissao(this, "requisicao.alterar.tipo")) {
            JMenuItem miTag = new JMenuItem("Alterar tipo do chamado");
            miTag.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // An empty or null answer skips the update. SUGESTAO_MELHORIA is offered here
                    // but is not in getWhereFiltroTipoRequisicao, so requisitions moved to it drop
                    // out of the results after pesquisar().
                    String option = MessagesDialog.optionMessage(getWindowOwner(), "Selecione o novo tipo", "TICKET,Ticket;CHAMADO,Chamado;SUGESTAO_MELHORIA,Sugestão de Melhoria;");
                    if (!Validate.isNullOrEmpty(option)) {
                        alterarTipoRequisicao(table.getSelectedItens(), option, getWindowOwner());
                        pesquisar();
                    }
                }
            });
            table.getPopupMenu().add(miTag);
        }

        // Registered last, because each call passes a widget built above.
        initFilterPesquisa();
    }

    /**
     * Each entry gives a label, an SQL column and a widget. The entries with a null column are the
     * ones getWhere reads directly. The others carry a column name, and getWhere has no clause for
     * them.
     */
    protected void initFilterPesquisa() {
        addFilterPesquisa("Código Requisição:", null, tfCodigoRequisicao);
        addFilterPesquisa("Tipo Chamado:", "r.tipo_chamado", tfTipoChamado);
        addFilterPesquisa("Situação:", null, tfSituacao);
        addFilterPesquisa("Status Requisição:", "r.id_status_requisicao", tfStatusRequisicao);
        addFilterPesquisa("Tipo Requisição:", "r.id_tipo_requisicao", tfTipoRequisicaoFilter);
        addFilterPesquisa("Módulo:", "r.id_produto_modulo", tfProdutoModulo);
        addFilterPesquisa("Tag:", null, tagLov);
        addFilterPesquisa("Build:", null, tfBuildProjeto);
        addFilterPesquisa("Setor:", null, tfSetor);
        addFilterPesquisa("", null, tfSomenteRequisicoesSemTags);
    }

    /**
     * Adiciona tags às requisições selecionadas, escolhidas entre as tags do mesmo
     * produto das requisições.
     */
    private void addTagRequisicoes(ArrayList<Requisicao> requisicoes, Window window) {
        if (Validate.isEmpty(requisicoes)) {
            return;
        }

        // Collects the distinct non-null product ids; requisitions without a product are not
        // counted. Products 7, 7 and null give {7} and pass, while 7 and 9 give two entries and
        // stop with a message.
        Map<Integer, Integer> m = new HashMap<Integer, Integer>();
        for (Requisicao requisicao : requisicoes) {
            if (requisicao.getIdProduto() == null || m.containsKey(requisicao.getIdProduto())) {
                continue;
            }

            m.put(requisicao.getIdProduto(), requisicao.getIdProduto());
        }

        if (m.size() > 1) {
            MessagesDialog.showException(this, new GenericException("Selecione apenas requisições de um produto apenas por vez"));
            return;
        }

        // The tag lookup gets its product field preset to the first selected requisition's product
        // and runs one search before being shown. The frame is modal, and its selection is read
        // once new FrameConfig(frame) returns.
        FrameConsultaTag frame = new FrameConsultaTag(window, true);
        frame.getTfIdProduto().setValue(requisicoes.get(0).getIdProduto());
        frame.getTfIdProduto().setState(false);
        frame.pesquisar();
        frame.setMultipleSelection(true);
        new FrameConfig(frame);

        ArrayList<Tag> tags = frame.getSelectedArray();
        if (Validate.isEmpty(tags)) {
            return;
        }

        // Creates one RequisicaoTag per requisition-tag pair, so 2 requisitions and 3 tags give 6
        // inserts. Rows without an id are skipped, and a failing pair does not stop the remaining
        // ones.
        for (Requisicao requisicao : requisicoes) {
            if (requisicao.getIdRequisicao() == null) {
                continue;
            }
            for (Tag tag : tags) {
                RequisicaoTag rt = new RequisicaoTag();

                rt.setIdRequisicao(requisicao.getIdRequisicao());
                rt.setIdTag(tag.getIdTag());
                rt.setDadosBasicos(Session.getUsuario(), true);
                try {
                    with().insert(rt, Session.getUsuario());
                } catch (Exception e) {
                    // falhas na inserção são ignoradas
                }
            }
        }
    }

    /**
     * Changes tipo_chamado on each selected requisition. Each one is reloaded by primary key so
     * the update writes current data. Requisitions already of that type are skipped without an
     * update. A failure shows a dialog for that requisition and the loop moves on to the next.
     */
    private void alterarTipoRequisicao(ArrayList<Requisicao> requisicoes, String tipoChamado, Window window) {
        if (Validate.isEmpty(requisicoes)) {
            return;
        }

        for (Requisicao requisicao : requisicoes) {
            if (requisicao.getIdRequisicao() == null) {
                continue;
            }

            try {
                requisicao = (Requisicao) with().findByOnlyPrimaryKey(requisicao, Session.getUsuario());

                if (requisicao.getTipoChamado().equals(tipoChamado)) {
                    continue;
                }

                requisicao.setTipoChamado(tipoChamado);
                // setDadosBasicos gets false on updates in this class and true on the inserts.
                requisicao.setDadosBasicos(Session.getUsuario(), false);
                with().update(requisicao, Session.getUsuario());
            } catch (Exception e) {
                e.printStackTrace();
                MessagesDialog.showException(window, e);
            }
        }

    }

    /**
     * There is no empty check, so with no selection the loop does nothing but the success message
     * still appears. Each requisition's notification subscription is changed through
     * FrameVisualizacaoRequisicao2, using the inherited window.
     */
    private void actionAcompanharRequisicoes(final ArrayList<Requisicao> requisicoes) {
        for (Requisicao requisicao : requisicoes) {
            FrameVisualizacaoRequisicao2.actionAlterarAssinaturaNotificacoes(requisicao, window, false);
        }

        MessagesDialog.successMessage(this, "Agora você está acompanhando as requisições selecionadas.\nAcesse o Menu 'Acompanhar Requisições'.");
    }

    /**
     * The chosen user comes back through the callback below. The lookup's status filter is set to
     * "A" with state false, searched once, and shown. The grid is refreshed after GuiSecurity.show
     * returns.
     */
    private void actionDefinirTester(final ArrayList<Requisicao> requisicoes) {
        if (Validate.isEmpty(requisicoes)) {
            return;
        }

        IResultConsulta ic = new IResultConsulta() {

            @Override
            public void resultConsulta(Object obj) {
                Usuario usuario = (Usuario) obj;
                if (usuario == null || usuario.getIdUsuario() == null) {
                    MessagesDialog.informMessage(FramePesquisaRequisicao.this, "Informe o usuário padrão para os testes.");
                    return;
                }

                if (!MessagesDialog.confirmMessageSimNao(FramePesquisaRequisicao.this, "Confirmação", "Deseja definir '" + usuario.getNome() + "' como tester padrão nas requisições selecionadas?\n\n" + "Chamados concluídos não serão alterados!")) {
                    return;
                }

                // A single try wraps the whole loop, so the first failing update stops the
                // remaining requisitions and shows one error.
                try {
                    for (Requisicao requisicao : requisicoes) {
                        // Only requisitions whose _permiteEncaminhamento is 1 are changed,
                        // matching the dialog's warning that concluded ones stay as they are.
                        if (!Validate.eq(requisicao.get_permiteEncaminhamento(), 1)) {
                            continue;
                        }

                        // Reloaded before the change so that the table's copy, read at search
                        // time, is not what gets written back.
                        requisicao = (Requisicao) FramePesquisa.with().findByOnlyPrimaryKey(requisicao, Session.getUsuario());
                        requisicao.setIdUsuarioTester(usuario.getIdUsuario());
                        requisicao.set_usuarioTester(usuario.getNome());

                        requisicao.setDadosBasicos(Session.getUsuario(), false);
                        FramePesquisa.with().update(requisicao, Session.getUsuario());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessagesDialog.showException(FramePesquisaRequisicao.this, e);
                }
            }
        };

        FrameConsultaUsuario frame = new FrameConsultaUsuario(this, true, ic);
        frame.setMultipleSelection(false);

        frame.getTfStatus().setValue("A");
        frame.getTfStatus().setState(false);
        frame.getFramePesquisa().pesquisar();

        GuiSecurity.show(this, frame);
        pesquisar();
    }

    /**
     * Sets the developer filter to the session user and reruns the search; the other filters keep
     * their values.
     */
    public void minhasRequisicoes() {
        tfUsuario.setObject(Session.getUsuario());

        pesquisar();
    }

    /**
     * Acts on table.getOnlySelectedItem() and does nothing when it returns null.
     */
    public void visualizarRequisicao() {
        Requisicao r = (Requisicao) table.getOnlySelectedItem();

        if (r != null) {
            RequisicaoAction.visualizarRequisicao(r);
        }
    }

    /**
     * The forwarding record carries the id of the requisition from getOnlySelectedItem plus the
     * whole selection, so one forward can cover several rows; the grid is refreshed afterwards.
     */
    public void encaminharRequisicao() {
        Requisicao r = (Requisicao) table.getOnlySelectedItem();

        if (r != null) {
            Encaminhamento enc = new Encaminhamento();
            enc.setIdRequisicao(r.getIdRequisicao());
            enc.setRequisicoes(table.getSelectedItens());
            RequisicaoAction.encaminharRequisicao(this, r, enc);
            pesquisar();
        }
    }

    /**
     * Opens the editor on a fresh copy fetched by primary key rather than on the table row. Remote
     * and persistence errors are only printed, and the editor then does not open.
     */
    public void editarRequisicao() {
        Requisicao r = (Requisicao) table.getOnlySelectedItem();

        if (r != null) {
            Requisicao req = new Requisicao(r.getIdRequisicao());
            try {
                req = (Requisicao) with().findByPrimaryKey(req, Session.getUsuario());
                RequisicaoAction.editarRequisicao(req);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (GenericException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Links every selected requisition to every project picked in the current-project lookup. The
     * checks run before the lookup opens: the first selected requisition must have a product and
     * all the others must share it. Products 4, 4, 4 pass, while 4, 4, null or 4, 6 stop with a
     * message.
     */
    public void cadastrarAtualizacaoRequisicao() {
        if (table.getSelectedItens().size() == 0) {
            return;
        }

        IResultConsulta rc = new IResultConsulta() {
            @Override
            public void resultConsulta(Object obj) {
                // The selection is read again when the callback runs, not when the lookup opened.
                // Each requisition-project pair is inserted with its own ObjectManager from
                // FacadeFactoryLocal. A RemoteException is only printed, while a GenericException
                // is also shown, and in both cases the loop continues. The search runs once after
                // all pairs.
                ArrayList atualizacoes = (ArrayList) obj;
                ArrayList<Requisicao> requisicoes = table.getSelectedItens();
                for (Requisicao requisicao : requisicoes) {
                    Iterator it2 = atualizacoes.iterator();
                    while (it2.hasNext()) {
                        Projeto atualizacao = (Projeto) it2.next();
                        ProjetoRequisicao ar = new ProjetoRequisicao();
                        ar.setIdProjeto(atualizacao.getIdProjeto());
                        ar.setIdRequisicao(requisicao.getIdRequisicao());
                        ar.setDadosBasicos(Session.getUsuario(), true);
                        try {
                            ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
                            om.insert(ar, Session.getUsuario());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } catch (GenericException e) {
                            e.printStackTrace();
                            MessagesDialog.showException(FramePesquisaRequisicao.this, e);
                        }
                    }
                }
                pesquisar();
            }
        };

        ArrayList<Requisicao> prs = table.getSelectedItens();
        Integer idProduto = prs.get(0).getIdProduto();
        if (idProduto == null) {
            MessagesDialog.informMessage(this, "Existem requisições selecionadas sem produto!");
            return;
        }
        for (Requisicao pr : prs) {
            if (!Objects.equals(idProduto, pr.getIdProduto())) {
                MessagesDialog.informMessage(this, "Existem requisições selecionadas de diferentes projetos!");
                return;
            }
        }

        // The lookup is limited to the shared product's projects and allows several choices.
        FrameConsultaProjetoCorrente fcac = new FrameConsultaProjetoCorrente(this, true, rc, idProduto);
        fcac.setMultipleSelection(true);
        fcac.getFramePesquisa().pesquisar();

        GuiSecurity.show(this, fcac);
    }

    /**
     * The base select comes from the Requisicao entity; getWhere, getGroupByDefault and getOrderBy
     * supply the rest of the query.
     */
    protected String getQuery() {
        return new Requisicao().toSelect();
    }

    /**
     * Builds the WHERE additions by concatenation. Every fragment, the first included, starts with
     * " and ", so the string only works appended after an existing condition. The organisation
     * clause and the type clause are always present. Every other clause appears only when its
     * widget has a value, and all present clauses must hold together.
     */
    protected String getWhere() {
        String where = " and r.id_org = " + Session.getOrganizacao().getId_org() + " ";

        where += getWhereFiltroTipoRequisicao();

        if (tfUsuario.getObject() != null) {
            where += " and r.id_usuario_desenvolvedor = " + tfUsuario.getObject().getIdUsuario() + " ";
        }

        if (tfProjeto.getObject() != null) {
            where += " and r.id_requisicao in (select ar.id_requisicao from tb_atualizacao_requisicao ar where ar.id_projeto = " + tfProjeto.getObject().getIdProjeto() + ") ";
        }

        // Keeps requisitions linked through tb_atualizacao_requisicao to any project of the chosen
        // sector; the escaped tabs are only whitespace inside the SQL.
        if (tfSetor.getObject() != null) {
            where += " and r.id_requisicao in "
                    + "(select \tar.id_requisicao from \ttb_atualizacao_requisicao ar \t\tjoin tb_projeto px on px.id_projeto = ar.id_projeto "
                    + "where px.id_setor = " + tfSetor.getObject().getIdSetor() + " ) ";
        }

        if (tfTipoRequisicao.getObject() != null) {
            where += " and r.id_tipo_requisicao = " + tfTipoRequisicao.getObject().getIdTipoRequisicao() + " ";
        }

        if (tfProduto.getObject() != null) {
            where += " and r.id_produto = " + tfProduto.getObject().getIdProduto() + " ";
        }

        // The tag and build subqueries also correlate on r.id_requisicao, so each acts as an
        // existence test for that one row.
        if (tagLov.getObject() != null) {
            where += " and r.id_requisicao in (select ar.id_requisicao from tb_requisicao_tag ar where ar.id_requisicao = r.id_requisicao and ar.id_tag = " + tagLov.getObject().getIdTag() + ") ";
        }

        BuildProjeto bp = tfBuildProjeto.getObject();
        if (bp != null && bp.getIdBuildProjeto() != null) {
            where += " and r.id_requisicao in (select ar.id_requisicao from tb_build_projeto_requisicao ar where ar.id_requisicao = r.id_requisicao and ar.id_build_projeto = " + bp.getIdBuildProjeto() + ") ";
        }

        if (Validate.eq(tfSomenteRequisicoesSemTags.getValue(), 1)) {
            where += " and not exists (select ar.id_requisicao from tb_requisicao_tag ar where ar.id_requisicao = r.id_requisicao limit 1)";
        }

        // coalesce turns a null permite_encaminhar into 0, so a requisition with no flag counts as
        // finalized.
        if ("ABERTO".equals(tfSituacao.getValue())) {
            where += " and coalesce(sr.permite_encaminhar, 0) = 1 ";
        } else if ("FINALIZADOS".equals(tfSituacao.getValue())) {
            where += " and coalesce(sr.permite_encaminhar, 0) = 0 ";
        }

        if (tfCodigoRequisicao.getValue() != null) {
            where += " and r.id_requisicao = " + tfCodigoRequisicao.getValue() + " ";
        }

        // The consultant restriction is always added. A user with no rows in
        // tb_cliente_empresa_consultor gets a count of 0 and sees every client. A user with rows
        // sees only requisitions whose ce.id_cliente_empresa is among them, so a user linked to
        // clients 2 and 8 does not see client 5. The user id is written as a quoted literal.
        Integer idUsuario = Session.getUsuario().getIdUsuario();

        where += " and ((select count(x.id_cliente_empresa) from tb_cliente_empresa_consultor x where x.id_usuario = '" + idUsuario + "') = 0 "
                + " or \texists(select x.id_cliente_empresa from tb_cliente_empresa_consultor x where x.id_cliente_empresa = ce.id_cliente_empresa and x.id_usuario = '" + idUsuario + "') ) ";

        return where;
    }

    /**
     * Protected, so a subclass can replace the list of tipo_chamado values applied to every
     * search.
     */
    protected String getWhereFiltroTipoRequisicao() {
        return " and r.tipo_chamado in ('CHAMADO','TICKET', 'ATENDIMENTO_TELEFONICO') ";
    }

    /**
     * Grouping by r.id_requisicao yields one row per requisition.
     */
    protected String getGroupByDefault() {
        return " group by r.id_requisicao ";
    }

    /**
     * Each key chooses a sort ending with r.data_insercao as the final tiebreaker, and "score"
     * sorts highest first. "dataInsercao" and any unmatched key fall back to insertion date alone.
     */
    public String getOrderBy() {
        if (tfOrdenarPor.getValue().equals("status")) {
            return " order by _status, _cliente, r.data_insercao ";
        } else if (tfOrdenarPor.getValue().equals("cliente")) {
            return " order by _cliente, _status, r.data_insercao ";
        } else if (tfOrdenarPor.getValue().equals("tipo")) {
            return " order by _tipoRequisicao, _cliente, r.data_insercao ";
        } else if (tfOrdenarPor.getValue().equals("prioridade")) {
            return " order by _prioridade, _cliente, r.data_insercao ";
        } else if (tfOrdenarPor.getValue().equals("responsavel")) {
            return " order by _usuarioDesenvolvedor, _prioridade, _cliente, r.data_insercao ";
        } else if (tfOrdenarPor.getValue().equals("score")) {
            return " order by r.score desc, _prioridade, _cliente, r.data_insercao ";
        }

        return " order by r.data_insercao ";
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class<Requisicao> getClasse() {
        return Requisicao.class;
    }

    /**
     * Column expressions handed to the inherited search. They share aliases with getWhere (r, ce,
     * sr) and add others, so every alias must exist in the base select.
     */
    protected String[] getFieldsSearch() {
        return new String[]{
                    "r.id_requisicao",
                    "r.titulo",
                    "perDev.nome",
                    "pf.nome",
                    "ce.razao_social",
                    "p.nome",
                    "pr.descricao",
                    "sr.descricao"
                };
    }

    /**
     * Each CellConfig is title, property and width. updateRenderers looks columns up by these
     * exact titles, so renaming one here makes its renderer be skipped.
     */
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Nr.", "$nr", 40));
        columns.add(new CellConfig("Código", "idRequisicao", 60));
        columns.add(new CellConfig("Ticket", "id_integracao_freshDesk", 60));
        columns.add(new CellConfig("DR", "diasRestantes", 50));
        columns.add(new CellConfig("Requisição", "titulo", 250));
        columns.add(new CellConfig("Status", "_status", 150));
        columns.add(new CellConfig("Cliente", "_cliente", 100));
        columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
        columns.add(new CellConfig("Produto", "_produto", 100));
        columns.add(new CellConfig("Prioridade", "_prioridade", 80));
        columns.add(new CellConfig("Tipo", "_tipoRequisicao", 100));
        columns.add(new CellConfig("Projetos", "_projetos", 80));
        columns.add(new CellConfig("Sprint", "_sprint", 100));
        columns.add(new CellConfig("Solicitante", "_clienteFuncionario", 100));
        columns.add(new CellConfig("Dt. Prev.", "dataPrevistaConclusao", 90));
        columns.add(new CellConfig("Horas Prev.", "horasPrevistas", 95));
        columns.add(new CellConfig("Horas Gastas", "horasGastas", 90));
        columns.add(new CellConfig("Visível", "visivelCliente", 60));
        columns.add(new CellConfig("Modulo", "_modulo", 100));
        columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 100));
        columns.add(new CellConfig("Dt. Ult. Enc.", "dataUltimoEncaminhamento", 100));
        columns.add(new CellConfig("DUE", "diasUltimoEncaminhamento", 50));
        columns.add(new CellConfig("Cadastro", "_usuarioCadastro", 100));
        columns.add(new CellConfig("Pago", "pago", 70));
        columns.add(new CellConfig("Tester", "_usuarioTester", 120));
        columns.add(new CellConfig("Tipo Chamado", "tipoChamado", 100));
        columns.add(new CellConfig("Score", "score", 100));
        columns.add(new CellConfig("I", "importancia", 50));
        columns.add(new CellConfig("R", "relevancia", 50));
        columns.add(new CellConfig("A", "abrangencia", 50));
        columns.add(new CellConfig("Mult", "multiplicador", 50));
        columns.add(new CellConfig("Backlog", "backlog", 80));
        return columns;
    }

    /**
     * Each filter is keyed by a column title and paired with the SQL expression it filters on. The
     * date filters wrap their columns in date(...), so the time of day is ignored.
     */
    public void updateFilters() {
        table.addFilter("Prioridade", new PrioridadeFilter(this, "pr.id_prioridade"));
        table.addFilter("Projetos", new AtualizacaoRequisicaoFilter(this, "r.id_requisicao"));
        table.addFilter("Cliente", new ClienteEmpresaFilter(this, "ce.id_cliente_empresa"));
        table.addFilter("Responsável", new UsuarioOrgFilter(this, "r.id_usuario_desenvolvedor"));
        table.addFilter("Projeto", new ProdutoFilter(this, "r.id_projeto"));
        table.addFilter("Tipo", new TipoRequisicaoFilter(this, "r.id_tipo_requisicao"));
        table.addFilter("Dt. Cadastro", new DateFilter(this, "date(r.data_insercao)"));
        table.addFilter("Dt. Prev.", new DateFilter(this, "date(r.data_prevista_conclusao)"));
        table.addFilter("Dt. Ult. Enc.", new DateFilter(this, "date(r.data_ultimo_encaminhamento)"));
        table.addFilter("Pago", new OptionSimNaoStrFilter(this, "r.pago"));
    }

    @Override
    public void updateRenderers() {
        // Copies the model's current column titles. Each renderer is installed only when its title
        // is present, so columns missing from the model are skipped rather than looked up.
        ArrayList<String> cols = new ArrayList<>();
        cols.addAll(Arrays.asList(table.getModelBase().getColumns()));

        if (cols.contains("Status")) {
            table.getColumn("Status").setCellRenderer(new StatusRequisicaoCellRenderer());
        }

        if (cols.contains("Prioridade")) {
            table.getColumn("Prioridade").setCellRenderer(new PrioridadeCellRenderer());
        }

        if (cols.contains("DR")) {
            table.getColumn("DR").setCellRenderer(new DiasRestantesRequisicaoCellRenderer());
        }

        if (cols.contains("DUE")) {
            table.getColumn("DUE").setCellRenderer(new DiasUltimoEncaminhamentoRequisicaoCellRenderer());
        }

        if (cols.contains("Horas Prev.")) {
            // Builds a new TimerTextField each time a cell is painted, using the table's selection
            // or normal background. Only Integer values are set, so null or any other type leaves
            // the field empty.
            table.getColumn("Horas Prev.").setCellRenderer(new ColumnRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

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

                    tfTimer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

                    return tfTimer;
                }
            });
        }

        if (cols.contains("Horas Gastas")) {
            // Same rendering as the "Horas Prev." column.
            table.getColumn("Horas Gastas").setCellRenderer(new ColumnRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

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

                    tfTimer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

                    return tfTimer;
                }
            });
        }

        if (cols.contains("Visível")) {
            table.getColumn("Visível").setCellRenderer(new VisibilidadeRequisicaoCellRenderer());
        }

        if (cols.contains("Backlog")) {
            table.getColumn("Backlog").setCellRenderer(new BooleanCellRenderer());
        }
    }

    /**
     * An alternative column set that includes "Projeto", "Atualizações" and "Requisições"
     * (countRequisicoes), which getColumnsConfig lacks; its widths also differ.
     */
    public ArrayList<CellConfig> getColumnsGroupOrder() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Código", "idRequisicao", 70));
        columns.add(new CellConfig("Requisição", "titulo", 250));
        columns.add(new CellConfig("Status", "_status", 150));
        columns.add(new CellConfig("Cliente", "_cliente", 100));
        columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
        columns.add(new CellConfig("Projeto", "_projeto", 100));
        columns.add(new CellConfig("Prioridade", "_prioridade", 100));
        columns.add(new CellConfig("Tipo", "_tipoRequisicao", 100));
        columns.add(new CellConfig("Atualizações", "_atualizacoes", 100));
        columns.add(new CellConfig("Solicitante", "_clienteFuncionario", 100));
        columns.add(new CellConfig("Dt. Prev.", "dataPrevistaConclusao", 100));
        columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 100));
        columns.add(new CellConfig("Cadastro", "_usuarioCadastro", 100));
        columns.add(new CellConfig("Requisições", "countRequisicoes", 100));
        return columns;
    }

    /**
     * Opens a requisition named by a notification. It first switches the list to the user's own
     * requisitions and then looks for the "idRequisicao" parameter. Without that parameter the
     * method stops after the refresh.
     */
    @Override
    public void doNotificacaoFrame(INotificacaoSistema notificacao) {
        minhasRequisicoes();
        Integer idRequisicao = null;
        Map<String, Object> parametros = StringUtil.convertParamsToMap(notificacao.getParameters());

        for (Map.Entry<String, Object> entry : parametros.entrySet()) {
            if (entry.getKey().equals("idRequisicao")) {
                // A value of "123" becomes 123. parseInt runs outside the try, so a non-numeric
                // value throws out of the method after the list has already been refreshed.
                idRequisicao = Integer.parseInt((String) entry.getValue());
            }
        }

        if (idRequisicao == null) {
            return;
        }

        try {
            Requisicao requisicao = new Requisicao();
            requisicao.setIdRequisicao(idRequisicao);
            // The modal view opens only when the lookup returns a record; any error is printed and
            // nothing is shown.
            requisicao = (Requisicao) with().findByOnlyPrimaryKey(requisicao, Session.getUsuario());
            if (requisicao != null) {
                FrameVisualizacaoRequisicao2 frame = new FrameVisualizacaoRequisicao2(this, true);
                frame.setRequisicao(requisicao);
                frame.refreshCampos();
                new FrameConfig(frame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TagLov getTagLov() {
        return tagLov;
    }

    /**
     * Static, so it works without a frame instance, and it goes through TelaController's manager
     * instead of with(). Each requisition is reloaded by id, its backlog is set to 1 when add is
     * true and 0 otherwise, and the record is updated. A failure is printed and the loop continues
     * with the next requisition.
     */
    public static void addOrRemoveOnBacklog(ArrayList<Requisicao> requisicoes, boolean add) {
        for (Requisicao requisicao : requisicoes) {
            Requisicao r = new Requisicao();
            r.setIdRequisicao(requisicao.getIdRequisicao());

            try {
                r = (Requisicao) TelaController.getInstance().getManager().findByPrimaryKey(r);
                if (r != null) {
                    r.setBacklog(add ? 1 : 0);
                    TelaController.getInstance().getManager().update(r);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixed answers: the screen always reports itself as available, with the path and module
     * identifier returned below.
     */
    public boolean isAvailable() {
        return true;
    }

    public String getRelativePath() {
        return "/projetos/requisicao";
    }

    public String identificadorModulo() {
        return "GESTAO_PROJETOS";
    }
}
