// Stand-in for the in-house framework's manager-panel row: count of concluded requisitions and hours spent per requisition type (PainelGestorManagerImpl.queryForTabelaDeTipos).
package base.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = {"id_usuario_criacao", "id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org"})
public class QuantidadeHorasPorTipo extends Base {

	private static final long serialVersionUID = 1L;

	private String tipo;
	private Integer qtdd;
	private Integer horas;

	@Field("tipo")
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Field("qtdd")
	public Integer getQtdd() {
		return qtdd;
	}

	public void setQtdd(Integer qtdd) {
		this.qtdd = qtdd;
	}

	@Field("horas")
	public Integer getHoras() {
		return horas;
	}

	public void setHoras(Integer horas) {
		this.horas = horas;
	}
}
