// Stand-in for the finance module's entity ConsolidacaoFinanceira (tb_consolidacao_financeira; the module and its tables are not rebuilt): the members the director code uses.
package financeiro.persistencia.tables.gestao;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_consolidacao_financeira")
@QueryDefault(alias = "cf", from = " tb_consolidacao_financeira cf ")
public class ConsolidacaoFinanceira extends Base {

	private static final long serialVersionUID = 1L;

	public static final String ABERTO = "ABERTO";
	public static final String FECHADO = "FECHADO";

	private Integer idConsolidacaoFinanceira;
	private String situacao;

	@Field(value = "id_consolidacao_financeira", isPrimaryKey = true)
	public Integer getIdConsolidacaoFinanceira() {
		return idConsolidacaoFinanceira;
	}

	public void setIdConsolidacaoFinanceira(Integer idConsolidacaoFinanceira) {
		this.idConsolidacaoFinanceira = idConsolidacaoFinanceira;
	}

	@Field("situacao")
	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
}
