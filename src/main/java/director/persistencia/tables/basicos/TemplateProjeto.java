/*
 * Maps a project template row of tb_template_projeto. The default query left-joins the template's
 * sector and counts the request templates linked to it in tb_template_projeto_requisicao.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_template_projeto", generator = "gen_tb_template_projeto", excludeFields = "")
@QueryDefault(
		alias = "tp",
		from = " tb_template_projeto tp "
			+ " left join tb_setor s on (s.id_setor = tp.id_setor) ",
		where = " 1=1 "
)
public class TemplateProjeto extends Base {

	private Integer idTemplateProjeto;
	private String descricao;
	private Integer idSetor;

	/**
	 * Filled only by the default query's lookups and never written back: _setor comes from the
	 * joined sector, and countRequisicoes comes from a subquery.
	 */
	private String _setor;
	private Integer countRequisicoes;

	@Field(value = "id_template_projeto", isPrimaryKey = true)
	public Integer getIdTemplateProjeto() {
		return idTemplateProjeto;
	}

	public void setIdTemplateProjeto(Integer idTemplateProjeto) {
		this.idTemplateProjeto = idTemplateProjeto;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("id_setor")
	public Integer getIdSetor() {
		return idSetor;
	}

	public void setIdSetor(Integer idSetor) {
		this.idSetor = idSetor;
	}

	/**
	 * A left join, so a template without a sector still loads, with _setor null.
	 */
	@Lookup(columnAlias = "s", column = "descricao", alias = "_setor")
	public String get_setor() {
		return _setor;
	}

	public void set_setor(String _setor) {
		this._setor = _setor;
	}

	/**
	 * The subquery refers to the outer alias tp of the default query. A template with no linked
	 * request templates yields 0 rather than null, because count(*) always returns a number.
	 */
	@Lookup(column = "(select count(*) from tb_template_projeto_requisicao tpr_c where tpr_c.id_template_projeto = tp.id_template_projeto)", alias = "countRequisicoes")
	public Integer getCountRequisicoes() {
		return countRequisicoes;
	}

	public void setCountRequisicoes(Integer countRequisicoes) {
		this.countRequisicoes = countRequisicoes;
	}

	public String toString() {
		return descricao;
	}
}
