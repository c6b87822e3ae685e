/*
 * Links a project template to one request template and, through the default query, brings that
 * request template's title, flags and the descriptions of its priority, status, request type,
 * product and module for display. Only the three id columns are stored; the underscore fields are
 * lookups filled when the row is read.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The default query inner-joins the request template, so a link whose request template no longer
 * exists is left out of the results. The other joins are left joins and give null descriptions
 * when their ids are empty or unmatched.
 */
@Table(value = "tb_template_projeto_requisicao", generator = "gen_tb_template_projeto_requisicao", excludeFields = "")
@QueryDefault(
		alias = "tpr",
		from = " tb_template_projeto_requisicao tpr "
			+ " inner join tb_template_requisicao tr on (tr.id_template_requisicao = tpr.id_template_requisicao) "
			+ " left join tb_prioridade pr on (pr.id_prioridade = tr.id_prioridade) "
			+ " left join tb_status_requisicao sr on (sr.id_status_requisicao = tr.id_status_requisicao) "
			+ " left join tb_tipo_requisicao tip on (tip.id_tipo_requisicao = tr.id_tipo_requisicao) "
			+ " left join tb_produto prod on (prod.id_produto = tr.id_produto) "
			+ " left join tb_modulo_produto m on (m.id_modulo_produto = tr.id_produto_modulo) ",
		where = " 1=1 "
)
public class TemplateProjetoRequisicao extends Base {

	private Integer idTemplateProjetoRequisicao;
	/**
	 * Refers to TemplateProjeto's key; the count shown on a project template is the number of rows
	 * here that carry its id.
	 */
	private Integer idTemplateProjeto;
	private Integer idTemplateRequisicao;

	private String _titulo;
	private String _prioridade;
	private String _statusRequisicao;
	private String _tipoRequisicao;
	private String _tipoChamado;
	private String _visivelCliente;
	private String _pago;
	private String _produto;
	private String _modulo;

	@Field(value = "id_template_projeto_requisicao", isPrimaryKey = true)
	public Integer getIdTemplateProjetoRequisicao() {
		return idTemplateProjetoRequisicao;
	}

	public void setIdTemplateProjetoRequisicao(Integer idTemplateProjetoRequisicao) {
		this.idTemplateProjetoRequisicao = idTemplateProjetoRequisicao;
	}

	@Field("id_template_projeto")
	public Integer getIdTemplateProjeto() {
		return idTemplateProjeto;
	}

	public void setIdTemplateProjeto(Integer idTemplateProjeto) {
		this.idTemplateProjeto = idTemplateProjeto;
	}

	@Field("id_template_requisicao")
	public Integer getIdTemplateRequisicao() {
		return idTemplateRequisicao;
	}

	public void setIdTemplateRequisicao(Integer idTemplateRequisicao) {
		this.idTemplateRequisicao = idTemplateRequisicao;
	}

	@Lookup(columnAlias = "tr", column = "titulo", alias = "_titulo")
	public String get_titulo() {
		return _titulo;
	}

	public void set_titulo(String _titulo) {
		this._titulo = _titulo;
	}

	@Lookup(columnAlias = "pr", column = "descricao", alias = "_prioridade")
	public String get_prioridade() {
		return _prioridade;
	}

	public void set_prioridade(String _prioridade) {
		this._prioridade = _prioridade;
	}

	@Lookup(columnAlias = "sr", column = "descricao", alias = "_statusRequisicao")
	public String get_statusRequisicao() {
		return _statusRequisicao;
	}

	public void set_statusRequisicao(String _statusRequisicao) {
		this._statusRequisicao = _statusRequisicao;
	}

	@Lookup(columnAlias = "tip", column = "descricao", alias = "_tipoRequisicao")
	public String get_tipoRequisicao() {
		return _tipoRequisicao;
	}

	public void set_tipoRequisicao(String _tipoRequisicao) {
		this._tipoRequisicao = _tipoRequisicao;
	}

	/**
	 * Read straight from the request template's own column, with no join, unlike the description
	 * lookups around it.
	 */
	@Lookup(columnAlias = "tr", column = "tipo_chamado", alias = "_tipoChamado")
	public String get_tipoChamado() {
		return _tipoChamado;
	}

	public void set_tipoChamado(String _tipoChamado) {
		this._tipoChamado = _tipoChamado;
	}

	/**
	 * The expression is split across the two attributes so that alias, dot and column read
	 * if(tr.visivel_cliente = 1, 'SIM', 'NÃO'). A visivel_cliente of 1 shows 'SIM', while 0 or
	 * null shows 'NÃO'.
	 */
	@Lookup(columnAlias = "if(tr", column = "visivel_cliente = 1, 'SIM', 'NÃO')", alias = "_visivelCliente")
	public String get_visivelCliente() {
		return _visivelCliente;
	}

	public void set_visivelCliente(String _visivelCliente) {
		this._visivelCliente = _visivelCliente;
	}

	/**
	 * Taken as text from the request template's pago column, which TemplateRequisicao also holds
	 * as a String.
	 */
	@Lookup(columnAlias = "tr", column = "pago", alias = "_pago")
	public String get_pago() {
		return _pago;
	}

	public void set_pago(String _pago) {
		this._pago = _pago;
	}

	@Lookup(columnAlias = "prod", column = "nome", alias = "_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String _produto) {
		this._produto = _produto;
	}

	/**
	 * The module is matched by the request template's id_produto_modulo against
	 * tb_modulo_produto.id_modulo_produto.
	 */
	@Lookup(columnAlias = "m", column = "descricao", alias = "_modulo")
	public String get_modulo() {
		return _modulo;
	}

	public void set_modulo(String _modulo) {
		this._modulo = _modulo;
	}
}
