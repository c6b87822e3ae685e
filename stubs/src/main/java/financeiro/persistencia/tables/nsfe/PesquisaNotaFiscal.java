// Stand-in for the finance module's entity PesquisaNotaFiscal (tb_nota_fiscal; the module and its tables are not rebuilt): the members the director code uses.
package financeiro.persistencia.tables.nsfe;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_nota_fiscal")
@QueryDefault(alias = "pnf", from = " tb_nota_fiscal pnf ")
public class PesquisaNotaFiscal extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idNotaFiscal;

	@Field(value = "id_nota_fiscal", isPrimaryKey = true)
	public Integer getIdNotaFiscal() {
		return idNotaFiscal;
	}

	public void setIdNotaFiscal(Integer idNotaFiscal) {
		this.idNotaFiscal = idNotaFiscal;
	}
}
