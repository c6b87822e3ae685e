// Stand-in for the in-house framework's profile change log entity (tb_log_perfil); the server only names it in its log filters.
package base.persistencia.tables.log;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_log_perfil", generator = "gen_tb_log_perfil", excludeFields = "")
@QueryDefault(alias = "lp", from = " tb_log_perfil lp ", where = " 1=1 ")
public class LogPerfil extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idLogPerfil;

	@Field(value = "id_log_perfil", isPrimaryKey = true)
	public Integer getIdLogPerfil() {
		return idLogPerfil;
	}

	public void setIdLogPerfil(Integer idLogPerfil) {
		this.idLogPerfil = idLogPerfil;
	}
}
