/*
 * Maps a kanban board row to a bean whose getters name their columns. It also carries the owning
 * product's name, taken from the prod join of the default query.
 */
package director.persistencia.tables.scrum;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The product join is an inner join, so the default query returns only boards whose id_produto
 * matches an existing product.
 */
@Table(value = "tb_quadro_kanban", generator = "gen_tb_quadro_kanban", excludeFields = "")
@QueryDefault(alias = "qk", from = " tb_quadro_kanban qk \t" +
								   "join tb_produto prod on prod.id_produto = qk.id_produto ", where = " 1 = 1 ")
public class QuadroKanban extends Base {

	private Integer idQuadroKanban;
	private String nome;
	/**
	 * ATIVO and INATIVO are the status values this class names. The status setter does not check
	 * against them, so any string can be stored.
	 */
	public static final String ATIVO = "ATIVO";
	public static final String INATIVO = "INATIVO";
	private String status;
	private Integer idProduto;
	private String _produto;

	public QuadroKanban() {
		super();
	}

	@Field(value = "id_quadro_kanban", isPrimaryKey = true)
	public Integer getIdQuadroKanban() {
		return idQuadroKanban;
	}

	public void setIdQuadroKanban(Integer idQuadroKanban) {
		this.idQuadroKanban = idQuadroKanban;
	}

	@Field("nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Lookup(columnAlias = "prod", column = "nome", alias = "_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String _produto) {
		this._produto = _produto;
	}

}
