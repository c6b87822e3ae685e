// Stand-in for the finance module's entity ItemConciliacao (tb_item_conciliacao; the module and its tables are not rebuilt): the members the director code uses.
package financeiro.persistencia.tables.gestao;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_item_conciliacao")
@QueryDefault(alias = "ic", from = " tb_item_conciliacao ic ")
public class ItemConciliacao extends Base {

	private static final long serialVersionUID = 1L;

	public static final String OK = "OK";
	public static final String INCONSISTENTE = "INCONSISTENTE";

	private Integer idItemConciliacao;
	private String status;

	@Field(value = "id_item_conciliacao", isPrimaryKey = true)
	public Integer getIdItemConciliacao() {
		return idItemConciliacao;
	}

	public void setIdItemConciliacao(Integer idItemConciliacao) {
		this.idItemConciliacao = idItemConciliacao;
	}

	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
