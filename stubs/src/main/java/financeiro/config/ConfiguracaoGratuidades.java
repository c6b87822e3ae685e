// Stand-in for the finance module's entity ConfiguracaoGratuidades (tb_configuracao_gratuidades; the module and its tables are not rebuilt): the members the director code uses.
package financeiro.config;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_configuracao_gratuidades")
@QueryDefault(alias = "cg", from = " tb_configuracao_gratuidades cg ")
public class ConfiguracaoGratuidades extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idConfiguracaoGratuidades;
	private Integer habilitarMovimentoContabil;

	@Field(value = "id_configuracao_gratuidades", isPrimaryKey = true)
	public Integer getIdConfiguracaoGratuidades() {
		return idConfiguracaoGratuidades;
	}

	public void setIdConfiguracaoGratuidades(Integer idConfiguracaoGratuidades) {
		this.idConfiguracaoGratuidades = idConfiguracaoGratuidades;
	}

	@Field("habilitar_movimento_contabil")
	public Integer getHabilitarMovimentoContabil() {
		return habilitarMovimentoContabil;
	}

	public void setHabilitarMovimentoContabil(Integer habilitarMovimentoContabil) {
		this.habilitarMovimentoContabil = habilitarMovimentoContabil;
	}
}
