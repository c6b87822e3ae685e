/*
 * Maps a reusable request template of tb_template_requisicao, read here without joins.
 * TemplateProjetoRequisicao joins this template's priority, status, type, product and module ids
 * to show their descriptions when a project template lists it.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_template_requisicao", generator = "gen_tb_template_requisicao", excludeFields = "")
@QueryDefault(
		alias = "tr",
		from = " tb_template_requisicao tr ",
		where = " 1=1 "
)
public class TemplateRequisicao extends Base {

	private Integer idTemplateRequisicao;
	private String titulo;
	private String descricao;
	/**
	 * The priority, request type and status ids are left-joined by TemplateProjetoRequisicao, so
	 * an empty or unmatched id there shows a null description instead of hiding the row.
	 */
	private Integer idPrioridade;
	private Integer idTipoRequisicao;
	private Integer idStatusRequisicao;
	private String pago;
	/**
	 * Stored as an integer. TemplateProjetoRequisicao shows only the value 1 as 'SIM' and every
	 * other value, null included, as 'NÃO'.
	 */
	private Integer visivelCliente;
	private String tipoChamado;
	private Integer idProduto;
	/**
	 * Matched against tb_modulo_produto.id_modulo_produto in TemplateProjetoRequisicao's join, not
	 * against the product table.
	 */
	private Integer idProdutoModulo;
	/**
	 * Holds minutes despite the name: an estimate of one and a half hours is stored as 90.
	 */
	private Integer horasPrevistas;

	@Field(value = "id_template_requisicao", isPrimaryKey = true)
	public Integer getIdTemplateRequisicao() {
		return idTemplateRequisicao;
	}

	public void setIdTemplateRequisicao(Integer idTemplateRequisicao) {
		this.idTemplateRequisicao = idTemplateRequisicao;
	}

	@Field("titulo")
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("id_prioridade")
	public Integer getIdPrioridade() {
		return idPrioridade;
	}

	public void setIdPrioridade(Integer idPrioridade) {
		this.idPrioridade = idPrioridade;
	}

	@Field("id_tipo_requisicao")
	public Integer getIdTipoRequisicao() {
		return idTipoRequisicao;
	}

	public void setIdTipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	@Field("id_status_requisicao")
	public Integer getIdStatusRequisicao() {
		return idStatusRequisicao;
	}

	public void setIdStatusRequisicao(Integer idStatusRequisicao) {
		this.idStatusRequisicao = idStatusRequisicao;
	}

	@Field("pago")
	public String getPago() {
		return pago;
	}

	public void setPago(String pago) {
		this.pago = pago;
	}

	@Field("visivel_cliente")
	public Integer getVisivelCliente() {
		return visivelCliente;
	}

	public void setVisivelCliente(Integer visivelCliente) {
		this.visivelCliente = visivelCliente;
	}

	@Field("tipo_chamado")
	public String getTipoChamado() {
		return tipoChamado;
	}

	public void setTipoChamado(String tipoChamado) {
		this.tipoChamado = tipoChamado;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Field("id_produto_modulo")
	public Integer getIdProdutoModulo() {
		return idProdutoModulo;
	}

	public void setIdProdutoModulo(Integer idProdutoModulo) {
		this.idProdutoModulo = idProdutoModulo;
	}

	/** Minutes (TimerTextField). */
	@Field("horas_previstas")
	public Integer getHorasPrevistas() {
		return horasPrevistas;
	}

	public void setHorasPrevistas(Integer horasPrevistas) {
		this.horasPrevistas = horasPrevistas;
	}

	/**
	 * The title is the template's text form, and it is null while no title is set.
	 */
	public String toString() {
		return titulo;
	}
}
