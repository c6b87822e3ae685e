/*
 * Dialog where the session user scores the backlog requests of one chosen product, using three 0–5
 * criteria named I, R and A, a planning poker value, or both. Choosing a product runs
 * carregaDados, which reads the user's record for that product to set votaIra and votaPP, rebuilds
 * the table columns and editors to match, then loads the rows from VotacaoIRAManager. The two
 * flags are shared state: they pick the columns, the cell editors and which fields a row must have
 * before it is saved. Both insertOrUpdate and the Responder Depois button re-read the flags,
 * insert each complete, in-range row with avaliado set to 1, and report incomplete or out-of-range
 * rows in a dialog. Double-clicking a row opens the matching requisition.
 */
package director.gui.fx;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.combo.ComboBoxProduto;
import director.manager.votacao.ira.VotacaoIRAManager;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.votacao.ira.PlanningPoker;
import director.persistencia.tables.votacao.ira.VotacaoIRARequisicao;
import director.persistencia.tables.votacao.ira.VotacaoIRAUsuario;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ComboFlexCellEditor;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.IntCellEditor;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "consulta.prioridade")
public class FrameVotacaoIRAePP extends FrameCadastroModelo2 {

    public static String NOTIFICACAO_VOTACAO_IRA = "NOTIFICACAO_VOTACAO_IRA";

    /**
     * Set by votaIra() and votaPP() from the user's record for the selected product. Together they
     * decide which of the I, R, A and PP columns exist and which fields a row needs before it is
     * saved.
     */
    private boolean votaIra = false;
    private boolean votaPP = false;
    private ComboBoxProduto tfProduto;
    /**
     * Created on the first createTableRequisicoes call only; later calls just swap its column set,
     * so the double-click listener is registered once.
     */
    private TableBase tbVotacoes;
    private Botao btResponderDepois;

    /**
     * tfProduto is used right after super returns, so it must already be non-null then, which
     * holds only if initComponents has run inside the superclass constructor.
     */
    public FrameVotacaoIRAePP(Window win, boolean modal) {
        super(win, modal);
        tfProduto.refresh();
        carregaDados();
    }

    public void initComponents() {
        initTelaInfo("Avaliação dos chamados em backlog", "Dê a sua nota para o IRA e Planning Poker para os chamados abaixo...", "votar_ira_48.png");

        tfProduto = new ComboBoxProduto(false);
        tfProduto.setSomenteHabilitadoIRA(true);
        tfProduto.setSomenteAssociadoVotacaoIRA(true);
        tfProduto.setUsuario(Session.getUsuario());
        // Every selection change reloads, because the flags, the columns and the rows all depend
        // on the chosen product.
        tfProduto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                carregaDados();
            }
        });
        tfProduto.setItemTodos(false);
        tfProduto.setPreferredSize(200);

        createTableRequisicoes();
        btResponderDepois = new Botao(this, "Responder Depois");
        btResponderDepois.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionResponderDepois();
            }
        });

        Scroll scroll = new Scroll(tbVotacoes);
        scroll.setPreferredSize(900, 400);
        Panel geral = new Panel();
        geral.add(Label.with("Produto:"), label().pos(0, 0));
        geral.add(tfProduto, grid().pos(0, 1).fill());
        geral.add(Label.with("Informe a pontuação do IRA em cada coluna com a nota entre 0 (zero) à 5 (cinco)"), grid().pos(1, 1).west());
        geral.add(Label.with("Informe algum parâmetro para o planning poker para a coluna PP."), grid().pos(2, 1).west());

        geral.add(scroll, grid().pos(3, 0).width(2).expandAll());
        panelCenter.add(geral, grid().pos(0, 0).expandAll());

        // Clears whatever the superclass put in the south panel and keeps only the inherited
        // btSalvar plus the Responder Depois button.
        panelSouth.removeAll();
        panelSouth.add(btSalvar, grid().pos(0, 4));
        panelSouth.add(btResponderDepois, grid().pos(0, 5));
    }

    private void createTableRequisicoes() {
        // Column order matters: indexes 0 to 3 are fixed, 4 to 6 are I, R and A, and 7 is PP,
        // which the index-based removals below rely on.
        ArrayList<CellConfig> columns = new ArrayList<>();
        columns.add(new CellConfig("Nr.", "$nr", 30));
        columns.add(new CellConfig("Cód.", "idRequisicao", 80));
        columns.add(new CellConfig("Requisição", "_titulo", 380));
        columns.add(new CellConfig("Cliente", "_cliente", 200));

        columns.add(new CellConfig("I", "importancia", 50, true));
        columns.add(new CellConfig("R", "relevancia", 50, true));
        columns.add(new CellConfig("A", "abrangencia", 50, true));
        columns.add(new CellConfig("PP", "idPlanningPoker", 90, true));

        // Flags are re-read on every rebuild because the column set depends on the product
        // currently in the combo.
        votaIra();
        votaPP();
        // IRA only: index 7 is the PP column, so this drops it.
        if (votaIra && !votaPP) {
            columns.remove(7);
        }
        // PP only: removing index 4 three times takes out I, then R (shifted to 4), then A
        // (shifted to 4), leaving the four fixed columns plus PP. With both flags or neither, all
        // eight columns stay.
        if (votaPP && !votaIra) {
            columns.remove(4);
            columns.remove(4);
            columns.remove(4);
        }
        if (tbVotacoes == null) {
            tbVotacoes = new TableBase(columns, true);
            tbVotacoes.addMouse2Click(new IChangeSelection() {
                @Override
                public void onChangeSelection() {
                    visualizarChamado();
                }
            });
        } else {
            tbVotacoes.setColumnsConfig(columns, false);
        }
        // Editors are attached by header name after the column set is final, so they must only be
        // looked up for columns that survived the removals above.
        createColumnsIra();
        createColumnsPP();
    }

    /**
     * Resets the flag, then looks up the VotacaoIRAUsuario keyed by session user id and selected
     * product id; the flag turns true only when a record is found and its ira is 1. A missing
     * record or a failed lookup leaves it false.
     */
    private void votaIra() {
        votaIra = false;
        VotacaoIRAUsuario iraUsuario = new VotacaoIRAUsuario();
        iraUsuario.setIdUsuario(Session.getUsuario().getIdUsuario());
        iraUsuario.setIdProduto((Integer) tfProduto.getValue());
        try {
            iraUsuario = (VotacaoIRAUsuario) this.with().findByPrimaryKey(iraUsuario, Session.getUsuario());
            if (iraUsuario != null && iraUsuario.getIra() == 1) {
                votaIra = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as votaIra, but reads the pp field. The two are always called as a pair, so the
     * record is fetched twice per refresh.
     */
    private void votaPP() {
        votaPP = false;
        VotacaoIRAUsuario iraUsuario = new VotacaoIRAUsuario();
        iraUsuario.setIdUsuario(Session.getUsuario().getIdUsuario());
        iraUsuario.setIdProduto((Integer) tfProduto.getValue());
        try {
            iraUsuario = (VotacaoIRAUsuario) this.with().findByPrimaryKey(iraUsuario, Session.getUsuario());
            if (iraUsuario != null && iraUsuario.getPp() == 1) {
                votaPP = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }
    }

    /**
     * The conditions mirror the column removals: the I, R, A test fails only in the PP-only case
     * and the PP test only in the IRA-only case. Example: votaIra true, votaPP false passes the
     * first test and fails the second, matching the dropped PP column.
     */
    private void createColumnsIra() {

        if (votaIra || !votaPP) {
            tbVotacoes.getColumn("I").setCellEditor(new IntCellEditor());
            tbVotacoes.getColumn("R").setCellEditor(new IntCellEditor());
            tbVotacoes.getColumn("A").setCellEditor(new IntCellEditor());
        }

        if (votaPP || !votaIra) {
            ComboBoxPlanningPoker combo = new ComboBoxPlanningPoker();
            ComboFlexCellEditor comboCell = new ComboFlexCellEditor(combo);
            tbVotacoes.getColumn("PP").setCellEditor(comboCell);
        }
    }

    private void createColumnsPP() {

    }

    /**
     * Builds a delimited string from every PlanningPoker with status ATIVO: entries are separated
     * by ';' and each holds the id, a comma, then the value. It starts with an entry whose id is
     * empty and whose text is ' ... '. Example: active records (3, 5) and (4, 8) give ', ...
     * ;3,5;4,8'. If the query throws, only that leading entry is returned.
     */
    protected String geraItensComboPP() {
        PlanningPoker planningPoker = new PlanningPoker();
        planningPoker.setStatus("ATIVO");
        String itens = ", ... ";
        try {
            ArrayList<PlanningPoker> arrayPlanningPoker = this.with().findByOthersFields(planningPoker, Session.getUsuario());
            for (PlanningPoker pp : arrayPlanningPoker) {
                itens += ";" + pp.getIdPlanningPoker() + "," + pp.getValor();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }
        return itens;
    }

    /**
     * Runs on a double-click in the table and opens the requisition behind the selected row.
     */
    protected void visualizarChamado() {
        VotacaoIRARequisicao votacaoIRARequisicao = (VotacaoIRARequisicao) tbVotacoes.getOnlySelectedItem();

        // Nothing happens unless exactly one row is selected.
        if (votacaoIRARequisicao == null) {
            return;
        }

        Requisicao requisicao = new Requisicao();
        requisicao.setIdRequisicao(votacaoIRARequisicao.getIdRequisicao());

        // If the lookup throws, the trace is printed and the key-only object built above is still
        // passed on to be shown.
        try {
            requisicao = (Requisicao) this.with().findByOnlyPrimaryKey(requisicao, Session.getUsuario());
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }

        RequisicaoAction.visualizarRequisicao(this, requisicao);
    }

    /**
     * Accepts a row only when all three scores lie in 0 to 5 inclusive: 5, 0, 3 passes, while 6 or
     * -1 in any one of them fails. Callers check the three for null first, since these comparisons
     * unbox them.
     */
    private boolean validarVotacaoIRA(VotacaoIRARequisicao vir) {
        if (vir == null) {
            return false;
        }
        if (vir.getImportancia() >= 0 && vir.getImportancia() <= 5 && vir.getRelevancia() >= 0 && vir.getRelevancia() <= 5 && vir.getAbrangencia() >= 0 && vir.getAbrangencia() <= 5) {
            return true;
        }
        return false;
    }

    private void carregaDados() {
        // Columns are rebuilt before the early return below, so switching product updates the
        // layout even when no product is then selected; in that case setDados is not called.
        createTableRequisicoes();
        VotacaoIRARequisicao iraRequisicao = new VotacaoIRARequisicao();
        iraRequisicao.setId_org(Session.getOrganizacao().getIdOrg());
        iraRequisicao.set_idUsuario(Session.getUsuario().getIdUsuario());

        try {
            Produto produto = (Produto) tfProduto.getObject();
            if (produto == null || produto.getIdProduto() == null) {
                return;
            }
            iraRequisicao.set_produto(produto.getIdProduto());

            // Loads the rows for the session user and the chosen product; they replace the table
            // contents, and refreshCampos runs only after a successful load.
            ArrayList<VotacaoIRARequisicao> requisicoes = ((VotacaoIRAManager) with(VotacaoIRAManager.class)).findVotacaoIRARequisicao(iraRequisicao.get_idUsuario(), produto.getIdProduto(), Session.getUsuario());
            tbVotacoes.setDados(requisicoes);
            refreshCampos();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean validaCampos() {
        // A product must be selected before saving.
        if (tfProduto.getObject() == null) {
            MessagesDialog.informMessage(this, "Informe o produto");
            tfProduto.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Re-reads the flags, then walks the rows. A row that has every field the current mode needs,
     * and, in IRA modes, all scores in 0 to 5, gets avaliado set to 1 and is inserted at once. A
     * row missing a field sets possuiAvaliados; a filled row with an out-of-range score sets
     * valorErrado. With neither flag set, no row is saved or flagged. Always returns false.
     */
    public boolean actionResponderDepois() {

        boolean possuiAvaliados = false;
        boolean valorErrado = false;
        ArrayList<VotacaoIRARequisicao> iraRequisicoes = tbVotacoes.getDados();
        votaIra();
        votaPP();
        // A null or empty table returns before any insert or dialog.
        if (!Validate.isNotEmpty(iraRequisicoes)) {
            return false;
        }

        for (VotacaoIRARequisicao iraRequisicao : iraRequisicoes) {

            if (votaIra && votaPP) {

                if (iraRequisicao.getImportancia() == null
                        || iraRequisicao.getRelevancia() == null
                        || iraRequisicao.getAbrangencia() == null
                        || iraRequisicao.getIdPlanningPoker() == null) {
                    possuiAvaliados = true;
                } else {
                    if (validarVotacaoIRA(iraRequisicao)) {
                        iraRequisicao.setAvaliado(1);
                        try {
                            iraRequisicao.setDadosBasicos(Session.getUsuario(), true);
                            this.with().insert(iraRequisicao, Session.getUsuario());
                        } catch (RemoteException e) {
                            // An insert failure ends the whole loop; rows inserted earlier in the
                            // loop stay inserted.
                            return informaErroSalvar(e);
                        } catch (GenericException e) {
                            return informaErroSalvar(e);
                        }
                    } else {
                        valorErrado = true;
                    }
                }
            } else if (votaIra && !votaPP) {

                if (iraRequisicao.getImportancia() == null
                        || iraRequisicao.getRelevancia() == null
                        || iraRequisicao.getAbrangencia() == null) {
                    possuiAvaliados = true;
                } else {
                    if (validarVotacaoIRA(iraRequisicao)) {
                        iraRequisicao.setAvaliado(1);
                        try {
                            iraRequisicao.setDadosBasicos(Session.getUsuario(), true);
                            this.with().insert(iraRequisicao, Session.getUsuario());
                        } catch (RemoteException e) {
                            return informaErroSalvar(e);
                        } catch (GenericException e) {
                            return informaErroSalvar(e);
                        }
                    } else {
                        valorErrado = true;
                    }
                }
            } else if (!votaIra && votaPP) {

                if (iraRequisicao.getIdPlanningPoker() == null) {
                    possuiAvaliados = true;
                } else {
                    iraRequisicao.setAvaliado(1);
                    try {
                        iraRequisicao.setDadosBasicos(Session.getUsuario(), true);
                        this.with().insert(iraRequisicao, Session.getUsuario());
                    } catch (RemoteException e) {
                        return informaErroSalvar(e);
                    } catch (GenericException e) {
                        return informaErroSalvar(e);
                    }
                }
            }
        }
        // An out-of-range score takes precedence over missing fields. When rows lack values, a
        // yes/no question is shown and the dialog is disposed without reading the answer; when
        // every row was saved, the dialog stays open.
        if (valorErrado) {
            MessagesDialog.informMessage(this, "Informe uma nota de 0 a 5");

        } else {
            if (possuiAvaliados) {
                MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Existem requisições avaliadas, Deseja salvá-las?");
                dispose();
            }
        }
        return false;
    }

    /**
     * Save path. A first pass rejects any non-null score above 5, naming the criterion, before
     * anything is inserted; negative scores pass it and are caught later by validarVotacaoIRA. The
     * second pass saves rows by the same per-mode rules as actionResponderDepois. Always returns
     * false.
     */
    public boolean insertOrUpdate() {
        boolean possuiNaoAvaliadas = false;
        boolean valorErrado = false;
        ArrayList<VotacaoIRARequisicao> iraRequisicoes = tbVotacoes.getDados();

        // Checked before the flags are read, so an empty table ends without any lookup.
        if (iraRequisicoes.isEmpty()) {
            return false;
        }
        votaIra();
        votaPP();

        // Stops at the first offending row with nothing saved; for example, relevancia 7 on any
        // row shows the R message and returns.
        for (VotacaoIRARequisicao iraRequisicao : iraRequisicoes) {
            if (iraRequisicao.getImportancia() != null && iraRequisicao.getImportancia() > 5) {
                MessagesDialog.informMessage(this, "A nota para o critério 'I' (importância) precisa estar entre 0 e 5.");
                return false;
            }
            if (iraRequisicao.getRelevancia() != null && iraRequisicao.getRelevancia() > 5) {
                MessagesDialog.informMessage(this, "A nota para o critério 'R' (relevância) precisa estar entre 0 e 5.");
                return false;
            }
            if (iraRequisicao.getAbrangencia() != null && iraRequisicao.getAbrangencia() > 5) {
                MessagesDialog.informMessage(this, "A nota para o critério 'A' (abrangência) precisa estar entre 0 e 5.");
                return false;
            }
        }
        
        if (!Validate.isNotEmpty(iraRequisicoes)) {
            return false;
        }

        // Rows are inserted as the loop reaches them, so a bad or incomplete row later in the list
        // does not undo inserts already made.
        for (VotacaoIRARequisicao iraRequisicao : iraRequisicoes) {

            if (votaIra && votaPP) {

                if (iraRequisicao.getImportancia() == null
                        || iraRequisicao.getRelevancia() == null
                        || iraRequisicao.getAbrangencia() == null
                        || iraRequisicao.getIdPlanningPoker() == null) {
                    possuiNaoAvaliadas = true;
                } else {
                    if (validarVotacaoIRA(iraRequisicao)) {
                        iraRequisicao.setAvaliado(1);
                        try {
                            iraRequisicao.setDadosBasicos(Session.getUsuario(), true);
                            this.with().insert(iraRequisicao, Session.getUsuario());
                        } catch (RemoteException e) {
                            return informaErroSalvar(e);
                        } catch (GenericException e) {
                            return informaErroSalvar(e);
                        }
                    } else {
                        valorErrado = true;
                    }
                }
            } else if (votaIra && !votaPP) {

                if (iraRequisicao.getImportancia() == null
                        || iraRequisicao.getRelevancia() == null
                        || iraRequisicao.getAbrangencia() == null) {
                    possuiNaoAvaliadas = true;
                } else {
                    if (validarVotacaoIRA(iraRequisicao)) {
                        iraRequisicao.setAvaliado(1);
                        try {
                            iraRequisicao.setDadosBasicos(Session.getUsuario(), true);
                            this.with().insert(iraRequisicao, Session.getUsuario());
                        } catch (RemoteException e) {
                            return informaErroSalvar(e);
                        } catch (GenericException e) {
                            return informaErroSalvar(e);
                        }
                    } else {
                        valorErrado = true;
                    }
                }
            } else if (!votaIra && votaPP) {

                if (iraRequisicao.getIdPlanningPoker() == null) {
                    possuiNaoAvaliadas = true;
                } else {
                    iraRequisicao.setAvaliado(1);
                    try {
                        iraRequisicao.setDadosBasicos(Session.getUsuario(), true);
                        this.with().insert(iraRequisicao, Session.getUsuario());
                    } catch (RemoteException e) {
                        return informaErroSalvar(e);
                    } catch (GenericException e) {
                        return informaErroSalvar(e);
                    }
                }
            }
        }

        // Here the dialog closes only when the user answers yes to leaving with unrated rows; if
        // every row was saved, it stays open.
        if (valorErrado) {
            MessagesDialog.informMessage(this, "Informe uma nota de 0 a 5");
        } else {
            if (possuiNaoAvaliadas) {
                boolean confirm = MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Existem requisições não avaliadas, Deseja sair assim mesmo?");
                if (confirm) {
                    dispose();
                }
            }
        }
        return false;
    }

    /**
     * Used by both save loops: prints the trace, tells the user, and returns false so callers can
     * return its result directly and end the loop.
     */
    private boolean informaErroSalvar(Exception e) {
        e.printStackTrace();
        MessagesDialog.informMessage(this, "Não foi possível salvar a votação.");
        return false;
    }
}
