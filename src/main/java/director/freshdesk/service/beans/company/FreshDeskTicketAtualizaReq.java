/*
 * Builds an update payload that sets only the request-number custom field. create puts the
 * Requisicao id into cf_n_do_chamado of a new FreshDeskTicketCustomFieldReq and leaves cf_mdulo
 * null. It makes no lookups, so unlike FreshDeskTicketReq it needs no manager and throws no
 * checked exception.
 */
package director.freshdesk.service.beans.company;

import director.persistencia.tables.basicos.Requisicao;

import java.io.Serializable;

public class FreshDeskTicketAtualizaReq implements Serializable {
	
	private FreshDeskTicketCustomFieldReq custom_fields;
	
	public static FreshDeskTicketAtualizaReq create(Requisicao requisicao) {
		
		FreshDeskTicketAtualizaReq ticket = new FreshDeskTicketAtualizaReq();
		
		FreshDeskTicketCustomFieldReq ticketCF = new FreshDeskTicketCustomFieldReq();
		
		ticketCF.setCf_n_do_chamado(requisicao.getIdRequisicao());
	
		ticket.setCustom_fields(ticketCF);
		
		return ticket;
	}

	public FreshDeskTicketCustomFieldReq getCustom_fields() {
		return custom_fields;
	}

	public void setCustom_fields(FreshDeskTicketCustomFieldReq custom_fields) {
		this.custom_fields = custom_fields;
	}

	@Override
	public String toString() {
		return "FreshDeskTicketAtualizaReq [custom_fields=" + custom_fields + "]";
	}
	
	
	
	
}
