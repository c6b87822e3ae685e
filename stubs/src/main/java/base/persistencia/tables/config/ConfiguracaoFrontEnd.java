// Stand-in for the in-house framework's front-end configuration entity (tb_config_frontend); the server only names it in its log filters.
package base.persistencia.tables.config;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_config_frontend", generator = "gen_tb_config_frontend", excludeFields = "")
@QueryDefault(alias = "cfe", from = " tb_config_frontend cfe ", where = " 1=1 ")
public class ConfiguracaoFrontEnd extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idConfiguracaoFrontEnd;

	@Field(value = "id_configuracao_front_end", isPrimaryKey = true)
	public Integer getIdConfiguracaoFrontEnd() {
		return idConfiguracaoFrontEnd;
	}

	public void setIdConfiguracaoFrontEnd(Integer idConfiguracaoFrontEnd) {
		this.idConfiguracaoFrontEnd = idConfiguracaoFrontEnd;
	}
}
