/*
 * Row type for a chart of request counts per client and month, one object per client and month,
 * mapped through tb_grafico with the audit and id_org columns excluded. For the chart,
 * mesReferencia serves as both the line value and the column, the client name is the category and
 * qtd is the plotted value. The class stores an ordem column, but the ordem() method ignores it
 * and returns null, so that stored value is reachable only through getOrdem.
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
public class GraficoRequisicoesClientePorMes extends Base implements IChartItem {

    private String mesReferencia;
    private Integer ano;
    private Integer mes;
    private Integer idClienteEmpresa;
    private String cliente;
    private Integer ordem;
    private Integer qtd;

    public GraficoRequisicoesClientePorMes() {

    }

    // The line value is the mesReferencia string rather than ano or mes, so its ordering follows
    // that text.
    public Comparable lineValue() {
        return mesReferencia;
    }

    @Override
    public Integer ordem() {
        return null;
    }

    // A null qtd yields 0.0 and leaves the field null; a qtd of 7 yields 7.0.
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

    // This string is the key used by both lineValue and categoriaColumn, and it is kept separately
    // from the numeric ano and mes fields.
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

    @Field("id_cliente_empresa")
    public Integer getIdClienteEmpresa() {
        return idClienteEmpresa;
    }

    public void setIdClienteEmpresa(Integer idClienteEmpresa) {
        this.idClienteEmpresa = idClienteEmpresa;
    }

    @Field
    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    @Field
    public Integer getQtd() {
        return qtd;
    }

    public void setQtd(Integer qtd) {
        this.qtd = qtd;
    }

    // The category is the client name, not idClienteEmpresa, so two clients with the same name
    // produce the same category text.
    public String categoria() {
        return cliente;
    }

    // The stored order column, which has no link to ordem() above.
    @Field
    public Integer getOrdem() {
        return ordem;
    }

    public void setOrdem(Integer ordem) {
        this.ordem = ordem;
    }
}
