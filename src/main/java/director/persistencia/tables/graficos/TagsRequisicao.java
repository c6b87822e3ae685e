/*
 * Maps one row of tb_tag_requisicao: a tag string with its qtd, a numeric tipo, an idProduto, and
 * the ano and mes the row refers to. Every getter carries @Field without an explicit name, unlike
 * getters such as getMesReferencia in the chart beans. The setters only store their argument, and
 * the class defines no chart methods.
 */
package director.persistencia.tables.graficos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_tag_requisicao", generator = "gen_tb_tag_requisicao", excludeFields = { "id_usuario_criacao",
	"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class TagsRequisicao extends Base {

	private String tag;
	private Integer qtd;
	private Integer tipo;
	private Integer idProduto;
	private Integer ano;
	private Integer mes;

	@Field
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Field
	public Integer getQtd() {
		return qtd;
	}

	public void setQtd(Integer qtd) {
		this.qtd = qtd;
	}

	@Field
	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	@Field
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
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

}
