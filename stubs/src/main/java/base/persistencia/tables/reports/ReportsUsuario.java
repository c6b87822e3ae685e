// Stand-in for the in-house framework's report-per-user entity (tb_reports_usuario); the server only names it in its log filters.
package base.persistencia.tables.reports;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_reports_usuario", generator = "gen_tb_reports_usuario", excludeFields = "")
@QueryDefault(alias = "ru", from = " tb_reports_usuario ru ", where = " 1=1 ")
public class ReportsUsuario extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idReportsUsuario;

	@Field(value = "id_reports_usuario", isPrimaryKey = true)
	public Integer getIdReportsUsuario() {
		return idReportsUsuario;
	}

	public void setIdReportsUsuario(Integer idReportsUsuario) {
		this.idReportsUsuario = idReportsUsuario;
	}
}
