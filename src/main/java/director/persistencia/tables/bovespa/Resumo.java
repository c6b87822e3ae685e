/*
 * Binds tb_resumo to a bean keyed by id_resumo that holds valor, quantidade, total and an
 * id_papel, with id_org in excludeFields.
 */
package director.persistencia.tables.bovespa;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_resumo", generator = "gen_tb_resumo", excludeFields = "id_org")
public class Resumo extends Base {
    private Integer idResumo;
    private Double valor;
    private Integer quantidade;
    private Double total;
    private Integer idPapel;


    @Field(value = "id_resumo", isPrimaryKey = true)
    public Integer getIdResumo() {
        return idResumo;
    }

    public void setIdResumo(Integer idResumo) {
        this.idResumo = idResumo;
    }

    @Field
    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Field
    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Uses the same column name that Venda joins to tb_papel. This bean declares no join, so it
     * holds just the id.
     */
    @Field ( "id_papel")
    public Integer getIdPapel() {
        return idPapel;
    }

    public void setIdPapel(Integer idPapel) {
        this.idPapel = idPapel;
    }

    /**
     * A stored column of its own rather than a lookup, so nothing here keeps it equal to valor
     * times quantidade.
     */
    @Field
    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
