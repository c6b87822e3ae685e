// Stand-in for the finance module's entity Transacao (tb_transacao; the module and its tables are not rebuilt): the members the director code uses.
package financeiro.persistencia.tables;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_transacao")
@QueryDefault(alias = "tr", from = " tb_transacao tr ")
public class Transacao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idTransacao;

	@Field(value = "id_transacao", isPrimaryKey = true)
	public Integer getIdTransacao() {
		return idTransacao;
	}

	public void setIdTransacao(Integer idTransacao) {
		this.idTransacao = idTransacao;
	}
}
