/*
 * Row type for a chart of request counts per request type, mapped through tb_grafico with the
 * audit and id_org columns excluded. tipoRequisicao is returned by lineValue, categoriaColumn and
 * categoria alike, and qtd gives the value. ordem() returns null even though an ordem column is
 * stored.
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
public class GraficoRequisicoesPorTipo extends Base implements IChartItem {

    private Integer ordem;
    private String tipoRequisicao;
    private Integer qtd;

    public GraficoRequisicoesPorTipo() {

    }

    public Comparable lineValue() {
        return tipoRequisicao;
    }

    @Override
    public Integer ordem() {
        return null;
    }

    // A null qtd yields 0.0 without changing the field; a qtd of 4 yields 4.0.
    @Override
    public Double valor() {
        if ( qtd == null ) {
            return new Double( 0.0 );
        }
        return new Double( qtd.doubleValue() );
    }

    public String categoriaColumn() {
        return tipoRequisicao;
    }

    @Field
    public Integer getQtd() {
        return qtd;
    }

    public void setQtd(Integer qtd) {
        this.qtd = qtd;
    }

    public String categoria() {
        return tipoRequisicao;
    }

    // The stored order column, separate from ordem() above, which always returns null.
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
}
