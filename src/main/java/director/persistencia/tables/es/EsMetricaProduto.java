/*
 * Links a metric to a product as one row of es_metrica_produto. The default query joins
 * tb_produto, which lets the product name come in as a read-only lookup next to the stored ids.
 * The id_metrica column of this table is the one the metric's delete validation queries.
 */
package director.persistencia.tables.es;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "es_metrica_produto", generator = "gen_es_metrica_produto", excludeFields = {""})
@QueryDefault(alias = "mp", from =
        "es_metrica_produto mp " +
         "\tjoin tb_produto p on p.id_produto = mp.id_produto ", where = " 1=1 ")
public class EsMetricaProduto extends Base {

    private Integer idMetricaProduto;
    private Integer idProduto;
    private Integer idMetrica;
    private String nomeProduto;

    @Field(value = "id_metrica_produto", isPrimaryKey = true)
    public Integer getIdMetricaProduto() {
        return this.idMetricaProduto;
    }

    public void setIdMetricaProduto(Integer idMetricaProduto) {
        this.idMetricaProduto = idMetricaProduto;
    }


    @Field("id_produto")
    public Integer getIdProduto() {
        return this.idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }


    @Field("id_metrica")
    public Integer getIdMetrica() {
        return this.idMetrica;
    }

    public void setIdMetrica(Integer idMetrica) {
        this.idMetrica = idMetrica;
    }

    // Not a column of es_metrica_produto: it reads nome from the joined product row (alias p), so
    // it depends on the join in the default query.
    @Lookup(columnAlias = "p", column = "nome", alias = "nomeProduto")
    public String getNomeProduto() {
        return this.nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }
}
