/*
 * Maps a metric record to the es_metrica table through annotations on its getters: a description,
 * an SQL query text, a status and an index name. Each @Field names the column its property binds
 * to, and the setters assign values with no checks. The class-level delete validation pairs a
 * query on es_metrica_produto, filtered by the metric id, with a message saying the metric is
 * associated with a product.
 */
package director.persistencia.tables.es;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateDelete;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;

/**
 * id_org is listed in excludeFields, so it is left out of this table's mapping.
 */
@Table(value = "es_metrica", generator = "gen_es_metrica", excludeFields = {"id_org"})
@QueryDefault(alias = "m", from = "es_metrica m ", where = " 1=1 ")
@ValidateDelete(itens = { @ValidateItem(
        query = " es_metrica_produto where  id_metrica = :idMetrica ", message = "Esta Métrica está associada a algum Produto"),
})
public class EsMetrica extends Base {

    private Integer idMetrica;
    private String descricao;
    private String sqlQuery;
    private String status;
    private String indexName;

    // Primary key; its property name matches the :idMetrica parameter used by the delete
    // validation above.
    @Field(value = "id_metrica", isPrimaryKey = true)
    public Integer getIdMetrica() {
        return this.idMetrica;
    }

    public void setIdMetrica(Integer idMetrica) {
        this.idMetrica = idMetrica;
    }

    @Field("descricao")
    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Field("sql_query")
    public String getSqlQuery() {
        return this.sqlQuery;
    }

    public void setSqlQuery(String sqlQuery) {
        this.sqlQuery = sqlQuery;
    }

    // Status is the one property here declared with EXACT match mode; the other string columns use
    // the annotation's default.
    @Field(value = "status", matchMode = MatchMode.EXACT)
    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Field("es_index_name")
    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
