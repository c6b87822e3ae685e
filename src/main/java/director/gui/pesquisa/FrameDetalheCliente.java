/*
 * Shows a read-only, per-month breakdown of detail rows for one client in a chosen year, in a
 * single-tab table with Jan to Dez columns and a Total column. The year combo, the Carregar
 * button, a tab change and showing the window each call carregar, which runs carregarDetalhe
 * through a Loader. carregarDetalhe fetches rows via findDetalheCliente, then builds a new
 * TableBase each time and puts it in place of the previous one. The client comes from the LOV if
 * one is selected there, otherwise from the id passed to the constructor.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.security.Session;

import director.gui.components.lov.ClienteEmpresaLov;
import director.manager.basicos.ClienteEmpresaManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.DetalheCliente;

import financeiro.gui.components.combo.ComboBoxConsolidacaoAno;
import financeiro.persistencia.tables.PlanoConta;
import financeiro.persistencia.tables.gestao.ConsolidacaoAno;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;
import jdaap.gui.util.StringUtil;

@Permissao(type = "FORM", value = "lista.cliente.empresa")
public class FrameDetalheCliente extends JAbstractFrameCadastro {

    /**
     * Fallback client id, used by findDetalheCliente only when the LOV holds no client with an id.
     */
    private Integer idClienteEmpresa;
    protected Panel panel;
    protected Panel panelFiltros;
    protected Panel panelDetalhe;
    protected Panel panelTableDetalhe;
    protected TableBase tableDetalhe;
    protected Tabbed tab;
    protected ComboBoxConsolidacaoAno tfAno;
    protected Botao btCarregar;
    private ClienteEmpresaLov tfClienteEmpresa;

    public FrameDetalheCliente(Window window, boolean modal) {
        super(window, modal);
    }

    public FrameDetalheCliente(Window window, boolean modal,
            Integer idClienteEmpresa) {
        super(window, modal);
        this.idClienteEmpresa = idClienteEmpresa;
        // tfClienteEmpresa is only created in initComponents, so that must already have run by
        // this point. Locking the LOV fixes the view to the given client.
        tfClienteEmpresa.setState(false);
        tfClienteEmpresa.setObject(idClienteEmpresa);
    }

    public void initComponents() {
        initTelaInfo("Detalhes do Cliente", "", ""); //$NON-NLS-1$
        tableDetalhe = new TableBase();
        btCarregar = new Botao(this, "Carregar");
        panelTableDetalhe = new Panel();
        panelDetalhe = new Panel();
        tfClienteEmpresa = new ClienteEmpresaLov(this);
        tfClienteEmpresa.setPreferredSize(250);
        panelNorth.setVisible(false);
        tfAno = new ComboBoxConsolidacaoAno();
        // Defaults the filter to the current year, taken from DateUtil.getSQLDate.
        tfAno.setAno(DateUtil.yearOf(DateUtil.getSQLDate()));
        // Picking a year reloads at once; load errors are only printed to the console.
        tfAno.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    carregar();
                } catch (GuiException e1) {
                    e1.printStackTrace();
                }
            }
        });
        tfAno.setPreferredSize(new Dimension(100, 28));
        panelTableDetalhe.setPreferredSize(new Dimension(900, 350));
        btCarregar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    carregar();
                } catch (GuiException e1) {
                    e1.printStackTrace();
                }
            }
        });
        panelCenter.setLayout(new GridBagLayout());
        panel = new Panel();
        panelFiltros = new Panel();
        panelFiltros.add(new Label("Ano:"), label().line(0).col(0).margin(4));
        panelFiltros.add(tfAno, label().line(0).col(1));
        panelFiltros.add(new Label("Cliente:"), label().line(0).col(2).margin(4));
        panelFiltros.add(tfClienteEmpresa, grid().line(0).col(3).west());
        panelFiltros.add(btCarregar, grid().line(0).col(4).west());
        panel.add(panelFiltros, grid().line(0).col(0).fill());
        Panel panelResultados = new Panel();
        panelResultados.setLineBorderTitle("");
        tab = new Tabbed();
        panelResultados.add(tab, grid().expandAll());
        tab.addTab("Detalhes Cliente", panelDetalhe);
        panel.add(panelResultados, grid().line(1).col(0).margin(0).expandAll().width(2));
        // panelTableDetalhe stays empty here; carregarDetalhe fills it with a scroll pane on every
        // load.
        panelDetalhe.add(panelTableDetalhe, grid().pos(1, 0).expandAll().width(10));
        tab.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                onTabChangeListener();
            }
        });
        panelCenter.add(panel, grid().margin(0).expandAll());
        // The south and north panels of the base frame are hidden, leaving only the filter bar and
        // the results tab.
        panelSouth.removeAll();
        panelSouth.setVisible(false);
        pack();
    }

    /**
     * A tab change also reloads. carregarDetalhe ignores any tab other than index 0.
     */
    protected void onTabChangeListener() {
        try {
            carregar();
        } catch (GuiException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void setVisible(boolean b) {
        // The frame is shown first, and data loads only when it becomes visible; hiding it
        // triggers no query.
        super.setVisible(b);
        try {
            if (b) {
                carregar();
            }
        } catch (GuiException e) {
            e.printStackTrace();
        }
    }

    public void carregar() throws GuiException {
        // The Loader shows "Carregando Resultados..." while carregarDetalhe runs. A null
        // termination message is returned for getMessagesTermino.
        Loader loader = new Loader(this) {
            @Override
            public void executaAtividade(Object obj) throws GuiException {
                carregarDetalhe();
            }

            public String getStringItem(Object obj, int index) {
                return "Carregando Resultados...";
            }

            public String getMessagesTermino() {
                return null;
            }
        };
        loader.execute();

    }

    public void carregarDetalhe() {

        // Only the first tab has a table, so loading is skipped if another tab is selected.
        if (tab.getSelectedIndex() != 0) {
            return;
        }

        ConsolidacaoAno cAno = tfAno.getObject();
        // With no year chosen the method returns before querying, leaving the previous table on
        // screen.
        if (cAno == null || cAno.getAno() == null) {
            return;
        }
        Integer ano = cAno.getAno();
        ArrayList<DetalheCliente> dados = findDetalheCliente(ano);
        ArrayList<CellConfigCliente> columns = new ArrayList<CellConfigCliente>();
        columns.add(new CellConfigCliente("Campo", "campo", 250, null, null));
        // The month number (1 to 12) and the year are stored in each value column. The Total
        // column uses 13 and the label column uses null for both.
        columns.add(new CellConfigCliente("Jan", "valorJan", 90, ano, 1));
        columns.add(new CellConfigCliente("Fev", "valorFev", 90, ano, 2));
        columns.add(new CellConfigCliente("Mar", "valorMar", 90, ano, 3));
        columns.add(new CellConfigCliente("Abr", "valorAbr", 90, ano, 4));
        columns.add(new CellConfigCliente("Mai", "valorMai", 90, ano, 5));
        columns.add(new CellConfigCliente("Jun", "valorJun", 90, ano, 6));
        columns.add(new CellConfigCliente("Jul", "valorJul", 90, ano, 7));
        columns.add(new CellConfigCliente("Ago", "valorAgo", 90, ano, 8));
        columns.add(new CellConfigCliente("Set", "valorSet", 90, ano, 9));
        columns.add(new CellConfigCliente("Out", "valorOut", 90, ano, 10));
        columns.add(new CellConfigCliente("Nov", "valorNov", 90, ano, 11));
        columns.add(new CellConfigCliente("Dez", "valorDez", 90, ano, 12));
        columns.add(new CellConfigCliente("Total", "valorTotal", 110, ano, 13));
        // ArrayList<CellConfigCliente> is not an ArrayList<CellConfig> under Java generics, so the
        // columns are copied into a list of the base type for the TableBase constructor.
        ArrayList<CellConfig> cols = new ArrayList<>();
        cols.addAll(columns);
        tableDetalhe = new TableBase(cols, true) {

            @Override
            public Object getValueAt(int row, int column) {
                // tableDetalhe already refers to this new table when cells are read, because the
                // field is assigned right after construction.
                DetalheCliente dc = (DetalheCliente) tableDetalhe.getRowValue(row);
                if (dc == null) {
                    return super.getValueAt(row, column);
                }
                String colName = getColumnName(column);
                if ("campo".equals(colName)) {
                    return dc.getCampo();
                }

                // Column 0 holds the row label, and the label decides how the other cells of that
                // row are formatted.
                String linha = (String) super.getValueAt(row, 0);
                // The "Qtde Storage" check must come before the "Qtd" check, because that label
                // also contains "Qtd" and would otherwise be shown as a plain integer. Null
                // becomes "0GB"; other values are passed to humanReadableByteCountV2 with true.
                if (linha.contains("Qtde Storage") && column > 0) {
                    BigDecimal retorno = (BigDecimal) super.getValueAt(row, column);
                    return retorno != null ? StringUtil.humanReadableByteCountV2(retorno, true) : "0GB";
                }

                // Rows whose label contains "Qtd" show whole numbers. For example, 12.7 becomes 12
                // through intValue, and null becomes 0.
                if (linha.contains("Qtd") && column > 0) {
                    BigDecimal retorno = (BigDecimal) super.getValueAt(row, column);
                    return retorno == null ? 0 : retorno.intValue();
                }

                return super.getValueAt(row, column);
            }
        };
        tableDetalhe.setEnabled(true);
        tableDetalhe.setAutoResizeMode(TableBase.AUTO_RESIZE_OFF);
        // Each column gets its own renderer instance, so the alignment that renderer sets carries
        // over only within that column.
        for (CellConfigCliente col : columns) {
            tableDetalhe.getColumn(col.getNome()).setCellRenderer(getCellRenderer());
        }
        tableDetalhe.setDados(dados);
        tableDetalhe.updateUI();
        // The previous table's scroll pane is removed before the new one is added, so repeated
        // loads do not stack tables.
        panelTableDetalhe.removeAll();
        panelTableDetalhe.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        JScrollPane scroll = new JScrollPane(tableDetalhe);
        // The small preferred size, together with fill BOTH and weight 1, makes the scroll pane
        // stretch to the panel's size (900x350) instead of its own.
        scroll.setPreferredSize(new Dimension(100, 100));
        panelTableDetalhe.add(scroll, gbc);
        panelTableDetalhe.updateUI();
    }

    protected ArrayList<DetalheCliente> findDetalheCliente(Integer ano) {
        try {
            // On a null year the user is told, the frame is disposed, and null is returned.
            if (ano == null) {
                MessagesDialog.informMessage(this, "Nenhum ano selecionado");
                dispose();
                return null;
            }
            Integer idCliente = idClienteEmpresa;
            ClienteEmpresa ce = tfClienteEmpresa.getObject();
            // A client picked in the LOV takes priority over the id given to the constructor.
            if (ce != null && ce.getIdClienteEmpresa() != null) {
                idCliente = ce.getIdClienteEmpresa();
            }
            // The query is scoped by year, client and the session user.
            ArrayList<DetalheCliente> dados = ((ClienteEmpresaManager) with(ClienteEmpresaManager.class))
                    .findDetalheCliente(ano, idCliente, Session.getUsuario());
            return dados;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public ColumnRenderer getCellRenderer() {

        ColumnRenderer renderer = new ColumnRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus,
                    int row, int column) {
                Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                        row, column);
                // The font is reset on every call because the renderer component is reused across
                // cells.
                comp.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
                TableBase tableBase = (TableBase) table;
                DetalheCliente dc = (DetalheCliente) tableBase.getRowValue(row);
                // Cells without a backing DetalheCliente keep the default look.
                if (dc == null) {
                    return comp;
                }
                Color backgroundColor = null;
                // Even rows (0, 2, 4, and so on) get the shaded colour from PlanoConta level 3.
                // Odd rows have no colour here and fall through to the selection or table
                // background below.
                if (row % 2 == 0) {
                    backgroundColor = PlanoConta.getColorRenderer(3);
                }
                // The label column is bold and black, and value columns are right-aligned.
                if (column == 0) {
                    comp.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 12));
                    comp.setForeground(Color.BLACK);
                } else {
                    setHorizontalAlignment(SwingConstants.RIGHT);
                }
                // Sets white for odd rows as a first step. Unless the focused-cell branch applies,
                // the later branch replaces it with the table's own colours.
                if (backgroundColor != null) {
                    comp.setBackground(backgroundColor);
                } else {
                    comp.setBackground(Color.WHITE);
                }
                if ("OP".equals(table.getColumnName(column))) {
                    setHorizontalAlignment(SwingConstants.CENTER);
                }
                // Only the single cell at the selected row and column gets the pale yellow
                // highlight. In the rest of a selected even row the shading stays in place of the
                // selection colour.
                if (table.getSelectedColumn() == column
                        && table.getSelectedRow() == row) {
                    comp.setBackground(new Color(255, 255, 208));
                } else if (backgroundColor == null) {
                    if (isSelected) {
                        comp.setBackground(table.getSelectionBackground());
                    } else {
                        comp.setBackground(table.getBackground());
                    }
                }
                return comp;
            }
        };
        return renderer;
    }

    /**
     * Holds the column's year and month next to the base config. The month is 1 to 12, 13 for the
     * total column, and null for the label column.
     */
    public class CellConfigCliente extends CellConfig {
        public Integer ano = null;
        public Integer mes = null;

        public CellConfigCliente(String nome, String atributo, Integer size,
                                 Integer ano, Integer mes) {
            super(nome, atributo, size);
            this.ano = ano;
            this.mes = mes;
        }
    }

    /**
     * Left empty: the frame only displays results, so these form hooks do nothing and populaObjeto
     * returns null.
     */
    public void resultConsulta(Object obj) {
    }

    public void refreshCampos() {
    }

    public Object populaObjeto(Object obj) {
        return null;
    }
}
