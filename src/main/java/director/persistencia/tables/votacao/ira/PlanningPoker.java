/*
 * Maps a planning poker card of tb_planning_poker, with a description, an integer value, a time in
 * minutes and a status, read without joins.
 */
package director.persistencia.tables.votacao.ira;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_planning_poker", generator = "gen_tb_planning_poker", excludeFields = "")
@QueryDefault(
		alias = "pp",
		from = " tb_planning_poker pp ",
		where = " 1=1 "
)
public class PlanningPoker extends Base {

	private Integer idPlanningPoker;
	private String descricao;
	private Integer valor;
	/**
	 * Minutes despite the name: two hours are stored as 120.
	 */
	private Integer horas;
	private String status;

	@Field(value = "id_planning_poker", isPrimaryKey = true)
	public Integer getIdPlanningPoker() {
		return idPlanningPoker;
	}

	public void setIdPlanningPoker(Integer idPlanningPoker) {
		this.idPlanningPoker = idPlanningPoker;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("valor")
	public Integer getValor() {
		return valor;
	}

	public void setValor(Integer valor) {
		this.valor = valor;
	}

	/** Minutes (TimerTextField). */
	@Field("horas")
	public Integer getHoras() {
		return horas;
	}

	public void setHoras(Integer horas) {
		this.horas = horas;
	}

	/**
	 * EXACT match mode: a search by status compares the whole value instead of using the field's
	 * default matching.
	 */
	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The card's text form is its description, and it is null when none is set.
	 */
	public String toString() {
		return descricao;
	}
}
