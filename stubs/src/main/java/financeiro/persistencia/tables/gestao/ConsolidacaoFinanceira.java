// Stand-in for the finance module's entity ConsolidacaoFinanceira (tb_consolidacao_financeira; the module and its tables are not rebuilt): the members the director code uses,
// and the period's dates and when it was processed, that the stand-in consolidation screens show and check.
package financeiro.persistencia.tables.gestao;

import java.sql.Date;
import java.sql.Timestamp;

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
	private Date dataInicio;
	private Date dataFim;
	private Timestamp dataProcessamento;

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

	@Field("data_inicio")
	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	@Field("data_fim")
	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	@Field("data_processamento")
	public Timestamp getDataProcessamento() {
		return dataProcessamento;
	}

	public void setDataProcessamento(Timestamp dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}
}
