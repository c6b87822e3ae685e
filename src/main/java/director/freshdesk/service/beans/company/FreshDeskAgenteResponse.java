/*
 * One entry of the agent list returned by findAgentFreshDesk. Unlike FreshDeskAgentResponse, it
 * has a type but no org_agent_id or description.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskAgenteResponse implements Serializable {

	private Long id;
	private String type;
	private FreshDeskContactResponse contact;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public FreshDeskContactResponse getContact() {
		return contact;
	}

	public void setContact(FreshDeskContactResponse contact) {
		this.contact = contact;
	}

	@Override
	public String toString() {
		return "FreshDeskAgenteResponse [id=" + id + ", type=" + type + ", contact=" + contact + "]";
	}
}
