/*
 * A custom-field holder with the request number alone, used by FreshDeskTicketChamadoReq so that
 * its payload has no module entry. The value stays null until it is set.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskTicketCustomFieldChamadoReq implements Serializable {

	private Integer cf_n_do_chamado;
	

	public Integer getCf_n_do_chamado() {
		return cf_n_do_chamado;
	}
	
	public void setCf_n_do_chamado(Integer cf_n_do_chamado) {
		this.cf_n_do_chamado = cf_n_do_chamado;
	}




	
	
	@Override
	public String toString() {
		return "FreshDeskTicketCustomFieldChamadoReq [cf_n_do_chamado=" + cf_n_do_chamado + "]";
	}

}
