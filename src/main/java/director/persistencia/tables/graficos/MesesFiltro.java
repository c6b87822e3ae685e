/*
 * Holds one month option read through the tb_grafico mapping: the display string mesReferencia
 * (column mes_referencia) together with its numeric mes and ano. It has no chart methods, only
 * annotated getters and plain setters.
 */
package director.persistencia.tables.graficos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = { "id_usuario_criacao",
	"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class MesesFiltro extends Base  {

	private String mesReferencia;
	private Integer mes;
	private Integer ano;

	@Field("mes_referencia")
	public String getMesReferencia() {
		return mesReferencia;
	}

	public void setMesReferencia(String mesReferencia) {
		this.mesReferencia = mesReferencia;
	}

	@Field
	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	@Field
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}
}
