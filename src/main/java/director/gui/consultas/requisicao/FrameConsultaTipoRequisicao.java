/*
 * Lookup dialog for request types, listing code and description. The rows come from the select
 * generated by TipoRequisicao, limited to the session organisation through getWhere. There is no
 * limit, results are sorted by description, and free text is matched on id and description.
 */
package director.gui.consultas.requisicao;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.persistencia.tables.basicos.TipoRequisicao;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.tipo.requisicao")
public class FrameConsultaTipoRequisicao extends FramePesquisaDialog {

    public FrameConsultaTipoRequisicao(Window owner, boolean modal) {
        super(owner, modal);
    }

    public FrameConsultaTipoRequisicao(Window owner,
            boolean modal, IResultConsulta resultConsulta) {
        super(owner, modal, resultConsulta);
    }

    @Override
    protected String getTitulo() {
        return "Consulta de Tipo de Requisição";
    }

    @Override
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Código", "idTipoRequisicao", 60));
        columns.add(new CellConfig("Tipo", "descricao", 250));
        return columns;
    }

    @Override
    public boolean isConsultarDefault() {
        return true;
    }

    protected String getQuery() {
        return new TipoRequisicao().toSelect();
    }

    protected String getWhere() {
        // The org id is inserted without quotes and id_org is unqualified, so this relies on the
        // generated select having no other id_org column in scope.
        return " and id_org = " + Session.getOrganizacao().getId_org() + " ";
    }

    protected Integer getLimit() {
        return null;
    }

    protected Class getClasse() {
        return TipoRequisicao.class;
    }

    @Override
    protected String getOrderByDefault() {
        return " order by descricao ";
    }

    @Override
    protected String[] getFieldsSearch() {
        // Free text is matched against the type id and description.
        return new String[]{"id_tipo_requisicao", "descricao"};
    }
}
