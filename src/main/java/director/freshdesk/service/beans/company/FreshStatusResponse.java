/*
 * Carries a status as two integer ids and a name, with plain accessors and a toString that prints
 * all three fields. It has no parsing or lookup logic of its own and holds only what a caller
 * sets.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshStatusResponse implements Serializable {

	private Integer idFreshStatus;
	private Integer idFreshDesk;
	private String nome;
	
	
	public Integer getIdFreshStatus() {
		return idFreshStatus;
	}
	public void setIdFreshStatus(Integer idFreshStatus) {
		this.idFreshStatus = idFreshStatus;
	}
	public Integer getIdFreshDesk() {
		return idFreshDesk;
	}
	public void setIdFreshDesk(Integer idFreshDesk) {
		this.idFreshDesk = idFreshDesk;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	
	@Override
	public String toString() {
		return "FreshStatusResponse [idFreshStatus=" + idFreshStatus +
		", idFreshDesk=" + idFreshDesk +
		", nome="
				+ nome + "]";
	}
	
}
