/*
 * Dialog version of a search over service status notices (SuporteStatusServicoAviso), listing
 * status, type, title and date range, newest created first. initLayout replaces the inherited
 * search panel with just a label, the text field and the Buscar button. Filtering is only by free
 * text on title and description. The constructor taking an IResultConsulta passes that receiver on
 * to the superclass.
 */
package director.gui.consultas.suporte;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;

import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAviso;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "suporte.director.status.servico")
public class FrameConsultaSuporteStatusServicoAviso extends FramePesquisaDialog {

    public FrameConsultaSuporteStatusServicoAviso(final Window parent, final boolean modal) {
        super(parent, modal);
    }
    
    
    public FrameConsultaSuporteStatusServicoAviso(final Window parent, final boolean modal, final IResultConsulta resultConsulta) {
        super(parent, modal, resultConsulta);
    }
    
    @Override
    public void initLayout() {
        super.initLayout();
    
        // The center panel is sized to 700 by 300 before the search panel is emptied and rebuilt.
        framePesquisa.getPanelCenter().setPreferredSize(new Dimension(700, 300));
        
        Panel panel = framePesquisa.getPanelSearch();
        // removeAll clears whatever the superclass placed in the search panel, so only the three
        // components added next remain.
        panel.removeAll();
        
        panel.add(new Label("Busca:"), grid().pos(0, 1));
        panel.add(framePesquisa.getTfSearch(), grid().pos(0, 1));
        panel.add(framePesquisa.getBtBuscar(), grid().pos(0, 4));
    }

    protected String getQuery() {
        return new SuporteStatusServicoAviso().toSelect();
    }

    protected String getWhere() {

        // " and 1=1 " is always true, so no notice is filtered out beyond the text search.
        String where = " and 1=1 ";

        return where;
    }

    protected Integer getLimit() {
        // Returns null rather than a row count, unlike the 200 used by the other searches here.
        return null;
    }

    protected Class<SuporteStatusServicoAviso> getClasse() {
        return SuporteStatusServicoAviso.class;
    }

    public ArrayList<CellConfig> getColumnsConfig() {

        final ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);

        columns.add(new CellConfig("Nr.", "$nr", Integer.valueOf(40)));
        columns.add(new CellConfig("Cód", "idSuporteStatusServicoAviso", Integer.valueOf(40)));
        columns.add(new CellConfig("Status", "status", Integer.valueOf(60)));
        columns.add(new CellConfig("Tipo", "tipo", Integer.valueOf(60)));
        
        columns.add(new CellConfig("Titulo", "titulo", Integer.valueOf(300)));
        
        
        columns.add(new CellConfig("Data Inicial", "dataInicial", Integer.valueOf(120)));
        columns.add(new CellConfig("Data Final", "dataFinal", Integer.valueOf(120)));

        return columns;
    }

    @Override
    public void updateRenderers() {
        super.updateRenderers();

    }

    /**
     * Newest notices first, by sssa.data_criacao.
     */
    protected String getOrderByDefault() {
        return " order by sssa.data_criacao DESC";
    }
    
    
    protected String[] getFieldsSearch() {
        return new String[] {
                "sssa.titulo",
                "sssa.descricao"
        };
    }

    protected String getTitulo() {
        return "Consulta de Avisos de Status de Serviço";
    }

    
    
}
