/*
 * Row type for a chart of logged hours per request type, mapped through tb_grafico with the audit
 * and id_org columns excluded. tipoRequisicao serves as line value, column and category, and horas
 * is the plotted value. ordem() returns null, and the stored ordem column is reachable only
 * through getOrdem.
 */
package director.persistencia.tables.graficos;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = {
        "id_usuario_criacao",
        "id_usuario_alteracao",
        "data_criacao",
        "data_alteracao",
        "id_org"
})
public class GraficoRequisicoesRegistroHorasTipo extends Base implements IChartItem {

    private Integer ordem;
    private String tipoRequisicao;
    private Integer horas;

    public GraficoRequisicoesRegistroHorasTipo() {

    }

    public Comparable lineValue() {
        return tipoRequisicao;
    }

    @Override
    public Integer ordem() {
        return null;
    }

    // A null horas yields 0.0 without changing the field; 40 hours yields 40.0. Because horas is
    // an Integer, fractional hours cannot be held here.
    @Override
    public Double valor() {
        if ( horas == null ) {
            return new Double( 0.0 );
        }
        return new Double( horas.doubleValue() );
    }

    public String categoriaColumn() {
        return tipoRequisicao;
    }

    public String categoria() {
        return tipoRequisicao;
    }

    // The stored order column, not used by ordem() above.
    @Field
    public Integer getOrdem() {
        return ordem;
    }

    public void setOrdem(Integer ordem) {
        this.ordem = ordem;
    }

    @Field("tipo_requisicao")
    public String getTipoRequisicao() {
        return tipoRequisicao;
    }

    public void setTipoRequisicao(String tipoRequisicao) {
        this.tipoRequisicao = tipoRequisicao;
    }

    @Field("horas")
    public Integer getHoras() {
        return horas;
    }

    public void setHoras(Integer horas) {
        this.horas = horas;
    }
}
