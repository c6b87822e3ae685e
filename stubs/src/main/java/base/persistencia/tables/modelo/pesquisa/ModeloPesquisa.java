// Stand-in for the in-house framework's saved search layout entity (tb_modelo_pesquisa); the server only names it in its log filters.
package base.persistencia.tables.modelo.pesquisa;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_modelo_pesquisa", generator = "gen_tb_modelo_pesquisa", excludeFields = "")
@QueryDefault(alias = "mp", from = " tb_modelo_pesquisa mp ", where = " 1=1 ")
public class ModeloPesquisa extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idModeloPesquisa;

	@Field(value = "id_modelo_pesquisa", isPrimaryKey = true)
	public Integer getIdModeloPesquisa() {
		return idModeloPesquisa;
	}

	public void setIdModeloPesquisa(Integer idModeloPesquisa) {
		this.idModeloPesquisa = idModeloPesquisa;
	}
}
