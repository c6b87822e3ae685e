/*
 * Builds a Swing screen that filters requests by date interval, product, sector and user, then
 * shows a pie chart, a table of totals per request type, and a list of requests for the type
 * chosen in a combo. Pressing Carregar or changing that combo calls carregarGrafico. It checks the
 * dates, builds the chart title from the chosen filters, creates a PainelGestorManager facade and
 * hands everything to carregarGraficoPizza. That method fills the chart, then calls
 * carregarTabelaPorTipo and carregarTabelaDeProdutos in that order. The three queries read the
 * date interval, session organization and session user straight from shared state, so
 * initComponents must run before any load.
 */
package director.gui.cadastros.painelgestor.desenvolvimento;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.components.combo.ComboBoxSetor;
import base.gui.components.lov.UsuarioLov;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxTipoRequisicao;
import director.manager.graficos.painelgestor.PainelGestorManager;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.chart.SimplePieChart;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TimerCellRenderer;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "grafico.desenvolvimento.entrega.prazo")
public class FrameGraficoDevTipoDeRequicao extends JAbstractFrameCadastro
{

    /**
     * Filled only by carregarGraficoPizza with the items from findForTipoDeRequisicaoPizza, titled
     * with the filter summary.
     */
    protected SimplePieChart chart;

    protected SimpleBarChart chartQtd;

    /**
     * Request list for the selected type; double-clicking a row casts it to IChartItem, so its
     * rows must implement that interface.
     */
    protected TableBase table;

    /**
     * Per-type table whose Quantidade and Horas Gastas columns get total columns in
     * initComponents.
     */
    protected TableBase tableTipo;

    /**
     * Gives the type id for the request list; its action listener reloads the whole screen, not
     * only the list.
     */
    protected ComboBoxTipoRequisicao tfTipoRequisicao;

    /**
     * Both ends must be set, or carregarGrafico stops with a message.
     */
    protected DateChangeInterval tfData;

    protected ComboBoxProduto tfProduto;

    protected ComboBoxSetor tfSetor;

    protected UsuarioLov tfUsuario;

    protected Botao btCarregar;

    protected Botao btBarras;

    @SuppressWarnings("unchecked")
    public FrameGraficoDevTipoDeRequicao(java.awt.Window owner,
            boolean isUserLookfeel)
    {
        // Only passes owner and look-and-feel to the base frame; all widgets are created later in
        // initComponents.
        super(owner, isUserLookfeel);
    }

    @SuppressWarnings("unchecked")
    public void initComponents()
    {
        initTelaInfo("Indice de Chamados Por Tipo de Requisição", "",
                "chart_req_cliente_30.png");
        panelCenter.setLayout(new GridBagLayout());
        tfProduto = new ComboBoxProduto()
        {
            @Override
            public void changeSelectionEvent()
            {
                super.changeSelectionEvent();
            }
        };
        tfSetor = new ComboBoxSetor();
        tfData = new DateChangeInterval();
        // Presets the interval with setMonthInterval from today's date, so a first load can pass
        // the date check in carregarGrafico.
        tfData.setMonthInterval(DateUtil.getSQLDate());
        tfUsuario = new UsuarioLov();

        btCarregar = new Botao(this, "Carregar");

        Panel panelFiltro = new Panel();
        panelFiltro.add(new Label("Data de: "), grid().pos(0, 0));
        panelFiltro.add(tfData, grid().pos(0, 1).fill());
        tfProduto.setPreferredSize(260);
        panelFiltro.add(new Label("Produto: "), grid().pos(0, 2));
        panelFiltro.add(tfProduto, grid().pos(0, 3));
        panelFiltro.add(new Label("Setor: "), grid().pos(1, 0));
        panelFiltro.add(tfSetor, grid().pos(1, 1).fill().expandHorizontal());
        panelFiltro.add(new Label("Usuário: "), grid().pos(1, 2));
        panelFiltro.add(tfUsuario, grid().pos(1, 3).fill());
        panelFiltro.add(btCarregar, grid().pos(1, 4).east());

        btCarregar.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                carregarGrafico();
            }
        });

        // Filter panel takes row 0 and spans three grid columns above the chart and tables.
        panelCenter.add(panelFiltro, grid().margin(5).west().line(0).col(0)
                .west().expandHorizontal().width(3));

        panelSouth.setVisible(false);

        chart = new SimplePieChart();
        panelCenter.add(chart, grid().expandAll().margin(0).line(1).col(0)
                .height(3));

        Panel panelTable2 = new Panel();
        ArrayList<CellConfig> columns2 = new ArrayList<CellConfig>();
        columns2.add(new CellConfig("Nr.", "$nr", 40));
        columns2.add(new CellConfig("Tipo", "tipo", 210));
        columns2.add(new CellConfig("Quantidade", "qtdd", 80));
        columns2.add(new CellConfig("Horas Gastas", "horas", 100));
        tableTipo = new TableBase(columns2, true);
        // Hours are shown through TimerCellRenderer, not as plain numbers.
        tableTipo.addCellRenderer("Horas Gastas", new TimerCellRenderer());
        // Each total column is built over the same property its column shows ("qtdd", "horas") and
        // attached under the matching header; both have setRendered(false).
        TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("qtdd");
        tc1.setRendered(false);
        tableTipo.addTotalColumn("Quantidade", tc1);
        TotalColumnSomaInteger tc2 = new TotalColumnSomaInteger("horas");
        tc2.setRendered(false);
        tableTipo.addTotalColumn("Horas Gastas", tc2);
        JScrollPane scroll = new JScrollPane(tableTipo);
        scroll.setPreferredSize(new Dimension(300, 200));
        panelTable2.add(scroll, grid().expandAll().margin(0).line(1).col(0));
        panelCenter.add(panelTable2, grid().expandAll().margin(0).line(1)
                .col(5));

        Panel panelTable = new Panel();
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Nr.", "$nr", 40));
        columns.add(new CellConfig("ID", "ordem", 50));
        columns.add(new CellConfig("Requisição", "descricao", 300));
        table = new TableBase(columns, true);
        // The selected row's ordem() is the value shown in the ID column and is what
        // visualizarRequisicao receives; a null selection is ignored.
        table.addMouse2Click(new IChangeSelection()
        {
            public void onChangeSelection()
            {
                IChartItem item = (IChartItem) table.getOnlySelectedItem();
                if (item == null) return;
                RequisicaoAction.visualizarRequisicao(item.ordem());
            }
        });

        tfTipoRequisicao = new ComboBoxTipoRequisicao();
        // Any change of type reruns carregarGrafico in full, so the pie chart and type table are
        // queried again, and the date message appears if the interval has been cleared.
        tfTipoRequisicao.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                carregarGrafico();
            }
        });
        panelTable.add(tfTipoRequisicao, grid().margin(0).line(0).col(0));

        JScrollPane scroll2 = new JScrollPane(table);
        scroll2.setPreferredSize(new Dimension(300, 200));
        panelTable.add(scroll2, grid().expandAll().margin(0).line(1).col(0));
        panelCenter.add(panelTable, grid().expandAll().margin(0).line(3).col(5));

    }

    public void carregarGrafico()
    {
        if ((tfData.getDataInicio() == null) || (tfData.getDataFim() == null))
        {
            MessagesDialog.informMessage(this, "Informe o intervalo de datas");
            return;
        }
        ArrayList<IChartItem> itens = new ArrayList<IChartItem>();

        // Title is start and end from getDataDDMMYYYY, then " (Porcentagem) ", then one " - name"
        // per chosen filter in product, sector, user order; with product and user chosen it gains
        // two such suffixes.
        String title = DateUtil.getDataDDMMYYYY(tfData.getDataInicio()) + " - "
                + DateUtil.getDataDDMMYYYY(tfData.getDataFim());
        title += " (Porcentagem) ";

        // Each id stays null when its field has no selection, and null is what the queries then
        // receive.
        Integer idProduto = null;
        if (tfProduto.getObject() != null)
        {
            idProduto = tfProduto.getObject().getIdProduto();
            title += " - " + tfProduto.getObject().getNome();
        }
        Integer idSetor = null;
        if (tfSetor.getObject() != null)
        {
            idSetor = tfSetor.getObject().getIdSetor();
            title += " - " + tfSetor.getObject().getDescricao();
        }
        Integer idUsuario = null;

        if (tfUsuario.getObject() != null)
        {
            idUsuario = tfUsuario.getObject().getIdUsuario();
            title += " - " + tfUsuario.getObject().get_nomePerfil();
        }

        PainelGestorManager gm;
        try
        {
            // A new facade is made on every load; if this throws RemoteException the trace is
            // printed and nothing is reloaded, so chart and tables keep their previous data.
            gm = (PainelGestorManager) FacadeFactoryLocal
                    .newInstance(PainelGestorManager.class);

            // itens starts empty and is filled inside carregarGraficoPizza.
            carregarGraficoPizza(itens, idProduto, idSetor, idUsuario, title,
                    gm);
        }
        catch (RemoteException e1)
        {
            e1.printStackTrace();
        }

    }

    public void carregarGraficoPizza(ArrayList<IChartItem> itens,
            Integer idProduto, Integer idSetor, Integer idUsuario,
            String title, PainelGestorManager gm)
    {
        try
        {
            // On RemoteException or GenericException the list stays empty, yet the steps below
            // still run, so the chart is redrawn empty with the new title.
            itens.addAll(gm
                    .findForTipoDeRequisicaoPizza(idProduto, tfData
                            .getDataInicio(), tfData.getDataFim(), idSetor,
                            idUsuario, Session.getOrganizacao().getId_org(),
                            Session.getUsuario()));
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (GenericException e)
        {
            e.printStackTrace();
        }
        chart.setDados(itens);
        chart.setTitle(title);
        chart.updateChart();

        // Each table runs its own query after the chart is updated; a failure in one does not stop
        // the other.
        carregarTabelaPorTipo(itens, idProduto, idSetor, idUsuario, title, gm);
        carregarTabelaDeProdutos(itens, idProduto, idSetor, idUsuario, title,
                gm);

    }

    public void carregarTabelaDeProdutos(ArrayList<IChartItem> itens,
            Integer idProduto, Integer idSetor, Integer idUsuario,
            String title, PainelGestorManager gm)
    {
        try
        {
            // Stays 0 when no type is chosen: a null value makes the unboxing in new Integer
            // throw, and the catch keeps the default.
            Integer tipo = 0;
            try
            {
                tipo = new Integer((Integer) tfTipoRequisicao.getValue());
            }
            catch (Exception e)
            {
                // no type selected: keep 0
            }
            // Replaces the request list with rows for this type and the same product, date,
            // sector, user and session filters as the chart.
            table.setDados(gm.findForIndiceTiposRequisicao(idProduto,
                    tfData.getDataInicio(), tfData.getDataFim(), idSetor,
                    idUsuario, tipo, Session.getOrganizacao().getId_org(),
                    Session.getUsuario()));

            java.sql.Date dataSemestreIncial = tfData.getDataFim();
            dataSemestreIncial = DateUtil
                    .getSQLDate(DateUtil.getPrimeiroDiaDoMes(DateUtil
                            .adicionaMeses(dataSemestreIncial, -6)));
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (GenericException e)
        {
            e.printStackTrace();
        }

    }

    public void carregarTabelaPorTipo(ArrayList<IChartItem> itens,
            Integer idProduto, Integer idSetor, Integer idUsuario,
            String title, PainelGestorManager gm)
    {
        try
        {
            // Result rows must provide tipo, qtdd and horas, the properties named by the columns
            // built in initComponents; the fixed "treq.id_tipo_requisicao" string is passed as an
            // argument next to the filters.
            tableTipo.setDados(gm.queryForTabelaDeTipos(idProduto, tfData
                    .getDataInicio(), tfData.getDataFim(), idSetor, idUsuario,
                    Session.getOrganizacao().getId_org(),
                    "treq.id_tipo_requisicao", Session.getUsuario()));

            java.sql.Date dataSemestreIncial = tfData.getDataFim();
            dataSemestreIncial = DateUtil
                    .getSQLDate(DateUtil.getPrimeiroDiaDoMes(DateUtil
                            .adicionaMeses(dataSemestreIncial, -6)));
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (GenericException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Left empty; this screen is loaded only through carregarGrafico.
     */
    public void resultConsulta(Object obj)
    {

    }

    public void refreshCampos()
    {

    }

    /**
     * Always returns null, as the screen has no record to build from its fields.
     */
    public Object populaObjeto(Object obj)
    {
        return null;
    }

    public void eventShowFrame()
    {

    }

}
