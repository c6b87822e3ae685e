/*
 * Maps one working day of a sprint as a row holding the sprint id and the date, read through an
 * inner join with tb_sprint.
 */
package director.persistencia.tables.scrum;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The where clause repeats the join condition, so it narrows nothing beyond the inner join. That
 * join already drops days whose sprint row is missing.
 */
@Table(value = "tb_sprint_data", generator = "gen_tb_sprint_data", excludeFields = "")
@QueryDefault(alias = "spd", from = " tb_sprint_data spd  " +
		   "inner join tb_sprint sp on sp.id_sprint = spd.id_sprint ", where = " sp.id_sprint = spd.id_sprint ")
public class SprintData extends Base {

	private Integer idSprintData;
	private Integer idSprint;
	private java.sql.Date diaUtil;

	public SprintData() {
		super();
	}

	@Field(value = "id_sprint_data", isPrimaryKey = true)
	public Integer getIdSprintData() {
		return idSprintData;
	}

	public void setIdSprintData(Integer idSprintData) {
		this.idSprintData = idSprintData;
	}

	@Field("id_sprint")
	public Integer getIdSprint() {
		return idSprint;
	}

	public void setIdSprint(Integer idSprint) {
		this.idSprint = idSprint;
	}

	@Field("dia_util")
	public java.sql.Date getDiaUtil() {
		return diaUtil;
	}

	public void setDiaUtil(java.sql.Date diaUtil) {
		this.diaUtil = diaUtil;
	}

}
