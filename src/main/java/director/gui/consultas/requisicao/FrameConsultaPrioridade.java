/*
 * Lookup dialog for priorities that lists code, description and ordem. Rows are limited to the
 * logged-in user's organisation through a Prioridade template carrying that org id, which
 * generates the select. There is no extra where clause and no limit, results are sorted by
 * description, and free text is matched on id and description.
 */
package director.gui.consultas.requisicao;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.Prioridade;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.prioridade")
public class FrameConsultaPrioridade extends FramePesquisaDialog {

    public FrameConsultaPrioridade(Window owner, boolean modal) {
        super(owner, modal);
    }

    public FrameConsultaPrioridade(Window owner,
            boolean modal, IResultConsulta consulta) {
        super(owner, modal, consulta);
    }

    @Override
    protected String getTitulo() {
        return "Consulta Prioridade";
    }

    @Override
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Código", "idPrioridade", 60));
        columns.add(new CellConfig("Prioridade", "descricao", 250));
        columns.add(new CellConfig("Ordem", "ordem", 100));
        return columns;
    }

    @Override
    public boolean isConsultarDefault() {
        return true;
    }

    protected String getQuery() {
        // The org id is set on the template before toSelect is called, so it is in place when the
        // select text is generated.
        Prioridade sr = new Prioridade();
        sr.setId_org(Session.getUsuario().getId_org());
        return sr.toSelect();
    }

    protected String getWhere() {
        // No filter is added beyond the generated select and the free-text search.
        return null;
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class getClasse() {
        return Prioridade.class;
    }

    @Override
    protected String getOrderByDefault() {
        return " order by descricao ";
    }

    @Override
    protected String[] getFieldsSearch() {
        return new String[]{"id_prioridade", "descricao"};
    }
}
