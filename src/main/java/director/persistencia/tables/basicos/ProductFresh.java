/*
 * Maps tb_product_fresh rows, each pairing a local integer key with a Long external id,
 * idFreshDesk, and a name. The default query reads the table with no filter.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table (
    value = "tb_product_fresh",
    generator = "gen_tb_fresh_agent",
    excludeFields = ""
)
@QueryDefault (
    alias = "pf",
    from = "tb_product_fresh pf",
    where = " 1=1 "
)
public class ProductFresh extends Base implements Serializable {

    private Integer idProductFresh;
    // A Long, so it holds ids beyond the int range used by the local key.
    private Long idFreshDesk;
    private String nome;

    
    @Field (
        isPrimaryKey = true,
        value = "id_product_fresh"
    )
    public Integer getIdProductFresh() {
        return idProductFresh;
    }

    public void setIdProductFresh(Integer idProductFresh) {
        this.idProductFresh = idProductFresh;
    }

    @Field("id_fresh_desk")
    public Long getIdFreshDesk() {
        return idFreshDesk;
    }

    public void setIdFreshDesk(Long idFreshDesk) {
        this.idFreshDesk = idFreshDesk;
    }
    
    @Field("nome")
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    // String concatenation prints null fields as the text null, for example ProductFresh
    // [idProductFresh=3, idFreshDesk=null, nome=null].
    @Override
    public String toString() {
        return "ProductFresh [idProductFresh="
            + idProductFresh
            + ", idFreshDesk="
            + idFreshDesk
            + ", nome="
            + nome
            + "]";
    }

}
