/*
 * Aggregates bi_requisicao_resumo per tag. The default query joins each summary row to its tag
 * links, the tag and the tag's product, then groups by tg.id_tag. Every getter is a @Lookup
 * expression, so the values come from this grouped query even though @Table names tb_tag. Because
 * the joins are inner, summaries without tags and tags without summaries do not appear.
 */
package director.persistencia.tables.bi;

import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_tag", generator = "gen_tb_tag", excludeFields = {""})
@QueryDefault(alias = "tg", from = " bi_requisicao_resumo rr " +
									"		join tb_requisicao_tag rt " + 
									"	on rt.id_requisicao = rr.id_requisicao " +
									"		join tb_tag tg " +
									"				on tg.id_tag = rt.id_tag " +
									"		join tb_produto p " +
									"			on p.id_produto = tg.id_produto ", 
				where = " 1=1 ",
				groupBy = " tg.id_tag ")
public class BITagResumo extends Base {

	// Fields
	private Integer	idTag;
	private String	tag;
	private Integer	horasPrevistas;
	private Integer horasEfetivas;
	private Integer	horasCorrecao;
	private Integer qtdeRequisicoes;
	private Integer idProduto;
	private String produto;

	@Lookup(column="tg.id_tag",alias="idTag")
	public Integer getIdTag() {
		return idTag;
	}

	public void setIdTag(Integer idTag) {
		this.idTag = idTag;
	}
	
	// tg.descricao, tg.id_produto and p.nome are not in groupBy. Each depends on tg.id_tag, which
	// the group key fixes.
	@Lookup(column="tg.descricao",alias="tag")
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	// Example: suppose a tag is linked to requisition 4, which has two summary rows of 10 and 6
	// planned hours, and to requisition 9, which has one row of 5. The tag gets horasPrevistas 21
	// and qtdeRequisicoes 2, because sum adds every row while count distinct counts each
	// requisition once.
	@Lookup(column="sum(rr.horas_previstas)",alias="horasPrevistas")
	public Integer getHorasPrevistas() {
		return horasPrevistas;
	}

	public void setHorasPrevistas(Integer horasPrevistas) {
		this.horasPrevistas = horasPrevistas;
	}

	@Lookup(column="sum(rr.horas_efetivas)",alias="horasEfetivas")
	public Integer getHorasEfetivas() {
		return horasEfetivas;
	}

	public void setHorasEfetivas(Integer horasEfetivas) {
		this.horasEfetivas = horasEfetivas;
	}

	@Lookup(column="sum(rr.horas_correcao)",alias="horasCorrecao")
	public Integer getHorasCorrecao() {
		return horasCorrecao;
	}

	public void setHorasCorrecao(Integer horasCorrecao) {
		this.horasCorrecao = horasCorrecao;
	}

	@Lookup(column="count(distinct rr.id_requisicao)",alias="qtdeRequisicoes")
	public Integer getQtdeRequisicoes() {
		return qtdeRequisicoes;
	}

	public void setQtdeRequisicoes(Integer qtdeRequisicoes) {
		this.qtdeRequisicoes = qtdeRequisicoes;
	}
	
	
	@Lookup(column="tg.id_produto",alias="idProduto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	
	@Lookup(column="p.nome",alias="produto")
	public String getProduto() {
		return produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

}
