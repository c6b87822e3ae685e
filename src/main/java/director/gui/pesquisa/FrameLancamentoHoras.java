/*
 * Lists encaminhamento records (a user, a requisição, a new status and a date) that count toward
 * worked hours, and lets the user type the hours of each one straight into the table.
 * initComponents builds the filter form. The overrides getQuery, getWhere, getOrderByDefault and
 * getGroupByDefault turn the current form values into pieces of a SQL query for the inherited
 * search frame. getColumnsConfig names the columns by title, and updateRenderers, updateEditors
 * and the total set up in initComponents find those columns by the same titles. An edit in the
 * Horas column is written to the database at once and put back in memory if the update fails,
 * while a double click or the Visualizar button opens the requisição of the selected row.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.components.lov.SetorLov;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.PermissoesController;
import base.persistencia.tables.basicos.Setor;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxProjeto;
import director.gui.components.lov.SprintLov;
import director.gui.components.lov.StatusRequisicaoLov;
import director.gui.components.lov.TipoRequisicaoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.table.filters.TipoRequisicaoFilter;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.scrum.Sprint;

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
import javax.swing.table.TableCellEditor;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.ICellEditValue;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TableModelBase;
import jdaap.gui.components.table.TimerCellEditor;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.constructor.TelaController;

import swa.persistency.engine.Util;

/**
 * Access to the whole form is checked under this key; changing the user filter needs a separate
 * key, checked in initComponents.
 */
@Permissao(type = "FORM", value = "apontamento.horas.usuario")
public class FrameLancamentoHoras extends FramePesquisa implements IWebAvailable {

    /**
     * Starts as the logged-in user; when set, getWhere keeps only encaminhamentos whose new user
     * is this one.
     */
    private UsuarioDirectorLov tfUsuario;
    /**
     * Inclusive lower and upper bounds on the encaminhamento date; clearing either one leaves that
     * side of the range open.
     */
    private SQLData tfDataEncInicio;
    private SQLData tfDataEncFim;
    private Combo tfOrdenarPor;
    private Combo tfPago;
    private ComboBoxProjeto tfIdProjeto;
    private TipoRequisicaoLov tfIdTipoRequisicao;
    private StatusRequisicaoLov tfIdStatusRequisicao;
    /**
     * When checked, getWhere keeps only rows whose horas is still null.
     */
    private Check tfSomenteEncaminhamentoSemHoraRegistrada;
    private Botao btVisualizar;
    private ComboBoxProduto tfProduto;
    private SetorLov tfSetorFuncionario;
    private SetorLov tfSetorStatusRequisicao;
    private SprintLov tfSprint;

    /**
     * Passes the owner window and modality straight to the base frame; the components are built
     * later in initComponents.
     */
    public FrameLancamentoHoras(java.awt.Window parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Starting size for the result table; the frame minimum set at the end of initComponents is
     * larger to leave room for the filter form.
     */
    protected Dimension getTablePreferedSize() {
        return new Dimension(750, 280);
    }

    @Override
    public void initComponents() {
        // Runs first because everything below uses inherited members such as table, tfSearch,
        // panelSearch, panelSouth and btBuscar.
        super.initComponents();
        initTelaInfo("Apontamento de Horas Trabalhadas", "...", "registro_horario_40.png");
        btVisualizar = new Botao(this, "Visualizar", null, 'V', "");

        // Defaults to the logged-in user, so a search run without changes lists only that user's
        // own encaminhamentos.
        tfUsuario = new UsuarioDirectorLov(this);
        tfUsuario.setValue(Session.getUsuario());
        tfSprint = new SprintLov(this);

        // verificar se tem permissão para alterar o usuário do encaminhamento
        tfUsuario.setState(PermissoesController.getInstance().validaPermissao(this, "apontamento.horas.alterar.usuario"));

        tfDataEncInicio = new SQLData();
        tfDataEncFim = new SQLData();
        // The default window spans five days on either side of today, so a search run on day 10 of
        // a month covers days 5 to 15.
        tfDataEncInicio.setValue(DateUtil.adicionaDias(DateUtil.getSQLDate(), -5));
        tfDataEncFim.setValue(DateUtil.adicionaDias(DateUtil.getSQLDate(), 5));

        tfSetorFuncionario = new SetorLov(this);
        tfSetorFuncionario.hideEditButton();

        tfSetorStatusRequisicao = new SetorLov(this);
        tfSetorStatusRequisicao.hideEditButton();

        table.addMouse2Click(new IChangeSelection() {
            @Override
            public void onChangeSelection() {
            }
        });

        btVisualizar.addKeyEvent(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK), "visualizar");

        tfIdTipoRequisicao = new TipoRequisicaoLov(this);
        tfProduto = new ComboBoxProduto();
        tfIdProjeto = new ComboBoxProjeto();
        tfIdStatusRequisicao = new StatusRequisicaoLov(this);
        tfSomenteEncaminhamentoSemHoraRegistrada = new Check("Somente encaminamentos sem horas apontadas.");

        tfOrdenarPor = new Combo("DATA,Por data;USUARIO,Pelo Usuário;STATUS,Pelo Status da atividade;"
                + "TIPO,Pelo tipo da requisição;CLIENTE,Pelo Cliente;");
        tfPago = new Combo("TODOS,-Todos-;SIM,Sim;NAO,Não;");

        tfSearch.setPreferredSize(160);
        tfOrdenarPor.setPreferredSize(100);
        tfPago.setPreferredSize(100);
        tfUsuario.setPreferredSize(150);
        tfIdStatusRequisicao.setPreferredSize(150);
        tfSetorFuncionario.setPreferredSize(180);
        tfProduto.setPreferredSize(160);
        tfIdProjeto.setPreferredSize(100);
        tfSetorFuncionario.setPreferredSize(160);
        tfIdTipoRequisicao.setPreferredSize(160);
        tfSetorStatusRequisicao.setPreferredSize(180);
        tfProduto = new ComboBoxProduto();
        tfProduto.setSomenteAssociadoProjetos(true);
        tfProduto.refresh();
        tfSprint.setPreferredSize(150);

        // The form is a grid addressed by (row, column). Columns 0 to 4 hold the left-hand
        // filters, and width(4) makes a field span columns 1 to 4. Columns 5 and 6 hold the
        // right-hand label and field pairs, and columns 7 and 8 hold Sprint and the search button.
        panelSearch.add(Label.with("Busca:"), label().pos(0, 0));
        panelSearch.add(tfSearch, grid().pos(0, 1).fill().width(4));
        panelSearch.add(Label.with("Setor Func.:"), label().pos(0, 5));
        panelSearch.add(tfSetorFuncionario, grid().pos(0, 6).west().fill());
        panelSearch.add(btBuscar, grid().pos(0, 8).west());

        panelSearch.add(Label.with("Usuário:"), label().pos(1, 0));
        panelSearch.add(tfUsuario, grid().pos(1, 1).west().fill().width(4));
        // Puts both date fields and the Até label in one grid cell; the empty expanding panel at
        // the end pushes them to the left.
        Panel pDataEnc = new Panel();
        pDataEnc.add(tfDataEncInicio, grid().pos(0, 2).west());
        pDataEnc.add(Label.with("Até:"), label().pos(0, 3));
        pDataEnc.add(tfDataEncFim, grid().pos(0, 4).west());
        pDataEnc.add(new Panel(), grid().pos(0, 5).fill().expandHorizontal());
        panelSearch.add(Label.with("Data Enc. de:"), label().pos(1, 5));
        panelSearch.add(pDataEnc, grid().pos(1, 6).west().fill());
        panelSearch.add(Label.with("Sprint:"), label().pos(1, 7));
        panelSearch.add(tfSprint, grid().pos(1, 8).west());

        panelSearch.add(Label.with("Status da Req.:"), label().pos(2, 0));
        panelSearch.add(tfIdStatusRequisicao, grid().pos(2, 1).west().fill().width(4));
        panelSearch.add(Label.with("Projeto:"), label().pos(2, 5));
        panelSearch.add(tfIdProjeto, grid().pos(2, 6).west().fill());

        panelSearch.add(Label.with("Setor Status:"), label().pos(3, 0));
        panelSearch.add(tfSetorStatusRequisicao, grid().pos(3, 1).west().fill().width(4));
        panelSearch.add(Label.with("Tipo:"), label().pos(3, 5));
        panelSearch.add(tfIdTipoRequisicao, grid().pos(3, 6).west().fill());

        panelSearch.add(Label.with("Ordenar por:"), label().pos(4, 0));
        panelSearch.add(tfOrdenarPor, grid().pos(4, 1).west().fill());
        panelSearch.add(Label.with("Pagos:"), label().pos(4, 2));
        panelSearch.add(tfPago, grid().pos(4, 3).west().fill());
        panelSearch.add(Label.with("Produto:"), label().pos(4, 5));
        panelSearch.add(tfProduto, grid().pos(4, 6).west().fill());

        panelSearch.add(tfSomenteEncaminhamentoSemHoraRegistrada, grid().pos(5, 1).west().width(4));

        panelSouth.setVisible(true);
        panelSouth.add(btVisualizar, grid().line(0).col(0));

        // Sums the horas property of the loaded rows and attaches that total to the column titled
        // Horas, which must match the title in getColumnsConfig.
        TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("horas");
        tc1.setRendered(false);
        table.addTotalColumn("Horas", tc1);

        //EVENTOS DOS BOTOES
        btVisualizar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                visualizarRequisicao();
            }
        });

        // Double-clicking a row opens its requisição, the same action as the Visualizar button.
        table.addMouse2Click(new IChangeSelection() {
            @Override
            public void onChangeSelection() {
                visualizarRequisicao();
            }
        });

        this.setMinimumSize(new java.awt.Dimension(790, 680));
    }

    /**
     * Opens the requisição of the single selected row by its id through RequisicaoAction; rows are
     * Encaminhamento objects, matching getClasse.
     */
    public void visualizarRequisicao() {
        Encaminhamento encaminhamento = (Encaminhamento) table.getOnlySelectedItem();
        RequisicaoAction.visualizarRequisicao(encaminhamento.getIdRequisicao());
    }

    @Override
    public void pesquisar() {
        super.pesquisar();
    }

    protected String getQuery() {
        // The base select comes from the entity itself. The aliases used in getWhere,
        // getOrderByDefault, getFieldsSearch and getColumnsConfig (e, r, sn, tp, fe, ce, pce, pn)
        // are not defined in this class and must exist in that select.
        return new Encaminhamento().toSelect();
    }

    protected String getWhere() {
        // Every fragment starts with and, so the result must follow a condition already present in
        // the query. The organisation filter and the contabiliza_horas filter are applied on every
        // search, whatever the form holds.
        String where = " and e.id_org = '" + Session.getOrganizacao().getId_org() + "' ";

        where += " and sn.contabiliza_horas = 1 ";

        if (tfUsuario.getValue() != null) {
            where += " and e.id_usuario_novo = " + tfUsuario.getObject().getIdUsuario() + " ";
        }
        // Dates are formatted as text with Util.dateFormat and compared against
        // data_encaminhamento_idx; both bounds are inclusive.
        if (tfDataEncInicio.getValue() != null) {
            where += " and e.data_encaminhamento_idx >= '" + Util.dateFormat.format(tfDataEncInicio.getValue()) + "' ";
        }
        if (tfDataEncFim.getValue() != null) {
            where += " and e.data_encaminhamento_idx <= '" + Util.dateFormat.format(tfDataEncFim.getValue()) + "' ";
        }

        // Keeps requisições that have at least one atualização row tied to the chosen project,
        // rather than comparing a project column on the requisição itself.
        if (tfIdProjeto.getObject() != null && tfIdProjeto.getObject().getIdProjeto() != null) {
            where += " and r.id_requisicao in ("
                    + "\t\tselect "
                    + "\t\t\tar2.id_requisicao "
                    + "\t\tfrom "
                    + "\t\t\ttb_atualizacao_requisicao ar2 "
                    + "\t\twhere "
                    + "\t\t\tar2.id_projeto = '" + tfIdProjeto.getObject().getIdProjeto() + "' ) ";
        }

        // Filters on the new status of the encaminhamento (sn), not on a status column of the
        // requisição.
        if (tfIdStatusRequisicao.getObject() != null && tfIdStatusRequisicao.getObject().getIdStatusRequisicao() != null) {
            where += " and sn.id_status_requisicao = '" + tfIdStatusRequisicao.getObject().getIdStatusRequisicao() + "' ";
        }

        if (tfSomenteEncaminhamentoSemHoraRegistrada.isSelected()) {
            where += " and e.horas is null ";
        }

        if (tfIdProjeto.getObject() != null && tfIdProjeto.getObject().getIdProjeto() != null) {
            where += " and r.id_requisicao in ("
                    + "\t\tselect "
                    + "\t\t\tar2.id_requisicao "
                    + "\t\tfrom "
                    + "\t\t\ttb_atualizacao_requisicao ar2 "
                    + "\t\twhere "
                    + "\t\t\tar2.id_projeto = '" + tfIdProjeto.getObject().getIdProjeto() + "' ) ";
        }
        if (tfIdTipoRequisicao.getObject() != null && tfIdTipoRequisicao.getObject().getIdTipoRequisicao() != null) {
            where += " and r.id_tipo_requisicao = '" + tfIdTipoRequisicao.getObject().getIdTipoRequisicao() + "' ";
        }
        if (tfProduto.getObject() != null && tfProduto.getObject().getIdProduto() != null) {
            where += " and r.id_produto = '" + tfProduto.getObject().getIdProduto() + "' ";
        }

        if (!"TODOS".equals(tfPago.getValue())) {
            where += " and r.pago = '" + tfPago.getValue() + "' ";
        }

        // The same variable s is reused for both setor filters; this first one matches the setor
        // of the employee joined as fe.
        Setor s = tfSetorFuncionario.getObject();
        if (s != null && s.getIdSetor() != null) {
            where += " and fe.id_setor = '" + s.getIdSetor() + "' ";
        }
        // Keeps rows whose new status is linked to the chosen setor in tb_status_requisicao_setor.
        s = tfSetorStatusRequisicao.getObject();
        if (s != null && s.getIdSetor() != null) {
            where += " and exists(select "
                    + "\tsrs.id_setor "
                    + "from "
                    + "\ttb_status_requisicao_setor srs "
                    + "where "
                    + "\tsrs.id_status_requisicao = e.id_status_novo "
                    + "\tand srs.id_setor = '" + s.getIdSetor() + "' ) ";
        }

        // Client visibility depends on the logged-in user, not on the user chosen in the form. A
        // user with no rows in tb_cliente_empresa_consultor sees every client; otherwise only the
        // clients listed for them pass. A user linked to two clients sees encaminhamentos of those
        // two clients only.
        Integer idUsuario = Session.getUsuario().getIdUsuario();

        where += " and ("
                + "(select "
                + "count(x.id_cliente_empresa) "
                + "from "
                + "tb_cliente_empresa_consultor x "
                + "where "
                + "x.id_usuario = '" + idUsuario + "') = 0  "
                + "or "
                + "\texists(select "
                + "x.id_cliente_empresa "
                + "from "
                + "tb_cliente_empresa_consultor x "
                + "where "
                + "x.id_cliente_empresa = ce.id_cliente_empresa "
                + "and x.id_usuario = '" + idUsuario + "') ) ";

        // A chosen sprint limits rows to requisições of that sprint; with none chosen, no sprint
        // condition is added.
        Sprint ss = tfSprint.getObject();
        if (ss != null) {
            where += " and r.id_sprint = " + ss.getIdSprint() + " ";
        }
        return where;
    }

    protected String getOrderByDefault() {
        // Starts with the USUARIO ordering, so an empty or unmatched value from tfOrdenarPor falls
        // back to user, then type description. DATA alone uses a single key, e.data_encaminhamento
        // ascending; each other choice lists a primary column followed by tie-breakers.
        String orderBy = " order by e.id_usuario_novo, tp.descricao ";
        if ("USUARIO".equals(tfOrdenarPor.getValue())) {
            orderBy = " order by e.id_usuario_novo, tp.descricao ";
        } else if ("STATUS".equals(tfOrdenarPor.getValue())) {
            orderBy = " order by sn.descricao, e.id_usuario_novo, tp.descricao ";
        } else if ("TIPO".equals(tfOrdenarPor.getValue())) {
            orderBy = " order by tp.descricao, e.id_usuario_novo, sn.descricao ";
        } else if ("CLIENTE".equals(tfOrdenarPor.getValue())) {
            orderBy = " order by pce.nome, e.id_usuario_novo, sn.descricao ";
        } else if ("DATA".equals(tfOrdenarPor.getValue())) {
            orderBy = " order by e.data_encaminhamento asc ";
        }

        return orderBy;
    }

    protected String getGroupByDefault() {
        // Grouping by the encaminhamento id gives one result row per encaminhamento, even if
        // joined tables match several rows.
        return " group by e.id_encaminhamento ";
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class<Encaminhamento> getClasse() {
        return Encaminhamento.class;
    }

    /**
     * Column expressions, written with the same aliases as getWhere, handed to the inherited
     * search.
     */
    protected String[] getFieldsSearch() {
        return new String[]{"r.id_requisicao", "sn.descricao", "e.observacao", "pce.nome", "r.pago", "r.titulo"};
    }

    public ArrayList<CellConfig> getColumnsConfig() {
        // The first argument of each CellConfig is the column title. updateRenderers,
        // updateEditors and the total in initComponents find columns by these exact strings, so
        // renaming a title here means renaming it there too. Where a fourth text argument is
        // present, it gives a SQL column expression in the select's aliases.
        ArrayList<CellConfig> columns = new ArrayList<>();
        columns.add(new CellConfig("Nr.", "$nr", 50));
        columns.add(new CellConfig("Usuário", "_usuarioNovo", 250, "pn.nome"));
        columns.add(new CellConfig("ID Req.", "idRequisicao", 70, "r.id_requisicao"));
        columns.add(new CellConfig("Requisição", "_requisicao", 250, "r.titulo"));
        columns.add(new CellConfig("Status", "_statusNovo", 150));
        columns.add(new CellConfig("Data Enc.", "dataEncaminhamento", 85));
        columns.add(new CellConfig("Hora Enc.", "_horaEncaminhamento", 85));
        columns.add(new CellConfig("Horas", "horas", 90, true));
        columns.add(new CellConfig("Tipo", "_tipoRequisicao", 130, "r.id_tipo_requisicao"));
        columns.add(new CellConfig("Cliente", "_cliente", 180, "pce.nome"));
        columns.add(new CellConfig("Produto", "_produto", 120));
        columns.add(new CellConfig("Pago", "_pago", 50, "r.pago"));
        columns.add(new CellConfig("Horas Prev.", "_horasPrevistas", 95));
        columns.add(new CellConfig("Horas Gastas", "_horasGastas", 90));
        columns.add(new CellConfig("Setor", "_setor", 120));
        return columns;
    }

    public void updateFilters() {
        // The Tipo filter is bound to the tp.id_tipo_requisicao column of the select.
        table.addFilter("Tipo", new TipoRequisicaoFilter(this, "tp.id_tipo_requisicao"));
    }

    public void updateEditors() {
        // Edits in the Horas column are saved right away. setValue keeps the old hours, sets the
        // new ones and calls the manager update; on GuiException it puts the old value back, so
        // the row does not show an unsaved number. For example, a row at 120 edited to 150 whose
        // update fails returns to 120. A null or non-Integer value leaves the row untouched, and
        // the same row object is returned in every case.
        table.addCellEdit("Horas", new ICellEditValue() {
            public Object setValue(TableModelBase table, Object obj, Object value) {
                Encaminhamento enc = (Encaminhamento) obj;
                if (enc != null && value != null && value instanceof Integer) {
                    Integer horasAnteriores = enc.getHoras();
                    enc.setHoras((Integer) value);
                    try {
                        TelaController.getInstance().getManager().update(enc);
                    } catch (GuiException e) {
                        enc.setHoras(horasAnteriores);
                        e.printStackTrace();
                    }

                }
                return obj;
            }

            // The same TimerCellEditor type that updateRenderers also sets directly on the Horas
            // column.
            public TableCellEditor getCellEditor() {
                return new TimerCellEditor();
            }
        });
    }

	@Override
    public void updateRenderers() {
        // Titles are copied into a list to test membership, because JTable.getColumn throws
        // IllegalArgumentException for an unknown identifier. Each renderer is installed only when
        // its column is present.
        ArrayList<String> cols = new ArrayList<String>();
        cols.addAll(Arrays.asList(table.getModelBase().getColumns()));

        if (cols.contains("Horas")) {
            table.getColumn("Horas").setCellEditor(new TimerCellEditor());
            table.getColumn("Horas").setCellRenderer(new ColumnRenderer() {
                @Override
                public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    // The superclass call still runs, but its component is discarded. A fresh
                    // TimerTextField is built on each call, so the selection background must be
                    // copied by hand or selected rows would not highlight.
                    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    TimerTextField tfTimer = new TimerTextField();
                    tfTimer.setBorder(null);
                    if (isSelected) {
                        tfTimer.setBackground(table.getSelectionBackground());
                    } else {
                        tfTimer.setBackground(table.getBackground());
                    }
                    // Values that are not Integer leave the field empty.
                    if (value instanceof Integer) {
                        tfTimer.setValue(value);
                    }
                    // Style 1 is Font.BOLD, so this hours column stands out against Horas Prev.
                    // and Horas Gastas, which keep the default font.
                    tfTimer.setFont(new java.awt.Font("SansSerif", 1, 14));
                    tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
                    return tfTimer;
                }
            });
        }

        if (cols.contains("Status")) {
            table.getColumn("Status").setCellRenderer(new ColumnRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    TableBase tb = (TableBase) table;
                    // Guards against a row index beyond the loaded data list, which would throw
                    // IndexOutOfBoundsException; rows without a status colour keep the default
                    // background.
                    if (tb.getDados().size() > row) {
                        Encaminhamento r = (Encaminhamento) tb.getDados().get(row);
                        if (r.get_corStatusNovo() != null) {
                            comp.setBackground(ColorComponent.getColorByCor(r.get_corStatusNovo()));
                        }
                    }
                    return comp;
                }
            });
        }

        if (cols.contains("Hora Enc.")) {
            // Shows the encaminhamento time with the HH:mm pattern.
            table.addCellRenderer("Hora Enc.", new ColumnRenderer("HH:mm"));
        }

        if (cols.contains("Horas Prev.")) {
            // Drawn like Horas (fresh timer field, manual selection background, centred value) but
            // without the bold font.
            table.getColumn("Horas Prev.").setCellRenderer(new ColumnRenderer() {
                @Override
                public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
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
                    tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
                    return tfTimer;
                }
            });
        }

        if (cols.contains("Horas Gastas")) {
            // Same drawing as Horas Prev., applied to the spent-hours value.
            table.getColumn("Horas Gastas").setCellRenderer(new ColumnRenderer() {
                @Override
                public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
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
                    tfTimer.setHorizontalAlignment(SwingConstants.CENTER);
                    return tfTimer;
                }
            });
        }
    }

	/**
	 * Always reports the screen as available through IWebAvailable.
	 */
	public boolean isAvailable() {
		return true;
	}

	/**
	 * Path returned for this screen to IWebAvailable callers.
	 */
	public String getRelativePath() {
		return "/basicos/apontamento-hora";
	}

	/**
	 * Module key returned for this screen.
	 */
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}

}
