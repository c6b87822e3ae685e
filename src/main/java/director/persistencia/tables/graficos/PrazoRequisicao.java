/*
 * Maps one row of tb_prazo_requisicao: a prazo label string with a qtd number, a numeric tipo and
 * an idProduto. Each of the four getters carries @Field, and the setters just store their
 * argument. There are no chart methods, so any grouping or plotting of these rows happens
 * elsewhere.
 */
package director.persistencia.tables.graficos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_prazo_requisicao", generator = "gen_tb_prazo_requisicao", excludeFields = { "id_usuario_criacao",
		"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class PrazoRequisicao extends Base {

	private String prazo;
	private Integer qtd;
	private Integer tipo;
	private Integer idProduto;

	@Field
	public String getPrazo() {
		return prazo;
	}

	public void setPrazo(String prazo) {
		this.prazo = prazo;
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

}
