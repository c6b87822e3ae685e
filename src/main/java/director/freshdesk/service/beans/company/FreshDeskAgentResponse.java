/*
 * Agent as returned by cadastrarAgente and atualizarAgente. The agent's name is read through the
 * nested contact bean.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskAgentResponse implements Serializable {

	private Long id;
	private Long org_agent_id;
	/**
	 * This field is an Integer while id is a Long, and it is left out of toString.
	 */
	private Integer freshDeskId;
	private String description;
	private FreshDeskContactResponse contact;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrg_agent_id() {
		return org_agent_id;
	}

	public void setOrg_agent_id(Long org_agent_id) {
		this.org_agent_id = org_agent_id;
	}

	public Integer getFreshDeskId() {
		return freshDeskId;
	}

	public void setFreshDeskId(Integer freshDeskId) {
		this.freshDeskId = freshDeskId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public FreshDeskContactResponse getContact() {
		return contact;
	}

	public void setContact(FreshDeskContactResponse contact) {
		this.contact = contact;
	}

	/** Nome do agente: o FreshDesk o devolve no contato do agente. */
	public String getName() {
		// Returns null instead of throwing when the response has no contact.
		return contact == null ? null : contact.getName();
	}

	@Override
	public String toString() {
		return "FreshDeskAgentResponse [id=" + id + ", org_agent_id=" + org_agent_id + ", description=" + description
				+ ", contact=" + contact + "]";
	}
}
