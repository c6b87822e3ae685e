/*
 * Maps a request type of tb_tipo_requisicao. Its description is what request templates show as
 * their type, through TemplateProjetoRequisicao's tip join, and what toString returns.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_tipo_requisicao", generator = "gen_tb_tipo_requisicao", excludeFields = "")
@QueryDefault(
		alias = "tr",
		from = " tb_tipo_requisicao tr ",
		where = " 1=1 "
)
public class TipoRequisicao extends Base {

	private Integer idTipoRequisicao;
	private String descricao;
	private String tipo;
	/**
	 * bug and visivelAPIRest are integer columns mapped as they are, with no conversion to boolean
	 * here.
	 */
	private Integer bug;
	private Integer visivelAPIRest;

	public TipoRequisicao() {
	}

	/**
	 * Sets only the key and leaves every other field null, for example to look the row up by
	 * primary key.
	 */
	public TipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	@Field(value = "id_tipo_requisicao", isPrimaryKey = true)
	public Integer getIdTipoRequisicao() {
		return idTipoRequisicao;
	}

	public void setIdTipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("tipo")
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Field("bug")
	public Integer getBug() {
		return bug;
	}

	public void setBug(Integer bug) {
		this.bug = bug;
	}

	@Field("visivel_api_rest")
	public Integer getVisivelAPIRest() {
		return visivelAPIRest;
	}

	public void setVisivelAPIRest(Integer visivelAPIRest) {
		this.visivelAPIRest = visivelAPIRest;
	}

	public String toString() {
		return descricao;
	}
}
