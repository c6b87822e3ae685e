/*
 * Maps tb_tag rows, each with a description and the product it belongs to. The default query
 * inner-joins tb_produto, so a tag whose product row is missing is not returned. For the tags it
 * does return, _produto receives the product's name.
 */
package director.persistencia.tables.basicos.tags;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_tag", generator = "gen_tb_tag", excludeFields = {""})
@QueryDefault(alias = "tg", from = " tb_tag tg " + 
							"	join tb_produto p on (p.id_produto = tg.id_produto) " ,
			  where = " 1=1 ")
public class Tag extends Base {

	// Fields
	private Integer	idTag;
	private String	descricao;
	private Integer	idProduto;
	
	private String _produto;
    
    // Primary key, not flagged isAutoIncrement.
    @Field(value = "id_tag", isPrimaryKey = true)
    public Integer getIdTag() {
        return idTag;
    }

    public void setIdTag(Integer idTag) {
        this.idTag = idTag;
    }


    @Field(value = "descricao")
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }


    // Required by the inner join in the default query. A null or dangling product id hides the tag
    // from that query.
    @Field(value = "id_produto")
    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }
    
    @Lookup(columnAlias = "p", column = "nome", alias = "_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String _produto) {
		this._produto = _produto;
	}
}
