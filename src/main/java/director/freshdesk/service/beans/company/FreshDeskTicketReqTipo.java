/*
 * Builds a payload that sets only the ticket type. create looks up the FreshDeskTipo matching the
 * Requisicao's type id through a FreshDeskManager from ObjectManagerServerCache and copies its
 * name into type.
 */
package director.freshdesk.service.beans.company;

import director.freshdesk.service.FreshDeskException;
import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.FreshDeskTipo;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;

import java.io.Serializable;
import java.rmi.RemoteException;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskTicketReqTipo implements Serializable {
	

	private String type;
	
	public static FreshDeskTicketReqTipo create(Requisicao requisicao,FreshDeskConfiguracao config) throws RemoteException, GenericException, FreshDeskException {
		
		FreshDeskTicketReqTipo ticket = new FreshDeskTicketReqTipo();
		FreshDeskTipo freshDeskTipo = new FreshDeskTipo();
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);
		
		freshDeskTipo.setIdTipoRequisicao(requisicao.getIdTipoRequisicao());
		freshDeskTipo = (FreshDeskTipo) manager.findByPrimaryKey(freshDeskTipo, freshDeskTipo);
		
		// type is the name field of the stored FreshDeskTipo record, the same value
		// FreshDeskTicketReq puts in its own type. A missing name leaves type null.
		ticket.setType(freshDeskTipo.get_nome());
		
		return ticket;
	}
	
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


	
	
	@Override
	public String toString() {
		return "FreshDeskTicketReqTipo [type=" + type + "]";
	}
	

}
