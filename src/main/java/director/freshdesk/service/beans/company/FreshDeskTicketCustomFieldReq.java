/*
 * A custom-field holder with the request number and the module description. FreshDeskTicketReq
 * fills both fields, while FreshDeskTicketAtualizaReq fills only the number and leaves cf_mdulo
 * null.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskTicketCustomFieldReq implements Serializable {

	private Integer cf_n_do_chamado;
	private String cf_mdulo;
	

	public Integer getCf_n_do_chamado() {
		return cf_n_do_chamado;
	}
	
	public void setCf_n_do_chamado(Integer cf_n_do_chamado) {
		this.cf_n_do_chamado = cf_n_do_chamado;
	}

	public String getCf_mdulo() {
		return cf_mdulo;
	}
	
	public void setCf_mdulo(String cf_mdulo) {
		this.cf_mdulo = cf_mdulo;
	}



	
	
	@Override
	public String toString() {
		return "FreshDeskTicketCustomFieldReq [cf_n_do_chamado=" + cf_n_do_chamado + ", cf_mdulo=" + cf_mdulo + "]";
	}

}
