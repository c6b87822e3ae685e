/*
 * Builds a payload that carries only the request number, as the custom field cf_n_do_chamado,
 * using FreshDeskTicketCustomFieldChamadoReq, which has no module field. create reads only
 * getIdRequisicao and builds new objects on each call, so repeated calls share no state.
 */
package director.freshdesk.service.beans.company;

import director.persistencia.tables.basicos.Requisicao;

import java.io.Serializable;
import java.rmi.RemoteException;

import swa.persistency.exceptions.GenericException;

public class FreshDeskTicketChamadoReq implements Serializable{

	
private FreshDeskTicketCustomFieldChamadoReq custom_fields;
	
	public static FreshDeskTicketChamadoReq create(Requisicao requisicao) throws RemoteException, GenericException {
		
		FreshDeskTicketChamadoReq ticket = new FreshDeskTicketChamadoReq();
		FreshDeskTicketCustomFieldChamadoReq ticketCF = new FreshDeskTicketCustomFieldChamadoReq();
		
		ticketCF.setCf_n_do_chamado(requisicao.getIdRequisicao());
	
		ticket.setCustom_fields(ticketCF);
		
		return ticket;
	}

	
	public FreshDeskTicketCustomFieldChamadoReq getCustom_fields() {
		return custom_fields;
	}

	public void setCustom_fields(FreshDeskTicketCustomFieldChamadoReq custom_fields) {
		this.custom_fields = custom_fields;
	}
	
	

	@Override
	public String toString() {
		return "FreshDeskTicketChamadoReq [custom_fields=" + custom_fields + "]";
	}





}
