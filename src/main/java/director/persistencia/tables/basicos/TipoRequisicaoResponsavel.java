/*
 * Maps rows of tb_tipo_requisicao_responsavel, which tie a responsible user, a request type, a
 * product and optionally a product_fresh row together, onto a bean for the swa persistency layer.
 * Annotations sit on the getters: @Field getters name columns of the table itself, while @Lookup
 * getters take display values from tables joined in the default query, picked by their alias.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The inner joins on user, request type and product mean a row whose referenced user, type or
 * product is missing is left out of this query. The product_fresh join is LEFT, so rows without a
 * match still load with idProdutoFreshDesk null. The where clause 1=1 is always true.
 */
@Table(value = "tb_tipo_requisicao_responsavel", generator = "gen_tb_tipo_requisicao_responsavel", excludeFields = "")
@QueryDefault(alias = "trr", from = " tb_tipo_requisicao_responsavel trr " +
                                   "  JOIN tb_usuario us " +
                                   "					ON (us.id_usuario = trr.id_usuario_responsavel) " +
                                   "  JOIN tb_tipo_requisicao tr " +
                                   "			ON (tr.id_tipo_requisicao = trr.id_tipo_requisicao) " +
                                   "  JOIN tb_produto prod " +
                                   "					ON (prod.id_produto = trr.id_produto) " +
                                   "  LEFT JOIN tb_product_fresh pf " +
                                   "				ON (pf.id_product_fresh = trr.id_product_fresh) ", where = " 1=1 ")
public class TipoRequisicaoResponsavel extends Base implements Serializable {

	/**
	 * These ids mirror columns of this table and are the values written back on save.
	 */
	private Integer idTipoRequisicaoResponsavel;
	private Integer idUsuarioResponsavel;
	private Integer idProduto;
	private Integer idTipoRequisicao;
	private Integer idProductFresh;
	/**
	 * Long, unlike the Integer ids, because it is read from pf.id_fresh_desk rather than from this
	 * table.
	 */
	private Long idProdutoFreshDesk;

	/**
	 * Display-only values filled from the joined tables, not from columns of this table.
	 */
	private String usuarioResponsavel;
	private String produto;
	private String tipoRequisicao;
	private String descricaoTipoRequisicao;

	@Field(value = "id_tipo_requisicao_responsavel", isPrimaryKey = true)
	public Integer getIdTipoRequisicaoResponsavel() {
		return idTipoRequisicaoResponsavel;
	}

	public void setIdTipoRequisicaoResponsavel(Integer idTipoRequisicaoResponsavel) {
		this.idTipoRequisicaoResponsavel = idTipoRequisicaoResponsavel;
	}

	@Field("id_usuario_responsavel")
	public Integer getIdUsuarioResponsavel() {
		return idUsuarioResponsavel;
	}

	public void setIdUsuarioResponsavel(Integer idUsuarioResponsavel) {
		this.idUsuarioResponsavel = idUsuarioResponsavel;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Field("id_tipo_requisicao")
	public Integer getIdTipoRequisicao() {
		return idTipoRequisicao;
	}

	public void setIdTipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	@Lookup(columnAlias = "us", column = "nome", alias = "usuarioResponsavel")
	public String getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(String usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}

	@Lookup(columnAlias = "tr", column = "tipo", alias = "tipoRequisicao")
	public String getTipoRequisicao() {
		return tipoRequisicao;
	}

	public void setTipoRequisicao(String tipoRequisicao) {
		this.tipoRequisicao = tipoRequisicao;
	}

	/**
	 * Read from the same tr join as tipoRequisicao.
	 */
	@Lookup(columnAlias = "tr", column = "descricao", alias = "descricaoTipoRequisicao")
	public String getDescricaoTipoRequisicao() {
		return descricaoTipoRequisicao;
	}

	public void setDescricaoTipoRequisicao(String descricaoTipoRequisicao) {
		this.descricaoTipoRequisicao = descricaoTipoRequisicao;
	}

	@Lookup(columnAlias = "prod", column = "nome", alias = "produto")
	public String getProduto() {
		return produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	/**
	 * Joined with LEFT JOIN in the default query, so a value with no matching product_fresh row
	 * does not drop the row.
	 */
	@Field("id_product_fresh")
	public Integer getIdProductFresh() {
		return idProductFresh;
	}

	public void setIdProductFresh(Integer idProductFresh) {
		this.idProductFresh = idProductFresh;
	}

	@Lookup(columnAlias = "pf", column = "id_fresh_desk", alias = "idProdutoFreshDesk")
	public Long getIdProdutoFreshDesk() {
		return idProdutoFreshDesk;
	}

	public void setIdProdutoFreshDesk(Long idProdutoFreshDesk) {
		this.idProdutoFreshDesk = idProdutoFreshDesk;
	}
}
