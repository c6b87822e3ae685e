/*
 * Row type for a chart of pending requests per project and month, mapped through tb_grafico with
 * the audit and id_org columns excluded. For the chart, mesReferencia is both the line value and
 * the column, the project name is the category and qtd is the value. ordem() returns null, and
 * unlike the per-client chart row this class has no stored order column.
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
public class GraficoRequisicoesPendentesProjeto extends Base implements IChartItem {

    private String mesReferencia;
    private Integer ano;
    private Integer mes;
    private Integer idProjeto;
    private String projeto;
    private Integer qtd;

    public GraficoRequisicoesPendentesProjeto() {

    }

    public Comparable lineValue() {
        return mesReferencia;
    }

    @Override
    public Integer ordem() {
        return null;
    }

    // A null qtd yields 0.0 without changing the field; a qtd of 3 yields 3.0.
    @Override
    public Double valor() {
        if ( qtd == null ) {
            return new Double( 0.0 );
        }
        return new Double( qtd.doubleValue() );
    }

    public String categoriaColumn() {
        return mesReferencia;
    }

    // This string, not ano or mes, is what lineValue and categoriaColumn return.
    @Field("mes_referencia")
    public String getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(String mesReferencia) {
        this.mesReferencia = mesReferencia;
    }

    @Field
    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    @Field
    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    @Field
    public Integer getQtd() {
        return qtd;
    }

    public void setQtd(Integer qtd) {
        this.qtd = qtd;
    }

    // The category is the project name; idProjeto is mapped but not used by any chart method.
    public String categoria() {
        return projeto;
    }

    @Field("id_projeto")
    public Integer getIdProjeto() {
        return idProjeto;
    }

    public void setIdProjeto(Integer idProjeto) {
        this.idProjeto = idProjeto;
    }

    @Field
    public String getProjeto() {
        return projeto;
    }

    public void setProjeto(String projeto) {
        this.projeto = projeto;
    }
}
