// Stand-in for the finance module's entity ConsolidacaoAno (tb_consolidacao_ano; the module and its tables are not rebuilt): the members the director code uses.
package financeiro.persistencia.tables.gestao;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_consolidacao_ano")
@QueryDefault(alias = "ca", from = " tb_consolidacao_ano ca ")
public class ConsolidacaoAno extends Base {

	private static final long serialVersionUID = 1L;

	private Integer ano;

	public ConsolidacaoAno() {
	}

	public ConsolidacaoAno(Integer ano) {
		this.ano = ano;
	}

	@Field(value = "ano", isPrimaryKey = true)
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	@Override
	public String toString() {
		return String.valueOf(ano);
	}
}
