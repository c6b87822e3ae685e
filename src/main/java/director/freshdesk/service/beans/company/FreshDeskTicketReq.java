/*
 * Builds a full ticket payload from a Requisicao by turning its codes into ticket values. Priority
 * comes from the Prioridade description, the module from the ModuloProduto description, status
 * from the FreshDeskStatus id and type from the FreshDeskTipo name. All four lookups go through
 * one FreshDeskManager taken from ObjectManagerServerCache, and each replaces its key-only object
 * with the stored record. The title becomes subject, and the request id goes into the custom field
 * cf_n_do_chamado.
 */
package director.freshdesk.service.beans.company;

import base.persistencia.tables.suporte.transients.ModuloProduto;

import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.FreshDeskStatus;
import director.persistencia.tables.basicos.FreshDeskTipo;
import director.persistencia.tables.basicos.Prioridade;
import director.persistencia.tables.basicos.Requisicao;

import java.io.Serializable;
import java.rmi.RemoteException;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskTicketReq implements Serializable {
	
	private Integer priority;
	private String subject;
	private Integer status;
	private String type;
	private FreshDeskTicketCustomFieldReq custom_fields;
	
	public static FreshDeskTicketReq create(Requisicao requisicao) throws RemoteException, GenericException {
		
		FreshDeskTicketReq ticket = new FreshDeskTicketReq();
		FreshDeskTicketCustomFieldReq ticketCF = new FreshDeskTicketCustomFieldReq();
		Prioridade prioridade = new Prioridade();
		ModuloProduto moduloProduto = new ModuloProduto();
		FreshDeskTipo freshDeskTipo = new FreshDeskTipo();
		FreshDeskStatus freshDeskStatus = new FreshDeskStatus();
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);
	
		prioridade.setIdPrioridade(requisicao.getIdPrioridade());
		prioridade = (Prioridade) manager.findByPrimaryKey(prioridade, prioridade);
		
		
		// These are exact, case-sensitive matches: BAIXA maps to 1, MEDIA to 2, ALTA to 3 and
		// CRÍTICA, with its accent, to 4. Any other description leaves priority null, and a null
		// description throws NullPointerException at the first equals.
		if (prioridade.getDescricao().equals("BAIXA")) {
			ticket.setPriority(1);
		}
		else if (prioridade.getDescricao().equals("MEDIA")) {
			ticket.setPriority(2);
		}
		else if (prioridade.getDescricao().equals("ALTA")) {
			ticket.setPriority(3);
		}
		else if (prioridade.getDescricao().equals("CRÍTICA")) {
			ticket.setPriority(4);
		}
		
		// Both the id and the module text from the Requisicao are set before the lookup; cf_mdulo
		// then takes the description of the record found.
		moduloProduto.setIdModuloProduto(requisicao.getIdProdutoModulo());
		moduloProduto.setDescricao(requisicao.get_modulo());
		moduloProduto = (ModuloProduto) manager.findByPrimaryKey(moduloProduto, moduloProduto);

		ticketCF.setCf_mdulo(moduloProduto.getDescricao());
		
		ticket.setSubject(requisicao.getTitulo());
		ticketCF.setCf_n_do_chamado(requisicao.getIdRequisicao());
		
		freshDeskStatus.setIdStatusRequisicao(requisicao.getIdStatusRequisicao());
		freshDeskStatus = (FreshDeskStatus) manager.findByPrimaryKey(freshDeskStatus, freshDeskStatus);
		
		freshDeskTipo.setIdTipoRequisicao(requisicao.getIdTipoRequisicao());
		freshDeskTipo = (FreshDeskTipo) manager.findByPrimaryKey(freshDeskTipo, freshDeskTipo);
		
		// status is the numeric id stored in the FreshDeskStatus record for this request status,
		// not the request's own status id.
		ticket.setStatus(freshDeskStatus.get_idFreshDesk());
		ticket.setType(freshDeskTipo.get_nome());
		ticket.setCustom_fields(ticketCF);
		
		return ticket;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public FreshDeskTicketCustomFieldReq getCustom_fields() {
		return custom_fields;
	}

	public void setCustom_fields(FreshDeskTicketCustomFieldReq custom_fields) {
		this.custom_fields = custom_fields;
	}
	
	
	@Override
	public String toString() {
		return "FreshDeskTicketReq [priority=" + priority + ", subject=" + subject + ", status=" + status + ", type="
				+ type + ", custom_fields=" + custom_fields + "]";
	}

}
