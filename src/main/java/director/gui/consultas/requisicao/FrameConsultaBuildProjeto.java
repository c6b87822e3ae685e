/*
 * Search dialog that lists project builds, filtered by free text and by an optional project picked
 * in a lookup field. The overrides supply what the inherited search dialog asks for: the base
 * select generated by BuildProjeto, an extra where fragment built from the chosen project, the
 * columns matched by free text, newest-first ordering and the result columns. initLayout creates
 * the project lookup and rebuilds the search panel, so it has to run before getWhere reads that
 * lookup. isConsultarDefault returns false here.
 */
package director.gui.consultas.requisicao;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;

import director.gui.components.lov.ProjetoSimpleLov;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.Projeto;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.projeto")
public class FrameConsultaBuildProjeto extends FramePesquisaDialog {

    private Combo tfStatus;
    private ProjetoSimpleLov tfProjeto;

    public FrameConsultaBuildProjeto(Window owner, boolean modal) {
        super(owner, modal);
    }

    public FrameConsultaBuildProjeto(Window owner,
            boolean modal, IResultConsulta resultConsulta) {
        super(owner, modal, resultConsulta);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        this.tfProjeto = new ProjetoSimpleLov(this);
        this.tfProjeto.setPreferredSize(200);
        Panel panel = framePesquisa.getPanelSearch();
        panel.removeAll();
        panel.add(new Label("Busca:"), grid().col(0));
        panel.add(framePesquisa.getTfSearch(), grid().col(1));
        panel.add(Label.with("Projeto:"), grid().col(2));
        panel.add(tfProjeto, grid().col(3));
        panel.add(framePesquisa.getBtBuscar(), grid().col(4));
    }

    @Override
    protected String getTitulo() {
        return "Consulta de Builds";
    }

    @Override
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Nr", "$nr", 60));
        columns.add(new CellConfig("Descrição", "descricao", 150));
        columns.add(new CellConfig("Data", "dataGeracaoBuild", 80));
        columns.add(new CellConfig("Arquivo", "arquivoBuild", 120));
        // "_projeto" is read from each BuildProjeto row like any other property name given to
        // CellConfig.
        columns.add(new CellConfig("Projeto", "_projeto", 150));
        columns.add(new CellConfig("Cód.", "idBuildProjeto", 100));
        return columns;
    }

    @Override
    public boolean isConsultarDefault() {
        return false;
    }

    protected String getQuery() {
        return new BuildProjeto().toSelect();
    }

    protected String getWhere() {
        // Starts with an always-true condition so each optional filter can be appended with a
        // leading "and". With no project chosen, or a project whose id is null, only that neutral
        // clause is returned and builds of every project are listed.
        String where = " and 1=1 ";
        Projeto p = this.tfProjeto.getObject();
        if (p != null && p.getIdProjeto() != null) {
            where += " and b.id_projeto = '" + p.getIdProjeto() + "' ";
        }
        return where;
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class getClasse() {
        return BuildProjeto.class;
    }

    @Override
    protected String getOrderByDefault() {
        // Newest builds first. The "b" alias must match the one in the select BuildProjeto
        // generates, since getWhere and getFieldsSearch use it too.
        return " order by b.data_geracao_build desc ";
    }

    @Override
    protected String[] getFieldsSearch() {
        // Free text is matched against the build description and the build id.
        return new String[]{"b.descricao", "b.id_build_projeto"};
    }
}
