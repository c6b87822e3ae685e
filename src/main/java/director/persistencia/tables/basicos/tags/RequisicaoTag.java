/*
 * Maps tb_requisicao_tag, the link table that attaches a tag to a requisition. The default query
 * inner-joins tb_tag, so each row also carries the tag's description. A link whose tag row is
 * missing is dropped from the query.
 */
package director.persistencia.tables.basicos.tags;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_requisicao_tag", generator = "gen_tb_requisicao_tag", excludeFields = {""})
@QueryDefault(alias = "rt", from = " tb_requisicao_tag rt " +
				"	join tb_tag tg on (tg.id_tag = rt.id_tag) ",
				where = " 1=1 ")
public class RequisicaoTag extends Base {

	// Fields
	private Integer	idRequisicaoTag;
	private Integer	idRequisicao;
	private Integer	idTag;
	
	private String _tag;
	private Integer _qtdeRequisicoes;
    
    @Field(value = "id_requisicao_tag", isPrimaryKey = true, isAutoIncrement = true)
    public Integer getIdRequisicaoTag() {
        return idRequisicaoTag;
    }

    public void setIdRequisicaoTag(Integer idRequisicaoTag) {
        this.idRequisicaoTag = idRequisicaoTag;
    }


    @Field(value = "id_requisicao")
    public Integer getIdRequisicao() {
        return idRequisicao;
    }

    public void setIdRequisicao(Integer idRequisicao) {
        this.idRequisicao = idRequisicao;
    }


    @Field(value = "id_tag")
    public Integer getIdTag() {
        return idTag;
    }

    public void setIdTag(Integer idTag) {
        this.idTag = idTag;
    }
    
    @Lookup(columnAlias = "tg", column = "descricao", alias = "_tag")
    public String get_tag() {
		return _tag;
	}
	public void set_tag(String _tag) {
		this._tag = _tag;
	}
	
	// Correlated subquery with no columnAlias. It counts the link rows that share this row's
	// id_tag across all requisitions. For example, if tag 7 is linked to requisitions 1, 2 and 3,
	// each of those three rows reports 3. It counts rows with a non-null id_requisicao, not
	// distinct requisitions.
	@Lookup(column = "(select count(x.id_requisicao) from tb_requisicao_tag x where x.id_tag = rt.id_tag)", alias = "_qtdeRequisicoes")
	public Integer get_qtdeRequisicoes() {
		return _qtdeRequisicoes;
	}
	public void set_qtdeRequisicoes(Integer _qtdeRequisicoes) {
		this._qtdeRequisicoes = _qtdeRequisicoes;
	}
    
    
}
