// Stand-in for the in-house framework's REST access log entity (tb_rest_log); the server only names it in its log filters.
package base.persistencia.tables.rest;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_rest_log", generator = "gen_tb_rest_log", excludeFields = "")
@QueryDefault(alias = "rl", from = " tb_rest_log rl ", where = " 1=1 ")
public class RestLog extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idRestLog;

	@Field(value = "id_rest_log", isPrimaryKey = true)
	public Integer getIdRestLog() {
		return idRestLog;
	}

	public void setIdRestLog(Integer idRestLog) {
		this.idRestLog = idRestLog;
	}
}
