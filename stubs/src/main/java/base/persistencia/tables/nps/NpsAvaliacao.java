// Stand-in for the in-house framework's NPS survey entity (tb_nps_avaliacao): a survey of a survey group and its period.
package base.persistencia.tables.nps;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_nps_avaliacao", generator = "gen_tb_nps_avaliacao", excludeFields = "")
@QueryDefault(alias = "na", from = " tb_nps_avaliacao na ", where = " 1=1 ")
public class NpsAvaliacao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idNpsAvaliacao;
	private Integer idNpsGrupoAvaliacao;
	private String descricaoNpsAvaliacao;
	private Date dataInicio;
	private Date dataFim;

	@Field(value = "id_nps_avaliacao", isPrimaryKey = true)
	public Integer getIdNpsAvaliacao() {
		return idNpsAvaliacao;
	}

	public void setIdNpsAvaliacao(Integer idNpsAvaliacao) {
		this.idNpsAvaliacao = idNpsAvaliacao;
	}

	@Field("id_nps_grupo_avaliacao")
	public Integer getIdNpsGrupoAvaliacao() {
		return idNpsGrupoAvaliacao;
	}

	public void setIdNpsGrupoAvaliacao(Integer idNpsGrupoAvaliacao) {
		this.idNpsGrupoAvaliacao = idNpsGrupoAvaliacao;
	}

	@Field("descricao_nps_avaliacao")
	public String getDescricaoNpsAvaliacao() {
		return descricaoNpsAvaliacao;
	}

	public void setDescricaoNpsAvaliacao(String descricaoNpsAvaliacao) {
		this.descricaoNpsAvaliacao = descricaoNpsAvaliacao;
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

	public String toString() {
		return descricaoNpsAvaliacao;
	}
}
