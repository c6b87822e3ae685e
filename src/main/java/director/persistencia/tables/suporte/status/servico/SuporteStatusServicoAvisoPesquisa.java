/*
 * Extends the notice bean with qtdUsuariosVisualizaram, a count added to searches over the same
 * table and alias.
 */
package director.persistencia.tables.suporte.status.servico;

import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;

@Table(value = "tb_suporte_status_servico_aviso", excludeFields = "", generator = "gen_tb_suporte_status_servico_aviso")
@QueryDefault(alias = "sssa", from = " tb_suporte_status_servico_aviso sssa ", where = " 1=1 ")
public class SuporteStatusServicoAvisoPesquisa extends SuporteStatusServicoAviso {
    
    private Integer qtdUsuariosVisualizaram;
    
    /**
     * The SQL of a subquery is split between columnAlias and column. It counts
     * tb_suporte_status_servico_aviso_usuario rows whose notice id equals the outer sssa row's id,
     * so it relies on alias sssa and counts each row whatever its lido value.
     */
    @Lookup(column = "id_suporte_status_servico_aviso_usuario) " +
"	FROM " +
"		tb_suporte_status_servico_aviso_usuario x " +
"	WHERE " +
"		x.id_suporte_status_servico_aviso = sssa.id_suporte_status_servico_aviso )",
            alias = "qtdUsuariosVisualizaram",
            columnAlias = "(SELECT COUNT(x")
    public Integer getQtdUsuariosVisualizaram() {
        return qtdUsuariosVisualizaram;
    }

    public void setQtdUsuariosVisualizaram(Integer qtdUsuariosVisualizaram) {
        this.qtdUsuariosVisualizaram = qtdUsuariosVisualizaram;
    }
    
}
