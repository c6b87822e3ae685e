/*
 * Row type for a monthly stock chart, one object per year and month. Each object holds entry and
 * completion counts, a balance, the stock and a month label. It uses the tb_grafico mapping with
 * the audit and id_org columns excluded. Through IChartItem, every row reports the category
 * "Estoque", uses the month label as its column and plots the stock value. lineValue and ordem
 * return null, so this class supplies no line value or order.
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
public class GraficoEstoqueRequisicoesPorTipo extends Base implements IChartItem {

    private Integer ano;
    private Integer mes;
    private Integer qtdEntrada;
    private Integer qtdConclusao;
    private Integer saldo;
    private Integer estoque;
    private String descMes;

    public GraficoEstoqueRequisicoesPorTipo() {

    }

    // A bare @Field with no column name, unlike qtd_entrada and desc_mes, which name theirs.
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

    @Field("qtd_entrada")
    public Integer getQtdEntrada() {
        return qtdEntrada;
    }

    public void setQtdEntrada(Integer qtdEntrada) {
        this.qtdEntrada = qtdEntrada;
    }

    @Field("qtd_conclusao")
    public Integer getQtdConclusao() {
        return qtdConclusao;
    }

    public void setQtdConclusao(Integer qtdConclusao) {
        this.qtdConclusao = qtdConclusao;
    }

    @Field
    public Integer getSaldo() {
        return saldo;
    }

    public void setSaldo(Integer saldo) {
        this.saldo = saldo;
    }

    @Field
    public Integer getEstoque() {
        return estoque;
    }

    public void setEstoque(Integer estoque) {
        this.estoque = estoque;
    }

    @Field("desc_mes")
    public String getDescMes() {
        return descMes;
    }

    public void setDescMes(String descMes) {
        this.descMes = descMes;
    }

    // Returns the same fixed text for every row, whatever the row's data.
    public String categoria() {
        return "Estoque";
    }

    // The column key is the descMes label, not the numeric mes field.
    public String categoriaColumn() {
        return descMes;
    }

    public Comparable lineValue() {
        return null;
    }

    // Unlike the other chart rows, this writes 0 back into estoque when it is null, so afterwards
    // getEstoque returns 0 instead of null. For example, a row with no stock yields 0.0 and is
    // left with estoque set to 0.
    @Override
    public Double valor() {
        if ( estoque == null ) {
            estoque = 0;
        }
        // Converts through intValue to a Double, so an estoque of 12 gives 12.0.
        return new Double( estoque.intValue() );
    }

    @Override
    public Integer ordem() {
        return null;
    }
}
