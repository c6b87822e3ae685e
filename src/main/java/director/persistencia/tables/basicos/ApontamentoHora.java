/*
 * Extends Encaminhamento with a single extra lookup value, the total hours, on the same
 * tb_encaminhamento mapping.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.Table;

/**
 * Apontamento de horas baseado no encaminhamento/ requisicao.
 */
@Table(value = "tb_encaminhamento", generator = "gen_tb_encaminhamento", excludeFields = "")
public class ApontamentoHora extends Encaminhamento {
	private Double totalHoras;

	/**
	 * Filled from total_horas under alias t, so any query that loads this bean must declare t.
	 */
	@Lookup(columnAlias="t", column = "total_horas", alias = "totalHoras")	
	public Double getTotalHoras() {
		return totalHoras;
	}

	public void setTotalHoras(Double totalHoras) {
		this.totalHoras = totalHoras;
	}

}
