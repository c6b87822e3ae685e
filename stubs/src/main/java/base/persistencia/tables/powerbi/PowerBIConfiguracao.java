// Stand-in for the in-house framework's Power BI configuration entity (tb_powerbi_configuracao): the Azure app the BI screens sign in with.
package base.persistencia.tables.powerbi;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_powerbi_configuracao", generator = "gen_tb_powerbi_configuracao", excludeFields = "")
@QueryDefault(alias = "pbc", from = " tb_powerbi_configuracao pbc ", where = " 1=1 ")
public class PowerBIConfiguracao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idPowerBIConfiguracao;
	private String clientId;

	@Field(value = "id_powerbi_configuracao", isPrimaryKey = true)
	public Integer getIdPowerBIConfiguracao() {
		return idPowerBIConfiguracao;
	}

	public void setIdPowerBIConfiguracao(Integer idPowerBIConfiguracao) {
		this.idPowerBIConfiguracao = idPowerBIConfiguracao;
	}

	@Field("client_id")
	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
}
