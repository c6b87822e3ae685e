/*
 * Search dialog over request statuses in the user's organisation, with a status combo in the
 * search panel that narrows the results. updateRenderers attaches a status renderer and two
 * boolean renderers by looking up columns by header text, so those headers have to match
 * getColumnsConfig exactly. getWhere reads the combo created in initLayout and returns an empty
 * fragment until that combo exists.
 */
package director.gui.consultas.requisicao;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.gui.tables.renderers.StatusCellRenderer;
import base.security.Session;

import director.persistencia.tables.basicos.StatusRequisicao;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.gui.components.combo.ComboStatus;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.status.requisicao")
public class FrameConsultaStatusRequisicao extends FramePesquisaDialog {

    private ComboStatus status;

    public FrameConsultaStatusRequisicao(Window owner, boolean modal) {
        super(owner, modal);
    }

    public FrameConsultaStatusRequisicao(Window owner,
            boolean modal, IResultConsulta resultConsulta) {
        super(owner, modal, resultConsulta);
    }

    @Override
    protected String getTitulo() {
        return "Consulta de Status Requisição";
    }

    @Override
    public void updateRenderers() {
        super.updateRenderers();
        if (getFramePesquisa() == null) {
            return;
        }

        // The header names are copied into a list so contains can test whether a Status column is
        // present before its renderer is set.
        ArrayList<String> cols = new ArrayList();
        cols.addAll(Arrays.asList(getFramePesquisa().getTable().getModelBase().getColumns()));
        if (cols.contains("Status")) {
            getFramePesquisa().getTable().getColumn("Status")
                .setCellRenderer(new StatusCellRenderer());
        }
        // Unlike Status, these two headers are looked up unconditionally, so renaming or removing
        // them in getColumnsConfig breaks this method.
        getFramePesquisa().getTable().getColumn("Disp. P/ Build")
            .setCellRenderer(new BooleanCellRenderer());
        
        getFramePesquisa().getTable().getColumn("Reg. Atualização Cliente")
            .setCellRenderer(new BooleanCellRenderer());
    }

    @Override
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Código", "idStatusRequisicao", 60));
        columns.add(new CellConfig("Status", "status", 60));
        columns.add(new CellConfig("Descrição", "descricao", 250));
        columns.add(new CellConfig("Fase Kanban", "faseKanban", 120));
        columns.add(new CellConfig("Tipo", "tipo", 130));
        // These header titles are the keys updateRenderers uses to attach BooleanCellRenderer.
        columns.add(new CellConfig("Disp. P/ Build", "disponivelParaBuild", 130));
        columns.add(new CellConfig("Reg. Atualização Cliente", "registrarAtualizacaoCliente", 130));
        return columns;
    }

    @Override
    public boolean isConsultarDefault() {
        return true;
    }

    protected String getQuery() {
        StatusRequisicao sr = new StatusRequisicao();
        // The org id is set on the template before toSelect, so it is in place when the select
        // text is generated.
        sr.setId_org(Session.getUsuario().getId_org());
        return sr.toSelect();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        this.status = new ComboStatus();

        Panel panelSearch = framePesquisa.getPanelSearch();
        panelSearch.removeAll();
        // Label and field pairs sit in row 0 at columns 0 to 4, and the fields are anchored west
        // and filled.
        panelSearch.add(Label.with("Busca:"), label().pos(0, 0));
        panelSearch.add(framePesquisa.getTfSearch(), grid().pos(0, 1).west().fill());
        panelSearch.add(Label.with("Status:"), label().pos(0, 2));
        panelSearch.add(this.status, grid().pos(0, 3).west().fill());
        panelSearch.add(framePesquisa.getBtBuscar(), grid().pos(0, 4).west().fill());
    }

    protected String getWhere() {

        // status stays null until initLayout runs, and in that case no filter is added.
        if (status == null) {
            return "";
        }
        // Filters on the table-qualified status column using the combo's current value, inserted
        // between single quotes.
        return " and tb_status_requisicao.status = '" + status.getValue() + "'";
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class getClasse() {
        return StatusRequisicao.class;
    }

    @Override
    protected String getOrderByDefault() {
        return " order by descricao ";
    }

    @Override
    protected String[] getFieldsSearch() {
        // Free text is matched against the status id and description.
        return new String[]{"id_status_requisicao", "descricao"};
    }
}
