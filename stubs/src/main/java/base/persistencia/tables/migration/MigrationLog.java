// Stand-in for the in-house framework's migration log entity (tb_migration_log, the table DirectorDatabaseMigration creates): one row per SQL file run.
package base.persistencia.tables.migration;

import java.sql.Date;
import java.sql.Time;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_migration_log", generator = "gen_tb_migration_log", excludeFields = {"id_usuario_criacao", "id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org"})
@QueryDefault(alias = "ml", from = " tb_migration_log ml ", where = " 1=1 ")
public class MigrationLog extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idMigrationLog;
	private String fileName;
	private Date dataRegistro;
	private Time horaRegistro;

	@Field(value = "id_migration_log", isPrimaryKey = true)
	public Integer getIdMigrationLog() {
		return idMigrationLog;
	}

	public void setIdMigrationLog(Integer idMigrationLog) {
		this.idMigrationLog = idMigrationLog;
	}

	@Field(value = "file_name", matchMode = MatchMode.EXACT)
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Field("data_registro")
	public Date getDataRegistro() {
		return dataRegistro;
	}

	public void setDataRegistro(Date dataRegistro) {
		this.dataRegistro = dataRegistro;
	}

	@Field("hora_registro")
	public Time getHoraRegistro() {
		return horaRegistro;
	}

	public void setHoraRegistro(Time horaRegistro) {
		this.horaRegistro = horaRegistro;
	}
}
