/*
 * Project lookup dialog built on the inherited search dialog, whose overridden hooks supply the
 * layout, result columns, base query, filter, ordering and searchable fields. The search panel
 * gains a status combo, and its selected value feeds the filter. Results are limited to the
 * current session's organization, the chosen status, and projects linked to at least one update
 * request that also has an SQL request.
 */
package director.gui.consultas.requisicao;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.Projeto;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.projeto")
public class FrameConsultaProjeto extends FramePesquisaDialog {

    private Combo tfStatus;

    public FrameConsultaProjeto(Window owner, boolean modal) {
        super(owner, modal);
    }

    public FrameConsultaProjeto(Window owner,
            boolean modal, IResultConsulta resultConsulta) {
        super(owner, modal, resultConsulta);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Each status option is written as a comma-separated pair with identical parts, and
        // entries are separated by semicolons.
        this.tfStatus = new Combo("CORRENTE,CORRENTE;FINALIZADA,FINALIZADA;AGUARDANDO,AGUARDANDO;CANCELADO,CANCELADO;");
        Panel panel = framePesquisa.getPanelSearch();
        // Clears whatever the superclass put in the search panel so the row can be rebuilt in
        // columns 0 to 4.
        panel.removeAll();
        panel.add(new Label("Busca:"), grid().col(0));
        panel.add(framePesquisa.getTfSearch(), grid().col(1));
        panel.add(Label.with("Status:"), grid().col(2));
        panel.add(tfStatus, grid().col(3));
        panel.add(framePesquisa.getBtBuscar(), grid().col(4));
    }

    @Override
    protected String getTitulo() {
        return "Consulta de Projetos";
    }

    @Override
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Código", "idProjeto", 60));
        columns.add(new CellConfig("Projeto", "titulo", 200));
        columns.add(new CellConfig("Produto", "_produto", 150));
        return columns;
    }

    @Override
    public boolean isConsultarDefault() {
        return true;
    }

    protected String getQuery() {
        return new Projeto().toSelect();
    }

    protected String getWhere() {
        // Each fragment starts with " and", so it must be appended after an existing condition in
        // the base query.
        String where = " and proj.id_org = '" + Session.getOrganizacao().getId_org() + "' ";
        where += " and proj.status = '" + tfStatus.getValue() + "' ";

        where += " and exists("
                + "select "
                + "\tar.id_requisicao "
                + "from "
                + "\ttb_atualizacao_requisicao ar "
                + "\t\tjoin tb_sql_requisicao sr on (sr.id_requisicao = ar.id_requisicao) "
                + "where "
                + "\tar.id_projeto = proj.id_projeto "
                + ") ";
        return where;
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class getClasse() {
        return Projeto.class;
    }

    @Override
    protected String getOrderByDefault() {
        // Newest start date first, with ties broken alphabetically by title.
        return " order by proj.data_inicio desc, proj.titulo asc ";
    }

    @Override
    protected String[] getFieldsSearch() {
        // Free-text search is matched against the project code and title.
        return new String[]{"proj.id_projeto", "proj.titulo"};
    }
}
