/*
 * Maps tb_release_usuario_servidor, which lists users by id under a primary key of its own. The
 * default query inner-joins the user, that user's employee and the employee's profile, so a user
 * without an employee or profile is not listed. The only looked-up value is the profile's nome,
 * not the user's own name.
 */
package director.persistencia.tables.release;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_release_usuario_servidor", generator = "gen_tb_release_usuario_servidor", excludeFields = {"id_org"})
@QueryDefault(alias = "rus", 
from = " tb_release_usuario_servidor rus "
		+"\tjoin tb_usuario us "
		+ "\t\ton (us.id_usuario = rus.id_usuario)"
		+"\tjoin tb_funcionario fn "
		+ "\ton (fn.id_funcionario = us.id_funcionario) "
		+ "\tjoin tb_perfil pf "
		+ "\t\ton (pf.id_perfil = fn.id_perfil) ",
where = " 1=1 ")
public class ReleaseUsuarioServidor extends Base {
					
	// Primary key; Table names gen_tb_release_usuario_servidor as its generator.
	private Integer idReleaseUsuarioServidor;
	private Integer idUsuario;
	private String _nome;
	
	@Field(value = "id_release_usuario_servidor", isPrimaryKey = true)
	public Integer getIdReleaseUsuarioServidor() {
		return idReleaseUsuarioServidor;
	}
	public void setIdReleaseUsuarioServidor(Integer idReleaseUsuarioServidor) {
		this.idReleaseUsuarioServidor = idReleaseUsuarioServidor;
	}
	
	@Field("id_usuario") 
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	// pf is the profile alias, so _nome holds the profile name reached through the user and the
	// employee.
	@Lookup(columnAlias="pf", column="nome", alias="_nome")
	public String get_nome() {
		return _nome;
	}
	public void set_nome(String _nome) {
		this._nome = _nome;
	}
}
