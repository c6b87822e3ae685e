/*
 * Plain persistence bean for tb_fresh_status, with a local key, the remote Fresh Desk id and a
 * name, read without joins. It is the table that status mappings reach through their fs lookups.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_fresh_status", generator = "gen_tb_fresh_status", excludeFields = "")
@QueryDefault(
alias = "fs", 
from = "tb_fresh_status fs",
where = " 1=1 ")
public class FreshStatus extends Base implements Serializable{
	private Integer idFreshStatus;
	/**
	 * The id used on the Fresh Desk side, distinct from the local primary key idFreshStatus.
	 */
	private Integer idFreshDesk;
	private String nome;
	
	@Field(isPrimaryKey = true, value = "id_fresh_status")
	public Integer getIdFreshStatus() {
		return idFreshStatus;
	}
	public void setIdFreshStatus(Integer idFreshStatus) {
		this.idFreshStatus = idFreshStatus;
	}
	
	@Field("id_fresh_desk")
	public Integer getIdFreshDesk() {
		return idFreshDesk;
	}
	
	public void setIdFreshDesk(Integer idFreshDesk) {
		this.idFreshDesk = idFreshDesk;
	}
	
	@Field("nome")
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	/**
	 * Lists all three fields for logging; null fields print as "null".
	 */
	@Override
	public String toString() {
		return "FreshStatus [idFreshStatus=" + idFreshStatus + ", idFreshDesk=" + idFreshDesk + ", nome=" + nome + "]";
	}
}
